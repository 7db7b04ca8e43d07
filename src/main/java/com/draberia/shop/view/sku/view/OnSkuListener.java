package com.draberia.shop.view.sku.view;

import com.draberia.shop.entity.good.GoodDetail;

/**
 * @自定义商品规格选中回调
 */

public interface OnSkuListener {

    /**
     * 当所有项都已选择时被触发
     * @param goods 选中的值
     */
    void onSkuSelected(GoodDetail.Goods goods);

}
