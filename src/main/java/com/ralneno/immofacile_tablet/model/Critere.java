package com.ralneno.immofacile_tablet.model;

/**
 * A search criterion as the server names it.
 */
public class Critere {
    private String nom;

    public String getNom() {
        return nom;
    }
}
