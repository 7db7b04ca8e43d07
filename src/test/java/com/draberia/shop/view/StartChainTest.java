/*
 * An end-to-end Robolectric test of the start chain. With all five permissions granted, the splash
 * leads to the guide and "跳过" leads to home. The home screen shows its five tabs, with the home
 * fragment first and the category fragment after "分类" is tapped. ServerRule.follow gets the test
 * from each screen to the next one it opened.
 */
package com.draberia.shop.view;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.draberia.shop.R;
import com.draberia.shop.ServerRule;
import com.draberia.shop.view.fragment.CategoryFragment;
import com.draberia.shop.view.fragment.HomeFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.draberia.shop.ServerRule.follow;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    @ClassRule
    public static ServerRule server = new ServerRule();

    @Test
    public void splashWithPermissionsReachesHomeWithFiveTabs() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA);
        Activity lander = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(lander instanceof LanderActivity);
        ServerRule.clickText(lander.getWindow().getDecorView(), "跳过");
        MainHomeActivity home = (MainHomeActivity) follow(lander);
        View bar = home.findViewById(R.id.navigationBar);
        for (String tab : new String[]{"首页", "分类", "附近商家", "购物车", "我的"}) {
            assertNotNull(tab, ServerRule.findText(bar, tab));
        }
        // The manager lists fragments in tab order, so index 0 must be HomeFragment and index 1
        // CategoryFragment; otherwise the casts throw.
        HomeFragment homeFragment = (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
        assertTrue(homeFragment.isVisible());
        ServerRule.clickText(bar, "分类");
        CategoryFragment category = (CategoryFragment) home.getSupportFragmentManager().getFragments().get(1);
        assertTrue(category.isVisible());
        // Switching shows the category fragment and hides the home one.
        assertFalse(homeFragment.isVisible());
    }
}
