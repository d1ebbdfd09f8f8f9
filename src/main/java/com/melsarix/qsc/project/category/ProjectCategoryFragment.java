/*
 * Shared screen for one project category: a pull-to-refresh layout around a list of banners, an
 * optional brand grid and project cards. Call order matters: onCreate reads categoryId and creates
 * the presenter, onCreateView sets up the refresh layout with this fragment as delegate, and
 * onViewCreated starts a refresh and then builds the adapter. Refresh and load-more callbacks ask
 * the presenter for data, which returns through the ProjectCategoryView methods that push it into
 * the adapter. Subclasses decide through isFooterEnabled whether the brand row exists and brands
 * are loaded.
 */
package com.melsarix.qsc.project.category;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsarix.library.widget.recyclerview.divider.HorizontalDividerItemDecoration;
import com.melsarix.library.widget.refreshlayout.BGARefreshLayout;
import com.melsarix.library.widget.refreshlayout.RefreshViewHolder;
import com.melsarix.qsc.R;
import com.melsarix.qsc.activities.BannerActivity;
import com.melsarix.qsc.activities.BrandDetailActivity;
import com.melsarix.qsc.activities.project.ProjectDetailActivity;
import com.melsarix.qsc.banner.BannerBean;
import com.melsarix.qsc.base.BaseFragment;
import com.melsarix.qsc.brand.category.BrandCategoryBean;

import java.util.List;

public abstract class ProjectCategoryFragment extends BaseFragment implements
        BGARefreshLayout.BGARefreshLayoutDelegate,
        ProjectCategoryAdapter.ProjectCategoryClickListener,
        ProjectCategoryView {

    private RecyclerView projectList;
    private ProjectCategoryPresenter presenter;
    private ProjectCategoryAdapter adapter;

    private BGARefreshLayout refreshLayout;

    private int categoryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs an arguments bundle; a missing categoryId key reads as 0.
        categoryId = getArguments().getInt("categoryId");
        presenter = new ProjectCategoryPresenterImpl(getContext(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll runs only while resumed; onPause turns it off before the superclass pause.
        // Both need the adapter built in onViewCreated.
        adapter.setBannerAutoPlay(true);
    }

    @Override
    public void onPause() {
        adapter.setBannerAutoPlay(false);
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_project_category, container, false);

        initRefreshLayout(root);

        return root;
    }

    private void initRefreshLayout(View root) {
        refreshLayout = (BGARefreshLayout) root.findViewById(R.id.layout_refresh);

        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getContext(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The refresh layout already exists from onCreateView, so the refresh begins before
        // initRecyclerView builds the adapter.
        beginRefresh();

        initRecyclerView(view);
    }

    private void initRecyclerView(View view) {
        projectList = (RecyclerView) view.findViewById(R.id.list);
        projectList.setLayoutManager(new LinearLayoutManager(getContext()));
        projectList.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext())
                        .colorResId(R.color.common_big_divider)
                        .sizeResId(R.dimen.category_divider_width)
                        .showLastDivider()
                        .build());

        // isFooterEnabled is passed as the adapter's hasHeader flag, so it controls the brand row
        // at position 1.
        adapter = new ProjectCategoryAdapter(getContext(), isFooterEnabled());
        adapter.setClickListener(this);
        projectList.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onBannerClick(BannerBean bannerBean) {
        // A banner with a project uuid opens that project's detail; TextUtils.isEmpty treats null
        // and "" alike, and such banners open their URL in BannerActivity instead.
        if (!TextUtils.isEmpty(bannerBean.getProjectUuid())) {
            Bundle arguments = new Bundle();
            arguments.putString("uuid", bannerBean.getProjectUuid());
            openActivity(ProjectDetailActivity.class, arguments);
        } else {
            Bundle arguments = new Bundle();
            arguments.putString("url", bannerBean.getUrl());
            openActivity(BannerActivity.class, arguments);
        }
    }

    @Override
    public void onBrandClick(int position, BrandCategoryBean brand) {
        Bundle arguments = new Bundle();
        arguments.putString("url", brand.getUrl());

        openActivity(BrandDetailActivity.class, arguments);
    }

    @Override
    public void onProjectClick(int position, ProjectCategoryBean project) {
        openProjectDetail(project.getUuid());
    }

    public void openProjectDetail(String uuid) {
        Bundle arguments = new Bundle();
        arguments.putString("uuid", uuid);
        openActivity(ProjectDetailActivity.class, arguments);
    }

    @Override
    public void appendProjects(List<ProjectCategoryBean> projects, boolean footerVisible) {
        applyFooterVisible(footerVisible);
        adapter.addProjects(projects);
    }

    @Override
    public void showProjects(List<ProjectCategoryBean> projects, boolean footerVisible) {
        // The footer flag is set first because setFooterVisible does not notify; the full rebind
        // from setProjects then picks up the changed row count.
        applyFooterVisible(footerVisible);
        adapter.setProjects(projects);
    }

    private void applyFooterVisible(boolean footerVisible) {
        adapter.setFooterVisible(footerVisible);
    }

    @Override
    public void showBanners(List<BannerBean> banners) {
        adapter.setBanners(banners);
    }

    @Override
    public void showBrands(List<BrandCategoryBean> brands) {
        adapter.setBrands(brands);
    }

    @Override
    public void hideRefreshing() {
        refreshLayout.endRefreshing();
    }

    @Override
    public void hideLoadMore() {
        refreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh reloads banners, brands only when the brand row exists, and the first page of
        // projects for this category.
        presenter.loadBanners(categoryId);
        if (isFooterEnabled()) {
            presenter.loadBrands();
        }
        presenter.refreshProjects(categoryId);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // While the footer row shows, returns false without asking for more; otherwise requests
        // the next page and returns true.
        if (adapter.isFooterVisible()) {
            return false;
        }
        presenter.loadMoreProjects(categoryId);
        return true;
    }

    @Override
    public void showLoadError() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Also decides whether refreshes request brands.
     */
    protected abstract boolean isFooterEnabled();

    public void beginRefresh() {
        refreshLayout.beginRefreshing();
    }
}
