/*
 * Loads addresses from the network and caches them in Realm. loadAddresses first makes sure
 * regions are stored: when they are missing, it reads a bundled regions.json through an RxJava
 * chain before fetching addresses from AddressApi. Both chains do their work on the io thread and
 * deliver to subscribers on the main thread. The helper classes in this package are steps of those
 * chains and call back into this presenter for Gson setup, saving and bean conversion. attachView
 * must come before any load, because the subscribers report through the view field.
 */
package com.melsarix.qsc.account.address;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melsarix.qsc.http.AddressApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.http.model.AddressListResponse;
import com.melsarix.qsc.http.model.RegionListResponse;
import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.AddressRealm;
import com.melsarix.qsc.realm.RegionRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.serializer.AddressRealmDeserializer;
import com.melsarix.qsc.realm.serializer.RegionRealmDeserializer;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressPresenterImpl extends BaseHttpHandler implements AddressPresenter {
    /**
     * Set by attachView and read directly by this package's subscriber classes; it is null until
     * attached.
     */
    AddressView view;

    /**
     * Holds every chain started here so finish can cancel them together. Once it is unsubscribed,
     * anything added later is unsubscribed at once, so an instance cannot load again after finish.
     */
    private rx.subscriptions.CompositeSubscription subscription = new rx.subscriptions.CompositeSubscription();

    public AddressPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void attachView(AddressView view) {
        this.view = view;
    }

    /**
     * Gson for address responses: Realm base-class fields are skipped, and AddressRealm values go
     * through their own deserializer.
     */
    protected Gson createAddressGson() {
        return new GsonBuilder()
                .setExclusionStrategies(new AddressExclusionStrategy(this))
                .registerTypeAdapter(AddressRealm.class, new AddressRealmDeserializer())
                .create();
    }

    /**
     * Same setup as createAddressGson, applied to the regions.json asset and RegionRealm.
     */
    protected Gson createRegionGson() {
        return new GsonBuilder()
                .setExclusionStrategies(new RegionExclusionStrategy(this))
                .registerTypeAdapter(RegionRealm.class, new RegionRealmDeserializer())
                .create();
    }

    @Override
    public void loadAddresses() {
        // regions have to be stored before addresses can be resolved to display text
        if(isRegionCached()) {
            loadAddressesFromNetwork();
        } else {
            loadRegions();
        }
    }

    /**
     * Opens its own Realm and closes it before returning, whatever hasRegions yields.
     */
    private boolean isRegionCached() {
        Realm realm = getRealm();
        try {
            return RealmConstants.Region.hasRegions(realm);
        } finally {
            realm.close();
        }
    }

    /**
     * The asset is read on the io thread. RegionLoadSubscriber then saves the list and starts the
     * address fetch on the main thread.
     */
    private void loadRegions() {
        Observable<RegionListResponse> observable = createRegionObservable();
        subscription.add(observable.flatMap(new RegionResponseMapper(this))
                .onErrorResumeNext(new RegionLoadErrorRecovery(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegionLoadSubscriber(this)));
    }

    /**
     * Steps: AddressResponseMapper checks the error field and saves the data, then
     * AddressDisplayMapper builds beans, errors are replaced by AddressListErrorRecovery, and
     * AddressListSubscriber receives the result on the main thread. Saving and bean building
     * therefore run on the io thread.
     */
    final void loadAddressesFromNetwork() {
        Observable<AddressListResponse> observable = ServiceFactory.createService(AddressApi.class, createAddressGson(), true).getAddresses();
        subscription.add(observable.flatMap(new AddressResponseMapper(this))
                .flatMap(new AddressDisplayMapper(this))
                .onErrorResumeNext(new AddressListErrorRecovery(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddressListSubscriber(this)));
    }

    void saveRegions(List<RegionRealm> regions) {
        Realm realm = getRealm();
        try {
            realm.beginTransaction();
            // copyToRealmOrUpdate overwrites rows with matching primary keys, so loading regions a
            // second time replaces them instead of duplicating them.
            realm.copyToRealmOrUpdate(regions);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * Replaces the account's addresses with the given list. Does nothing when no account is
     * stored. Errors inside cancel the write and are rethrown, and the realm is closed either way.
     */
    final void saveAddresses(List<AddressRealm> addresses) {
        Realm realm = getRealm();
        AccountRealm account = RealmConstants.Account.getAccount(realm);
        // This early exit closes the realm itself, because the try/finally below has not started
        // yet.
        if(account == null) {
            realm.close();
            return;
        }
        RealmList<AddressRealm> list = new RealmList<>();
        try {
            realm.beginTransaction();
            String displayAddress = null;
            for (AddressRealm address : addresses) {
                // Every stored copy starts unchecked, whatever the response said.
                address.setChecked(false);
                // The account's list is built from the managed copies this call returns, not from
                // the incoming objects.
                AddressRealm a = realm.copyToRealmOrUpdate(address);
                // The loop keeps overwriting, so when several entries are default the last one in
                // list order sets the text. For example, with defaults at positions 1 and 3, the
                // display text is position 3's region string plus its address.
                if(a.isDefault()) {
                     String region = RealmConstants.Region.getFullRegionString(realm, a.getRegion());
                    displayAddress = region + a.getAddress();
                }
                list.add(a);
            }
            account.setAddresses(list);
            // When no address is default, the display address is set to an empty string.
            if(!TextUtils.isEmpty(displayAddress)) {
                account.setDisplayAddress(displayAddress);
            } else {
                account.setDisplayAddress("");
            }
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            if(realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            throw new RuntimeException(e);
        } finally {
            realm.close();
        }
    }

    @Override
    public List<AddressDisplayBean> toDisplayBeans(List<AddressRealm> addresses) {
        List<AddressDisplayBean> beans = new ArrayList<>();
        Realm realm = getRealm();
        try {
            for (AddressRealm address : addresses) {
                String region = RealmConstants.Region.getFullRegionString(realm, address.getRegion());
                AddressDisplayBean bean = new AddressDisplayBean(address, region);
                beans.add(bean);
            }
        } finally {
            realm.close();
        }
        return beans;
    }

    private Observable<RegionListResponse> createRegionObservable() {
        // Nothing reads the asset until the chain is subscribed, and subscription happens on the
        // io thread.
        return Observable.create(new RegionLoadOnSubscribe(this));
    }

    /**
     * Reads the bundled region list. It logs and returns null if the asset cannot be opened or
     * parsed because of an IOException.
     */
    final RegionListResponse readRegionsFromAssets() {
        RegionListResponse response = null;
        InputStream is = null;
        Reader reader = null;
        try {
            is = getContext().getAssets().open("regions.json");
            reader = new BufferedReader(new InputStreamReader(is));
            response = createRegionGson().fromJson(reader, RegionListResponse.class);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream and its wrapping reader are closed separately, each in its own try, so a
            // failing close does not skip the other.
            if(is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

    @Override
    public void finish() {
        // Cancels any region or address chain still in flight, so their subscribers stop calling
        // the view.
        if(subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }
}
