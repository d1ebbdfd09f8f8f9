/*
 * Hosts the brand category home screen: a pull-to-refresh layout around a three-column grid fed by
 * BrandCategoryHomeAdapter. It also serves as the view for BrandCategoryHomePresenterImpl. Setup
 * follows the lifecycle order: the presenter is made in onCreate, the refresh layout in
 * onCreateView, the adapter in onViewCreated, and the first refresh starts in onActivityCreated,
 * once all of them exist. A refresh reaches the presenter through the refresh layout delegate, and
 * the presenter's results come back as showBanners, showCategories, stopRefreshing and
 * refreshList, which forward to the adapter. Brand and banner clicks open detail activities with a
 * Bundle.
 */
package com.melsarix.qsc.brand.category.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.melsarix.qsc.base.BaseFragment;
import com.melsarix.qsc.banner.BannerBean;
import com.melsarix.qsc.brand.category.BrandCategoryBean;

import java.util.List;

public class BrandCategoryHomeFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, BrandCategoryHomeAdapter.OnBrandClickListener, BrandCategoryHomeView {
    private BrandCategoryHomePresenter presenter;
    private BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Package-private so HomeSpanSizeLookup can read the adapter's view types.
     */
    BrandCategoryHomeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new BrandCategoryHomePresenterImpl(getContext(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter already exists here because onViewCreated runs before onResume.
        adapter.setResumed(true);
    }

    @Override
    public void onPause() {
        // Banner scrolling is stopped before the fragment pauses.
        adapter.setResumed(false);
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand_category, container, false);
        initRefreshLayout(view);
        return view;
    }

    private void initRefreshLayout(View view) {
        refreshLayout = (BGARefreshLayout) view.findViewById(R.id.layout_refresh);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getContext(), false);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView(view);
    }

    private void initRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        // Three spans per row; HomeSpanSizeLookup makes every row full width except brand cells,
        // which take one span each.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);

        HorizontalDividerItemDecoration.Builder decoration = new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.common_big_divider)
                .sizeResId(R.dimen.common_divider_width)
                .visibilityProvider(new HeaderDividerFilter(this))
                .showLastDivider();
        recyclerView.addItemDecoration(decoration.build());

        // Starts empty, so only the banner and footer show until categories arrive.
        adapter = new BrandCategoryHomeAdapter(getContext());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the refresh layout's refresh. Loading itself begins in
        // onBGARefreshLayoutBeginRefreshing, which calls the presenter.
        startRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Each refresh reloads both banners and categories.
        presenter.refreshBrandCategories();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Answers false, so no load-more request is started here.
        return false;
    }

    public void startRefreshing() {
        refreshLayout.beginRefreshing();
    }

    @Override
    public void stopRefreshing() {
        refreshLayout.endRefreshing();
    }

    @Override
    public void showBanners(List<BannerBean> banners) {
        adapter.setBanners(banners);
    }

    @Override
    public void showCategories(List<BrandCategoryHomeBean> categories) {
        adapter.updateCategories(categories);
    }

    @Override
    public void refreshList() {
        // Redraws from the data the adapter already holds, without changing it.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBrandClicked(int position, BrandCategoryBean bean) {
        Bundle bundle = new Bundle();
        // The brand's url is passed under the key "url".
        bundle.putString("url", bean.getUrl());
        openActivity(BrandDetailActivity.class, bundle);
    }

    @Override
    public void onBannerClick(BannerBean bean) {
        // TextUtils.isEmpty treats null and "" alike. A banner with a project uuid opens the
        // project detail; any other banner opens its url.
        if (!TextUtils.isEmpty(bean.getProjectUuid())) {
            Bundle bundle = new Bundle();
            bundle.putString("uuid", bean.getProjectUuid());
            openActivity(ProjectDetailActivity.class, bundle);

        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", bean.getUrl());
            openActivity(BannerActivity.class, bundle);
        }
    }
}
