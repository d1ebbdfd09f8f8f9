/*
 * RecyclerView adapter for transaction rows. It owns a private copy of the list, which is changed
 * by clear, append and replace, each followed by the matching change notification. Binding loads
 * the icon with Picasso and fills the title, subtitle and relative date, and it chooses a plus
 * sign, a minus sign or no sign for the amount from the transaction type and state. Row clicks go
 * to an optional listener along with the row's current position.
 */
package com.melsarix.qsc.account.transaction.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.account.transaction.TransactionBean;
import com.melsarix.qsc.util.DateUtils;
import com.melsarix.qsc.util.MoneyFormatter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TransactionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor fills a new ArrayList with the caller's items, so later changes to the
     * caller's list do not reach the adapter.
     */
    List<TransactionBean> transactions;

    private Context context;

    private OnItemClickListener listener;

    @SuppressWarnings("unused")
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public TransactionListAdapter(Context context, List<TransactionBean> transactions) {
        this.context = context;
        this.transactions = new ArrayList<>();
        // A null or empty input leaves the adapter empty instead of failing.
        if (transactions != null && !transactions.isEmpty()) {
            this.transactions.addAll(transactions);
        }
    }

    public void clear() {
        // The old size is saved before clearing because the removal notice needs the count, for
        // example 10 rows gives notifyItemRangeRemoved(0, 10). An empty list sends no notice at
        // all.
        if (!transactions.isEmpty()) {
            int size = transactions.size();
            transactions.clear();
            this.notifyItemRangeRemoved(0, size);
        }
    }

    public void appendTransactions(List<TransactionBean> list) {
        // The start equals the current size, so the new rows go at the end, for example 10
        // existing rows plus 10 new ones gives notifyItemRangeInserted(10, 10).
        int start = transactions.size();
        transactions.addAll(start, list);
        this.notifyItemRangeInserted(start, list.size());
    }

    public void replaceTransactions(List<TransactionBean> list) {
        if (!transactions.isEmpty()) {
            transactions.clear();
        }
        transactions.addAll(list);
        // The old and new sizes can differ, so a full data-set change is reported instead of
        // ranged item notices.
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false keeps the parent's layout params, and RecyclerView
        // attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_transaction_list_item, parent, false);
        return new TransactionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only makes TransactionViewHolder, and this check skips binding for
        // any other holder type.
        if (holder instanceof TransactionViewHolder) {
            TransactionBean transaction = getTransaction(position);
            TransactionViewHolder vh = (TransactionViewHolder) holder;
            // The default avatar shows while the icon loads and also replaces it if loading fails.
            Picasso.with(context)
                    .load(transaction.getIcon())
                    .placeholder(R.drawable.ic_avatar_default)
                    .error(R.drawable.ic_avatar_default)
                    .into(vh.avatar);
            vh.title.setText(transaction.getTitle());
            vh.subTitle.setText(transaction.getSubTitle());
            // The sign comes from the type: 1 is always a debit, 2, 3, 4 and 6 are credits, and
            // for 5 it depends on the state. For example, type 3 shows the transaction_plus string
            // filled with MoneyFormatter's text for the amount.
            switch (transaction.getType()) {
                case 1:
                    vh.amount.setText(context.getString(R.string.transaction_minus, MoneyFormatter.format(transaction.getAmount())));
                    break;
                case 5:
                    // Calling equals on the literal means a null state falls to the minus branch
                    // instead of throwing.
                    if ("2".equals(transaction.getState())) {
                        // This branch and the default branch skip MoneyFormatter and show the raw
                        // String.valueOf of the amount.
                        vh.amount.setText(String.valueOf(transaction.getAmount()));
                    } else {
                        vh.amount.setText(context.getString(R.string.transaction_minus, MoneyFormatter.format(transaction.getAmount())));
                    }
                    break;
                case 2:
                case 3:
                case 4:
                case 6:
                    vh.amount.setText(context.getString(R.string.transaction_plus, MoneyFormatter.format(transaction.getAmount())));
                    break;
                default:
                    vh.amount.setText(String.valueOf(transaction.getAmount()));
                    break;
            }
            // The row shows the updated time, not a creation time, formatted relative to now by
            // DateUtils.
            vh.date.setText(DateUtils.formatRelativeTime(transaction.getUpdated()));
        }
    }

    private TransactionBean getTransaction(int position) {
        return transactions.get(position);
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    class TransactionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView date;

        public final TextView title;

        public final TextView amount;

        public final TextView subTitle;

        public final ImageView avatar;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.date);
            title = (TextView) itemView.findViewById(R.id.title);
            amount = (TextView) itemView.findViewById(R.id.amount);
            subTitle = (TextView) itemView.findViewById(R.id.subTitle);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped when no listener is set or the row has no adapter position;
            // otherwise the item is looked up by its current adapter position.
            if (listener != null) {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                TransactionBean transaction = getTransaction(position);
                listener.onItemClick(position, transaction);
            }
        }
    }

    /**
     * Receives the adapter position that was current at click time, together with the bean at that
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos, TransactionBean bean);
    }
}
