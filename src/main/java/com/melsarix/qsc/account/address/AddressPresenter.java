/*
 * Contract for an address presenter: attach a view before loadAddresses, convert stored entities
 * to display beans, and call finish to cancel pending work.
 */
package com.melsarix.qsc.account.address;

import com.melsarix.qsc.http.base.Finishable;
import com.melsarix.qsc.realm.AddressRealm;

import java.util.List;

/**
 * 收货地址
 * <p/>
 */
public interface AddressPresenter extends Finishable {
    void attachView(AddressView view);
    List<AddressDisplayBean> toDisplayBeans(List<AddressRealm> addresses);
    void loadAddresses();
}
