// Stand-in for the unserved EasyNavigation library: how a tab's icon is animated when the tab is selected.
package com.next.easynavigation.constant;

public enum Anim {
    /**
     * Only ZoomIn exists here. EasyNavigation's enum offers many more effects.
     */
    ZoomIn
}
