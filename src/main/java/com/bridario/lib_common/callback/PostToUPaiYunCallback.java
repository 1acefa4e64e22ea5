/*
 * Upload result callback: onSuccess gets a result string, and onFail gets a message.
 */
package com.bridario.lib_common.callback;

public interface PostToUPaiYunCallback {
    void onSuccess(String result);

    void onFail(String message);
}
