package com.ralneno.immofacile_tablet.model;

/**
 * An action offered on a search result: its title names the kind, its url is the script to run.
 */
public class Action {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
