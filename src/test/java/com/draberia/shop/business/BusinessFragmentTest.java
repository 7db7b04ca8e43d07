/*
 * Exercises the nearby-shops tab of the home screen in Robolectric against the test server that
 * ServerRule runs. openNearby grants location permission, enables GPS, opens the tab and keeps
 * feeding fixes through gpsFix until the first page of shops arrives. Every test calls it first,
 * so the list and tab fields are set before any helper reads them. shopNames, shownPopup and
 * reselectTab then read the rows, wait for a filter popup and drive the tabs while the tests check
 * paging, the map screen and the type and red-packet filters.
 */
package com.draberia.shop.business;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.draberia.shop.R;
import com.draberia.shop.ServerRule;
import com.draberia.shop.view.login.LoginAty;
import com.draberia.shop.view.MainHomeActivity;
import com.draberia.shop.view.MapActivity;
import com.draberia.shop.view.fragment.BusinessFragment;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.draberia.shop.ServerRule.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusinessFragmentTest {
    /**
     * One server for the whole class, shared by all tests; data the tests change stays changed for
     * later tests.
     */
    @ClassRule
    public static ServerRule server = new ServerRule();

    /**
     * Set by openNearby; the other helpers read these fields, so they only work after it has run.
     */
    private MainHomeActivity home;
    private RecyclerView list;
    private TabLayout tabs;

    /** Opens the nearby tab while the device's GPS reports fixes near the seed's Beijing shops. */
    private void openNearby() throws Exception {
        // Permissions and the enabled provider must be in place before the activity is built, or
        // the screen starts without location access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        clickText(home.findViewById(R.id.navigationBar), "附近商家");
        // The nearby fragment is the third one the home screen's fragment manager holds once its
        // tab has been clicked.
        BusinessFragment fragment = (BusinessFragment) home.getSupportFragmentManager().getFragments().get(2);
        list = fragment.getView().findViewById(R.id.business_list);
        tabs = fragment.getView().findViewById(R.id.tablayout);
        // Each poll advances the clock and sends a fresh fix, so the screen keeps getting
        // locations until the first page of shops is loaded.
        ServerRule.waitFor(() -> {
            gpsFix(lm);
            return list.getAdapter().getItemCount() > 0;
        });
    }

    /** One fix a second from a receiver with satellites in view (WGS-84; AMap turns it into GCJ-02). */
    private static void gpsFix(LocationManager lm) {
        // Advancing the main looper a second before each fix spaces the fixes one second apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9074);
        fix.setLongitude(116.4544);
        fix.setAltitude(45);
        fix.setAccuracy(5);
        // Both timestamps are set to now so the fix reads as current, not stale.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        fix.setExtras(extras);
        shadowOf(lm).simulateLocation(fix);
    }

    private List<String> shopNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only the rows the RecyclerView has laid out are read, not every adapter item.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.business_shop_name)).getText().toString());
        }
        return names;
    }

    /** The popup the screen shows once its data has come. */
    private static View shownPopup() throws Exception {
        // Polls until the latest popup the application created exists and is showing, then returns
        // its content view for clicking entries.
        ServerRule.waitFor(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * The title is clicked twice: the first click selects the tab if another one was selected, and
     * the second reaches it as a reselection. Either way the tab's action runs, whatever was
     * selected before.
     */
    private void reselectTab(String title) {
        clickText(tabs, title);
        clickText(tabs, title);
    }

    @Test
    public void nearbyShopsByDistanceWithPagingAndTheShopOnTheMap() throws Exception {
        openNearby();
        // 11 seed shops lie within 1000 m: page one holds 10, nearest first, with its distance
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("老街火锅", shopNames().get(0));
        TextView distance = list.getChildAt(0).findViewById(R.id.business_shop_location);
        // The distance text is digits and dots followed by "m", for example "123.4m"; the text is
        // the failure message.
        assertTrue(distance.getText().toString(), distance.getText().toString().matches("[0-9.]+m"));
        ((SmartRefreshLayout) home.findViewById(R.id.business_smart_refresh)).autoLoadMore();
        // Loading more adds the eleventh shop, so the count goes from 10 to 11.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 11);

        list.getChildAt(0).performClick();
        // Clicking the nearest row starts the map screen, and follow returns that started
        // activity.
        Activity map = ServerRule.follow(home);
        assertTrue(map instanceof MapActivity);
        assertEquals("老街火锅", ((TextView) map.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("北京市朝阳区建国路88号", ((TextView) map.findViewById(R.id.tv_address)).getText().toString());
        AMap aMap = ((MapView) map.findViewById(R.id.map)).getMap();
        ServerRule.waitFor(() -> !aMap.getMapScreenMarkers().isEmpty());
        LatLng marker = aMap.getMapScreenMarkers().get(0).getPosition();
        // The marker sits on the shop's stored coordinates to within 1e-6 degrees.
        assertEquals(39.9087, marker.latitude, 1e-6);
        assertEquals(116.4605, marker.longitude, 1e-6);
        // The camera is only checked to within 1e-4 degrees and at zoom level 15.
        assertEquals(39.9087, aMap.getCameraPosition().target.latitude, 1e-4);
        assertEquals(15f, aMap.getCameraPosition().zoom, 0.01f);
    }

    @Test
    public void changingTheShopTypeReloadsTheList() throws Exception {
        openNearby();
        reselectTab("分类");
        View popup = shownPopup();
        // The type is picked in two steps: the category 丽人 first, then its sub-type 美甲. The list
        // reloads to just the two nail shops.
        clickText(popup, "丽人");
        clickText(popup, "美甲");
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(shopNames().containsAll(Arrays.asList("指尖美甲", "晶彩美甲")));
    }

    @Test
    public void closingTheTypePopupWithoutChoosingKeepsEveryType() throws Exception {
        openNearby();
        reselectTab("分类");
        shownPopup();
        // Clicking the open tab once more closes the popup without choosing an entry.
        clickText(tabs, "分类");
        // the popup's 全部 entry is the type filter now: page two still comes
        ((SmartRefreshLayout) home.findViewById(R.id.business_smart_refresh)).autoLoadMore();
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void redPacketRatioAsksLoginThenFiltersTheList() throws Exception {
        openNearby();
        reselectTab("红包赠送");
        // While logged out, the red-packet tab starts the login screen instead of showing its
        // popup.
        assertEquals(LoginAty.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // After logging in, the same tab shows its ratio popup, and choosing 返20% leaves two
        // shops.
        server.login();
        reselectTab("红包赠送");
        clickText(shownPopup(), "返20%");
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(shopNames().containsAll(Arrays.asList("蜜语甜品", "指尖美甲")));
    }
}
