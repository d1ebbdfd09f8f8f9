package com.melsarix.qsc.base;

import android.os.Bundle;

import com.melsarix.qsc.realm.helper.RealmHelper;

import cn.sharesdk.framework.ShareSDK;
import io.realm.Realm;

/**
 * Holds the default Realm from onCreate until onDestroy, as RealmFragment does for fragments.
 */
public class RealmActivity extends ParallaxSwipeBackActivity {

    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = RealmHelper.getDefaultRealm();
    }

    protected Realm getDefaultRealm() {
        return realm;
    }

    /**
     * Takes a fresh instance, so that what other screens wrote since is read.
     */
    protected void refreshRealm() {
        realm.close();
        realm = RealmHelper.getDefaultRealm();
    }

    /**
     * ShareSDK is set up before a share dialog opens.
     */
    protected void prepareShare() {
        ShareSDK.initSDK(this);
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }
}
