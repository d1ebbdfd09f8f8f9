/*
 * Hosts a tabbed pager of project categories and swaps to an error panel with a reload button when
 * loading fails. The Android lifecycle sets the order of work. onCreate builds the presenter,
 * onCreateView inflates the layout and onViewCreated binds the pager, tabs and state views.
 * onActivityCreated then starts the first load, so every view the presenter's callbacks touch
 * already exists when results arrive. The reload button reuses the same load path.
 */
package com.melsarix.qsc.project.browse;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsarix.library.widget.tab.PagerSlidingTabStrip;
import com.melsarix.qsc.R;
import com.melsarix.qsc.base.RealmFragment;
import com.melsarix.qsc.realm.CategoryRealm;

import java.util.List;

/**
 * 项目分类列表
 */
public class CategoryBrowseFragment extends RealmFragment implements CategoryBrowseView, View.OnClickListener {

    private static final String TAG = CategoryBrowseFragment.class.getSimpleName();

    /**
     * Built in onCreate with this fragment as its view, so it exists before any load starts.
     */
    private CategoryBrowsePresenter presenter;
    private ViewPager viewPager;
    private CategoryPagerAdapter categoryAdapter;
    private PagerSlidingTabStrip slidingTabs;
    private int selectedPage = 0;

    // views
    private View unavailableView, contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 创建presenter
        presenter = new CategoryBrowsePresenterImpl(getContext(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化views
        initViews(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_project_browse, container, false);
    }

    private void initViews(View rootView) {
        // 初始化Viewpager
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        // Keeps up to three pages on each side of the current tab alive, so nearby category
        // fragments are not rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(3);
        // Uses the child fragment manager because the category pages are fragments nested inside
        // this one.
        categoryAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(categoryAdapter);
        // 初始化分类Tab
        slidingTabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.slidingTabs);
        // Must follow setAdapter, since the tab strip builds its tabs from the pager's adapter
        // titles.
        slidingTabs.setViewPager(viewPager);
        // 初始化分类不可用视图
        unavailableView = rootView.findViewById(R.id.unavailableView);
        // The reload button goes through onClick to loadCategories, repeating the same request
        // after a failure.
        rootView.findViewById(R.id.reload).setOnClickListener(this);
        contentView = rootView.findViewById(R.id.contentView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 加载项目类别
        loadCategories();
    }

    /*
     * 加载项目类别
     */
    private void loadCategories() {
        presenter.loadCategories();
    }

    @Override
    public void showCategories(List<CategoryRealm> data) {
        // A null list is ignored and leaves the current tabs in place; a non-null list replaces
        // them and refreshes the pager.
        if (data != null) {
            categoryAdapter.setCategories(data);
        }
    }

    @Override
    public void setUnavailable(boolean unavailable) {
        // Exactly one of the two views is visible at a time: true shows the error panel, false
        // shows the tabs and pager.
        if (unavailable) {
            unavailableView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            unavailableView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reload:
                loadCategories();
                break;
        }
    }
}
