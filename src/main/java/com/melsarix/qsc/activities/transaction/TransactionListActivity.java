/*
 * Lists the user's transactions in a pull-to-refresh RecyclerView driven by a
 * TransactionListContract presenter. onCreate sets up the refresh layout, creates the presenter,
 * builds the list around the presenter's cached transactions, then starts a refresh.
 * Pull-to-refresh and load-more gestures are forwarded to presenter.refresh and
 * presenter.loadMore. The presenter answers through replaceTransactions or appendTransactions and
 * ends the spinners with hideRefreshing or hideLoadingMore. onDestroy unregisters the presenter's
 * events.
 */
package com.melsarix.qsc.activities.transaction;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.melsarix.library.widget.recyclerview.divider.HorizontalDividerItemDecoration;
import com.melsarix.library.widget.refreshlayout.BGARefreshLayout;
import com.melsarix.library.widget.refreshlayout.RefreshViewHolder;
import com.melsarix.qsc.R;
import com.melsarix.qsc.account.transaction.TransactionBean;
import com.melsarix.qsc.account.transaction.list.TransactionListAdapter;
import com.melsarix.qsc.account.transaction.list.TransactionListContract;
import com.melsarix.qsc.account.transaction.list.TransactionListPresenterHost;
import com.melsarix.qsc.account.transaction.list.TransactionListView;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

import java.util.List;

/**
 * 交易记录
 */

public class TransactionListActivity extends ParallaxSwipeBackActivity
        implements BGARefreshLayout.BGARefreshLayoutDelegate, TransactionListView {
    private BGARefreshLayout refreshLayout;

    private RecyclerView list;

    private TransactionListAdapter adapter;

    private TransactionListContract presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_list);
        // initPresenter must come before initList, because the adapter is built from
        // presenter.getCachedTransactions().
        initRefresh();
        initPresenter();
        initList();

        // Starts the refresh indicator on the layout whose delegate, set in initRefresh, forwards
        // refreshes to presenter.refresh.
        beginRefresh();
    }

    private void initRefresh() {
        refreshLayout = (BGARefreshLayout) findViewById(R.id.layout_refresh);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setDelegate(this);
        // replaceTransactions shows and hides this empty layout.
        refreshLayout.setEmptyView(R.layout.layout_transaction_list_empty_view);
    }

    private void initPresenter() {
        presenter = new TransactionListPresenterHost(this, this);
    }

    private void initList() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_transaction);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.common_divider)
                .sizeResId(R.dimen.common_divider_width).showLastDivider().build());

        // Seeding the adapter with the presenter's cached list lets rows appear before the first
        // refresh completes.
        adapter = new TransactionListAdapter(this, presenter.getCachedTransactions());
        // Row taps are routed by transaction type to one of three detail activities.
        adapter.setOnItemClickListener(new TransactionItemClickListener(this));
        list.setAdapter(adapter);

    }

    @Override
    public void appendTransactions(List<TransactionBean> transactions) {
        adapter.appendTransactions(transactions);
    }

    @Override
    public void replaceTransactions(List<TransactionBean> transactions) {
        // A null list and an empty list are treated the same: the adapter is cleared and the empty
        // layout is shown. Otherwise the empty layout is hidden before the rows are replaced.
        if (transactions == null || transactions.isEmpty()) {
            adapter.clear();
            adapter.notifyDataSetChanged();

            refreshLayout.showEmptyView();
        } else {
            refreshLayout.hideEmptyView();
            adapter.replaceTransactions(transactions);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmptyView() {
        // This only redraws the adapter; it does not call refreshLayout.showEmptyView, which only
        // replaceTransactions does.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoadingMore() {
        refreshLayout.endLoadingMore();
    }

    @Override
    public void hideRefreshing() {
        refreshLayout.endRefreshing();
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        presenter.loadMore();
        // Returns true every time, so the layout treats each load-more request as started until
        // hideLoadingMore calls endLoadingMore.
        return true;
    }

    /**
     * 开始刷新
     */
    public void beginRefresh() {
        refreshLayout.beginRefreshing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the presenter's events when the screen is destroyed.
        presenter.unregisterEvents();
    }

}
