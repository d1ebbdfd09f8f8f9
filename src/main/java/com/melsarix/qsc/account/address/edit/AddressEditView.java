/*
 * Screen operations the presenter drives: filling form fields, switching edit mode and the default
 * checkbox, and showing region text. Loading, messages and refresh come from UserView.
 */
package com.melsarix.qsc.account.address.edit;

import com.melsarix.qsc.http.base.UserView;

public interface AddressEditView extends UserView {

    void setRecipient(String recipient);

    void setDefault(boolean isDefault);

    void setPhone(String phone);

    void setEditMode(boolean isEditMode);

    void setZip(String zipCode);

    void setDefaultCheckable(boolean checkable);

    void setRegionText(String province);

    void setAddress(String address);

}
