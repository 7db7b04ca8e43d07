// Stand-in for the unserved banner library (com.youth.banner): indicator styles and gravities.
package com.youth.banner;

public class BannerConfig {

    /** Style: dots, one per image. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Style: "position/count". */
    public static final int NUM_INDICATOR = 2;
    /** Indicator gravity: centred at the bottom (other values put it at the bottom right). */
    public static final int CENTER = 6;
}
