/*
 * Keeps the fragment's selected index and tab underline in step with pager swipes by reading and
 * writing the fragment's package-private fields.
 */
package com.melsarix.qsc.im.group.browse;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final GroupBrowseFragment fragment;

    TabPageChangeListener(GroupBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The cast only works if tabLine sits inside a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fragment.tabLine.getLayoutParams();
        // 标题从0-1滑动
        if (fragment.currentIndex == 0 && position == 0) {
            // leftMargin is the current tab's start plus the dragged fraction of a tab; with
            // tabWidth 360 and offset 0.5 while dragging from page 0, it comes to 180.
            lp.leftMargin = (int) (fragment.currentIndex * fragment.tabWidth + fragment.tabWidth * (positionOffset));
        }
        // 标题从1-0滑动
        else if (fragment.currentIndex == 1 && position == 0) {
            // From index 1 the pager reports position 0 with the offset falling from 1 toward 0,
            // so subtracting 1 moves the line left; offset 0.25 gives 360 - 270 = 90.
            lp.leftMargin = (int) (fragment.currentIndex * fragment.tabWidth + fragment.tabWidth * (positionOffset - 1));
        }
        // 标题从1-2滑动
        else if (fragment.currentIndex == 1 && position == 1) {
            lp.leftMargin = (int) (fragment.currentIndex * fragment.tabWidth + fragment.tabWidth * (positionOffset));
        }
        // 标题从2-1滑动
        else if (fragment.currentIndex == 2 && position == 1) {
            lp.leftMargin = (int) (fragment.currentIndex * fragment.tabWidth + fragment.tabWidth * (positionOffset - 1));
        }
        fragment.tabLine.setLayoutParams(lp);
    }

    @Override
    public void onPageSelected(int position) {
        // Records the settled page so the next onPageScrolled takes the right branch and the page
        // is kept in saved state.
        fragment.setIndex(position);
        fragment.viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
