/*
 * Binds AddressSelectBean rows into a RecyclerView for picking an address, showing each row's
 * checked state, and hands the tapped bean to a listener. The list is held by reference, and
 * replaceAddresses swaps it and rebinds every row. Holders look up their subviews once, and
 * onBindViewHolder fills them by position. The click path reads the bean from the list in place at
 * tap time. The adapter never changes a bean's checked state; the listener gets the bean and
 * decides what to do.
 */
package com.melsarix.qsc.account.address.select;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.qsc.R;

import java.util.List;

public class AddressSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AddressSelectBean> addresses;
    private OnAddressSelectListener listener;

    public AddressSelectAdapter(List<AddressSelectBean> addresses) {
        this.addresses = addresses;
    }

    public void setOnItemClickListener(OnAddressSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The list is stored as passed. notifyDataSetChanged is needed because RecyclerView does not
     * watch the list.
     */
    public void replaceAddresses(List<AddressSelectBean> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_address_select_item, parent, false);
        return new AddressSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressSelectBean address = getAddress(position);
        AddressSelectViewHolder viewHolder = (AddressSelectViewHolder) holder;
        viewHolder.recipientView.setText(address.getRecipient());
        viewHolder.phoneView.setText(address.getPhone());
        viewHolder.addressView.setText(address.getAddress());
        viewHolder.zoneView.setText(address.getRegion());
        // The else branch matters for recycled holders, which would otherwise keep a default
        // marker from an earlier row.
        if (address.isDefault()) viewHolder.defaultView.setVisibility(View.VISIBLE);
        else viewHolder.defaultView.setVisibility(View.GONE);

        boolean checked = address.isChecked();
        // The CheckBox is set on every bind, checked or not, because a recycled holder keeps
        // whatever state it last showed.
        viewHolder.checkBox.setChecked(checked);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter works before data is loaded.
        return addresses == null ? 0 : addresses.size();
    }

    private AddressSelectBean getAddress(int position) {
        return addresses.get(position);
    }

    public static interface OnAddressSelectListener {
        /**
         * Receives the bean instance the adapter holds, not a copy, along with its position.
         */
        void onItemClick(int position, AddressSelectBean addressSelectBean);
    }

    class AddressSelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView recipientView;
        public final TextView phoneView;
        public final TextView addressView;
        public final TextView zoneView;
        public final ImageView defaultView;
        public final CheckBox checkBox;

        public AddressSelectViewHolder(View itemView) {
            super(itemView);
            recipientView = (TextView) itemView.findViewById(R.id.recipient);
            phoneView = (TextView) itemView.findViewById(R.id.phoneNumber);
            addressView = (TextView) itemView.findViewById(R.id.address);
            zoneView = (TextView) itemView.findViewById(R.id.zone);
            defaultView = (ImageView) itemView.findViewById(R.id.isDefault);
            checkBox = (CheckBox) itemView.findViewById(R.id.check);

            // The whole row is clickable; a tap on the row is handled by this holder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                int position = getAdapterPosition();
                // The adapter position is NO_POSITION during removal or before a pending data
                // change is laid out. Reading the list with it would throw.
                if (position == RecyclerView.NO_POSITION) return;
                AddressSelectBean address = getAddress(position);
                if (listener != null) {
                    listener.onItemClick(position, address);
                }
            }
        }
    }
}
