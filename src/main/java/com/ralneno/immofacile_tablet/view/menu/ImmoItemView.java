package com.ralneno.immofacile_tablet.view.menu;

import android.content.Context;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.ImmoMenu;

/**
 * A sub-item of a web menu group, set in under its group.
 */
public class ImmoItemView extends MenuRowView {

    public ImmoItemView(Context context) {
        super(context, context.getResources().getDimensionPixelSize(R.dimen.menu_item_indent));
    }

    public void setData(ImmoMenu menu) {
        setText(menu.getTitle());
    }
}
