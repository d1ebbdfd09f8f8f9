package com.melsarix.qsc;

import android.app.Application;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.melsarix.qsc.realm.helper.RealmHelper;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import io.rong.imkit.RongIM;

/**
 * The app: sets up local data (the default Realm and "localRealm") and the IM, share, push and
 * analytics SDKs before any screen opens.
 */
public class QscApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        RealmHelper.init(this);
        RongIM.init(this);
        ShareSDK.initSDK(this);
        JPushInterface.init(this);
        MANServiceProvider.getService().getMANAnalytics().init(this, getApplicationContext());
    }
}
