package com.ralneno.immofacile_tablet.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * An entry of the user's web menu: a page of the web app (url relative to its home) or a group of
 * sub-items.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImmoMenu {
    private String title;
    private String url;
    private ArrayList<ImmoMenu> ssItem = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public ArrayList<ImmoMenu> getSsItem() {
        return ssItem;
    }
}
