/*
 * Read-only home entry with a code, name, image and tags string, printed in full by toString for
 * logging.
 */
package com.draberia.shop.entity.home;

public class HomeItem {
    private String code;
    private String name;
    private String image;
    /**
     * Tags is one string, not a list, matching the single tags string that OtherModel.getSearGoods
     * and MineModel.getHotSearchList take.
     */
    private String tags;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getTags() {
        return tags;
    }

    @Override
    public String toString() {
        return "HomeItem{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", tags='" + tags + '\'' +
                '}';
    }
}
