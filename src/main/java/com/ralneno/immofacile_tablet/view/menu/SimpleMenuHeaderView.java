package com.ralneno.immofacile_tablet.view.menu;

import android.content.Context;

import com.ralneno.immofacile_tablet.adapter.MenuAdapter;

/**
 * A screen of the app in the drawer: its icon and title.
 */
public class SimpleMenuHeaderView extends MenuRowView {

    public SimpleMenuHeaderView(Context context) {
        super(context, 0);
    }

    public void setData(MenuAdapter.SimpleMenu menu) {
        setText(menu.getTitle());
        setCompoundDrawablesWithIntrinsicBounds(menu.getIcon(), 0, 0, 0);
    }
}
