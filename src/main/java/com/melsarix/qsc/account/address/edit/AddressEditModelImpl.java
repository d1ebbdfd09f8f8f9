/*
 * Sends add, update and delete requests for one address and reports each outcome through
 * AddressEditCallback. The presenter sets the region and address id beforehand, and buildPost
 * copies the region into each request body. Each chain runs on the io scheduler, delivers on the
 * Android main thread, and is kept in one CompositeSubscription that finish cancels.
 */
package com.melsarix.qsc.account.address.edit;

import android.content.Context;

import com.melsarix.qsc.account.address.AddressPresenterImpl;
import com.melsarix.qsc.account.region.RegionBean;
import com.melsarix.qsc.http.AddressApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.model.AddressPost;
import com.melsarix.qsc.http.model.JsonBase;
import com.melsarix.qsc.realm.AddressRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;

import io.realm.Realm;

import rx.subscriptions.CompositeSubscription;
import rx.Observable;
import rx.schedulers.Schedulers;

public class AddressEditModelImpl extends AddressPresenterImpl implements AddressEditModel {

    AddressEditCallback callback;
    private RegionBean region;
    /**
     * Holds every request subscription so finish can cancel pending requests; once it is
     * unsubscribed, any subscription added later is cancelled at once.
     */
    private CompositeSubscription subscription2;

    /**
     * Stays 0 until setAddressId is called; update and delete send whatever value is held.
     */
    private int addressId;

    public AddressEditModelImpl(Context context, AddressEditCallback callback) {
        super(context);
        this.callback = callback;
        subscription2 = new CompositeSubscription();
    }

    @Override
    public void setRegion(int provinceId, int cityId, int areaId) {
        // One RegionBean is created lazily and then changed in place, so every post built by
        // buildPost references this same object.
        if (region == null) {
            region = new RegionBean();
        }
        region.setProvinceId(provinceId);
        region.setCityId(cityId);
        region.setAreaId(areaId);
    }

    @Override
    public boolean hasRegion() {
        // True after the first setRegion call; ids of 0, as init passes for a province-only
        // region, still count as a region.
        return region != null;
    }

    @Override
    public void setAddressId(int id) {
        this.addressId = id;
    }

    @Override
    public void updateAddress(String recipient, String phone, String zip, boolean isDefault, String address) {
        AddressApi addressApi = ServiceFactory.createService(AddressApi.class, createAddressGson(), true);
        AddressPost post = buildPost(recipient, phone, zip, isDefault, address);
        // request on io, deliver the result on the main thread
        Observable<Boolean> updateObservable = addressApi.updateAddress(post, addressId)
                .onErrorResumeNext(new UpdateErrorMapper(this))
                .map(new UpdateResultMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        // UpdateErrorMapper sits before UpdateResultMapper in this chain. A reply with a non-empty
        // error therefore skips the mapper and reaches UpdateSubscriber.onError with the server's
        // error text.
        subscription2.add(updateObservable.subscribe(new UpdateSubscriber(this)));
    }

    @Override
    public void addAddress(String recipient, String phone, String zip, boolean isDefault, String address) {
        AddressApi addressApi = ServiceFactory.createService(AddressApi.class, createAddressGson(), true);
        AddressPost post = buildPost(recipient, phone, zip, isDefault, address);
        // Here the checker runs before onErrorResumeNext, so a reply carrying an error becomes a
        // ServerException that AddErrorMapper handles like a network failure.
        Observable<JsonBase> addObservable = addressApi.addAddress(post).map(new AddResultChecker(this))
                .onErrorResumeNext(new AddErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        subscription2.add(addObservable.subscribe(new AddSubscriber(this)));
    }

    @Override
    public void deleteAddress() {
        AddressApi addressApi = ServiceFactory.createService(AddressApi.class, createAddressGson(), true);
        // Follows the add pattern; on success DeleteSubscriber also removes the address from the
        // local Realm through isRegionCached.
        Observable<JsonBase> observable = addressApi.deleteAddress(addressId)
                .map(new DeleteResultChecker(this))
                .onErrorResumeNext(new DeleteErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        subscription2.add(observable.subscribe(new DeleteSubscriber(this)));
    }

    private AddressPost buildPost(String recipient, String phone, String zip, boolean isDefault, String address) {
        AddressPost post = new AddressPost();
        post.recipient = recipient;
        post.phone = phone;
        post.zip = zip;
        // The request body carries the default flag as 1 or 0.
        post.isDefault = isDefault ? 1 : 0;
        post.address = address;
        post.region = region;
        return post;
    }

    /**
     * Deletes the cached AddressRealm with the current addressId inside a write transaction, or
     * does nothing if no such record exists; the finally block closes the Realm either way.
     */
    final void isRegionCached() {
        Realm realm = getRealm();
        AddressRealm addressRealm = RealmConstants.Address.getAddressesById(realm, addressId);
        try {
            if (addressRealm != null) {
                realm.beginTransaction();
                addressRealm.removeFromRealm();
                realm.commitTransaction();
            }
        } finally {
            realm.close();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Unsubscribing cancels requests still in flight, so their subscribers no longer call the
        // callback after finish.
        if (subscription2 != null && !subscription2.isUnsubscribed()) {
            subscription2.unsubscribe();
        }
    }
}
