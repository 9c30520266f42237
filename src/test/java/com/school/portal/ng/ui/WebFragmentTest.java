/*
 * Robolectric tests of WebFragment inside a drawer-style HomeActivity. They cover how saved
 * settings configure the WebView, which URLs stay inside and which leave as VIEW intents, the
 * offline page and title handling, the toolbar menu, key handling and downloads. Each test reaches
 * the fragment only through the activity's WebView and its shadow, calling its WebViewClient and
 * listeners by hand.
 */
package com.school.portal.ng.ui;

import static com.school.portal.ng.ui.HomeActivityTest.HOMEPAGE;
import static com.school.portal.ng.ui.HomeActivityTest.startHome;
import static com.school.portal.ng.ui.HomeActivityTest.tap;
import static com.school.portal.ng.ui.HomeActivityTest.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;

import cn.refactor.lib.colordialog.ColorDialog;
import cn.refactor.lib.colordialog.PromptDialog;

import com.school.portal.ng.R;
import com.school.portal.ng.util.Config;

import im.delight.android.webview.AdvancedWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** The web page as HomeActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {

    @Before
    public void drawerStyle() {
        // Other test classes set this static flag to tabs, so it is reset here.
        Config.useTabStyle = false;
    }

    @Test
    public void loadsItsUrlWithTheSavedSettings() {
        // Two passes with opposite values, so each setting is seen both on and off and none can
        // pass just by matching a default.
        for (boolean on : new boolean[] {true, false}) {
            // Written before startHome, because the WebView must already reflect them once the
            // activity is set up.
            RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit()
                    .putBoolean("CACHE", on).putBoolean("LOCATION", !on).putBoolean("COOCKIE", on)
                    .putBoolean("JAVASCRIPT", !on).putBoolean("ZOOM", on).putBoolean("DESKTOPMODE", !on).commit();
            AdvancedWebView web = webView(startHome());
            assertEquals(HOMEPAGE, shadowOf(web).getLastLoadedUrl());
            RoboWebSettings settings = (RoboWebSettings) web.getSettings();
            assertEquals(on, settings.getAppCacheEnabled());
            assertEquals(!on, settings.getGeolocationEnabled());
            // Cookies are checked on the process-wide CookieManager, not on WebSettings.
            assertEquals(on, CookieManager.getInstance().acceptCookie());
            assertEquals(!on, settings.getJavaScriptEnabled());
            assertEquals(on, settings.getSupportZoom());
            // ZOOM drives both zoom support and the built-in zoom controls.
            assertEquals(on, settings.getBuiltInZoomControls());
            // Wide viewport follows DESKTOPMODE: both are !on here.
            assertEquals(!on, settings.getUseWideViewPort());
        }
    }

    @Test
    public void otherHostsLoadInsideAndTheRestLeaveForAnApp() {
        HomeActivity home = startHome();
        AdvancedWebView web = webView(home);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // false means the WebView loads the page itself, and no activity is started, even for
        // another host.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://other.example/page"));
        assertNull(shadowOf(home).getNextStartedActivity());

        // Store and YouTube links and tel and mailto URLs are handed to an app instead; true tells
        // the WebView not to load them.
        for (String url : new String[] {"https://play.google.com/store/apps/details?id=x", "https://m.youtube.com/watch?v=1", "tel:08000000000", "mailto:office@portal.example"}) {
            assertTrue(client.shouldOverrideUrlLoading(web, url));
            Intent view = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // The intent carries the URL unchanged.
            assertEquals(url, view.getDataString());
        }
    }

    @Test
    public void pageErrorShowsOfflinePageAndFinishedPageItsTitle() {
        HomeActivity home = startHome();
        AdvancedWebView web = webView(home);
        ShadowWebView shadow = shadowOf(web);
        WebViewClient client = shadow.getWebViewClient();

        web.loadUrl("https://portal.example/results");
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://portal.example/results");
        // On an error, the fragment loads an offline page as data instead of a URL.
        assertTrue(shadow.getLastLoadData().data.contains("No Internet"));
        // A device's WebView reports the offline page finished too.
        client.onPageFinished(web, "data:text/html;charset=utf-8,No Internet");
        // Reload while the offline page is shown loads the homepage rather than reloading the data
        // page.
        shadowOf(home).clickMenuItem(R.id.menu_relaod);
        assertEquals(HOMEPAGE, shadow.getLastLoadedUrl());
        // Zero confirms a fresh load, not WebView.reload.
        assertEquals(0, shadow.getReloadInvocations());

        // Robolectric's WebView gives the current history entry as the page title.
        shadow.pushEntryToHistory("Results - School Portal");
        // After a normal page finishes, its title becomes the action bar title, and reload goes
        // back to calling reload().
        client.onPageFinished(web, "https://portal.example/results");
        assertEquals("Results - School Portal", home.getSupportActionBar().getTitle());
        shadowOf(home).clickMenuItem(R.id.menu_relaod);
        assertEquals(1, shadow.getReloadInvocations());
    }

    @Test
    public void pageMenuItemsDoWhatTheySay() {
        HomeActivity home = startHome();
        ShadowActivity activity = shadowOf(home);
        ShadowWebView shadow = shadowOf(webView(home));
        Resources res = home.getResources();
        Menu menu = home.toolbar.getMenu();
        // Each item's visibility is compared with its bool resource, so the test holds for any
        // configuration.
        assertEquals(res.getBoolean(R.bool.backward_button_enable), menu.findItem(R.id.menu_back).isVisible());
        assertEquals(res.getBoolean(R.bool.reload_button_enable), menu.findItem(R.id.menu_relaod).isVisible());
        assertEquals(res.getBoolean(R.bool.forward_button_enable), menu.findItem(R.id.menu_forward).isVisible());
        assertEquals(res.getBoolean(R.bool.home_button_enable), menu.findItem(R.id.menu_home).isVisible());
        assertEquals(res.getBoolean(R.bool.about_us_menu_enable), menu.findItem(R.id.menu_about).isVisible());
        assertEquals(res.getBoolean(R.bool.exit_button_enable), menu.findItem(R.id.menu_exit).isVisible());

        // With no history, back opens a confirm dialog, and No dismisses it.
        activity.clickMenuItem(R.id.menu_back);
        ColorDialog noHistory = (ColorDialog) ShadowDialog.getLatestDialog();
        tap(noHistory, "No");

        shadow.pushEntryToHistory("https://portal.example/results");
        shadow.pushEntryToHistory("https://portal.example/fees");
        activity.clickMenuItem(R.id.menu_back);
        // With history, back steps back without a new dialog, so the latest dialog is still the
        // earlier one.
        assertEquals(noHistory, ShadowDialog.getLatestDialog());
        // Robolectric's WebView reports the current history entry as its original URL.
        assertEquals("https://portal.example/results", webView(home).getOriginalUrl());
        activity.clickMenuItem(R.id.menu_forward);
        assertEquals("https://portal.example/fees", webView(home).getOriginalUrl());

        // Loads a non-home page so the home item's effect can be seen.
        webView(home).loadUrl("https://portal.example/fees");
        activity.clickMenuItem(R.id.menu_home);
        assertEquals(HOMEPAGE, shadow.getLastLoadedUrl());

        activity.clickMenuItem(R.id.menu_about);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PromptDialog);

        // Exit asks first and finishes the activity on Yes.
        activity.clickMenuItem(R.id.menu_exit);
        tap(ShadowDialog.getLatestDialog(), "Yes");
        assertTrue(home.isFinishing());
    }

    @Test
    public void typedKeysReachThePageAndBackGoesBackInIt() {
        AdvancedWebView web = webView(startHome());
        // Two history entries, so there is a page to go back to.
        shadowOf(web).pushEntryToHistory(HOMEPAGE);
        shadowOf(web).pushEntryToHistory("https://portal.example/results");
        // Robolectric's WebView does not pass key events on to its listener, so it is called as View does.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            // Other keys return false on both down and up, so the page still receives them.
            assertFalse(keys.onKey(web, KeyEvent.KEYCODE_A, new KeyEvent(action, KeyEvent.KEYCODE_A)));
        }
        assertEquals(0, shadowOf(web).getGoBackInvocations());
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            // Back is consumed on both down and up, yet the count below shows only one goBack, so
            // only one of the two actions triggers it.
            assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(action, KeyEvent.KEYCODE_BACK)));
        }
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void downloadIsQueuedWithAToast() {
        HomeActivity home = startHome();
        // The content disposition gives the file name, which the request below uses as its title.
        shadowOf(webView(home)).getDownloadListener().onDownloadStart("https://portal.example/files/report.pdf",
                "agent", "attachment; filename=report.pdf", "application/pdf", 100);
        DownloadManager manager = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request must be queued for one download start.
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals("report.pdf", shadowOf(shadowOf(manager).getRequest(0)).getTitle());
        assertEquals("Downloading file", ShadowToast.getTextOfLatestToast());
    }
}
