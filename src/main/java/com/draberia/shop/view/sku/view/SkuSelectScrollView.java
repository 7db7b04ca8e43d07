/*
 * Builds a scrollable stack of specification groups, one SkuItemLayout per SkuAttr, and keeps
 * their enabled and selected states in step with the goods list. setSkuList stores the data,
 * creates one placeholder entry per group and runs the refresh sequence: clear item states, enable
 * codes still reachable, then reapply selections. Taps arrive through onSelect, which updates the
 * group's entry by index and reruns that sequence, as setSelectedSku does after filling entries
 * from a goods. The enable pass also recomputes selecteGoodsList, from which getSelectedSku
 * returns the first goods once every group has a code.
 */
package com.draberia.shop.view.sku.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.draberia.shop.entity.good.GoodDetail;
import com.draberia.shop.entity.good.SkuAttr;
import com.draberia.shop.entity.good.SkuAttribute;
import com.draberia.shop.view.sku.utils.ViewUtils;
import com.draberia.shop.view.sku.widget.SkuMaxHeightScrollView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/*
 * 商品规格选择的最外层父布局，scollview的子控件添加等等操作都是在这里面执行
 * 该布局中有SkuItemLayout对应的xxxLayout添加到该ScrollView
 * xxxLayout 商品规格对应的名称控件和值布局
 */

public class SkuSelectScrollView extends SkuMaxHeightScrollView implements SkuItemLayout.OnSkuItemSelectListener {

    /**
     * Only child of this scroll view; holds the group layouts in the same order as skuAttrList.
     */
    private LinearLayout skuContainerLayout;
    private OnSkuListener listener;
    /**
     * One entry per group at the same index as that group's layout; a group counts as chosen while
     * its entry has a non-empty sku code.
     */
    private List<SkuAttribute> selectedAttributeList;
    /**
     * Goods matching the current selections, recomputed by each enable-status pass and read by
     * getSelectedSku; setSkuList does not clear it.
     */
    private List<GoodDetail.Goods> selecteGoodsList;
    private List<SkuAttribute> allSkuAttrList;
    private List<GoodDetail.Goods> goodsList;
    private String TAG = "SkuSelectScrollView";
    private List<SkuAttr> skuAttrList;

