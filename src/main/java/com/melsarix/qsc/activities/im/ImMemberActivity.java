/*
 * Member management list for the group named by the "targetId" extra, with pull-to-refresh and
 * load-more driven by a BGARefreshLayout. A refresh calls loadMembers, whose reply arrives in
 * showMembers and replaces the rows. Load-more calls loadMoreMembers, whose reply arrives in
 * appendMembers and adds rows. finishRefresh and finishLoadMore stop the layout's indicators. The
 * toolbar action switches the list into removal mode, and a second press closes this screen and
 * posts "finishImManager" so ImManagerActivity closes too.
 */
package com.melsarix.qsc.activities.im;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.melsarix.library.widget.refreshlayout.BGARefreshLayout;
import com.melsarix.library.widget.refreshlayout.BGANormalRefreshViewHolder;
import com.melsarix.qsc.R;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;
import com.melsarix.qsc.im.common.GroupsInfoBean;
import com.melsarix.qsc.im.common.ImMemberBean;
import com.melsarix.qsc.im.common.MemberListAdapter;
import android.support.v7.widget.DividerItemDecoration;
import com.melsarix.qsc.im.group.GroupDataSource;
import com.melsarix.qsc.im.group.GroupModel;
import com.melsarix.qsc.im.group.GroupView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * im成员管理界面
 */
public class ImMemberActivity extends ParallaxSwipeBackActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, GroupView {
    private BGARefreshLayout refreshLayout;
    private RecyclerView memberList;
    private Toolbar toolbar;
    MemberListAdapter memberAdapter;
    GroupDataSource presenter;
    private String targetId;
    /**
     * Title of the last toolbar item pressed; it starts as the delete action's title.
     */
    private String actionText = "删除";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        // initPresenter also finds the toolbar, so it must run before initToolbar, which would
        // otherwise call setTitle on null.
        initPresenter();
        initToolbar();
        initRefresh();
        initMemberList();
        // Runs last because starting a refresh calls onBGARefreshLayoutBeginRefreshing, whose
        // reply needs both the refresh layout and the adapter.
        beginRefresh();


    }

    private void initToolbar() {
        toolbar.setTitle("管理群成员");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void initPresenter() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        targetId = getIntent().getStringExtra("targetId");
        presenter = new GroupModel(this);
    }

    private void initRefresh() {
        refreshLayout = (BGARefreshLayout) findViewById(R.id.layout_refresh);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setDelegate(this);
    }

    private void initMemberList() {
        memberList = (RecyclerView) findViewById(R.id.list);
        memberList.setLayoutManager(new LinearLayoutManager(this));
        memberList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        memberList.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts from presenter.getMembers(); the last argument passes the current
        // action text.
        memberAdapter = new MemberListAdapter(presenter.getMembers(), this, targetId, actionText);
        memberList.setAdapter(memberAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("删除").setIcon(R.drawable.ic_group_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        actionText = item.getTitle().toString();
        // Delete mode swaps the menu to the done item and rebuilds the adapter with "完成" and a
        // MemberActionListener, so rows can be removed.
        if (actionText.equals("删除")) {
            toolbar.getMenu().clear();
            toolbar.getMenu().add("完成").setIcon(R.drawable.ic_group_complet).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            memberAdapter.clearMembers();
            memberAdapter = new MemberListAdapter(presenter.getMembers(), this, targetId, "完成");
            memberAdapter.setMemberListener(new MemberActionListener(this));
            memberList.setAdapter(memberAdapter);
        }
        // Done closes this screen and posts the string that ImManagerActivity.onEventMainThread
        // waits for, closing the settings screen as well.
        if (actionText.equals("完成")) {
            finish();
            EventBus.getDefault().post("finishImManager");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showMembers(List<ImMemberBean> members) {
        // A non-empty reply replaces all rows; a null or empty one keeps the current rows and only
        // notifies.
        if (members != null && !members.isEmpty()) {
            memberAdapter.clearMembers();
            memberAdapter.addMembers(members);
            memberAdapter.notifyDataSetChanged();
        } else {
            memberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendMembers(List<ImMemberBean> members) {
        // Adds to the end, so 20 rows plus a batch of 10 gives 30; null or empty adds nothing.
        if (members != null && !members.isEmpty()) {
            memberAdapter.addMembers(members);
            memberAdapter.notifyDataSetChanged();
        } else {
            memberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showUserRank(int rank) {

    }

    @Override
    public void showGroupInfo(GroupsInfoBean groupInfo) {

    }

    @Override
    public void finishRefresh() {
        refreshLayout.endRefreshing();
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.endLoadingMore();
    }

    // 下拉刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
        presenter.loadMembers(targetId);
    }

    // 上拉加载更多
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        presenter.loadMoreMembers(targetId);
        // Returning true keeps the layout in its loading-more state until finishLoadMore calls
        // endLoadingMore.
        return true;
    }

    public void beginRefresh() {
        refreshLayout.beginRefreshing();
    }
}
