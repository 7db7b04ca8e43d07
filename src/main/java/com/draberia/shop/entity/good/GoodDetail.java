/*
 * Holds one product's details. The descriptive fields have getters only, while the three lists
 * have setters, so they can be filled or replaced after the object exists. The class and its
 * nested Goods and Params are Serializable, but the object can be serialized whole only if every
 * list element, SkuAttr included, is serializable too.
 */
package com.draberia.shop.entity.good;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情：goodsList 为各规格商品，paramsList 由服务端的 params 字符串解析，attrList 由 skuList 解析（见 JsonUtil）
 */
public class GoodDetail implements Serializable {
    private String id;
    private String name;
    private String pictureUrl;
    private String intro;
    private String brandId;
    private String brandName;
    /**
     * One entry per variant, each with its own SKU codes, prices and stock; the field stays null
     * until something fills it.
     */
    private List<Goods> goodsList;
    private List<Params> paramsList;
    private List<SkuAttr> attrList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getIntro() {
        return intro;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    public List<Params> getParamsList() {
        return paramsList;
    }

    public void setParamsList(List<Params> paramsList) {
        this.paramsList = paramsList;
    }

    public List<SkuAttr> getAttrList() {
        return attrList;
    }

    public void setAttrList(List<SkuAttr> attrList) {
        this.attrList = attrList;
    }

    /**
     * One purchasable variant. skuNames is the only field with a setter, so it alone can change
     * after the object is built.
     */
    public static class Goods implements Serializable {
        private String id;
        private String productId;
        private String name;
        private String code;
        private String img;
        private String skuCodes;
        private String skuNames;
        /**
         * Prices are whole long values, the form AmountUtils.changeF2Y takes: a price of 1999
         * prints as 19.99.
         */
        private long price;
        private long marketPrice;
        private long minRedPrice;
        private long maxRedPrice;
        private int stock;

        public String getId() {
            return id;
        }

        public String getProductId() {
            return productId;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getImg() {
            return img;
        }

        public String getSkuCodes() {
            return skuCodes;
        }

        public String getSkuNames() {
            return skuNames;
        }

        public void setSkuNames(String skuNames) {
            this.skuNames = skuNames;
        }

        public long getPrice() {
            return price;
        }

        public long getMarketPrice() {
            return marketPrice;
        }

        public long getMinRedPrice() {
            return minRedPrice;
        }

        public long getMaxRedPrice() {
            return maxRedPrice;
        }

        public int getStock() {
            return stock;
        }

        @Override
        public String toString() {
            // Logs only id, SKU codes, price and stock, which is enough to tell variants apart.
            return "Goods{" +
                    "id='" + id + '\'' +
                    ", skuCodes='" + skuCodes + '\'' +
                    ", price=" + price +
                    ", stock=" + stock +
                    '}';
        }
    }

    /**
     * Read-only key/value pair; nothing in the class sets key or value.
     */
    public static class Params implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
