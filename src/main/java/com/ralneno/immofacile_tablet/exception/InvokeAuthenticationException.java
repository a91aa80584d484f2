package com.ralneno.immofacile_tablet.exception;

import java.io.IOException;

/**
 * No app token could be had for a call that needs one.
 */
public class InvokeAuthenticationException extends IOException {
    public InvokeAuthenticationException(Exception cause) {
        super(cause);
    }
}
