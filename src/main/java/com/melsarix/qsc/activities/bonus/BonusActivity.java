/*
 * Shows the user's bonus list, with totals in a collapsing header, and loads pages through a
 * presenter that calls back into the BonusView methods. onCreate sets up the refresh layout, then
 * the presenter, then the views and adapter, and then requests the first page. Later pages come
 * from the load-more gesture. The adapter wraps the presenter's bonus list, and firstLoad decides
 * whether an incoming page replaces or extends what is shown.
 */
package com.melsarix.qsc.activities.bonus;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.melsarix.library.widget.recyclerview.divider.HorizontalDividerItemDecoration;
import com.melsarix.library.widget.refreshlayout.BGARefreshLayout;
import com.melsarix.qsc.R;
import com.melsarix.qsc.account.bonus.BonusAdapter;
import com.melsarix.qsc.account.bonus.BonusBean;
import com.melsarix.qsc.account.bonus.BonusCountBean;
import com.melsarix.qsc.account.bonus.BonusPresenter;
import com.melsarix.qsc.account.bonus.BonusPresenterImpl;
import com.melsarix.qsc.account.bonus.BonusView;
import com.melsarix.qsc.base.RealmActivity;

import java.util.List;

public class BonusActivity extends RealmActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, BonusView {

    private BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BonusAdapter adapter;
    private TextView lastMonthView;
    private TextView totalView;

    /**
     * Package-private so BonusAppBarOffsetListener can recolor the title while the header scrolls.
     */
    CollapsingToolbarLayout collapsingToolbar;

    private BonusPresenter presenter;
    /**
     * Stays true until the first non-empty page arrives; after that, empty pages no longer clear
     * the list or show the empty view.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus);
        // The order matters: initViews builds the adapter from presenter.getBonuses(), so the
        // presenter must exist first, and loadData runs last because the callbacks it can trigger
        // use the adapter and the refresh layout.
        initRefresh();
        initPresenter();
        initViews();
        loadData();
    }

    private void initRefresh() {
        refreshLayout = (BGARefreshLayout) findViewById(R.id.layout_refresh);
        com.melsarix.library.widget.refreshlayout.BGANormalRefreshViewHolder refreshViewHolder =
                new com.melsarix.library.widget.refreshlayout.BGANormalRefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setDelegate(this);
        refreshLayout.setEmptyView(R.layout.layout_bonus_list_empty_view);
        // Only loading more at the bottom is enabled, which is why
        // onBGARefreshLayoutBeginRefreshing does nothing.
        refreshLayout.setPullDownRefreshEnable(false);
    }

    private void initPresenter() {
        presenter = new BonusPresenterImpl(this, this);
    }

    private void initViews() {
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        collapsingToolbar.setTitle(getString(R.string.activity_bonus));
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new BonusAppBarOffsetListener(this));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        lastMonthView = (TextView) findViewById(R.id.lastMonth);
        totalView = (TextView)findViewById(R.id.total);

        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.common_divider)
                .sizeResId(R.dimen.common_divider_width)
                .showLastDivider()
                .build());
        adapter = new BonusAdapter(this, presenter.getBonuses());
        adapter.setOnItemClickListener(new BonusItemOpenListener(this));
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        // true asks for the initial load; the load-more callback passes false.
        presenter.loadBonuses(true);
    }

    @Override
    public void showBonuses(List<BonusBean> data) {
        // An empty page before any data clears the list and shows the empty view; an empty page
        // after data was shown leaves the list as it is.
        if (data == null || data.isEmpty()) {
            if (firstLoad) {
                adapter.clearBonuses();
                refreshLayout.showEmptyView();
            }
            adapter.notifyDataSetChanged();
        } else {
            // The first non-empty page drops whatever the adapter held, and every later page is
            // appended, so a first page of 10 items followed by a second of 10 gives 20 rows.
            if (firstLoad) {
                firstLoad = false;
                adapter.clearBonuses();
            }
            refreshLayout.hideEmptyView();
            adapter.appendBonuses(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showBonusCount(BonusCountBean countBean) {
        // Concatenating with an empty string turns the last-month value into text; the total is
        // formatted through the bonus_total string resource.
        lastMonthView.setText(""+countBean.getLastMonth());
        totalView.setText(getString(R.string.bonus_total,countBean.getTotal()));

    }

    @Override
    public void showEmpty() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void stopLoadMore() {
        refreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true keeps the load-more state active; stopLoadMore ends it through
        // endLoadingMore.
        presenter.loadBonuses(false);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unregisterEvents();
    }
}
