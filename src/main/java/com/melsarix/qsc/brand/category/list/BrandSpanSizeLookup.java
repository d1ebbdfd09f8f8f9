/*
 * Tells the grid how many columns each adapter position spans: the header and footer take the full
 * row of SPAN_COUNT columns, and brand cells take one.
 */
package com.melsarix.qsc.brand.category.list;

import android.support.v7.widget.GridLayoutManager;

class BrandSpanSizeLookup extends GridLayoutManager.SpanSizeLookup{
    final BrandCategoryFragment fragment;

    BrandSpanSizeLookup(BrandCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // Reads the fragment's adapter on each call, so the adapter must be set before layout
        // runs.
        switch (fragment.adapter.getItemViewType(position)) {
            case BrandCategoryAdapter.TYPE_HEADER:
            case BrandCategoryAdapter.TYPE_FOOTER:
                return BrandCategoryFragment.SPAN_COUNT;
            case BrandCategoryAdapter.TYPE_ITEM:
                return 1;
            default:
                return -1;
        }
    }
}
