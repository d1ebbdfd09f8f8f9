/*
 * Drives the address edit screen between its view and an AddressEditModelImpl it creates, and acts
 * as that model's callback. init reads the Intent action, which later decides whether save adds or
 * updates. In edit mode, init also fills the view and the model from the cached AddressRealm. save
 * checks the form, shows loading and starts the request; onSuccess and onError hide loading, then
 * refresh the view or show the message. Region choices arrive as EventBus events and update both
 * the shown text and the model.
 */
package com.melsarix.qsc.account.address.edit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melsarix.qsc.account.region.RegionSelectEvent;
import com.melsarix.qsc.realm.AddressRealm;
import com.melsarix.qsc.realm.RegionRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;

import de.greenrobot.event.EventBus;

import io.realm.Realm;

public class AddressEditPresenterImpl implements AddressEditCallback,
        AddressEditPresenter {

    private AddressEditView view;
    private AddressEditModel model;
    private Context context;

    /**
     * Set by init and read by save, so init runs before save.
     */
    private String action;

    public AddressEditPresenterImpl(Context context, AddressEditView view) {
        this.context = context;
        this.view = view;

        model = new AddressEditModelImpl(context, this);
    }

    @Override
    public void registerEvents() {
        // Region choices arrive as events only between registerEvents and unregisterEvents.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void destroy() {
        // Sends a server delete for the model's current address id; on success the local copy is
        // removed too.
        model.deleteAddress();
    }

    @Override
    public void save(String recipient, String phone, String zip, boolean isDefault, String address) {
        // The checks run in this order and stop at the first empty field, showing its message
        // without calling the model; the region is checked last.
        if (TextUtils.isEmpty(recipient)) {
            view.showTitle("收件人不能为空");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            view.showTitle("电话号码不能为空");
            return;
        }

        if (TextUtils.isEmpty(address)) {
            view.showTitle("详细地址不能为空");
            return;
        }

        if (TextUtils.isEmpty(zip)) {
            view.showTitle("邮编不能为空");
            return;
        }

        if (!model.hasRegion()) {
            view.showTitle("请选择地区");
            return;
        }

        view.showLoading();
        // Only the INSERT and EDIT actions send a request.
        if (action.equals(Intent.ACTION_INSERT)) {
            model.addAddress(recipient, phone, zip, isDefault, address);
        } else if (action.equals(Intent.ACTION_EDIT)) {
            model.updateAddress(recipient, phone, zip, isDefault, address);
        }
    }

    @Override
    public void init(Intent intent) {
        action = intent.getAction();
        if (action.equals(Intent.ACTION_EDIT)) {
            // -1 marks a missing extra; the view is refreshed instead of entering edit mode.
            int addressId = intent.getIntExtra("addressId", -1);
            if (addressId == -1) {
                view.refreshView(); // refresh
                return;
            }

            AddressRealm addressRealm = RealmConstants.Address.getAddressesById(getRealm(), addressId);
            // An id with no cached record is handled the same way.
            if (addressRealm == null) {
                view.refreshView(); // refresh
                return;
            }

            view.setEditMode(true);

            model.setAddressId(addressRealm.getId());

            view.setRecipient(addressRealm.getRecipient());
            view.setPhone(addressRealm.getPhone());
            view.setZip(addressRealm.getZip());
            view.setDefault(addressRealm.isDefault());
            view.setAddress(addressRealm.getAddress());
            // The default checkbox can be toggled only when the address is not already the
            // default.
            view.setDefaultCheckable(!addressRealm.isDefault());

            // recover region
            RegionRealm regionRealm = addressRealm.getRegion();
            String regionText = RealmConstants.Region.getFullRegionString(getRealm(), regionRealm);

            int provinceId;
            int cityId;
            int areaId;

            // The stored region is the most specific level chosen, and its parents are walked up
            // to rebuild all three ids, with 0 for levels below it. For example, area 7 under city
            // 5 under province 2 gives setRegion(2, 5, 7), while province 2 alone gives (2, 0, 0).
            switch (regionRealm.getType()) {
                case 0: { // province
                    provinceId = regionRealm.getId();
                    cityId = 0;
                    areaId = 0;
                    break;
                }
                case 1: { // city
                    RegionRealm provinceRegion = RealmConstants.Region.lookupRegionById(getRealm(), regionRealm.getParentId());
                    // A missing parent record throws and aborts init.
                    if (provinceRegion == null) {
                        throw new RuntimeException("City has no province");
                    }
                    provinceId = provinceRegion.getId();
                    cityId = regionRealm.getId();
                    areaId = 0;
                    break;
                }
                case 2: { // area
                    RegionRealm cityRegion = RealmConstants.Region.lookupRegionById(getRealm(), regionRealm.getParentId());
                    if (cityRegion == null) {
                        throw new RuntimeException("Area has no city");
                    }
                    RegionRealm provinceRegion = RealmConstants.Region.lookupRegionById(getRealm(), cityRegion.getParentId());
                    if (provinceRegion == null) {
                        throw new RuntimeException("City has no province");
                    }
                    provinceId = provinceRegion.getId();
                    cityId = cityRegion.getId();
                    areaId = regionRealm.getId();
                    break;
                }
                default:
                    // Types other than 0, 1 and 2 are rejected.
                    throw new IllegalArgumentException("wrong region type");
            }
            view.setRegionText(regionText);
            model.setRegion(provinceId, cityId, areaId);
        } else {
            view.setEditMode(false);
        }
    }

    /**
     * Joins the non-empty parts with spaces and adds 省 after the province: province A, an empty
     * city and area C give "A省 C", and an empty area leaves a trailing space.
     */
    private String buildRegionText(String province, String city, String area) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(province)) {
            builder.append(province).append("省").append(" ");
        }
        if (!TextUtils.isEmpty(city)) {
            builder.append(city).append(" ");
        }
        if (!TextUtils.isEmpty(area)) {
            builder.append(area);
        }
        return builder.toString();
    }

    private Realm getRealm() {
        return RealmHelper.getDefaultRealm();
    }

    @Override
    public void onSuccess() {
        view.hideLoading();
        view.refreshView();
    }

    @Override
    public void onError(String msg) {
        view.hideLoading();
        view.showTitle(msg);
    }

    /**
     * Called by EventBus on the main thread while registered; it updates both the shown text and
     * the ids the next save sends.
     */
    public void onEventMainThread(RegionSelectEvent event) {
        view.setRegionText(buildRegionText(event.province, event.city, event.area));
        model.setRegion(event.provinceId, event.cityId, event.areaId);
    }

}
