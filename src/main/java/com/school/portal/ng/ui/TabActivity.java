/*
 * Fills the view pager with one WebFragment per webList entry, which the adapter creates on
 * demand. It then links the tab layout to the pager, so each tab shows its entry's title.
 */
package com.school.portal.ng.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The tabbed home screen: one tab per web entry of the drawer, each a WebFragment on its URL.
 */
public class TabActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // As in the drawer, the URL comes from the entry's id through webUrl, not from the
                // page position.
                return WebFragment.newInstance(webUrl(webList.get(position).id));
            }

            @Override
            public int getCount() {
                return webList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return webList.get(position).title;
            }
        });
        // Runs after setAdapter because the tab layout builds its tabs from the adapter's page
        // count and titles.
        tab.setupWithViewPager(viewPager);
    }
}
