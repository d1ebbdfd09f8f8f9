/*
 * Opens the default Realm in onCreate and registers this fragment as its change listener. Each
 * change notification becomes an onRealmReady call, which subclasses override. In onDestroy the
 * listener is removed before the Realm is closed.
 */
package com.melsarix.qsc.base;

import android.os.Bundle;

import com.melsarix.qsc.realm.helper.RealmHelper;

import io.realm.Realm;
import io.realm.RealmChangeListener;

public class RealmFragment extends BaseFragment implements RealmChangeListener {

    private Realm realm;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        realm = RealmHelper.getDefaultRealm();
        realm.addChangeListener(this);
    }

    @Override
    public void onDestroy() {
        realm.removeChangeListener(this);
        realm.close();
        super.onDestroy();
    }

    // Callbacks from RealmChangeListener.

    @Override
    public void onChange() {
        onRealmReady();
    }

    /**
     * Does nothing here; subclasses override it to react to each Realm change.
     */
    protected void onRealmReady() {
    }
}
