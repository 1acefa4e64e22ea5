// Stand-in for the NIM SDK's Observer: receives one pushed event.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
