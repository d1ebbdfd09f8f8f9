/*
 * Shared base for pull-to-refresh project category lists. Subclasses supply the layout, title and
 * presenter. onCreate builds the presenter, then the refresh layout, whose empty view depends on
 * the presenter's type, then the toolbar and list, and finally starts a refresh. Refresh and
 * load-more gestures go to the presenter, which answers through the ProjectCategoryUiView methods
 * that fill the adapter and end the indicators; tapping a row opens the project detail screen.
 */
package com.melsarix.qsc.activities.project;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.melsarix.library.widget.refreshlayout.BGARefreshLayout;
import com.melsarix.library.widget.refreshlayout.RefreshViewHolder;
import com.melsarix.qsc.R;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;
import com.melsarix.qsc.project.category.ProjectCategoryBean;
import com.melsarix.qsc.project.list.base.ProjectCategoryListAdapter;
import com.melsarix.qsc.project.list.base.ProjectCategoryPresenter;
import com.melsarix.qsc.project.list.base.ProjectCategoryUiView;
import com.melsarix.qsc.project.backed.BackedProjectsListView;
import com.melsarix.qsc.project.favorite.FavoriteProjectsListView;

import java.util.List;

/**
 * desc:项目分类公用部分
 */
public abstract class ProjectTypeCommonActivity extends ParallaxSwipeBackActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, ProjectCategoryUiView{
    private ProjectCategoryPresenter presenter;
    private RecyclerView recyclerView;
    private ProjectCategoryListAdapter adapter;
    private BGARefreshLayout refreshLayout;
    /**
     * Starts true and is not reassigned in this class, so every load-more gesture reaches the
     * presenter.
     */
    private Boolean canLoadMore=true;
    /**
     * Set by initRefresh for a BackedProjectsListView presenter and passed to the adapter, so
     * initRefresh must run before initRecycler.
     */
    private boolean isBacked=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The order matters: initRefresh checks the presenter's type, initRecycler needs the
        // presenter's categories and isBacked, and startRefresh needs refreshLayout.
        initPresenter();
        initRefresh();
        initRecycler();
        startRefresh();
    }

    private void initRefresh() {
        refreshLayout= (BGARefreshLayout) findViewById(R.id.layout_refresh);
        RefreshViewHolder refreshViewHolder=
                new RefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setDelegate(this);
        // A presenter that is neither a backed nor a favorite list view gets no empty view here.
        if(presenter instanceof BackedProjectsListView){
            refreshLayout.setEmptyView(R.layout.layout_project_type_backed_empty_view);
            isBacked=true;
        }else if(presenter instanceof FavoriteProjectsListView){
            refreshLayout.setEmptyView(R.layout.layout_project_type_favorite_empty_view);
        }
    }
    private void initPresenter(){
        presenter = createPresenter();
    }
    private void refreshData() {
        presenter.refresh();
    }
    private void initRecycler() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getTitleRes());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);



        recyclerView= (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new com.melsarix.library.widget.recyclerview.divider.HorizontalDividerItemDecoration
                .Builder(this)
                .colorResId(R.color.common_divider)
                .sizeResId(R.dimen.common_divider_width)
                .showLastDivider()
                .build());
        // The adapter is built with the presenter's categories list and the isBacked flag set just
        // before in initRefresh.
        adapter = new ProjectCategoryListAdapter(this,
                presenter.getCategories(),isBacked);
        adapter.setOnItemClickListener(new CategoryClickListener(this));
        recyclerView.setAdapter(adapter);

    }

    protected abstract int getLayoutId();

    protected abstract int getTitleRes();

    protected abstract ProjectCategoryPresenter createPresenter();

    @Override
    public void appendProjects(List<ProjectCategoryBean> beanList) {
        adapter.appendItems(beanList);
    }

    @Override
    public void showProjects(List<ProjectCategoryBean> projects) {
        // A null or empty result shows the empty view and only redraws the adapter, which keeps
        // whatever items it already had.
        if (projects == null || projects.isEmpty()) {
            adapter.notifyDataSetChanged();
            refreshLayout.showEmptyView();
        } else {
            refreshLayout.hideEmptyView();
            adapter.resetItems(projects);
        }
    }

    @Override
    public void hideRefreshing() {
        refreshLayout.endRefreshing();
    }

    @Override
    public void hideLoadMore(){
        refreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The return value tells the refresh layout whether a load was started; the presenter
        // later ends it through hideLoadMore.
        if (canLoadMore) {
            presenter.loadMore();
            return true;
        }
        return false;
    }

    @Override
    public void showError() {
        // An error only redraws the list; the empty view is left as it was.
        adapter.notifyDataSetChanged();
    }
    public void startRefresh(){
        // The initial load goes through the refresh layout, so it reaches refreshData through the
        // same delegate callback as a pull gesture.
        refreshLayout.beginRefreshing();
    }
}
