/*
 * Shows one type of groups in a RecyclerView inside a BGARefreshLayout, forwarding pulls,
 * load-more and row taps to the GroupListLoader from getLoader, and receiving results through the
 * GroupListView methods. The views are built in onCreateView and onViewCreated. onActivityCreated
 * starts the layout's refreshing, which calls back into onBGARefreshLayoutBeginRefreshing for the
 * first load. The fragment is registered on the default EventBus from onCreate to onDestroy; a
 * LoadEvent re-requests the first page, and opening a chat posts one itself. The adapter's items
 * list holds the rows: showGroups replaces it and appendGroups extends it.
 */
package com.melsarix.qsc.im.group.type.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.library.widget.refreshlayout.BGANormalRefreshViewHolder;
import com.melsarix.library.widget.refreshlayout.BGARefreshLayout;
import com.melsarix.qsc.R;
import com.melsarix.qsc.base.BaseFragment;
import com.melsarix.qsc.im.common.GroupsInfoBean;
import com.melsarix.qsc.im.common.eventbus.LoadEvent;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * A pull-to-refresh list of one type of groups (partner or consult). The subclass supplies the
 * presenter through getLoader. Tapping a group opens its chat, joining it first when needed. A
 * LoadEvent (a group was entered or joined elsewhere) reloads the list.
 */
public abstract class GroupTypeCommonFragment extends BaseFragment implements GroupListView,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    private BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GroupAdapter adapter;

    /**
     * The presenter; it may be null until the subclass's onCreate has run.
     */
    protected abstract GroupListLoader getLoader();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, before any view exists, which is why the event
        // handler checks refreshLayout for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate; without it the default bus would keep delivering
        // LoadEvents to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_type_common, container, false);
        refreshLayout = (BGARefreshLayout) view.findViewById(R.id.layout_refresh);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        // With this delegate, a pull calls onBGARefreshLayoutBeginRefreshing and reaching the end
        // calls onBGARefreshLayoutBeginLoadingMore.
        refreshLayout.setDelegate(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GroupAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * The first load starts once the presenter (onCreate) and the views (onCreateView) exist.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshLayout.beginRefreshing();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(LoadEvent event) {
        // A null refreshLayout means the views are not built yet, and a null loader means the
        // subclass has not set its presenter; in either case the event is dropped.
        if (refreshLayout != null && getLoader() != null) {
            getLoader().refresh();
        }
    }

    @Override
    public void showGroups(List<GroupsInfoBean> groups) {
        // Clearing and refilling keeps the same list object the adapter reads; a null page leaves
        // the list empty.
        adapter.items.clear();
        if (groups != null) {
            adapter.items.addAll(groups);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendGroups(List<GroupsInfoBean> groups) {
        // A null or empty page adds nothing and sends no notification; otherwise only the new
        // range is announced, e.g. 20 rows plus a page of 10 inserts positions 20 to 29.
        if (groups != null && !groups.isEmpty()) {
            int start = adapter.items.size();
            adapter.items.addAll(groups);
            adapter.notifyItemRangeInserted(start, groups.size());
        }
    }

    @Override
    public void stopRefresh() {
        refreshLayout.endRefreshing();
    }

    @Override
    public void stopLoadMore() {
        refreshLayout.endLoadingMore();
    }

    @Override
    public void openGroupChat(String groupId, String groupName) {
        // Every registered GroupTypeCommonFragment, this one included, receives the event and
        // re-requests its first page, so the joined flags and counts are reloaded from the server.
        EventBus.getDefault().post(new LoadEvent(""));
        RongIM.getInstance().startGroupChat(getContext(), groupId, groupName);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getLoader().refresh();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getLoader().loadMore();
        // Returning true tells the layout the load-more has started; it ends when stopLoadMore
        // runs on success or failure.
        return true;
    }

    /**
     * Rows: icon, name and "current/max" members, plus whether the user has joined.
     */
    class GroupAdapter extends RecyclerView.Adapter<GroupHolder> {
        final List<GroupsInfoBean> items = new ArrayList<>();

        @Override
        public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GroupHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_group_type_common_item, parent, false));
        }

        @Override
        public void onBindViewHolder(GroupHolder holder, int position) {
            GroupsInfoBean group = items.get(position);
            holder.titleView.setText(group.getName());
            // The format string receives the current and the maximum member counts, in that order.
            holder.memberCountView.setText(getString(R.string.im_group_select_count,
                    group.getCurrent_member(), group.getMax_member()));
            holder.stateView.setText(group.isJoined() ? R.string.im_group_select_joined : R.string.im_group_select_join);
            // An empty or null icon shows the default drawable directly; otherwise Picasso shows
            // the default while loading and on error, and replaces any earlier load into this
            // recycled view.
            if (TextUtils.isEmpty(group.getIcon())) {
                holder.iconView.setImageResource(R.drawable.ic_group_conversation_default);
            } else {
                Picasso.with(getContext()).load(group.getIcon()).placeholder(R.drawable.ic_group_conversation_default)
                        .error(R.drawable.ic_group_conversation_default).into(holder.iconView);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    class GroupHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView iconView;
        final TextView titleView;
        final TextView memberCountView;
        final TextView stateView;

        GroupHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.icon);
            titleView = (TextView) view.findViewById(R.id.title);
            memberCountView = (TextView) view.findViewById(R.id.currentMember);
            stateView = (TextView) view.findViewById(R.id.group_state);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is NO_POSITION while the row is being removed or awaiting layout after
            // a data change; such taps are ignored, as are taps before the loader exists.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && getLoader() != null) {
                getLoader().openGroup(adapter.items.get(position));
            }
        }
    }
}
