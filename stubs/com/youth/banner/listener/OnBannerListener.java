// Stand-in for the unserved banner library (com.youth.banner): a tap on a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
