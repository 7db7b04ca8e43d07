/*
 * Shows one product attribute as a name label above a flow of clickable value views, and reports
 * clicks to a listener with the attribute index and the wanted selected state. Clicking changes no
 * view's state; the owner re-applies state through clearItemViewStatus, then
 * optionItemViewEnableStatus and optionItemViewSelectStatus, in that order, since clearing
 * disables everything the later calls turn back on. isSelected is overridden to report whether any
 * value in the group is selected.
 */
package com.draberia.shop.view.sku.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberia.shop.entity.good.SkuAttribute;
import com.draberia.shop.view.sku.utils.ScreenUtils;
import com.draberia.shop.view.sku.utils.ViewUtils;
import com.draberia.shop.widget.LabelsView;

import java.util.List;

/*
 * 一个商品规格：上面是规格名称，下面是该规格各个值(SkuItemView)的流式布局
 */

public class SkuItemLayout extends LinearLayout implements View.OnClickListener {

    private TextView attributeNameView;
    /**
     * Value views are added directly as children, so this layout only positions them in rows; its
     * own label selection and click handling are not used.
     */
    private LabelsView attributeValueLayout;
    private OnSkuItemSelectListener listener;
    /**
     * Position of this attribute among its siblings, passed back unchanged in every click
     * callback.
     */
    private int index;
    private String attributeName;

    public SkuItemLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        attributeNameView = new TextView(context);
        attributeNameView.setTextColor(0xff333333);
        attributeNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        LayoutParams nameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameParams.topMargin = ScreenUtils.dp2PxInt(context, 15);
        addView(attributeNameView, nameParams);

        attributeValueLayout = new LabelsView(context, null);
        LayoutParams valueParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        valueParams.topMargin = ScreenUtils.dp2PxInt(context, 10);
        addView(attributeValueLayout, valueParams);
    }

    public void setListener(OnSkuItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 构建规格名称和值列表
     *
     * @param index              规格下标
     * @param attributeName      规格名称
     * @param attributeValueList 规格对应的值列表
     */
    public void buildItemLayout(int index, String attributeName, List<SkuAttribute> attributeValueList) {
        this.index = index;
        this.attributeName = attributeName;
        attributeNameView.setText(attributeName);
        // Old value views are dropped first, so rebuilding with a new list never stacks on top of
        // the previous one; a null list leaves only the name.
        attributeValueLayout.removeAllViews();
        if (attributeValueList == null) {
            return;
        }
        for (SkuAttribute attribute : attributeValueList) {
            SkuItemView itemView = new SkuItemView(getContext());
            // Each value gets a fresh id because views created in code have none.
            itemView.setId(ViewUtils.generateViewId());
            itemView.setAttributeValue(attribute);
            itemView.setOnClickListener(this);
            // Fixed 28dp height; width follows the text.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2PxInt(getContext(), 28)));
            attributeValueLayout.addView(itemView);
        }
    }

    //清除所有值的选中状态，并置为不可选(可选状态随后由 optionItemViewEnableStatus 设置)
    public void clearItemViewStatus() {
        for (int i = 0; i < attributeValueLayout.getChildCount(); i++) {
            SkuItemView itemView = (SkuItemView) attributeValueLayout.getChildAt(i);
            itemView.setSelected(false);
            itemView.setEnabled(false);
        }
    }

    //sku 码在可选列表中的值置为可选
    public void optionItemViewEnableStatus(List<String> enableSkuCodes) {
        for (int i = 0; i < attributeValueLayout.getChildCount(); i++) {
            SkuItemView itemView = (SkuItemView) attributeValueLayout.getChildAt(i);
            // Matching is by sku code only; values whose code is absent stay disabled as
            // clearItemViewStatus left them.
            if (enableSkuCodes.contains(itemView.getAttributeValue().getSkuCode())) {
                itemView.setEnabled(true);
            }
        }
    }

    //与已选 sku 码相同的值置为选中
    public void optionItemViewSelectStatus(SkuAttribute selectAttribute) {
        for (int i = 0; i < attributeValueLayout.getChildCount(); i++) {
            SkuItemView itemView = (SkuItemView) attributeValueLayout.getChildAt(i);
            // Every value whose code equals the selected one is marked, and enabled too in case
            // the enable pass skipped it.
            if (itemView.getAttributeValue().getSkuCode().equals(selectAttribute.getSkuCode())) {
                itemView.setEnabled(true);
                itemView.setSelected(true);
            }
        }
    }

    /**
     * 该规格是否已选择其中一个值
     */
    @Override
    public boolean isSelected() {
        // Returns on the first selected child; an empty group reports false.
        for (int i = 0; i < attributeValueLayout.getChildCount(); i++) {
            if (attributeValueLayout.getChildAt(i).isSelected()) {
                return true;
            }
        }
        return false;
    }

    public String getAttributeName() {
        return attributeName;
    }

    //点击已选中的值取消选择，否则选中；回调的是副本，规格名为本组名称
    @Override
    public void onClick(View v) {
        SkuItemView itemView = (SkuItemView) v;
        SkuAttribute value = itemView.getAttributeValue();
        if (listener != null) {
            // The flag is the inverse of the current state: clicking an unselected value sends
            // true, clicking the selected one sends false to request deselection. The SkuAttribute
            // sent is newly built from the value's sku code and text plus this group's name.
            listener.onSelect(index, !itemView.isSelected(), new SkuAttribute(value.getSkuCode(), attributeName, value.getAttrValue()));
        }
    }

    public interface OnSkuItemSelectListener {
        void onSelect(int index, boolean select, SkuAttribute attribute);
    }
}
