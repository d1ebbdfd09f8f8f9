/*
 * Styles the TextView custom views of the browse tabs. A selected or reselected tab gets 18sp text
 * in common_green, and an unselected tab gets 14sp text in text_120. Selecting a tab also switches
 * the fragment's pager to that tab's position.
 */
package com.melsarix.qsc.brand.browse;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.melsarix.qsc.R;

class BrowseTabListener implements TabLayout.OnTabSelectedListener {

    final BrowseFragment fragment;

    BrowseTabListener(BrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The cast needs each tab to carry a TextView custom view, as showCategories creates. A
        // tab without a custom view makes the style calls below fail.
        TextView customView = (TextView) tab.getCustomView();
        customView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        customView.setGravity(Gravity.CENTER);
        customView.setTextColor(fragment.getResources().getColor(R.color.common_green));
        tab.setCustomView(customView);
        // The tab position works as a page index because the tabs and the adapter pages come from
        // the same list in the same order.
        fragment.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView customView = (TextView) tab.getCustomView();
        customView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        customView.setGravity(Gravity.CENTER);
        customView.setTextColor(fragment.getResources().getColor(R.color.text_120));
        tab.setCustomView(customView);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting applies the selected style again.
        TextView customView = (TextView) tab.getCustomView();
        customView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        customView.setGravity(Gravity.CENTER);
        customView.setTextColor(fragment.getResources().getColor(R.color.common_green));
        tab.setCustomView(customView);
    }
}
