/*
 * RecyclerView adapter that shows the user's bank cards from a list of
 * BankcardResponse.CardEntity. It loads logo and background images with Picasso and masks the card
 * number and holder name through BankcardMaskUtils. Cards enter only through appendCards and leave
 * only through clear, and each of these sends the matching range notification. Taps on a row's
 * manager icon reach the optional OnCardClickListener with the adapter position and the card.
 */
package com.melsarix.qsc.account.bankcard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.http.model.BankcardResponse;
import com.melsarix.qsc.util.BankcardMaskUtils;

import java.util.ArrayList;
import java.util.List;

public class BankcardAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Owned by the adapter; appendCards copies the given elements in, so later changes to the
     * caller's list are not reflected here.
     */
    private List<BankcardResponse.CardEntity> cards;

    public BankcardAdapter(Context context) {
        this.context = context;
        cards = new ArrayList<>();

    }

    /**
     * Receives taps on a card's manager icon; it is set through setListener, and taps are ignored
     * while it is null.
     */
    public interface OnCardClickListener {
        void onCardClick(int position, BankcardResponse.CardEntity item);
    }

    private OnCardClickListener listener;

    public void setListener(OnCardClickListener listener) {
        this.listener = listener;
    }

    class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView manager;
        ImageView logo;
        TextView bankName;
        TextView cardNumber;
        TextView nickname;
        ImageView logoBackground;

        public CardViewHolder(View itemView) {
            super(itemView);
            manager = (ImageView) itemView.findViewById(R.id.manager);
            // Only the manager icon gets this holder as its click listener; the rest of the row
            // has none set here.
            manager.setOnClickListener(this);
            logo = (ImageView) itemView.findViewById(R.id.logo);
            bankName = (TextView) itemView.findViewById(R.id.bank);
            manager = (ImageView) itemView.findViewById(R.id.manager);
            cardNumber = (TextView) itemView.findViewById(R.id.number);
            nickname = (TextView) itemView.findViewById(R.id.nickname);
            logoBackground = (ImageView) itemView.findViewById(R.id.logoBackground);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition reflects items that have shifted since binding, and returns
                // NO_POSITION while the holder is removed or an update is pending; such taps are
                // dropped.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    BankcardResponse.CardEntity item = getItem(position);
                    if (item != null) {
                        listener.onCardClick(position, item);
                    }
                }
            }
        }
    }

    public void clear() {
        // An empty list sends no notification; otherwise the size is captured before clearing so
        // that, for three cards, positions 0 to 2 are reported removed.
        if (!cards.isEmpty()) {
            int count = cards.size();
            cards.clear();
            notifyItemRangeRemoved(0, count);
        }
    }

    public void appendCards(List<BankcardResponse.CardEntity> newList) {
        // New cards go after the existing ones: with 2 cards held and 3 appended, positions 2 to 4
        // are reported inserted.
        int size = cards.size();
        cards.addAll(size, newList);
        notifyItemRangeInserted(size, newList.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_center_bankcard, parent, false);
        return new CardViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CardViewHolder) {
            CardViewHolder cardHolder = (CardViewHolder) holder;
            BankcardResponse.CardEntity cardEntity = getItem(position);

            if (cardEntity != null) {

                // An empty logo URL skips loading and shows the default image instead.
                if (!TextUtils.isEmpty(cardEntity.logo)) {
                    com.squareup.picasso.Picasso.with(context).load(cardEntity.logo).placeholder(R.drawable.ic_avatar_default).error(R.drawable.ic_avatar_default).into(cardHolder.logo);
                } else {
                    // Cancelling stops an earlier load still pending for this recycled holder from
                    // later replacing the default image.
                    com.squareup.picasso.Picasso.with(context).cancelRequest(cardHolder.logo);
                    cardHolder.logo.setImageResource(R.drawable.ic_avatar_default);
                }
                cardHolder.bankName.setText(cardEntity.name);
                // Number and holder name are only ever displayed in masked form.
                cardHolder.cardNumber.setText(BankcardMaskUtils.maskBankcardNumber(cardEntity.number));
                cardHolder.nickname.setText(BankcardMaskUtils.maskName(cardEntity.holder));

                if (!TextUtils.isEmpty(cardEntity.bgLogo)) {
                    com.squareup.picasso.Picasso.with(context).load(cardEntity.bgLogo).into(cardHolder.logoBackground);
                }

            }
        }
    }

    /**
     * Uses List.get, so position must lie between 0 and getItemCount() - 1.
     */
    private BankcardResponse.CardEntity getItem(int position) {
        return cards.get(position);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
