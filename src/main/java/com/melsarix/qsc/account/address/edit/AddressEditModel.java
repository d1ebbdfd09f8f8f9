/*
 * Operations on one address being edited. The region and address id are held as state that later
 * add, update and delete calls read, so they are set before those calls.
 */
package com.melsarix.qsc.account.address.edit;

public interface AddressEditModel {

    void setRegion(int provinceId, int cityId, int areaId);

    void setAddressId(int addressId);

    void updateAddress(String recipient, String phone, String zip, boolean isDefault, String address);

    void addAddress(String recipient, String phone, String zip, boolean isDefault, String address);

    boolean hasRegion();

    void deleteAddress();

}
