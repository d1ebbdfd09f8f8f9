/*
 * Extends the shared address data presenter with one remembered selected id and a conversion that
 * marks the address with a matching id as checked.
 */
package com.melsarix.qsc.account.address.select;

import android.content.Context;

import com.melsarix.qsc.account.address.AddressDisplayBean;
import com.melsarix.qsc.account.address.AddressPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectDataPresenterImpl extends AddressPresenterImpl implements AddressSelectDataPresenter {
    /**
     * Holds Java's default of 0 until setSelectedId is called, so before that call an address with
     * id 0 would be marked as selected.
     */
    private int selectedId;

    public AddressSelectDataPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public List<AddressSelectBean> toSelectBeans(List<AddressDisplayBean> addresses) {
        List<AddressSelectBean> selectBeans = new ArrayList<>();
        // An empty input gives an empty list. A null input throws NullPointerException when the
        // loop starts.
        for (AddressDisplayBean address : addresses) {
            // Ids are compared with ==. If ids repeat, several beans are checked; if no id
            // matches, none are. For example, with selectedId -1 and ids 3 and 5, both beans are
            // unchecked.
            boolean selected = address.getId() == selectedId;
            AddressSelectBean selectBean = new AddressSelectBean(address, selected);
            selectBeans.add(selectBean);
        }
        return selectBeans;
    }
}
