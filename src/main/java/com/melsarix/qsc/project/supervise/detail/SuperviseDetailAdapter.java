/*
 * Shows one supervise's history as a RecyclerView list: row 0 is a header with the supervise's
 * icon and name, and rows 1 to n are the n details drawn on a timeline. setSupervise and
 * setDetails each store their data and redraw every row. The header and the clicks both read the
 * supervise, so it has to be set before details are shown. Clicks go to the OnDetailClickListener,
 * and adapter positions are turned back into detail indexes by subtracting the header row.
 */
package com.melsarix.qsc.project.supervise.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.library.widget.TimeLineView;
import com.melsarix.qsc.R;
import com.melsarix.qsc.project.supervise.ProjectSuperviseBean;
import com.melsarix.qsc.util.DateUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SuperviseDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter: setDetails copies the caller's elements into it, so later changes to
     * the caller's list are not seen.
     */
    List<ProjectSuperviseDetailBean> details;
    /**
     * Source of the header's icon and name and of the uuid passed on every click; it stays null
     * until setSupervise is called.
     */
    private ProjectSuperviseBean supervise;
    private Context context;
    private OnDetailClickListener listener;

    /**
     * onHeaderClick serves the header row; onDetailClick gets the detail's index in the list
     * rather than its adapter position, plus its id and the supervise uuid.
     */
    public interface OnDetailClickListener {
        void onHeaderClick(String superviseUuid);

        void onDetailClick(int position, int id, String superviseUuid);
    }

    public SuperviseDetailAdapter(Context context) {
        this.context = context;
        details = new ArrayList<>();
    }

    public void setListener(OnDetailClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clearing first makes a new load replace the rows instead of appending. An empty list also
     * hides the header, because getItemCount then returns 0.
     */
    public void setDetails(List<ProjectSuperviseDetailBean> details1) {
        details.clear();
        details.addAll(details1);
        notifyDataSetChanged();
    }

    public void setSupervise(ProjectSuperviseBean supervise) {
        this.supervise = supervise;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                View itemView = inflater.inflate(R.layout.layout_project_supervise_detail_recycler_item, parent, false);
                holder = new ItemViewHolder(itemView);
                break;
            case 0:
                View header = inflater.inflate(R.layout.layout_project_supervise_detail_recycler_header, parent, false);
                holder = new HeaderViewHolder(header);
                break;
            default:
                throw new RuntimeException("there is no type that matches the type " +
                        viewType + " + make sure your using types correctly");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // getDetail shifts by one for the header, so adapter position 1 reads details[0].
            ProjectSuperviseDetailBean bean = getDetail(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.name.setText(bean.getName());

            // the created value is in seconds; appending "000" turns it into milliseconds
            Date date = new Date(Long.parseLong(bean.getCreated() + "000"));
            itemHolder.date.setText(DateUtils.formatDateTime(date));
            // With 3 details the rows are 1, 2 and 3, and only position 3 equals details.size(),
            // so only the bottom row ends the timeline.
            itemHolder.timeline.setLast(isLastItem(position));
            // Only the first detail row is drawn activated and done. Every other row sets these
            // flags back to false, which is needed because a recycled holder keeps the state of
            // the row it showed before.
            if (isFirstDetail(position)) {
                itemHolder.nameContainer.setActivated(true);
                itemHolder.timeline.setDone(true);
                itemHolder.name.setActivated(true);
                itemHolder.date.setActivated(true);
                itemHolder.pointer.setActivated(true);
            } else {
                itemHolder.nameContainer.setActivated(false);
                itemHolder.timeline.setDone(false);
                itemHolder.name.setActivated(false);
                itemHolder.date.setActivated(false);
                itemHolder.pointer.setActivated(false);
            }
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            Picasso.with(context).load(supervise.getIcon())
                    .placeholder(R.drawable.ic_avatar_default)
                    .error(R.drawable.ic_avatar_default)
                    .into(headerHolder.icon);
            headerHolder.name.setText(supervise.getName());
        }
    }

    // one header row in front of the details, shown only when there are details
    @Override
    public int getItemCount() {
        return details.isEmpty() ? 0 : details.size() + 1;
    }

    // view type 0 is the header, 1 a detail row
    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? 0 : 1;
    }

    /**
     * Valid only for positions 1 to details.size(); position 0 would read index -1.
     */
    private ProjectSuperviseDetailBean getDetail(int position) {
        return details.get(position - 1);
    }

    private boolean isHeader(int position) {
        return position == 0;
    }

    private boolean isFirstDetail(int position) {
        return position == 1;
    }

    private boolean isLastItem(int position) {
        return position == details.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TimeLineView timeline;
        public final TextView name;
        public final TextView date;
        public final View nameContainer;
        public final ImageView pointer;

        public ItemViewHolder(View itemView) {
            super(itemView);
            timeline = (TimeLineView) itemView.findViewById(R.id.timeline);
            name = (TextView) itemView.findViewById(R.id.name);
            date = (TextView) itemView.findViewById(R.id.date);
            nameContainer = itemView.findViewById(R.id.nameParent);
            pointer = (ImageView) itemView.findViewById(R.id.pointer);
            // Only the name area reacts to taps, not the whole row.
            nameContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // NO_POSITION means the holder is not bound to a current row, for example during a
                // pending layout change, so the tap is dropped.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Subtracting the header row gives the index into details; for example, adapter
                // position 2 becomes index 1, and that index is what the listener receives.
                int position = getAdapterPosition() - 1;
                ProjectSuperviseDetailBean detailBean = details.get(position);
                listener.onDetailClick(position, detailBean.getId(), supervise.getUuid());
            }
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final TextView name;

        public HeaderViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.icon);
            name = (TextView) view.findViewById(R.id.name);
            // The whole header view reacts to taps and reports only the supervise uuid.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onHeaderClick(supervise.getUuid());
            }
        }
    }
}
