/*
 * Tells the divider decoration to hide the divider for position 0, the banner row, and to show it
 * for every other position.
 */
package com.melsarix.qsc.brand.category.home;

import android.support.v7.widget.RecyclerView;

import com.melsarix.library.widget.recyclerview.divider.FlexibleDividerDecoration;

class HeaderDividerFilter implements FlexibleDividerDecoration.VisibilityProvider {
    final BrandCategoryHomeFragment fragment;

    HeaderDividerFilter(BrandCategoryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldHideDivider(int itemPosition, RecyclerView parent) {
        return itemPosition == 0;
    }
}
