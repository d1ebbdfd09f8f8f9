/*
 * Page-change listener for GuideActivity's ViewPager. It hides the activity's indicator view on
 * the page at position 3 and shows it on every other page, and it ignores scroll callbacks.
 */
package com.melsarix.qsc.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based, so the fourth page has no indicator. Moving back from it to
        // position 2 shows the indicator again.
        if (position == 3) {
            activity.indicator.setVisibility(View.GONE);
        } else {
            activity.indicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
