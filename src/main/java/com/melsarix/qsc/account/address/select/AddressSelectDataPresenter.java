/*
 * Data presenter for address selection. It remembers one selected id and converts display beans
 * into select beans marked against that id.
 */
package com.melsarix.qsc.account.address.select;

import com.melsarix.qsc.account.address.AddressDisplayBean;
import com.melsarix.qsc.account.address.AddressPresenter;

import java.util.List;

public interface AddressSelectDataPresenter extends AddressPresenter {
    void setSelectedId(int selectedId);

    List<AddressSelectBean> toSelectBeans(List<AddressDisplayBean> addresses);
}
