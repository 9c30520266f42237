/*
 * Builds a screen with a navigation drawer and a toolbar toggle. onCreate reads the stored THEME
 * value and applies its theme before the layout is inflated, then binds the views. After that,
 * addItem fills the drawer's web and option lists, and setUpDrawer wires the toggle and tints the
 * drawer from the same THEME value. Option rows carry fixed ids that optionClicked turns into
 * intents or dialogs, while Config.useTabStyle decides whether tabs or the web list and fragment
 * container are shown. When adView is set, it follows the activity's pause, resume and destroy.
 */
package com.school.portal.ng.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.refactor.lib.colordialog.ColorDialog;
import cn.refactor.lib.colordialog.PromptDialog;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.school.portal.ng.R;
import com.school.portal.ng.adapter.DrawerListAdapter;
import com.school.portal.ng.app.Multiweb;
import com.school.portal.ng.model.Detail;
import com.school.portal.ng.model.NavigationMenuItem;
import com.school.portal.ng.util.Config;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_item)
    ExpandableHeightListView listItem;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.list_item_web)
    ExpandableHeightListView listItemWeb;
    @BindView(R.id.drawer_list)
    LinearLayout mDrawerList;
    @BindView(R.id.text_web)
    TextView textWeb;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.drawer)
    ScrollView drawer;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    /**
     * Start page URL, read from R.string.homepage in onCreate; webUrl returns it for the Home
     * entry, id 0.
     */
    public String HomePage = "";
    private ActionBarDrawerToggle mActionbarDrawerToggle;
    /**
     * Toolbar title captured in onCreate and put back when the drawer closes, after being replaced
     * by "Options" while it was open.
     */
    private String actionbarTitle;
    /**
     * Drawer entries. optionList holds only enabled options, so its positions can differ from the
     * ids that optionClicked switches on.
     */
    public List<NavigationMenuItem> optionList = new ArrayList<>();
    public List<NavigationMenuItem> webList = new ArrayList<>();
    @BindView(R.id.tv_options)
    TextView tvOptions;

    public AdView adView;
    /**
     * Opened in onCreate before checkThemepref or setDrawerColor reads THEME from it.
     */
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        // setTheme has to run before setContentView, because views inflated afterwards keep the
        // theme already in force.
        checkThemepref();
        setContentView(R.layout.activity_base);
        // Fills the @BindView fields from the inflated layout. Everything below reads them, so
        // binding must follow setContentView and precede addItem and setUpDrawer.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        MobileAds.initialize(this, getResources().getString(R.string.admobunitID));
        // Saved so the drawer-close callback can restore the title.
        actionbarTitle = getSupportActionBar().getTitle().toString();
        HomePage = getResources().getString(R.string.homepage);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        addItem();
        // setUpDrawer also calls setDrawerColor, which needs mDrawerList already bound.
        setUpDrawer();
        viewPager.setPagingEnabled(getResources().getBoolean(R.bool.slide_to_change_tab));
    }

    /**
     * Pauses the ad before the activity's own pause. A null adView skips the ad calls here and in
     * onResume and onDestroy.
     */
    @Override
    public void onPause(){
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
       super.onDestroy();
    }
    /**
     * Fills webList and optionList, builds an adapter for each, and attaches them according to
     * Config.useTabStyle. Web ids follow list order: Home is 0 and the detail at index i gets i +
     * 1, so three details give ids 0 to 3.
     */
    public void addItem() {
        if (Multiweb.model != null) {
            List<Detail> details = Multiweb.model.getDetails();
            webList.add(new NavigationMenuItem("Home", R.drawable.ic_home_black_24dp, 0));
            for (int i = 0; i < details.size(); i++) {
                webList.add(new NavigationMenuItem(details.get(i).getTitle(), R.drawable.ic_grid_world, i + 1));
            }
        } else {
            // Without a loaded model the web list holds only Home, so no id above 0 exists for
            // webUrl to resolve.
            webList.add(new NavigationMenuItem("Home", R.drawable.ic_home_black_24dp, 0));
        }

        // The options ids are fixed from 0 to 6 whatever is disabled. With only Rate and Exit
        // enabled, optionList holds ids 4 and 6 at positions 0 and 1.
        if (getResources().getBoolean(R.bool.settings_menu_enable)) {
            // optionList is a field and isn't cleared here, so each call appends to it again.
            optionList.add(new NavigationMenuItem("Settings", R.drawable.ic_build_black_24dp, 0));

        }
        if (getResources().getBoolean(R.bool.about_us_menu_enable)) {

            optionList.add(new NavigationMenuItem("About us", R.drawable.ic_info_black_24dp, 1));
        }
        if (getResources().getBoolean(R.bool.call_us_menu_enable)) {

            optionList.add(new NavigationMenuItem("Call us", R.drawable.ic_call_black_24dp, 2));
        }
        if (getResources().getBoolean(R.bool.mail_us_menu_enable)) {

            optionList.add(new NavigationMenuItem("Email us", R.drawable.ic_email_black_24dp, 3));
        }
        if (getResources().getBoolean(R.bool.rate_menu_enable)) {
            optionList.add(new NavigationMenuItem("Rate", R.drawable.ic_star_black_24dp, 4));
        }
        if (getResources().getBoolean(R.bool.share_menu_enable)) {

            optionList.add(new NavigationMenuItem("Share", R.drawable.ic_share_black_24dp, 5));
        }
        if (getResources().getBoolean(R.bool.exit_menu_enable)) {

            optionList.add(new NavigationMenuItem("Exit", R.drawable.ic_power_settings_new_black_24dp, 6));
        }


        DrawerListAdapter webAdapter = new DrawerListAdapter(this, webList);
        DrawerListAdapter optionAdapter = new DrawerListAdapter(this, optionList);

        // The Options heading is hidden when every option flag is off.
        if (optionList.size() == 0) {
            tvOptions.setVisibility(View.GONE);
        } else {
            tvOptions.setVisibility(View.VISIBLE);
        }

        // Tab style shows only the options list and the tab bar; the web list gets no adapter and
        // the fragment container is hidden.
        if (Config.useTabStyle) {
            textWeb.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.GONE);
            listItem.setAdapter(optionAdapter);
            // Expanded mode makes the list measure all its rows, so it can sit inside the
            // scrolling drawer.
            listItem.setExpanded(true);
            tab.setVisibility(View.VISIBLE);
        } else {
            tab.setVisibility(View.GONE);
            textWeb.setVisibility(View.VISIBLE);
            fragmentContainer.setVisibility(View.VISIBLE);
            listItemWeb.setAdapter(webAdapter);
            listItemWeb.setExpanded(true);
            listItem.setAdapter(optionAdapter);
            listItem.setExpanded(true);

        }
        // Only the options list gets a click listener here. The clicked position is mapped through
        // optionList to the item's fixed id, and then the drawer is closed.
        listItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                optionClicked(optionList.get(position).id);
                drawerLayout.closeDrawer(Gravity.START);
            }
        });

    }

    /** The URL of the web entry with this id: Home (0) opens HomePage, id i + 1 detail i. */
    String webUrl(int id) {
        // Ids above 0 exist only when addItem saw a non-null Multiweb.model, so this lookup reads
        // the same details list that numbered them.
        return id == 0 ? HomePage : Multiweb.model.getDetails().get(id - 1).getUrl();
    }

    /** Runs the option with this id, as addItem numbers them. */
    void optionClicked(int id) {
        // Play Store link for this app's package, used by both Rate and Share.
        String storePage = "market://details?id=" + getPackageName();
        // An id outside 0 to 6 matches no case and does nothing.
        switch (id) {
            case 0:
                // Settings starts a fresh home screen on back or up, where a new theme and the
                // web settings take effect.
                startActivity(new Intent(this, SettingsActivity.class));
                finish();
                break;
            case 1:
                aboutdialog();
                break;
            case 2:
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.phone_number))));
                break;
            case 3:
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.email_address))));
                break;
            case 4:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage)));
                break;
            case 5:
                // The shared text is the app name, a space and the store link; the chooser lets
                // the user pick the receiving app.
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " " + storePage);
                startActivity(Intent.createChooser(share, "Share via"));
                break;
            case 6:
                exitAlert();
                break;
        }
    }
    /**
     * The toggle ties the toolbar's home button to the drawer and swaps the title while the drawer
     * is open. invalidateOptionsMenu asks for the options menu to be rebuilt on each open and
     * close.
     */
    private void setUpDrawer() {

        mActionbarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                R.string.drawer_open,
                R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                getSupportActionBar().setTitle("Options");
                invalidateOptionsMenu();
            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                getSupportActionBar().setTitle(actionbarTitle);
                invalidateOptionsMenu();
            }
        };
        mActionbarDrawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.addDrawerListener(mActionbarDrawerToggle);
        setDrawerColor();
    }

    /**
     * syncState runs after state restore so that the drawer indicator matches whether the drawer
     * is open.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mActionbarDrawerToggle.syncState();
    }

    /**
     * The toggle consumes taps on the home button to open or close the drawer; other items go to
     * the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mActionbarDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back only closes an open drawer. With the drawer closed, the press is consumed here without
     * calling super, so it does not finish the activity.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }


    /**
     * Shows an info prompt with the AboutText string; its ok button only dismisses the prompt.
     */
    public void aboutdialog() {
        PromptDialog dialog = new PromptDialog(this);
        dialog.setDialogType(PromptDialog.DIALOG_TYPE_INFO)
                .setAnimationEnable(true)
                .setTitleText("About Us")
                .setContentText(getString(R.string.AboutText))
                .setPositiveListener("ok", new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Asks for confirmation: Yes calls exit, while No dismisses the dialog and leaves the activity
     * running.
     */
    public void exitAlert(){
        ColorDialog dialog = new ColorDialog(this);
        dialog.setTitle("Exit ?");
        dialog.setContentText("Are you sure ?");
        dialog.setContentImage(getResources().getDrawable(R.drawable.ic_warning_white_48dp));
        dialog.setPositiveListener("Yes", new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                exit();
            }
        }).setNegativeListener("No", new ColorDialog.OnNegativeListener() {
            @Override
            public void onClick(ColorDialog dialog) {

                dialog.dismiss();
            }
        }).show();
    }
    /**
     * Shows a success toast and then finishes this activity only.
     */
    void exit(){
        Toasty.success(BaseActivity.this, "Thank you for using our application!").show();
        finish();
    }
    /**
     * Maps THEME values 1 to 6 to a style. A value of 0, which is the default when the key is
     * absent, or any other value keeps the manifest theme. The same value is read in each test, so
     * at most one setTheme runs; for example, THEME 3 applies RedTheme.
     */
    void checkThemepref(){
        if (preferences.getInt("THEME", 0) == 1){
            this.setTheme(R.style.AppTheme_NoActionBar);
        }else if (preferences.getInt("THEME", 0) == 2){
            this.setTheme(R.style.BlueTheme);
        }

        if (preferences.getInt("THEME", 0) == 3){
            this.setTheme(R.style.RedTheme);
        }

        if (preferences.getInt("THEME", 0) == 4){
            this.setTheme(R.style.OrangeTheme);
        }

        if (preferences.getInt("THEME", 0) == 5){
            this.setTheme(R.style.PurpleTheme);
        }
        if (preferences.getInt("THEME", 0) == 6){
            this.setTheme(R.style.IndigoTheme);
        }
    }
    /**
     * Mirrors checkThemepref by giving the drawer panel each theme's dark primary color; for
     * example, THEME 2 gives colorBluePrimaryDark. Other values leave the layout's own background.
     */
    void setDrawerColor(){
        if (preferences.getInt("THEME", 0) == 1){
           mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }else if (preferences.getInt("THEME", 0) == 2){
            mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorBluePrimaryDark));
        }

        if (preferences.getInt("THEME", 0) == 3){
            mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorRedPrimaryDark));
        }

        if (preferences.getInt("THEME", 0) == 4){
           mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorOrangePrimaryDark));
        }

        if (preferences.getInt("THEME", 0) == 5){
            mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorPurplePrimaryDark));
        }
        if (preferences.getInt("THEME", 0) == 6){
            mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorIndigoPrimaryDark));
        }
    }
}
