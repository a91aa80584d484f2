package com.ralneno.immofacile_tablet.model;

/**
 * Where a document stands: to sign, signed here and waiting for upload, or signed on the server.
 * Stored by name in pdf_entity.state.
 */
public enum SignatureState {
    TO_SIGN,
    SIGNED_WAIT,
    SIGNED
}
