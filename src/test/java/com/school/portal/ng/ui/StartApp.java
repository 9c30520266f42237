/*
 * Runs the real splash, network fetch included, then builds whichever home screen class its intent
 * names, using that same intent. It prints the screen's title, its web and option entry titles,
 * and the URL its WebView loaded. It asserts nothing beyond what launchSplash checks.
 */
package com.school.portal.ng.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.school.portal.ng.model.NavigationMenuItem;
import com.school.portal.ng.util.Config;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start of the app here, with Robolectric as its host (start.sh runs it, the normal test run
 * leaves it out): the splash as the launcher starts it, then the home screen it opens, and what the
 * user sees there.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent next = SplashActivityTest.launchSplash();
        @SuppressWarnings("unchecked")
        Class<? extends BaseActivity> screen = (Class<? extends BaseActivity>) Class.forName(next.getComponent().getClassName());
        // Passing next gives the home screen any extras the splash put on the intent.
        BaseActivity home = Robolectric.buildActivity(screen, next).setup().get();

        System.out.println("Screen: " + screen.getSimpleName() + " \"" + home.getSupportActionBar().getTitle() + "\"");
        // In tab style the web entries are the tabs, so only the label changes; the list printed
        // is the same.
        System.out.println((Config.useTabStyle ? "Tabs: " : "Drawer, web: ") + titles(home.webList));
        System.out.println("Drawer, options: " + titles(home.optionList));
        System.out.println("Web page: " + shadowOf(HomeActivityTest.webView(home)).getLastLoadedUrl());
    }

    /**
     * Collects the entries' titles in list order.
     */
    static List<String> titles(List<NavigationMenuItem> items) {
        List<String> titles = new ArrayList<>();
        for (NavigationMenuItem item : items) {
            titles.add(item.title);
        }
        return titles;
    }
}
