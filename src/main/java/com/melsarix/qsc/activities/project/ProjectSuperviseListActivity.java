/*
 * Sets up the refresh layout, then the presenter, then the list, and starts a refresh at once.
 * initList needs the presenter already built because the adapter starts with
 * presenter.getCachedBeans(), and beginRefreshing needs the delegate set in initRefresh so the
 * first load runs through onBGARefreshLayoutBeginRefreshing like a pull. Results come back through
 * SuperviseListView, and item clicks go to SuperviseItemClickListener.
 */
package com.melsarix.qsc.activities.project;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.melsarix.library.widget.refreshlayout.BGARefreshLayout;
import com.melsarix.qsc.R;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;
import com.melsarix.qsc.project.supervise.ProjectSuperviseBean;
import com.melsarix.qsc.project.supervise.list.SuperviseListAdapter;
import com.melsarix.qsc.project.supervise.list.SuperviseListPresenter;
import com.melsarix.qsc.project.supervise.list.SuperviseListPresenterContract;
import com.melsarix.qsc.project.supervise.list.SuperviseListView;

import java.util.List;

/**
 * Pull-to-refresh list of supervise records. The layout calls onBGARefreshLayoutBeginRefreshing to
 * refresh and onBGARefreshLayoutBeginLoadingMore to load more. The model reports a refresh through
 * the load-more callbacks (hideLoadMoreProgress, appendBeans) and a load-more through the refresh
 * ones (hideRefreshProgress, setBeans), so each hides the layout's matching progress.
 */
public class ProjectSuperviseListActivity extends ParallaxSwipeBackActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, SuperviseListView {
    private BGARefreshLayout refreshLayout;
    private RecyclerView list;
    private SuperviseListAdapter adapter;
    private SuperviseListPresenterContract presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_supervise_list);
        initRefresh();
        initPresenter();
        initList();
        beginRefreshing();
    }

    private void initRefresh() {
        refreshLayout = (BGARefreshLayout) findViewById(R.id.layout_refresh);
        // The true argument turns on the load-more footer, so scrolling to the end can trigger
        // onBGARefreshLayoutBeginLoadingMore.
        com.melsarix.library.widget.refreshlayout.BGANormalRefreshViewHolder refreshViewHolder = new com.melsarix.library.widget.refreshlayout.BGANormalRefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setDelegate(this);
        // Only appendBeans shows or hides this empty view.
        refreshLayout.setEmptyView(R.layout.layout_project_supervise_list_empty_view);
    }

    private void initList() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_project_supervise);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // showLastDivider also draws a divider below the final row.
        list.addItemDecoration(new com.melsarix.library.widget.recyclerview.divider.HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.common_divider).sizeResId(R.dimen.common_divider_width).showLastDivider().build());
        // The adapter starts with whatever the presenter has cached, so earlier rows can show
        // before the refresh returns.
        adapter = new SuperviseListAdapter(this, presenter.getCachedBeans());
        adapter.setListener(new SuperviseItemClickListener(this));
        list.setAdapter(adapter);
    }

    private void initPresenter() {
        presenter = new SuperviseListPresenter(this, this);
    }

    @Override
    public void setBeans(List<ProjectSuperviseBean> beans) {
        // A non-empty page is added after the current rows, so 10 rows plus a page of 5 give 15; a
        // null or empty page only re-notifies, leaving rows and empty view as they were.
        if (beans != null && !beans.isEmpty()) {
            adapter.appendBeans(beans);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendBeans(List<ProjectSuperviseBean> beans) {
        // A non-empty page replaces every row and hides the empty view; a null or empty one clears
        // the list and shows the empty view.
        if (beans != null && !beans.isEmpty()) {
            refreshLayout.hideEmptyView();
            adapter.clearBeans();
            adapter.appendBeans(beans);
            adapter.notifyDataSetChanged();
        } else {
            adapter.clearBeans();
            adapter.notifyDataSetChanged();
            refreshLayout.showEmptyView();
        }
    }

    @Override
    public void hideLoadMoreProgress() {
        refreshLayout.endRefreshing();
    }

    @Override
    public void hideRefreshProgress() {
        refreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
        presenter.refresh();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        presenter.loadMore();
        // Returning true tells the layout a load is under way, so its footer stays until
        // hideRefreshProgress calls endLoadingMore.
        return true;
    }

    /**
     * onCreate uses this for the first load.
     */
    public void beginRefreshing() {
        refreshLayout.beginRefreshing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the presenter can drop its event registrations.
        presenter.unregisterEvents();
    }
}
