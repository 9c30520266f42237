/*
 * Subclasses the support ViewPager. While pagingEnabled is false, both touch handlers return false
 * without calling the parent, so a drag neither starts nor continues a swipe, but setCurrentItem
 * still changes the page.
 */
package com.school.portal.ng.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swipe can be turned off. Pages still change through the tabs.
 */
public class ViewPager extends android.support.v4.view.ViewPager {
    /**
     * Starts true, so the pager swipes normally until setPagingEnabled(false) is called.
     */
    private boolean pagingEnabled = true;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // && short-circuits, so the parent's handler is not called at all while paging is off.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
