/*
 * Holds one search suggestion as the server sends it, with unknown JSON properties ignored so
 * extra server fields do not fail parsing. Only getters are shown, so instances come from parsing.
 */
package com.ralneno.immofacile_tablet.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * One suggestion of the search engine: a product, a contact, a link, or the "all" row that holds
 * the ids of every match by kind (comma-separated).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Search {

    /**
     * Known values of the type field; TYPE_ALL marks the row whose all_ fields hold ids.
     */
    public static final String TYPE_ALL = "all";
    public static final String TYPE_CONTACT = "contact";
    public static final String TYPE_LINK = "link";

    private String type;
    private int typeId;
    private String laDescription;
    private String url;
    private String suivi;
    private String detailBien;
    private String adrBien;
    /**
     * Stays null when the answer has no actions, since, unlike the child lists in Category and
     * ImmoMenu, it has no initial value.
     */
    private ArrayList<Action> actions;
    /**
     * Ids as one text value; for example, "3,7,12" lists three ids.
     */
    private String all_products;
    private String all_customers;
    private String all_prospection;
    private String all_piges;

    public String getType() {
        return type;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getLaDescription() {
        return laDescription;
    }

    public String getUrl() {
        return url;
    }

    public String getSuivi() {
        return suivi;
    }

    public String getDetailBien() {
        return detailBien;
    }

    public String getAdrBien() {
        return adrBien;
    }

    public ArrayList<Action> getActions() {
        return actions;
    }

    public String getAll_products() {
        return all_products;
    }

    public String getAll_customers() {
        return all_customers;
    }

    public String getAll_prospection() {
        return all_prospection;
    }

    public String getAll_piges() {
        return all_piges;
    }
}
