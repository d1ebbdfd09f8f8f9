/*
 * Gives each position its width in the fragment's three-column grid by asking the adapter's
 * getItemViewType. Banner, header, special row and footer span all three columns, and a brand cell
 * spans one, so three cells fill a row.
 */
package com.melsarix.qsc.brand.category.home;

import android.support.v7.widget.GridLayoutManager;

class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final BrandCategoryHomeFragment fragment;

    HomeSpanSizeLookup(BrandCategoryHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int i) {
        int itemViewType = fragment.adapter.getItemViewType(i);

        switch (itemViewType) {
            case 0:
            case 1:
            case 2:
            case 4:
                return 3;

            case 3:
                return 1;

            default:
                return -1;
        }
    }

}
