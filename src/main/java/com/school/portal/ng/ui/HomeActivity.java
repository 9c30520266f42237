/*
 * Shows a single WebFragment in fragment_container and sends taps on the drawer's web list to it.
 * After super.onCreate runs, onCreate adds the fragment and keeps it as the DrawerToFragment
 * target. On each tap it passes that entry's URL to the fragment and closes the drawer.
 */
package com.school.portal.ng.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.school.portal.ng.R;
import com.school.portal.ng.interfaces.DrawerToFragment;

/**
 * The drawer-style home screen: one WebFragment, which the web list of the drawer points at.
 */
public class HomeActivity extends BaseActivity {
    DrawerToFragment drawerToFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebFragment fragment = WebFragment.newInstance(HomePage);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        // The fragment is kept through its DrawerToFragment interface, so the listener calls
        // navActionClicked without a cast.
        drawerToFragment = fragment;

        listItemWeb.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The URL comes from the entry's id, not from its position. For example, tapping
                // Home at position 0 gives the homepage.
                drawerToFragment.navActionClicked(webUrl(webList.get(position).id));
                drawerLayout.closeDrawer(Gravity.START);
            }
        });
    }
}
