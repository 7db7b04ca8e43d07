package com.velbelio.common.widget.recyclerview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Solid-colour divider of dividerHeight px after every item but the last. HORIZONTAL draws lines
 * across the list (items stacked vertically), VERTICAL draws them between side-by-side items.
 */
public class RecyclerViewDivider extends ItemDecoration {

    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // ItemDecoration names the list's orientation: lines across are its VERTICAL
        super(orientation == LinearLayoutManager.HORIZONTAL ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL,
                new ColorDrawable(dividerColor), dividerHeight);
    }
}
