/*
 * Pairs a levle2 string with a list of level3 strings; both stay null until set.
 */
package com.draberia.shop.entity.business;

import java.util.List;

public class Level2Bean {
    /**
     * The getter and setter keep the spelling levle2, so the bean property is named levle2 as
     * written.
     */
    private String levle2;
    private List<String>level3List;

    public String getLevle2() {
        return levle2;
    }

    public void setLevle2(String levle2) {
        this.levle2 = levle2;
    }

    public List<String> getLevel3List() {
        return level3List;
    }

    public void setLevel3List(List<String> level3List) {
        this.level3List = level3List;
    }

    @Override
    public String toString() {
        return "Level2Bean{" +
                "levle2='" + levle2 + '\'' +
                ", level3List=" + level3List +
                '}';
    }
}
