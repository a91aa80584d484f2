/*
 * Shows a web menu's title with an expand or collapse arrow at its end when the menu has
 * sub-items, and no arrow otherwise. Expansion is set from outside. Both setters redraw the arrow,
 * so they can be called in any order.
 */
package com.ralneno.immofacile_tablet.view.menu;

import android.content.Context;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.ImmoMenu;

/**
 * A web menu of the drawer; a group shows whether it is expanded.
 */
public class ImmoHeaderView extends MenuRowView {

    private boolean expand;
    private boolean group;

    public ImmoHeaderView(Context context) {
        super(context, 0);
    }

    public void setIsExpand(boolean expand) {
        this.expand = expand;
        showIndicator();
    }

    public void setData(ImmoMenu menu) {
        setText(menu.getTitle());
        group = !menu.getSsItem().isEmpty();
        showIndicator();
    }

    private void showIndicator() {
        // A menu without sub-items gets 0, which also removes any arrow left from a previous
        // binding.
        int indicator = !group ? 0 : expand ? R.drawable.ic_expand_less_24dp : R.drawable.ic_expand_more_24dp;
        setCompoundDrawablesWithIntrinsicBounds(0, 0, indicator, 0);
    }
}
