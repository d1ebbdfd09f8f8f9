/*
 * Shows bonus entries in a RecyclerView, one row per entry with a Picasso-loaded avatar, a
 * relative date, a title and a formatted amount. The adapter owns its list: the constructor copies
 * the given entries, and clearBonuses and appendBonuses change it while sending matching range
 * notifications so rows animate instead of redrawing wholesale. Row taps go through the view
 * holder, which resolves the current position and hands that entry to the optional
 * OnItemClickListener.
 */
package com.melsarix.qsc.account.bonus;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.AnimatedRecyclerAdapter;
import com.melsarix.qsc.util.DateUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BonusAdapter extends AnimatedRecyclerAdapter {

    /**
     * Backing list for every position; callers' lists are copied into it, not kept.
     */
    List<BonusBean> bonuses = new ArrayList<>();

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private Context context;

    public BonusAdapter(Context context, List<BonusBean> bonuses) {
        this.context = context;
        // A null or empty argument leaves the adapter empty instead of failing.
        if (bonuses != null && !bonuses.isEmpty()) {
            this.bonuses.addAll(bonuses);
        }
    }

    public void clearBonuses() {
        if (!bonuses.isEmpty()) {
            // The size is read before clearing because the removal notice needs the old count, for
            // example 5 rows removed from position 0.
            int count = bonuses.size();
            bonuses.clear();
            notifyItemRangeRemoved(0, count);
        }
    }

    public void appendBonuses(List<BonusBean> bonuses) {
        // New entries go after the current last one. With 10 existing and 5 appended, the insert
        // notice covers positions 10 to 14.
        int start = this.bonuses.size();
        this.bonuses.addAll(start, bonuses);
        notifyItemRangeInserted(start, bonuses.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        View view;
        switch (viewType) {
            // Type 1 is the only row type, matching getItemViewType; any other value throws.
            case 1:
                view = inflater.inflate(R.layout.layout_bonus_list_item, parent, false);
                viewHolder = new BonusViewHolder(view);
                break;
            default:
                throw new RuntimeException("there is no type that matches the type " + viewType
                        + " + make sure your using types correctly");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BonusViewHolder) {
            animateItem(holder.itemView, position);
            BonusBean bonus = getBonus(position);
            BonusViewHolder vh = (BonusViewHolder) holder;

            // The default avatar shows while the icon loads and again if loading fails.
            Picasso.with(context).load(bonus.getIcon())
                    .placeholder(R.drawable.ic_avatar_default)
                    .error(R.drawable.ic_avatar_default)
                    .into(vh.avatarView);
            vh.dateView.setText(DateUtils.formatRelativeSeconds(bonus.getCreated()));
            vh.titleView.setText(bonus.getTitle());
            // The amount is the format argument of the bonus_list_amount string.
            vh.amountView.setText(context.getString(R.string.bonus_list_amount, bonus.getAmount()));
        }
    }

    private BonusBean getBonus(int position) {
        return bonuses.get(position);
    }

    @Override
    public int getItemCount() {
        return bonuses == null ? 0 : bonuses.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public interface OnItemClickListener{
        void onItemClick(int position, BonusBean bonus);
    }

    // view holder
    class BonusViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public final TextView dateView;
        public final TextView titleView;
        public final TextView amountView;
        public final ImageView avatarView;

        public BonusViewHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.date);
            titleView = (TextView) itemView.findViewById(R.id.title);
            amountView = (TextView) itemView.findViewById(R.id.amount);
            avatarView = (ImageView) itemView.findViewById(R.id.avatar);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Position is read at click time because rows shift after inserts and removals.
                // NO_POSITION means the row has left the data, so the click is dropped.
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                BonusBean bonus = bonuses.get(pos);
                listener.onItemClick(pos, bonus);
            }
        }
    }
}
