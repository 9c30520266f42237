/*
 * Robolectric tests of the drawer-style and tabbed home screens. They run against a fixed two-site
 * list that setSites puts in Multiweb.model before each test, with Config.useTabStyle off. Each
 * test builds a fresh activity through startHome and then checks three things: what the WebView
 * loaded, as its shadow reports, what the drawer lists hold, and which intents or dialogs the
 * option entries start. The static helpers are shared with the other test classes in this package.
 */
package com.school.portal.ng.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;

import cn.refactor.lib.colordialog.ColorDialog;
import cn.refactor.lib.colordialog.PromptDialog;

import com.google.gson.Gson;
import com.school.portal.ng.R;
import com.school.portal.ng.app.Multiweb;
import com.school.portal.ng.model.NavigationMenuItem;
import com.school.portal.ng.model.WebSiteModel;
import com.school.portal.ng.util.Config;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The tests compare loaded URLs against this value, so it must equal the homepage the app is
     * set up with.
     */
    static final String HOMEPAGE = "https://portal.example/";

    /** The site list as the splash leaves it: two sites. */
    @Before
    public void setSites() {
        // Reset here because tabActivityShowsOneTabPerWebEntry sets this static to true, and a
        // static outlives a single test.
        Config.useTabStyle = false;
        // Gson builds the model the splash would leave. With two details, the drawer shows three
        // web entries: Home plus these two.
        Multiweb.model = new Gson().fromJson("{\"details\":[{\"title\":\"Results\",\"url\":\"https://portal.example/results\"},"
                + "{\"title\":\"Fees\",\"url\":\"https://portal.example/fees\"}]}", WebSiteModel.class);
    }

    static HomeActivity startHome() {
        // setup drives create, start and resume, so the fragment is attached and its first URL is
        // loaded before the test looks.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    static AdvancedWebView webView(Activity activity) {
        return activity.findViewById(R.id.webview);
    }

    /** Taps the button with this text in the dialog. */
    static void tap(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the given string, ignoring case,
        // so the label must not also appear in other text in the dialog.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Taps the first match. If nothing matched, get(0) throws IndexOutOfBoundsException.
        found.get(0).performClick();
    }

    @Test
    public void opensHomepageAndDrawerSiteLoadsItsUrl() {
        HomeActivity home = startHome();
        assertEquals(HOMEPAGE, shadowOf(webView(home)).getLastLoadedUrl());

        ListAdapter web = home.listItemWeb.getAdapter();
        // The fixed Home entry comes first, then one entry per detail, in the model's order.
        assertEquals(3, web.getCount());
        assertEquals("Home", ((NavigationMenuItem) web.getItem(0)).title);
        assertEquals("Results", ((NavigationMenuItem) web.getItem(1)).title);
        assertEquals("Fees", ((NavigationMenuItem) web.getItem(2)).title);

        // Only the position reaches the listener. The view can be null because HomeActivity's
        // listener does not use it.
        home.listItemWeb.performItemClick(null, 2, 2);
        assertEquals("https://portal.example/fees", shadowOf(webView(home)).getLastLoadedUrl());
        // Position 0 maps back to the homepage, so Home's id gives HomePage rather than a detail
        // URL.
        home.listItemWeb.performItemClick(null, 0, 0);
        assertEquals(HOMEPAGE, shadowOf(webView(home)).getLastLoadedUrl());
    }

    /** With every option enabled, positions 0 to 6 are Settings, About, Call, Email, Rate, Share, Exit. */
    @Test
    public void optionsStartTheirIntentsAndDialogs() {
        HomeActivity home = startHome();
        ShadowActivity shadow = shadowOf(home);
        // The app's own store link: Rate opens it, and Share appends it to the share text.
        String store = "market://details?id=com.school.portal.ng";

        // getNextStartedActivity pops the intent it returns, so each check sees only what the
        // click just started.
        home.listItem.performItemClick(null, 2, 2);
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + home.getString(R.string.phone_number), dial.getDataString());

        home.listItem.performItemClick(null, 3, 3);
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + home.getString(R.string.email_address), mail.getDataString());

        home.listItem.performItemClick(null, 4, 4);
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());

        home.listItem.performItemClick(null, 5, 5);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps the ACTION_SEND intent in a chooser, so the real intent is the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("School Portal " + store, share.getStringExtra(Intent.EXTRA_TEXT));

        home.listItem.performItemClick(null, 1, 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PromptDialog);

        home.listItem.performItemClick(null, 6, 6);
        ColorDialog exit = (ColorDialog) ShadowDialog.getLatestDialog();
        // No must leave the activity running, and Yes must then finish it.
        tap(exit, "No");
        assertFalse(home.isFinishing());
        tap(exit, "Yes");
        assertTrue(home.isFinishing());

        // A fresh activity is built because the first one is already finishing.
        HomeActivity other = startHome();
        other.listItem.performItemClick(null, 0, 0);
        // Settings starts SettingsActivity and also finishes the home screen. SettingsActivityTest
        // shows that settings reopens the home screen itself on back or up.
        assertEquals(SettingsActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void tabActivityShowsOneTabPerWebEntry() {
        // Set to true before the activity is built, overriding what setSites left.
        Config.useTabStyle = true;
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        assertEquals(3, tabs.tab.getTabCount());
        assertEquals("Home", tabs.tab.getTabAt(0).getText());
        assertEquals("Results", tabs.tab.getTabAt(1).getText());
        assertEquals("Fees", tabs.tab.getTabAt(2).getText());

        // FragmentPagerAdapter creates only the current page and its neighbour at first, so only
        // Home and Results are checked; Fees may not exist yet.
        Set<String> loaded = new HashSet<>();
        // A set is used because the fragment manager's order is not tied to the tab order.
        for (Fragment page : tabs.getSupportFragmentManager().getFragments()) {
            loaded.add(shadowOf((AdvancedWebView) page.getView().findViewById(R.id.webview)).getLastLoadedUrl());
        }
        assertTrue(loaded.contains(HOMEPAGE));
        assertTrue(loaded.contains("https://portal.example/results"));
    }
}
