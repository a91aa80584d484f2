package com.ralneno.immofacile_tablet.model;

import java.util.ArrayList;

/**
 * A node of the server's category tree; leaves have no children.
 */
public class Category {
    private String name;
    private ArrayList<Category> childs = new ArrayList<>();

    public String getName() {
        return name;
    }

    public ArrayList<Category> getChilds() {
        return childs;
    }
}
