// Stand-in for the unserved banner library (com.youth.banner): page transition animations.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

public class Transformer {

    /** Plain sliding pages. */
    public static final ViewPager.PageTransformer Default = (page, position) -> {
    };
}
