/*
 * Static predicates for Rx filter steps; present passes only Optionals that hold a value.
 */
package com.ralneno.immofacile_tablet.util.rx;

import com.google.common.base.Optional;

/**
 * Predicates for Rx filters.
 */
public final class Is {

    private Is() {
    }

    public static boolean present(Optional<?> optional) {
        return optional.isPresent();
    }
}
