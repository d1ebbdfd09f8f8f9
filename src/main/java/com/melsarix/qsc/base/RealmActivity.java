package com.melsarix.qsc.base;

import android.os.Bundle;

import com.melsarix.qsc.realm.helper.RealmHelper;

import cn.sharesdk.framework.ShareSDK;
import io.realm.Realm;
import io.realm.RealmChangeListener;

/**
 * Holds the default Realm from onCreate until onDestroy and calls requestPermissions on every
 * change, as RealmFragment does for fragments.
 */
public class RealmActivity extends ParallaxSwipeBackActivity implements RealmChangeListener {

    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = RealmHelper.getDefaultRealm();
        realm.addChangeListener(this);
    }

    @Override
    public void onChange() {
        requestPermissions();
    }

    /**
     * Hook for subclasses, called on every change of the default Realm; the default does nothing.
     */
    protected void requestPermissions() {
    }

    protected Realm getDefaultRealm() {
        return realm;
    }

    /**
     * Takes a fresh instance, so that what other screens wrote since is read.
     */
    protected void refreshRealm() {
        realm.removeChangeListener(this);
        realm.close();
        realm = RealmHelper.getDefaultRealm();
        realm.addChangeListener(this);
    }

    /**
     * ShareSDK is set up before a share dialog opens.
     */
    protected void prepareShare() {
        ShareSDK.initSDK(this);
    }

    @Override
    protected void onDestroy() {
        realm.removeChangeListener(this);
        realm.close();
        super.onDestroy();
    }
}
