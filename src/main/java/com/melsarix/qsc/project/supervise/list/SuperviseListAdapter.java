/*
 * Shows a flat RecyclerView list of supervises, each with its icon, name and description, and
 * reports row taps with the row's position and bean. The adapter keeps its own list, which
 * clearBeans and appendBeans change with range notifications, so only the touched rows are
 * redrawn.
 */
package com.melsarix.qsc.project.supervise.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.project.supervise.ProjectSuperviseBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SuperviseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter-owned list with no header row, so adapter position n reads beans[n].
     */
    List<ProjectSuperviseBean> beans;
    private Context context;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position, ProjectSuperviseBean bean);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public SuperviseListAdapter(Context context, List<ProjectSuperviseBean> dataset) {
        this.context = context;
        this.beans = new ArrayList<>();
        // A null or empty dataset starts an empty list.
        if (dataset != null && !dataset.isEmpty()) {
            this.beans.addAll(dataset);
        }
    }

    public void clearBeans() {
        // Nothing is notified when the list is already empty; otherwise all size rows from
        // position 0 are reported removed.
        if (!beans.isEmpty()) {
            int size = beans.size();
            beans.clear();
            notifyItemRangeRemoved(0, size);
        }
    }

    public void appendBeans(List<ProjectSuperviseBean> list) {
        // New rows go after the current last row; for example, 10 rows plus 5 new ones are
        // reported as 5 inserted from position 10.
        int positionStart = beans.size();
        beans.addAll(positionStart, list);
        notifyItemRangeInserted(positionStart, list.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                View itemView = inflater.inflate(R.layout.layout_project_supervise_list_item, parent, false);
                ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
                return itemViewHolder;
            default:
                throw new RuntimeException("there is no type that matches the type " +
                        viewType + " + make sure your using types correctly");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ProjectSuperviseBean bean = getBean(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // The default avatar shows while the icon loads and if it fails to load.
            Picasso.with(context).load(bean.getIcon())
                    .placeholder(R.drawable.ic_avatar_default)
                    .error(R.drawable.ic_avatar_default)
                    .into(itemHolder.icon);

            itemHolder.name.setText(bean.getName());
            itemHolder.description.setText(bean.getDescription());
        }
    }

    private ProjectSuperviseBean getBean(int position) {
        return beans.get(position);
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    // every row of this list uses the single item view type
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView name;
        public final ImageView icon;
        public final TextView description;

        public ItemViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            description = (TextView) itemView.findViewById(R.id.description);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            // The whole row reacts to taps.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                int position = getAdapterPosition();
                // NO_POSITION means the holder no longer maps to a current row, so the tap is
                // ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                ProjectSuperviseBean superviseBean = beans.get(position);
                listener.onItemClick(position,superviseBean);
            }
        }
    }
}