    public SkuSelectScrollView(Context context) {
        super(context);
        init(context, null);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    //初始化方法
    private void init(Context context, AttributeSet attrs) {
        // Fills the viewport so the container stretches to this view's height when its content is
        // shorter.
        setFillViewport(true);
        setOverScrollMode(SkuMaxHeightScrollView.OVER_SCROLL_NEVER);

        //直接new子控件LinearLayout
        skuContainerLayout = new LinearLayout(context, attrs);
        skuContainerLayout.setId(ViewUtils.generateViewId());
        //设置为垂直布局
        skuContainerLayout.setOrientation(LinearLayout.VERTICAL);
        //指定childview的宽高 填充整个屏幕，这里填充的是Scrollview整个宽度
        skuContainerLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        //将子控件LinearLayout添加到ScrollView
        addView(skuContainerLayout);
    }

    /**
     * 设置规格信息
     *
     * @param skuAttrList 规格构造数据，用于构造 UI
     * @param listener    选择变动回调
     */
    public void setSkuList(List<GoodDetail.Goods> goodsList, List<SkuAttr> skuAttrList, OnSkuListener listener) {

        // Precondition: goodsList must be non-null, because both enable-status paths iterate it
        // even when there are no groups.
        this.goodsList = goodsList;
        this.skuAttrList = skuAttrList;
        // Removing the old groups below keeps repeated calls from stacking layouts, and the new
        // selectedAttributeList drops any earlier selection.
        this.listener = listener;

        // 添加规格选择块
        skuContainerLayout.removeAllViews();

        // 新建并初始化可选列表
        selectedAttributeList = new LinkedList<>();

        //遍历所有规格和对应下的各个值，动态生成view添加到skuContainerLayout
        if (skuAttrList != null && skuAttrList.size() > 0) {

            // index always equals i, so each layout's group index matches the position of its
            // placeholder entry, which onSelect relies on when it replaces entries by index.
            int index = 0;

            for (int i = 0; i < skuAttrList.size(); i++, index++) {
                //这里new的是SkuItemLayout
                SkuItemLayout layout = new SkuItemLayout(getContext());
                layout.setId(ViewUtils.generateViewId());
                layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                //第一个index是规格下标，第二个key是规格名称，第三个是规格对应的值列表
                layout.buildItemLayout(index, skuAttrList.get(i).getKey(), skuAttrList.get(i).getItems());
                // This view receives every group's selection callback.
                layout.setListener(this);
                //循环重复添加SkuItemLayout
                skuContainerLayout.addView(layout);

                //同时在selectedAttributeList设置规格名称，值为空
                selectedAttributeList.add(new SkuAttribute("", skuAttrList.get(i).getKey(), ""));
            }
        }

        //清除所有SkuItemLayout的值选中状态
        clearAllLayoutStatus();

        //设置所有可选控件的可点击状态为可选状态
        optionLayoutEnableStatus();

        //如果存在用户原本已选择菜单，更新其 Item 的选择状态
        optionLayoutSelectStatus();

    }

    //清除所有SkuItemLayout的值选中状态
    private void clearAllLayoutStatus() {
        for (int i = 0; i < skuContainerLayout.getChildCount(); i++) {
            ((SkuItemLayout) skuContainerLayout.getChildAt(i)).clearItemViewStatus();
        }
    }

    //设置所有可选控件的可点击状态为可选状态
    private void optionLayoutEnableStatus() {
        // A single group takes the stock-based path; two or more groups use code matching across
        // goods.
        if (skuContainerLayout.getChildCount() <= 1) {
            optionLayoutEnableStatusSingleProperty();
        } else {
            optionLayoutEnableStatusMultipleProperties();
        }
    }

    /**
     * 单规格算法: 显示可选、不可选状态
     */
    private void optionLayoutEnableStatusSingleProperty() {
        SkuItemLayout layout = (SkuItemLayout) skuContainerLayout.getChildAt(0);
        // Only goods with stock above zero enable their code, one call per goods. Values whose
        // goods are all out of stock are never enabled on this path. With no group there is
        // nothing to enable.
        for (int i = 0; i < goodsList.size(); i++) {
            GoodDetail.Goods goods = goodsList.get(i);
            if (layout != null && goods.getStock() > 0) {
                List<String> enableSkuCodes = new ArrayList<>();
                enableSkuCodes.add(goods.getSkuCodes());
                layout.optionItemViewEnableStatus(enableSkuCodes);
            }
        }
        if (selectedAttributeList != null && selectedAttributeList.size() > 0) {
            // Records goods carrying the group's chosen code so getSelectedSku can return one;
            // while nothing is chosen, the code passed is the placeholder's empty string.
            selecteGoodsList = getGoodsSkuCode(goodsList, selectedAttributeList.get(0).getSkuCode());
        }
    }

    /**
     * 筛选出规格码中包含指定 skuCode 的商品
     */
    private List<GoodDetail.Goods> getGoodsSkuCode(List<GoodDetail.Goods> allGoods, String skuCode) {
        // Keeps allGoods order and compares each comma-separated code exactly, so "12" does not
        // match "1", and a goods listing the same code twice is added twice.
        List<GoodDetail.Goods> matchedGoods = new ArrayList<>();
        for (int i = 0; i < allGoods.size(); i++) {
            //每一个goods的所有规格
            String[] skuCodes = allGoods.get(i).getSkuCodes().split(",");
            if (skuCodes != null && skuCodes.length > 0) {
                for (int j = 0; j < skuCodes.length; j++) {
                    if (skuCodes[j].equals(skuCode)) {
                        matchedGoods.add(allGoods.get(i));
                    }
                }
            }
        }
        return matchedGoods;
    }

    /**
     * 多规格算法: 显示可选、不可选状态
     */
    private List<String> getGoodsSkuCode(List<String> selectSkuCodeList) {

        // 得到可供选择的 sku 码列表
        List<String> enableList = new ArrayList<>();

        //selectSkuCodeList未选择任何规格时执行
        if (selectSkuCodeList.size() == 0) {
            // With no selection every code of every goods is enabled, whatever its stock.
            for (GoodDetail.Goods goods : goodsList) {
                String[] skuCodes = goods.getSkuCodes().split(",");
                for (int i = 0; i < skuCodes.length; i++) {
                    enableList.add(skuCodes[i]);
                }
            }
        } else if (selectSkuCodeList.size() == 1) {//进行一次选择时
            // Each entry is "skuCode,attrName" from getSelectParam, so [0] is the chosen code and
            // [1] its group name.
            String[] selectCode = selectSkuCodeList.get(0).split(",");
            selecteGoodsList = getGoodsSkuCode(goodsList, selectCode[0]);
            DBLog.i(TAG, "selecteGoodsList:" + selecteGoodsList.toString());

            for (int i = 0; i < selecteGoodsList.size(); i++) {
                String[] skuCodes = selecteGoodsList.get(i).getSkuCodes().split(",");
                for (int j = 0; j < skuCodes.length; j++) {
                    enableList.add(skuCodes[j]);
                }
            }

            // Values of the group the choice belongs to stay enabled so the user can switch within
            // it. Example: goods A "1,3", B "1,4", C "2,3" with code 1 chosen in the group holding
            // 1 and 2 matches A and B, giving 1,3,1,4,1,2, deduplicated to 1,3,4,2.
            for (int i = 0; i < skuAttrList.size(); i++) {
                if (skuAttrList.get(i).getKey().equals(selectCode[1])) {
                    List<SkuAttribute> attribute = skuAttrList.get(i).getItems();
                    for (SkuAttribute sku : attribute) {
                        enableList.add(sku.getSkuCode());
                    }
                }
            }
        } else {//进行多次选择时
            // Each further choice narrows the previous match list, leaving goods that carry every
            // chosen code. Continuing the example with code 3 also chosen: A and B, then A alone,
            // so only 1 and 3 stay enabled and sibling values in chosen groups are greyed out.
            for (int i = 0; i < selectSkuCodeList.size(); i++) {
                String[] selectCode = selectSkuCodeList.get(i).split(",");
                if (i == 0) {
                    selecteGoodsList = getGoodsSkuCode(goodsList, selectCode[0]);
                } else {
                    selecteGoodsList = getGoodsSkuCode(selecteGoodsList, selectCode[0]);
                }
            }

            enableList.clear();
            for (int i = 0; i < selecteGoodsList.size(); i++) {
                String[] skuCodes = selecteGoodsList.get(i).getSkuCodes().split(",");
                for (int j = 0; j < skuCodes.length; j++) {
                    enableList.add(skuCodes[j]);
                }
            }
        }
        // Drops duplicates while keeping first-seen order; contains makes this quadratic in the
        // list length.
        List<String> distinctList = new ArrayList<>();
        for (String str : enableList) {
            if (!distinctList.contains(str)) {
                distinctList.add(str);
            }
        }

        return distinctList;
    }

    /**
     * 获取当前已选的 skuCode 和 属性名
     */
    private List<String> getSelectParam() {
        // Builds "skuCode,attrName" strings in group order, skipping groups whose code is null or
        // empty; getGoodsSkuCode splits this comma format back apart.
        List<String> list = new ArrayList<>();
        for (SkuAttribute skuAttribute : selectedAttributeList) {
            if (skuAttribute.getSkuCode() != null && !"".equals(skuAttribute.getSkuCode())) {
                list.add(new StringBuffer().append(skuAttribute.getSkuCode()).append(",").append(skuAttribute.getAttrName()).toString());
            }
        }
        return list;
    }

    /**
     * 设置所有可选控件的可点击状态为可选状态
     */
    private void optionLayoutEnableStatusMultipleProperties() {

        // 得到可供选择的 sku 码列表
        List<String> enableList = getGoodsSkuCode(getSelectParam());

        // 遍历所有组，若发现某个 sku 码不在可选择列表中，则置灰
        for (int i = 0; i < skuContainerLayout.getChildCount(); i++) {
            SkuItemLayout layout = (SkuItemLayout) skuContainerLayout.getChildAt(i);
            layout.optionItemViewEnableStatus(enableList);
        }
    }

    /**
     * 如果存在用户原本已选择菜单，更新其 Item 的选择状态
     */
    private void optionLayoutSelectStatus() {
        // Every entry is passed to every layout, so n groups make n×n calls.
        for (int i = 0; i < skuContainerLayout.getChildCount(); i++) {
            SkuItemLayout layout = (SkuItemLayout) skuContainerLayout.getChildAt(i);
            for (int j = 0; j < selectedAttributeList.size(); j++) {
                layout.optionItemViewSelectStatus(selectedAttributeList.get(j));
            }
        }
    }

    /**
     * 检测当前所有组是否已经选择其一项
     *
     * @return 是否所有组都已选择当中的某一项
     */
    private boolean isSkuSelected() {
        // An empty list returns true, so with no groups everything counts as selected.
        for (SkuAttribute attribute : selectedAttributeList) {
            if (TextUtils.isEmpty(attribute.getSkuCode())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取当前用户未选择的第一个 Sku 组名称
     *
     * @return 当前用户未选择的第一个 Sku 组名称
     */
    public String getFirstUnelectedAttributeName() {
        // Relies on each layout's own isSelected; returns "" when all report selected or there are
        // no groups.
        for (int i = 0; i < skuContainerLayout.getChildCount(); i++) {
            SkuItemLayout layout = (SkuItemLayout) skuContainerLayout.getChildAt(i);
            if (!layout.isSelected()) {
                return layout.getAttributeName();
            }
        }
        return "";
    }

    public GoodDetail.Goods getSelectedSku() {
        if (!isSkuSelected()) {
            return null;
        }
        // selecteGoodsList is only as current as the last enable-status pass, so this reflects a
        // selection change only after the refresh that follows it; the first match is returned
        // even when several goods carry the same codes.
        if (selecteGoodsList != null && selecteGoodsList.size() > 0) {
            return selecteGoodsList.get(0);
        }
        return null;
    }

    /**
     * 根据传入商品的规格码回填各组的选中项，并刷新状态
     */
    public void setSelectedSku(GoodDetail.Goods goods) {
        // Precondition: setSkuList has run, since selectedAttributeList is read here. Each code is
        // mapped back to its group by attribute name, and a code is skipped when the looked-up
        // name is empty.
        String[] skuCodes = goods.getSkuCodes().split(",");
        for (int i = 0; i < skuCodes.length; i++) {
            SkuAttribute skuAttribute = getSkuAttribute(skuCodes[i]);
            if (skuAttribute != null && !StringUtils.isEmpty(skuAttribute.getAttrName())) {
                for (int j = 0; j < selectedAttributeList.size(); j++) {
                    SkuAttribute attribute = selectedAttributeList.get(j);
                    if (skuAttribute.getAttrName().equals(attribute.getAttrName())) {
                        attribute.setSkuCode(skuAttribute.getSkuCode());
                        break;
                    }
                }
            }
        }

        // Same refresh order as onSelect, but the listener is not notified from here.
        clearAllLayoutStatus();

        optionLayoutEnableStatus();

        optionLayoutSelectStatus();
    }

    /**
     * 判断当前传入的 Sku 是否已被选择
     *
     * @param skuCode   当前 Sku
     * @param attribute 选择
     * @return 当前 Sku 是否和选择 Sku 相同
     */
    private boolean isSameSkuAttribute(String skuCode, SkuAttribute attribute) {
        if (skuCode.equals(attribute.getSkuCode())) {
            return true;
        }
        return false;
    }

    /**
     * 多规格选择时回调
     *
     * @param index     选择属于第几组
     * @param select    是否选择
     * @param attribute 当前的选择
     */
    @Override
    public void onSelect(int index, boolean select, SkuAttribute attribute) {
        // After the entry changes, states are cleared before being recomputed so stale highlights
        // vanish, and the enable pass must come before the callback because it refreshes
        // selecteGoodsList.
        Log.i(TAG, "onSelect:" + attribute + "select:" + select);
        // 如果选择 Sku
        if (select) {
            // 记录下用户所选择的 Sku
            selectedAttributeList.set(index, attribute);
        } else {
            // 将该组所有项取消选择
            SkuAttribute attr = selectedAttributeList.get(index);
            // Deselecting empties only the code and keeps the group name, so the entry returns to
            // being that group's placeholder.
            attr.setSkuCode("");
            selectedAttributeList.set(index, attr);
        }

        // 清除所有 Item 选择状态
        clearAllLayoutStatus();

        // 调整所有 Item 的可选状态
        optionLayoutEnableStatus();

        // 保持当前所有 Item 的选择状态
        optionLayoutSelectStatus();

        //如果全部选择完就回调当前选择对应的sku
        DBLog.i(TAG, "isSkuSelected:" + isSkuSelected());
        // The callback fires only once every group has a code, and receives null when no goods
        // carry that combination.
        if (isSkuSelected()) {
            listener.onSkuSelected(getSelectedSku());
        }

    }

    private SkuAttribute getSkuAttribute(String skuCode) {

        // Returns a fresh object, never null; if several items share the code the last match wins,
        // and with no match its fields stay as the no-argument constructor leaves them.
        SkuAttribute skuAttribute = new SkuAttribute();

        if (skuAttrList != null && skuAttrList.size() > 0) {
            for (int i = 0; i < skuAttrList.size(); i++) {
                List<SkuAttribute> attributeList = skuAttrList.get(i).getItems();
                for (int j = 0; j < attributeList.size(); j++) {
                    SkuAttribute item = attributeList.get(j);
                    if (item.getSkuCode().equals(skuCode)) {
                        skuAttribute.setAttrName(item.getAttrName());
                        skuAttribute.setAttrValue(item.getAttrValue());
                        skuAttribute.setSkuCode(item.getSkuCode());
                    }
                }
            }
        }
        return skuAttribute;
    }
}
