/*
 * Shows the brand categories as tabs over a ViewPager. onCreate builds the presenter,
 * onViewCreated wires the views, and onActivityCreated starts the first load. The presenter then
 * calls back showLoading, hideLoading, showCategories or showUnavailable. The reload button
 * repeats the load, and onDestroy cancels any load that is still running.
 */
package com.melsarix.qsc.brand.browse;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.BaseFragment;
import com.melsarix.qsc.realm.CategoryRealm;

import java.util.List;

public class BrowseFragment extends BaseFragment implements View.OnClickListener, BrowseView {

    private View unavailableView;
    private View contentView;
    /**
     * Package-private so that BrowseTabListener can move the pager to the selected tab.
     */
    ViewPager viewPager;

    private CategoryPagerAdapter pagerAdapter;
    private CategoryPresenter presenter;

    private TabLayout tabLayout;
    private int tabCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BrowsePresenter(getContext(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_brand_browse, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View root) {
        viewPager = (ViewPager) root.findViewById(R.id.viewPager);
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);

        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (TabLayout) root.findViewById(R.id.slidingTabs);
        // No auto refresh: it would rebuild the tabs without their TextView custom views.
        tabLayout.setupWithViewPager(viewPager, false);

        unavailableView = root.findViewById(R.id.unavailableView);
        root.findViewById(R.id.reload).setOnClickListener(this);

        contentView = root.findViewById(R.id.contentView);

        // BrowseTabListener also moves the pager itself, by calling setCurrentItem with the
        // selected tab's position.
        tabLayout.setOnTabSelectedListener(new BrowseTabListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every load first shows the loading dialog through the presenter.
        loadCategories();
    }

    private void loadCategories() {
        presenter.loadCategories();
    }

    @Override
    public void onDestroy() {
        // A load still running is cancelled, so its result does not reach this fragment.
        presenter.unregisterEvents();
        super.onDestroy();
    }

    @Override
    public void showCategories(List<CategoryRealm> categories) {
        // Each category gets a TextView tab in list order, so tab i lines up with adapter page i.
        // The first entry is the Home category that the fetcher inserted at index 0.
        for (CategoryRealm categoryRealm : categories) {
            TextView customView = new TextView(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            customView.setGravity(Gravity.CENTER);
            customView.setLayoutParams(layoutParams);
            customView.setText(categoryRealm.getName());
            TabLayout.Tab tab = tabLayout.newTab();
            tabLayout.addTab(tab.setCustomView(customView));
        }
        // The pager adapter receives the same list as the tabs, and its notifyDataSetChanged makes
        // the pager pick up the new count.
        pagerAdapter.setCategories(categories);
        tabCount = categories.size();
    }

    @Override
    public void showUnavailable(boolean unavailable) {
        // The unavailable view and the content view are always shown one at a time, never
        // together.
        if (unavailable) {
            unavailableView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            unavailableView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the reload button is registered with this listener.
        switch (view.getId()) {
            case R.id.reload:
                loadCategories();
                break;
        }
    }

}
