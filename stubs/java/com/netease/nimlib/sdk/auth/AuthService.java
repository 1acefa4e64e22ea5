// Stand-in for the NIM SDK's AuthService: the IM session starts logged in; logout() ends it.
package com.netease.nimlib.sdk.auth;

public class AuthService {
    private volatile boolean mLoggedIn = true;

    public void logout() {
        mLoggedIn = false;
    }

    public boolean isLoggedIn() {
        return mLoggedIn;
    }
}
