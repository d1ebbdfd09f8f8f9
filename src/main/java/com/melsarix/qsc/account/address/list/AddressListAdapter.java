/*
 * Binds a list of AddressDisplayBean rows into a RecyclerView and reports which row was tapped.
 * The adapter keeps the current list by reference and an optional click listener. replaceAddresses
 * swaps the list and asks RecyclerView to rebind every row. Each holder looks up its subviews
 * once, and onBindViewHolder fills them by position. A tap goes from the holder back to the
 * adapter's list, so the position and id given to the listener come from whatever list is in place
 * at tap time.
 */
package com.melsarix.qsc.account.address.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.account.address.AddressDisplayBean;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AddressDisplayBean> addresses;
    private OnItemClickListener listener;

    public AddressListAdapter(List<AddressDisplayBean> addresses) {
        this.addresses = addresses;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list is stored as passed, not copied. RecyclerView does not watch the list itself, so
     * notifyDataSetChanged is what makes the new rows appear.
     */
    public void replaceAddresses(List<AddressDisplayBean> addresses) {
        this.addresses = addresses;

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_address_list_item, parent, false);

        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressDisplayBean address = getAddress(position);
        AddressViewHolder viewHolder = (AddressViewHolder) holder;
        viewHolder.recipientView.setText(address.getRecipient());
        viewHolder.phoneView.setText(address.getPhone());
        viewHolder.addressView.setText(address.getAddress());
        viewHolder.zoneView.setText(address.getRegion());
        // The else branch is needed because holders are recycled. A holder last bound to a default
        // address would otherwise keep its marker on a non-default row.
        if (address.isDefault()) viewHolder.defaultView.setVisibility(View.VISIBLE);
        else viewHolder.defaultView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data has arrived.
        return addresses == null ? 0 : addresses.size();
    }

    private AddressDisplayBean getAddress(int position) {
        return addresses.get(position);
    }

    public static interface OnItemClickListener {
        /**
         * Receives the tapped row's adapter position together with that address's getId() value.
         */
        void onItemClick(int position, int addressId);
    }

    class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView recipientView;
        public final TextView phoneView;
        public final TextView addressView;
        public final TextView zoneView;
        public final ImageView defaultView;

        public AddressViewHolder(View itemView) {
            super(itemView);
            recipientView = (TextView) itemView.findViewById(R.id.recipient);
            phoneView = (TextView) itemView.findViewById(R.id.phoneNumber);
            addressView = (TextView) itemView.findViewById(R.id.address);
            zoneView = (TextView) itemView.findViewById(R.id.zone);
            defaultView = (ImageView) itemView.findViewById(R.id.isDefault);

            // The whole row is the click target, and the holder handles the click itself.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                int position = getAdapterPosition();
                // NO_POSITION occurs while a holder is being removed or before a data change has
                // been laid out. Indexing the list with it would throw.
                if (position == RecyclerView.NO_POSITION) return;
                AddressDisplayBean address = getAddress(position);
                if (listener != null) {
                    listener.onItemClick(position, address.getId());
                }
            }
        }
    }
}
