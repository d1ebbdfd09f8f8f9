/*
 * Sizes cells in the four-column brand grid of the project list's brand row: brand items of view
 * type 0 span the whole width, type 1 items take one column so four fit per row.
 */
package com.melsarix.qsc.project.category;

import android.support.v7.widget.GridLayoutManager;

class ProjectCategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final ProjectCategoryAdapter.BrandHeaderViewHolder headerHolder;
    final ProjectCategoryAdapter adapter;

    ProjectCategorySpanSizeLookup(ProjectCategoryAdapter.BrandHeaderViewHolder headerHolder, ProjectCategoryAdapter adapter) {
        this.headerHolder = headerHolder;
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        int type = adapter.brandAdapter.getItemViewType(position);
        switch (type) {
            case 0: return 4;
            case 1: return 1;
            default: return -1;
        }
    }
}
