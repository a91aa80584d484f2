package com.ralneno.immofacile_tablet.request.result;

/**
 * The backend's answer to a login: the app token of the account.
 */
public class LoginInfo {
    private final String token;

    public LoginInfo(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
