/*
 * Robolectric tests of the splash screen against a MockWebServer on the port of the app's API URL.
 * Three cases are covered: a served list, an error response, and no server at all. Each must start
 * the home screen, finish the splash and set Multiweb.model. launchSplash keeps draining the main
 * looper until the splash starts its next activity, because the network reply arrives
 * asynchronously.
 */
package com.school.portal.ng.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.school.portal.ng.app.Multiweb;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /** The port of api_url. */
    static final int PORT = 8089;

    @Before
    public void clearModel() {
        // Cleared so the later non-null checks prove the splash itself set the model.
        Multiweb.model = null;
    }

    /** Launches the splash and waits until it has started the home screen. */
    static Intent launchSplash() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // A ten-second wall-clock limit, so a splash that never moves on fails the assertion below
        // instead of hanging.
        long deadline = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = shadowOf(splash.get()).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
            // Runs queued main-thread work, including the Retrofit callback, which Retrofit posts
            // back to the main thread on Android.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the splash opened no home screen", next);
        assertTrue(splash.get().isFinishing());
        return next;
    }

    @Test
    public void servedListOpensHomeWithFirstSite() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("[{\"details\":[{\"title\":\"Results\",\"url\":\"https://portal.example/results\"}]},"
                + "{\"details\":[{\"title\":\"Other\",\"url\":\"https://other.example/\"}]}]"));
        server.start(PORT);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        // Set to true so the test can see the splash reset it to false.
        prefs.edit().putBoolean("DESKTOPMODE", true).commit();
        try {
            Intent next = launchSplash();
            assertFalse(prefs.getBoolean("DESKTOPMODE", true));
            // The default 0 would fail this, so the splash must write THEME itself.
            assertEquals(1, prefs.getInt("THEME", 0));
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            // Shows the list is requested as sites.json under the base URL.
            assertEquals("/sites.json", server.takeRequest().getPath());
        } finally {
            server.shutdown();
        }
        // Only the first entry of the served array becomes the model; the second site never
        // appears.
        assertEquals(1, Multiweb.model.getDetails().size());
        assertEquals("Results", Multiweb.model.getDetails().get(0).getTitle());
        assertEquals("https://portal.example/results", Multiweb.model.getDetails().get(0).getUrl());
    }

    @Test
    public void errorOrNoServerOpensHomeWithEmptyModel() throws Exception {
        MockWebServer server = new MockWebServer();
        // An error response; like the refused connection below, it must leave an empty model
        // rather than null.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start(PORT);
        try {
            assertEquals(HomeActivity.class.getName(), launchSplash().getComponent().getClassName());
        } finally {
            server.shutdown();
        }
        assertTrue(Multiweb.model.getDetails().isEmpty());

        // With the server shut down, the connection fails, and the same empty-model fallback must
        // run.
        Multiweb.model = null;
        assertEquals(HomeActivity.class.getName(), launchSplash().getComponent().getClassName());
        assertTrue(Multiweb.model.getDetails().isEmpty());
    }
}
