/*
 * Robolectric tests of LanderActivity's first-run guide: a three-page ViewPager with step radio
 * buttons and an enter button, entry gated on the camera permission, fragments restored on
 * recreate, and the guide skipped on a later launch. Each test grants ALL_BUT_CAMERA before
 * building the screen. openedHome drains the shadow's started-activity queue, so each call reports
 * only starts made after the previous call.
 */
package com.draberia.shop.view;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.draberia.shop.R;
import com.draberia.shop.ServerRule;
import com.draberia.shop.view.fragment.GuideFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanderTest {
    /**
     * Everything the screen needs except the camera, so the camera check stays unanswered until a
     * test grants it.
     */
    static final String[] ALL_BUT_CAMERA = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /** Whether the screen has opened MainHomeActivity since the last call. */
    static boolean openedHome(LanderActivity lander) {
        boolean home = false;
        // getNextStartedActivity pops one intent per call and gives null once the queue is empty,
        // which ends the loop.
        for (Intent i; (i = shadowOf(lander).getNextStartedActivity()) != null; ) {
            // Any matching start among several counts; intents without a component are skipped.
            home |= i.getComponent() != null && i.getComponent().getClassName().equals(MainHomeActivity.class.getName());
        }
        return home;
    }

    @Test
    public void firstRunShowsThreeGuidePagesAndEntersOnlyWithThePermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL_BUT_CAMERA);
        LanderActivity lander = Robolectric.buildActivity(LanderActivity.class).setup().get();
        ViewPager pager = lander.findViewById(R.id.guide_pager);
        RadioButton[] steps = {lander.findViewById(R.id.step_1), lander.findViewById(R.id.step_2), lander.findViewById(R.id.step_3)};
        View group = lander.findViewById(R.id.guide_group), enter = lander.findViewById(R.id.guide_btn);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(steps[0].isChecked());
        // On page 1 the step group is VISIBLE and the enter button GONE; on the last page, 2, the
        // two swap.
        for (int page = 1; page < 3; page++) {
            pager.setCurrentItem(page);
            assertTrue(steps[page].isChecked());
            assertEquals(page < 2 ? View.VISIBLE : View.GONE, group.getVisibility());
            assertEquals(page < 2 ? View.GONE : View.VISIBLE, enter.getVisibility());
        }

        // the camera is still denied: the enter button asks for it again and stays
        Object asked = shadowOf(lander).getLastRequestedPermission();
        // Called only to empty the queue, so the check after the click sees just what the click
        // started.
        openedHome(lander);
        enter.performClick();
        // A different request object means the click made a new permission request.
        assertNotSame(asked, shadowOf(lander).getLastRequestedPermission());
        assertFalse(openedHome(lander));
        assertFalse(lander.isFinishing());

        // allowed now: "跳过" opens the home screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ServerRule.clickText(lander.getWindow().getDecorView(), "跳过");
        assertTrue(openedHome(lander));
        assertTrue(lander.isFinishing());
    }

    @Test
    public void guidePagesAreRestoredWhenTheScreenIsRecreated() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL_BUT_CAMERA);
        ActivityController<LanderActivity> controller = Robolectric.buildActivity(LanderActivity.class).setup();
        controller.recreate();
        List<Fragment> pages = controller.get().getSupportFragmentManager().getFragments();
        // The manager is expected to hold two restored pages, not all three, each a GuideFragment
        // whose view was rebuilt.
        assertEquals(2, pages.size());
        for (Fragment page : pages) assertTrue(page instanceof GuideFragment && page.getView() != null);
    }

    @Test
    public void laterLaunchSkipsTheGuide() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL_BUT_CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LanderActivity first = Robolectric.buildActivity(LanderActivity.class).setup().get();
        // With every permission granted, the first launch still shows the guide rather than going
        // home.
        assertFalse(openedHome(first));
        LanderActivity later = Robolectric.buildActivity(LanderActivity.class).setup().get();
        // The second launch in the same test sees what the first one left behind and goes straight
        // home.
        assertTrue(openedHome(later));
        assertTrue(later.isFinishing());
        // No adapter means the guide pager was never filled.
        assertNull(((ViewPager) later.findViewById(R.id.guide_pager)).getAdapter());
    }
}
