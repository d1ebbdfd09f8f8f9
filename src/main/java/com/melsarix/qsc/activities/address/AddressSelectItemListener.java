/*
 * Row-click handler for the select screen that posts an AddressSelectEvent with the chosen
 * address's id and text on the default EventBus, then calls refreshView on the activity.
 */
package com.melsarix.qsc.activities.address;

import com.melsarix.qsc.account.address.select.AddressSelectAdapter;
import com.melsarix.qsc.account.address.select.AddressSelectBean;
import com.melsarix.qsc.account.address.select.AddressSelectEvent;

import de.greenrobot.event.EventBus;

class AddressSelectItemListener implements AddressSelectAdapter.OnAddressSelectListener {

    final AddressSelectActivity activity;

    AddressSelectItemListener(AddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, AddressSelectBean address) {
        EventBus.getDefault().post(new AddressSelectEvent(address.getId(), address.getAddress()));
        // The event is posted first, so subscribers receive the choice before refreshView runs.
        activity.refreshView();
    }
}
