package com.melsarix.qsc.brand.category.list;

import android.support.v7.widget.RecyclerView;

import com.melsarix.library.widget.recyclerview.divider.DividerDecoration;

class DividerSkipFilter implements DividerDecoration.VisibilityProvider {
    final BrandCategoryFragment fragment;

    DividerSkipFilter(BrandCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isHeaderPosition(int position, RecyclerView parent) {
        // Position 0 is the header, matching BrandCategoryAdapter.isHeaderPosition.
        return position == 0;
    }
}
