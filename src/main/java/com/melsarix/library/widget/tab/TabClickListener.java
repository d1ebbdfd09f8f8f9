/*
 * Switches the pager to a tab when it is tapped, or reports a reselection when the tapped tab's
 * page is already showing. Each instance holds the strip it serves and the page index of the tab
 * it was attached to.
 */
package com.melsarix.library.widget.tab;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    final int position;

    TabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The tab's page index and the pager's current item are compared directly, so tab N is
        // taken to be child N of the tabs container.
        if (strip.pager.getCurrentItem() != position) {
            // The tab of the page being left is looked up before setCurrentItem changes the
            // current item, because afterwards the same index would point at the new tab.
            View prevTab = strip.tabsContainer.getChildAt(strip.pager.getCurrentItem());
            strip.setSelectedTabView(prevTab);
            strip.pager.setCurrentItem(position);
        } else {
            // Tapping the tab that is already selected does not move the pager. The reselection is
            // reported only when a listener has been set.
            if (strip.tabReselectedListener != null) {
                strip.tabReselectedListener.onTabReselected(position);
            }
        }
    }
}
