/*
 * Lets the user change six browsing toggles and a colour theme, storing each choice at once in the
 * private SETTINGS preferences. onCreate applies the saved theme before inflating the layout,
 * binds the views, loads the stored switch states and only then attaches listeners, so loading
 * writes nothing back. Each switch listener writes its boolean key through one shared editor. The
 * theme list is a collapsible RadioGroup whose selection is saved as an integer from 1 to 6.
 * Leaving by back or the up arrow opens the tab or home screen chosen by Config.useTabStyle and
 * finishes this activity.
 */
package com.school.portal.ng.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.school.portal.ng.R;
import com.school.portal.ng.util.Config;

import es.dmoral.toasty.Toasty;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class SettingsActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.switchview_cache)
    SwitchView switchviewCache;
    @BindView(R.id.switchview_loc)
    SwitchView switchviewLoc;
    @BindView(R.id.switchview_javascipt)
    SwitchView switchviewJavascipt;
    @BindView(R.id.switchview_zoom)
    SwitchView switchviewZoom;
    @BindView(R.id.switchview_Cookie)
    SwitchView switchviewCookie;
    @BindView(R.id.switchview_desktop)
    SwitchView switchviewDesktop;
    @BindView(R.id.default_theme_btn)
    RadioButton defaultThemeBtn;
    @BindView(R.id.blue_theme_btn)
    RadioButton blueThemeBtn;
    @BindView(R.id.red_theme_btn)
    RadioButton redThemeBtn;
    @BindView(R.id.orange_theme_btn)
    RadioButton orangeThemeBtn;
    @BindView(R.id.purple_theme_btn)
    RadioButton purpleThemeBtn;
    @BindView(R.id.indigo_theme_btn)
    RadioButton indigoThemeBtn;
    @BindView(R.id.lblListItem)
    RadioGroup lblListItem;
    @BindView(R.id.theme_text)
    TextView themeText;

    /**
     * Both are set in onCreate from the SETTINGS file. The single editor is reused by every
     * listener, and each put is followed by apply, which writes asynchronously.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Holds the radio button that was checked when the theme list was last opened.
     */
    RadioButton button;
    /**
     * True while the theme RadioGroup is shown; it flips on every tap of themeText.
     */
    boolean isExpandedList =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences("SETTINGS",MODE_PRIVATE);
        editor = preferences.edit();

        // setTheme only affects views inflated after it, so this must run before setContentView. A
        // theme picked on this screen therefore shows only the next time this activity is created.
        checkThemepref();
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Once the toolbar is the action bar, taps on its up arrow reach onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This runs before setListeners, so setting the switches from storage does not fire the
        // listeners and rewrite the same values.
        applyPrefs();

        setListeners();


    }

    void setListeners() {

        switchviewCache.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean isChecked) {
                editor.putBoolean("CACHE", isChecked);
                editor.apply();

            }
        });

        switchviewLoc.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean b) {
                editor.putBoolean("LOCATION", b);
                editor.apply();
            }
        });


        switchviewCookie.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean b) {
                // This key string must match, letter for letter, wherever the setting is read.
                editor.putBoolean("COOCKIE", b);
                editor.apply();
            }
        });

        switchviewJavascipt.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean b) {
                editor.putBoolean("JAVASCRIPT", b);
                editor.apply();
            }
        });

        switchviewZoom.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean b) {
                editor.putBoolean("ZOOM", b);
                editor.apply();
            }
        });

        switchviewDesktop.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean b) {
                editor.putBoolean("DESKTOPMODE", b);
                editor.apply();
            }
        });


        themeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isExpandedList){

                    lblListItem.setVisibility(View.GONE);

                }else {

                    lblListItem.setVisibility(View.VISIBLE);

                    // A missing THEME counts as 1 here, and the value is used as a child index:
                    // THEME 3 gives getChildAt(2), the third child. This relies on the buttons
                    // sitting in the group in the same order as the numbers written below.
                    int theme  = preferences.getInt("THEME",1);
                    button = (RadioButton)lblListItem.getChildAt(theme-1);
                    button.setChecked(true);

                    // The listener is set again on each opening and replaces the previous one. It
                    // is attached after the setChecked call above, so restoring the stored choice
                    // on the first opening writes nothing.
                    lblListItem.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {

                            // An id that is not one of the six buttons leaves THEME unchanged.
                            if (checkedId==R.id.default_theme_btn){
                                editor.putInt("THEME",1).apply();
                            }else if (checkedId==R.id.blue_theme_btn){
                                editor.putInt("THEME",2).apply();
                            }else if (checkedId==R.id.red_theme_btn){
                                editor.putInt("THEME",3).apply();
                            }else if (checkedId==R.id.orange_theme_btn){
                                editor.putInt("THEME",4).apply();
                            }else if (checkedId==R.id.purple_theme_btn){
                                editor.putInt("THEME",5).apply();
                            }else if (checkedId==R.id.indigo_theme_btn){
                                editor.putInt("THEME",6).apply();
                            }

                        }
                    });

                }

                isExpandedList = !isExpandedList;

            }
        });

    }

    /**
     * Maps THEME 1 to 6 to a style. A value of 0 (the default for a missing key) or any other
     * number calls no setTheme and leaves the activity's existing theme. Only one branch can
     * match, since every test compares the same stored value.
     */
    void checkThemepref(){
        if (preferences.getInt("THEME",0)==1){
            setTheme(R.style.AppTheme_NoActionBar);
        }else if (preferences.getInt("THEME",0)==2){
            setTheme(R.style.BlueTheme);
        }

        if (preferences.getInt("THEME",0)==3){
            setTheme(R.style.RedTheme);
        }
        if (preferences.getInt("THEME",0)==4){
            setTheme(R.style.OrangeTheme);
        }
        if (preferences.getInt("THEME",0)==5){
            setTheme(R.style.PurpleTheme);
        }
        if (preferences.getInt("THEME",0)==6){
            setTheme(R.style.IndigoTheme);
        }
    }

    void applyPrefs(){
        // A key that was never written reads as true, so every switch starts on by default. The
        // splash screen writes DESKTOPMODE as false on each launch.
        if (preferences.getBoolean("CACHE",true)){
            switchviewCache.setChecked(true);
        }else {
            switchviewCache.setChecked(false);
        }

        if (preferences.getBoolean("LOCATION",true)){
            switchviewLoc.setChecked(true);
        }else {
            switchviewLoc.setChecked(false);
        }

        if (preferences.getBoolean("COOCKIE",true)){
            switchviewCookie.setChecked(true);
        }else {
            switchviewCookie.setChecked(false);
        }

        if (preferences.getBoolean("JAVASCRIPT",true)){
            switchviewJavascipt.setChecked(true);
        }else {
            switchviewJavascipt.setChecked(false);
        }

        if (preferences.getBoolean("ZOOM",true)){
            switchviewZoom.setChecked(true);
        }else {
            switchviewZoom.setChecked(false);
        }

        if (preferences.getBoolean("DESKTOPMODE",true)){
            switchviewDesktop.setChecked(true);
        }else {
            switchviewDesktop.setChecked(false);
        }

    }

    @Override
    public void onBackPressed() {
        // The listeners already stored every value as it changed, so nothing is written here; the
        // message only confirms that.
        Toasty.success(this,"Settings Saved!").show();
        if(Config.useTabStyle) {
            startActivity(new Intent(SettingsActivity.this, TabActivity.class));
        }
        else{
            startActivity(new Intent(SettingsActivity.this, HomeActivity.class));
        }
        // Finishing after starting the next screen takes this activity off the back stack, so
        // pressing back on that screen does not come back here.
        finish();

        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_save) {
            // The save item only shows the toast, because every change is stored as soon as it is
            // made.
            Toasty.success(this,"Settings Saved!").show();
            return true;
        }
        // The up arrow takes the same path as onBackPressed, except that it does not call super.
        if(id ==android.R.id.home){

            Toasty.success(this,"Settings Saved!").show();
            if(Config.useTabStyle) {
                startActivity(new Intent(SettingsActivity.this, TabActivity.class));
            }
            else{
                startActivity(new Intent(SettingsActivity.this, HomeActivity.class));
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
