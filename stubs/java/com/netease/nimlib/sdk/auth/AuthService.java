// Stand-in for the NIM SDK's AuthService: logout() ends the IM session; this stand-in keeps no session to end.
package com.netease.nimlib.sdk.auth;

public class AuthService {

    public void logout() {
    }
}
