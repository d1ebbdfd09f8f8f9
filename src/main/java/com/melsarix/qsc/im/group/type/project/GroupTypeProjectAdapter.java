/*
 * RecyclerView adapter for project rows: it keeps its own list of GroupTypeProjectBean items,
 * grows it with appendItems or swaps it with replaceItems, and binds title, icon and the summed
 * group count into each row. Row clicks go through ProjectViewHolder to the OnItemClickListener
 * with the position and the bean.
 */
package com.melsarix.qsc.im.group.type.project;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.AnimatedRecyclerAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目列表-适配器
 */
public class GroupTypeProjectAdapter extends AnimatedRecyclerAdapter {

    /**
     * Owned by the adapter; the constructor and replaceItems copy elements into it, so later
     * changes to a passed list do not alter the rows.
     */
    List<GroupTypeProjectBean> items;
    private Context context;

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public GroupTypeProjectAdapter(Context context, List<GroupTypeProjectBean> data) {
        this.context = context;
        items = new ArrayList<>();
        // Null or empty data leaves the list empty, which is how the fragment starts it by passing
        // null.
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
        }
    }

    public void appendItems(List<GroupTypeProjectBean> data) {
        int startPos = items.size();
        // Inserting at the old size adds to the end, and notifying only that range, e.g. positions
        // 10 to 14 for five new items after ten, leaves existing rows alone. Data must not be
        // null, since its size is read.
        items.addAll(startPos, data);
        notifyItemRangeInserted(startPos, data.size());
    }

    public void replaceItems(List<GroupTypeProjectBean> data) {
        items.clear();
        items.addAll(data);
        // Any row may have changed, so the whole set is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.layout_group_type_project_item, parent, false);
        return new ProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProjectViewHolder) {
            animateItem(holder.itemView, position);
            GroupTypeProjectBean item = getItem(position);
            final ProjectViewHolder itemHolder = (ProjectViewHolder) holder;
            // Picasso shows the default group image while loading and when the icon cannot be
            // loaded.
            Picasso.with(context).load(item.getIcon()).error(R.drawable.ic_group_conversation_default)
                    .placeholder(R.drawable.ic_group_conversation_default).into(itemHolder.iconView);
            itemHolder.titleView.setText(item.getTitle());
            // The count shown is partner plus consult groups, for example 3 and 2 give 5, passed
            // to the format string.
            itemHolder.memberCountView.setText(context.getString(R.string.im_manger_member_count,
                    item.getPartnerGroups() + item.getConsultGroups()));
        }
    }

    private GroupTypeProjectBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ProjectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView titleView;
        public final TextView memberCountView;
        public final ImageView iconView;

        public ProjectViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.title);
            iconView = (ImageView) view.findViewById(R.id.icon);
            memberCountView = (TextView) view.findViewById(R.id.currentMember);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                int position = getAdapterPosition();
                // Skips clicks whose holder has no current adapter position, since getItem could
                // not look one up.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                GroupTypeProjectBean project = getItem(position);
                listener.onItemClick(position, project);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, GroupTypeProjectBean project);
    }
}
