/*
 * Fades the expanded title in as the app bar collapses: alpha is the scrolled share of the total
 * scroll range scaled to 0–255, so a range of 300 and an offset of -150 give 127, while the
 * collapsed title stays opaque white.
 */
package com.melsarix.qsc.activities.bonus;

import android.graphics.Color;
import android.support.design.widget.AppBarLayout;

class BonusAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    final BonusActivity activity;

    BonusAppBarOffsetListener(BonusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int alpha = Math.abs(verticalOffset) * 255 / appBarLayout.getTotalScrollRange();
        int alphaColor = Color.argb(alpha, 255, 255, 255);
        activity.collapsingToolbar.setExpandedTitleColor(alphaColor);
        activity.collapsingToolbar.setCollapsedTitleTextColor(0xFFFFFFFF);
    }
}
