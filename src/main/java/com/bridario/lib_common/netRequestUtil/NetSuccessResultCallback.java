/*
 * Receives the data of a successful reply as JSON text, or "" when the reply has none.
 */
package com.bridario.lib_common.netRequestUtil;

public interface NetSuccessResultCallback {
    void onSuccess(String result);
}
