package com.shy.andbase.widget.recycler.itemdecoration;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for com.shy.andbase.widget.recycler.itemdecoration.ListItemTelBookDecoration
 * (AndBase): the divider between the rows of the contact list, drawn as ListItemDecoration does.
 */
public class ListItemTelBookDecoration extends ListItemDecoration {

    public ListItemTelBookDecoration(Context context, int orientation, Drawable divider) {
        super(context, orientation, divider);
    }
}
