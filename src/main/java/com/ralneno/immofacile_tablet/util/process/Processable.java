package com.ralneno.immofacile_tablet.util.process;

import android.support.annotation.Nullable;

/**
 * A source of processes (a page loading, ...) that tells its listener when each starts and ends.
 */
public interface Processable {

    void setProcessListener(@Nullable ProcessListener listener);
}
