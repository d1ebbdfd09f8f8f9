/*
 * Project list screen: it owns a pull-to-refresh layout and a RecyclerView, forwards refresh and
 * load-more gestures to GroupTypeProjectPresenterImpl, and receives stopRefresh, replaceProjects,
 * appendProjects and showGroupDialog back. Tapping a project loads its groups into a selection
 * dialog, from which a group chat is started. The presenter is made in onCreate, the refresh
 * layout in onCreateView and the list in onViewCreated, so onActivityCreated can start the first
 * refresh once all three exist.
 */
package com.melsarix.qsc.im.group.type.project;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsarix.library.widget.refreshlayout.BGARefreshLayout;
import com.melsarix.library.widget.refreshlayout.BGANormalRefreshViewHolder;
import com.melsarix.qsc.R;
import com.melsarix.qsc.base.BaseFragment;
import com.melsarix.qsc.im.common.ItemActionListener;
import com.melsarix.qsc.im.common.eventbus.LoadEvent;
import com.melsarix.qsc.im.common.project.GroupSelectAdapter;
import com.melsarix.qsc.im.common.project.GroupSelectBase;
import com.melsarix.qsc.im.common.project.GroupSelectContract;
import com.melsarix.qsc.im.common.project.GroupSelectDialog;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

import java.util.List;

/**
 * 项目列表
 */
public class GroupTypeProjectFragment extends BaseFragment implements
        DialogInterface.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate, ItemActionListener, GroupSelectContract.GroupSelectCallback, GroupTypeProjectView {

    private BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GroupTypeProjectAdapter adapter;
    /**
     * Package-visible so GroupTypeProjectClickHandler can call openGroup on it.
     */
    GroupTypeProjectPresenter presenter;

    /**
     * Both stay null until showGroupDialog runs, and onItemAction and onGroupSelected use them, so
     * those callbacks need a dialog shown first.
     */
    private GroupSelectDialog groupDialog;
    private GroupSelectBase groupSelector;

    public GroupTypeProjectFragment() {
        // Required empty public constructor
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new GroupTypeProjectPresenterImpl(this);
    }

    @Override
    public void onDestroy() {
        // Requests still running are cancelled, so their results do not reach this fragment.
        presenter.unregisterEvents();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_type_projects, container, false);
        initRefreshLayout(view);
        return view;
    }

    private void initRefreshLayout(View view) {
        refreshLayout = (BGARefreshLayout) view.findViewById(R.id.layout_refresh);
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        refreshLayout.setRefreshViewHolder(viewHolder);
        // With this fragment as delegate, pull and load-more gestures reach
        // onBGARefreshLayoutBeginRefreshing and onBGARefreshLayoutBeginLoadingMore.
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initRecyclerView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The adapter is attached with no rows. Rows arrive later through appendProjects or
     * replaceProjects.
     */
    private void initRecyclerView(View view) {
        recyclerView = ((RecyclerView) view.findViewById(R.id.list));
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new GroupTypeProjectAdapter(getContext(), null);
        adapter.setOnItemClickListener(new GroupTypeProjectClickHandler(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request for page 1 is made from onBGARefreshLayoutBeginRefreshing, and stopRefresh
        // ends the refreshing state afterwards.
        beginRefresh();
    }

    private void refreshProjects() {
        presenter.refresh();
    }

    private void loadMoreProjects() {
        presenter.loadMore();
    }

    @Override
    public void appendProjects(List<GroupTypeProjectBean> data) {
        // Only non-empty pages are appended; null or empty ones just redraw, so appendItems never
        // receives null.
        if (data != null && !data.isEmpty()) {
            adapter.appendItems(data);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles refresh results. Non-null data, even when empty, replaces all rows. Null data keeps
     * the old rows and only redraws.
     */
    @Override
    public void replaceProjects(List<GroupTypeProjectBean> data) {
        if (data != null) {
            adapter.replaceItems(data);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showGroupDialog(GroupTypeProjectBean project, List<GroupTypeProjectGroupBean> data) {
        // A new dialog and selector are built on every open, replacing earlier ones; the selector
        // is built around this dialog and onGroupSelected forwards picks to it.
        groupDialog = new GroupSelectDialog(getActivity(), this);
        groupSelector = new GroupSelectAdapter(getContext(), groupDialog);
        groupDialog.setProject(project.getTitle(), project.getIcon());
        groupDialog.setGroups(data);
        groupDialog.setCallback(this);
        groupDialog.showDialog();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes whichever dialog delivered the button press.
        dialog.dismiss();
    }

    @Override
    public void onItemAction(String groupName, String groupId) {
        // Posts a LoadEvent on the default EventBus before dismissing the dialog and opening the
        // chosen group's chat through RongIM with its name and id.
        EventBus.getDefault().post(new LoadEvent(""));
        groupDialog.dismiss();
        RongIM.getInstance().startGroupChat(getContext(), groupName, groupId);
    }

    @Override
    public void onGroupSelected(int groupSelectedPosition, String groupId) {
        groupSelector.selectGroup(groupSelectedPosition, groupId);
    }

    @Override
    public void stopRefresh() {
        // Called by the presenter after refresh success or failure, ending the layout's refreshing
        // state.
        refreshLayout.endRefreshing();
    }

    @Override
    public void stopLoadMore() {
        // Called after load-more success or failure.
        refreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        refreshProjects();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadMoreProjects();
        // Returns true once the presenter has been asked for the next page; stopLoadMore ends the
        // loading state later.
        return true;
    }

    /**
     * Needs refreshLayout, so it works only after onCreateView has run.
     */
    public void beginRefresh() {
        refreshLayout.beginRefreshing();
    }
}
