/*
 * Row-click handler for the address list that opens AddressEditorActivity with ACTION_EDIT and
 * puts the tapped address's id in the bundle under the key "addressId"; the row position is not
 * used.
 */
package com.melsarix.qsc.activities.address;

import android.content.Intent;
import android.os.Bundle;

import com.melsarix.qsc.account.address.list.AddressListAdapter;

/**
 * 点击item跳转到修改地址界面
 */
class AddressListItemListener implements AddressListAdapter.OnItemClickListener {
    final AddressListActivity activity;

    AddressListItemListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, int addressId) {
        Bundle bundle = new Bundle();
        bundle.putInt("addressId", addressId);
        activity.openActivity(AddressEditorActivity.class, bundle, Intent.ACTION_EDIT);
    }
}
