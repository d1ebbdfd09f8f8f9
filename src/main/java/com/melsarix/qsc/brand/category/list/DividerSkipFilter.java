/*
 * Decides which rows the horizontal divider decoration skips: only position 0, the header, gets no
 * divider, and every other position, the footer included, keeps one.
 */
package com.melsarix.qsc.brand.category.list;

import android.support.v7.widget.RecyclerView;

import com.melsarix.library.widget.recyclerview.divider.FlexibleDividerDecoration;

class DividerSkipFilter implements FlexibleDividerDecoration.VisibilityProvider {
    final BrandCategoryFragment fragment;

    DividerSkipFilter(BrandCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return position == 0;
    }
}
