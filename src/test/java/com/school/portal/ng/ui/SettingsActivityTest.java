/*
 * Robolectric tests of the settings screen. Each switch shows its stored SETTINGS value and writes
 * the opposite back when clicked. The theme label opens the theme list, and picks are stored.
 * Save, up and back behave as expected, and a stored theme colours the next screens. Preferences
 * are written straight into the SETTINGS file before an activity is built, because the tests
 * expect screens to show them from creation.
 */
package com.school.portal.ng.ui;

import static com.school.portal.ng.ui.HomeActivityTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;

import com.school.portal.ng.R;
import com.school.portal.ng.util.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vn.luongvo.widget.iosswitchview.SwitchView;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    SharedPreferences prefs;

    @Before
    public void setUp() {
        // Back and up choose the home screen by this flag, so each test starts with it off.
        Config.useTabStyle = false;
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
    }

    static SettingsActivity startSettings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void switchesShowAndWriteTheirSettings() {
        // Two switches get false so the expected values are mixed. The others are unset and must
        // show their default of true.
        prefs.edit().putBoolean("CACHE", false).putBoolean("ZOOM", false).commit();
        SettingsActivity settings = startSettings();
        SwitchView[] switches = {settings.switchviewCache, settings.switchviewLoc, settings.switchviewCookie,
                settings.switchviewJavascipt, settings.switchviewZoom, settings.switchviewDesktop};
        // Keys as stored, in the same order as the switches array.
        String[] keys = {"CACHE", "LOCATION", "COOCKIE", "JAVASCRIPT", "ZOOM", "DESKTOPMODE"};
        boolean[] saved = {false, true, true, true, false, true};
        for (int i = 0; i < switches.length; i++) {
            // The key is the assertion message, so a failure names the switch.
            assertEquals(keys[i], saved[i], switches[i].isChecked());
            switches[i].performClick();
            // The default passed to getBoolean is the old value, so a click that writes nothing
            // makes this fail.
            assertEquals(keys[i], !saved[i], prefs.getBoolean(keys[i], saved[i]));
        }
    }

    @Test
    public void themeLabelTogglesTheListAndAPickIsStored() {
        // THEME 3 must check the red button, the third in the button order below, because stored
        // values count from 1.
        prefs.edit().putInt("THEME", 3).commit();
        SettingsActivity settings = startSettings();
        // The list starts hidden, and each tap on the label toggles it.
        assertEquals(View.GONE, settings.lblListItem.getVisibility());
        settings.themeText.performClick();
        assertEquals(View.VISIBLE, settings.lblListItem.getVisibility());
        assertTrue(settings.redThemeBtn.isChecked());

        RadioButton[] buttons = {settings.defaultThemeBtn, settings.blueThemeBtn, settings.redThemeBtn,
                settings.orangeThemeBtn, settings.purpleThemeBtn, settings.indigoThemeBtn};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            // Each pick writes its 1-based place: default 1, blue 2, red 3, orange 4, purple 5,
            // indigo 6. No button writes 0.
            assertEquals(i + 1, prefs.getInt("THEME", 0));
        }
        settings.themeText.performClick();
        assertEquals(View.GONE, settings.lblListItem.getVisibility());
    }

    @Test
    public void saveConfirmsAndBackOrUpReturnHome() {
        SettingsActivity settings = startSettings();
        // Save only shows the toast; it neither starts another screen nor finishes this one.
        shadowOf(settings).clickMenuItem(R.id.menu_save);
        assertEquals("Settings Saved!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertFalse(settings.isFinishing());

        // Both styles are checked: up and back must each open the matching home screen and finish
        // settings.
        for (boolean tabs : new boolean[] {false, true}) {
            Config.useTabStyle = tabs;
            String home = (tabs ? TabActivity.class : HomeActivity.class).getName();

            settings = startSettings();
            shadowOf(settings).clickMenuItem(android.R.id.home);
            assertEquals(home, shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
            assertTrue(settings.isFinishing());

            // Clears the earlier toast so the check below sees a toast that back itself showed.
            ShadowToast.reset();
            settings = startSettings();
            settings.onBackPressed();
            assertEquals("Settings Saved!", ShadowToast.getTextOfLatestToast());
            assertEquals(home, shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
            assertTrue(settings.isFinishing());
        }
    }

    @Test
    public void savedThemeStylesTheNextScreen() {
        // The index is the stored THEME value. Both 0 and 1 map to the default dark colour.
        int[] dark = {R.color.colorPrimaryDark, R.color.colorPrimaryDark, R.color.colorBluePrimaryDark, R.color.colorRedPrimaryDark,
                R.color.colorOrangePrimaryDark, R.color.colorPurplePrimaryDark, R.color.colorIndigoPrimaryDark};
        for (int theme = 0; theme < dark.length; theme++) {
            prefs.edit().putInt("THEME", theme).commit();
            HomeActivity home = startHome();
            int expected = home.getResources().getColor(dark[theme]);
            assertEquals("THEME " + theme, expected, darkColor(home));
            // The drawer list background follows the theme's dark colour for every value except 0,
            // which keeps a fixed colour instead.
            assertEquals("THEME " + theme, theme == 0 ? 0xFF424242 : expected, ((ColorDrawable) home.mDrawerList.getBackground()).getColor());
            // A settings screen built afterwards must pick up the same theme.
            assertEquals("THEME " + theme, expected, darkColor(startSettings()));
        }
    }

    static int darkColor(Activity activity) {
        TypedValue value = new TypedValue();
        // Passing true resolves references, so data holds the colour value itself rather than a
        // resource id.
        activity.getTheme().resolveAttribute(R.attr.colorPrimaryDark, value, true);
        return value.data;
    }
}
