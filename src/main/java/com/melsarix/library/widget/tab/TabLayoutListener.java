/*
 * Runs once, after the strip's first layout pass, to set its horizontal padding and scroll offset
 * and to scroll to and select the pager's current tab. Widths are only known after layout, which
 * is why this is done here rather than at construction. It then removes itself from the view tree
 * observer, so later layouts do not reset the strip.
 */
package com.melsarix.library.widget.tab;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerSlidingTabStrip strip;

    TabLayoutListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onGlobalLayout() {
        // The first tab is read before the listener is removed. Only its width is used, and only
        // when tabs are centred.
        View firstChild = strip.tabsContainer.getChildAt(0);
        // Below API 16 only the older removeGlobalOnLayoutListener name exists, so each branch
        // calls the method its API level provides.
        if (Build.VERSION.SDK_INT < 16) {
            removeLegacyLayoutListener();
        } else {
            removeLayoutListener();
        }

        // Pad both sides so that the first tab sits in the middle of the strip
        if (strip.centerTabs) {
            int firstChildWidth = firstChild.getWidth();
            // Strip 1080 px wide, first tab 200 px: 540 - 100 = 440 px on each side, which puts
            // the first tab's centre at the strip's centre.
            int centerPadding = strip.getWidth() / 2 - firstChildWidth / 2;
            strip.leftPadding = strip.rightPadding = centerPadding;
        }
        strip.setPadding(strip.leftPadding, strip.getPaddingTop(), strip.rightPadding, strip.getPaddingBottom());

        // A scrollOffset of zero counts as unset. The default is half the width minus the left
        // padding, so with the numbers above it becomes 540 - 440 = 100.
        if (strip.scrollOffset == 0) strip.scrollOffset = strip.getWidth() / 2 - strip.leftPadding;
        strip.currentPosition = strip.pager.getCurrentItem();
        // The offset is cleared so scrollToChild and the strip's state start from a whole page,
        // with no partial swipe.
        strip.currentPositionOffset = 0f;
        strip.scrollToChild(strip.currentPosition, 0);
        strip.selectTab(strip.currentPosition);
    }

    private void removeLegacyLayoutListener() {
        strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @TargetApi(16)
    private void removeLayoutListener() {
        strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
