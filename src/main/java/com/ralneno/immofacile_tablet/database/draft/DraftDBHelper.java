package com.ralneno.immofacile_tablet.database.draft;

/**
 * The product drafts of one owner.
 */
public class DraftDBHelper {
    private final String owner;

    public DraftDBHelper(String owner) {
        this.owner = owner;
    }
}
