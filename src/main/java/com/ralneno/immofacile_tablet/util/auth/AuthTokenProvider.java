package com.ralneno.immofacile_tablet.util.auth;

import java.io.IOException;

/**
 * Gives the app token that calls marked "Auth: need-token" carry.
 */
public interface AuthTokenProvider {

    /**
     * The current token, fetched anew when there is none.
     */
    String getToken() throws IOException;

    /**
     * Forgets a token the backend refused.
     */
    void invalidateToken(String token);
}
