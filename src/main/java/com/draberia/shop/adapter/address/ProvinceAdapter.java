/*
 * Renders each province TreeNode as a row showing its name, drawn bold and marked with a check
 * icon on its left when the node's status flag is set, and plain otherwise.
 */
package com.draberia.shop.adapter.address;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draberia.shop.R;
import com.draberia.shop.entity.address.TreeNode;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<TreeNode, BaseViewHolder> {
    private final String TAG = "ProvinceAdapter";

    public ProvinceAdapter(int layoutResId, @Nullable List<TreeNode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TreeNode item) {
        helper.setText(R.id.textview, item.getDname());
        final TextView textView = helper.getView(R.id.textview);
        // The bold flag is set on every bind, true or false, so a reused row never keeps an
        // earlier node's weight.
        textView.getPaint().setFakeBoldText(item.isStatus()); // 加粗
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_address_checked);
        // setCompoundDrawables draws a drawable only within its bounds, so the icon is given its
        // minimum size here; with empty bounds it would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (item.isStatus()) {
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            // Rows are reused, so the icon must be removed for unset nodes or an earlier row's
            // check would remain.
            textView.setCompoundDrawables(null, null, null, null);
        }
    }
}
