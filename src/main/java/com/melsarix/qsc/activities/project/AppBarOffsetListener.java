/*
 * Reacts to the app bar's collapse offset on the project detail screen. It stores the absolute
 * offset and a threshold on the activity, swaps the toolbar back icon once each time the offset
 * crosses that threshold, and fades the expanded title in as the bar collapses.
 */
package com.melsarix.qsc.activities.project;

import android.graphics.Color;
import android.support.design.widget.AppBarLayout;

import com.melsarix.qsc.R;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    final ProjectDetailActivity activity;

    AppBarOffsetListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        activity.status = Math.abs(verticalOffset);
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // The threshold is 270/438 of the total scroll range, using truncating integer math; a
        // range of 438 gives 270.
        activity.mode = totalScrollRange * 270 / 438;
        // activity.loaded records which icon is showing, so setNavigationIcon runs only on a
        // crossing and not on every offset event.
        if (activity.status <= activity.mode) {
            if (activity.loaded) {
                activity.loaded = false;
                activity.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_expand);
            }
        } else {
            if (!activity.loaded) {
                activity.loaded = true;
                activity.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_collapse);
            }
        }

        // Alpha rises linearly from 0 when fully expanded to 255 when fully collapsed; for
        // example, offset 219 of range 438 gives 127.
        int alpha = activity.status * 255 / totalScrollRange;
        int color = Color.argb(alpha, 255, 255, 255);
        activity.collapsingToolbar.setExpandedTitleColor(color);
        activity.collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
    }
}
