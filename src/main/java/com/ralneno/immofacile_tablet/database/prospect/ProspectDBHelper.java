package com.ralneno.immofacile_tablet.database.prospect;

/**
 * The prospected addresses of one owner.
 */
public class ProspectDBHelper {
    private final String owner;

    public ProspectDBHelper(String owner) {
        this.owner = owner;
    }
}
