/*
 * Hosts the brand grid for one category and acts as the view for a presenter that loads banners
 * and brand pages. The lifecycle order matters: onCreate builds the presenter from the arguments,
 * onCreateView binds the refresh layout, onViewCreated builds the grid and adapter, and
 * onActivityCreated starts a refresh. That refresh's delegate callback asks the presenter for
 * banners and the first page. Results come back through the BrandCategoryView methods, which
 * update the adapter, the footer and whether more pages may be requested.
 */
package com.melsarix.qsc.brand.category.list;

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
import com.melsarix.qsc.banner.BannerBean;
import com.melsarix.qsc.base.BaseFragment;
import com.melsarix.qsc.brand.category.BrandCategoryBean;

import java.util.List;

public class BrandCategoryFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate,
        BrandCategoryAdapter.OnBrandClickListener, BrandCategoryView {
    private BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Package-private because BrandSpanSizeLookup reads it during layout; null until onViewCreated
     * runs.
     */
    BrandCategoryAdapter adapter;
    /**
     * Cleared when a page arrives marked as the last, and set again by any later page that is not.
     */
    private boolean canLoadMore = true;
    private BrandCategoryPresenter presenter;

    public static BrandCategoryFragment newInstance(int categoryId, String categoryName) {
        Bundle args = new Bundle();
        args.putInt("categoryId", categoryId);
        // These keys are the ones onCreate reads back.
        args.putString("categoryName", categoryName);

        BrandCategoryFragment fragment = new BrandCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int categoryId = getArguments().getInt("categoryId");
        String categoryName = getArguments().getString("categoryName");
        presenter = new BrandCategoryPresenterImpl(getContext(), this);
        presenter.setCategory(categoryId, categoryName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the header banner pager auto-scroll only while the fragment is resumed; depends on
        // the adapter built in onViewCreated.
        adapter.setActive(true);
    }

    @Override
    public void onPause() {
        adapter.setActive(false);
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand_category, container, false);
        bindRefreshLayout(view);
        return view;
    }

    private void bindRefreshLayout(View view) {
        refreshLayout = (BGARefreshLayout) view.findViewById(R.id.layout_refresh);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(getContext(),true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindRecyclerView(view);
    }

    private void bindRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new BrandSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        // Draws horizontal dividers below rows, including the last, but none below the header at
        // position 0.
        RecyclerView.ItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.common_big_divider)
                .sizeResId(R.dimen.common_divider_width)
                .visibilityProvider(new DividerSkipFilter(this))
                .showLastDivider()
                .build();
        recyclerView.addItemDecoration(divider);
        adapter = new BrandCategoryAdapter(getContext());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both refreshLayout and the adapter exist by this point, so the load this starts can
        // update them.
        beginRefresh();
    }

    @Override
    public void setCategoryName(String categoryName) {
        adapter.setCategoryName(categoryName);
    }

    @Override
    public void showBanners(List<BannerBean> banners) {
        adapter.setBanners(banners);
    }

    @Override
    public void appendBrands(List<BrandCategoryBean> newBrands, boolean isLastPage) {
        updateFooter(isLastPage);
        // Strips the previous page's placeholders before appending, then pads again: 10 brands
        // padded to 12 drop back to 10, grow to 20 with the next page, then pad to 21.
        adapter.removeDisabledBrands();
        adapter.appendBrands(newBrands);
        adapter.fillPlaceholders();
    }

    @Override
    public void replaceBrands(List<BrandCategoryBean> brands, boolean isLastPage) {
        // The footer appears only with the last page, and the same flag stops further load-more
        // requests.
        updateFooter(isLastPage);
        adapter.setBrands(brands);
        adapter.fillPlaceholders();
    }

    private void updateFooter(boolean isLastPage) {
        adapter.setFooterEnabled(isLastPage);
        canLoadMore = !isLastPage;
    }

    /** Callbacks from adapter. */
    //region Adapter listener
    @Override
    public void onBrandClick(int index, BrandCategoryBean brand) {
        Bundle args = new Bundle();
        args.putString("url", brand.getUrl());
        openActivity(BrandDetailActivity.class, args);
    }

    @Override
    public void onBannerClick(BannerBean banner) {
        // A banner with a project uuid opens that project; any other banner opens its url in
        // BannerActivity.
        if(!TextUtils.isEmpty(banner.getProjectUuid())){
            Bundle args = new Bundle();
            args.putString("uuid", banner.getProjectUuid());
            openActivity(ProjectDetailActivity.class, args);
        }else {
            Bundle args = new Bundle();
            args.putString("url", banner.getUrl());
            openActivity(BannerActivity.class, args);
        }
    }

    //endregion

    @Override
    public void stopRefresh() {
        refreshLayout.endRefreshing();
    }

    @Override
    public void stopLoadMore() {
        refreshLayout.endLoadingMore();
    }

    @Override
    public void notifyDataChanged() {
        // The presenter calls this after a failed load, so the grid rebinds with the data it
        // already has.
        adapter.notifyDataSetChanged();
    }

    /** BGARefreshLayout callbacks. */
    //region Refresh layout delegate

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        presenter.loadBanners();
        presenter.refreshBrands();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Once the last page has arrived this makes no request and returns false; otherwise it
        // reloads banners along with the next brand page.
        if (canLoadMore) {
            presenter.loadBanners();
            presenter.loadMoreBrands();
        } else {
            return false;
        }
        return true;
    }

    //endregion

    public void beginRefresh() {
        refreshLayout.beginRefreshing();
    }

    /** Constants */
    public final static int SPAN_COUNT = 3;

}
