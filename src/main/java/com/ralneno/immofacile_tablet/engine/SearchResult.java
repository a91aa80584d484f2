package com.ralneno.immofacile_tablet.engine;

/**
 * One row of a search: a value, a search still in progress, or the error it ended with.
 */
public class SearchResult<T> {
    public T value;
    public boolean inProgress;
    public Throwable error;
}
