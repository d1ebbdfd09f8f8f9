/*
 * Connects a host screen to UpgradePresenterImpl. Host requests are passed down to the presenter,
 * and the presenter's view callbacks come back here, where they are forwarded to the host, logged
 * or dropped. Each version check also writes its share data into Realm as a single ShareRealm
 * record. The class can register a JPush alias as well. unregisterEvents has to run when the host
 * goes away so that any pending check is cancelled.
 */
package com.melsarix.qsc.account.upgrade;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.realm.ShareRealm;
import com.melsarix.qsc.util.AppLogger;

import io.realm.Realm;

public class UpgradeManager extends BaseSessionHandler implements UpgradeView, UpgradeController {

    private UpgradePresenter presenter;

    private UpgradeHost host;
    /**
     * This is the same context that goes to the superclass; it is kept here for the JPush call.
     */
    private Context context3;

    public UpgradeManager(Context context, UpgradeHost host) {
        super(context);
        context3 = context;
        this.host = host;
        // The presenter gets this object as its UpgradeView, so every check result comes back to
        // the methods below.
        this.presenter = new UpgradePresenterImpl(context, this);
    }

    @Override
    public void downloadUpdate() {
        presenter.downloadUpdate();
    }

    @Override
    public void bindPushAlias() {
        // The method stops early when needLogin() returns false, so the alias is set only when it
        // returns true.
        if (!needLogin()) {
            return;
        }
        // AliasCallback only logs the outcome, so nothing here reacts to a failed alias
        // registration.
        JPushInterface.setAlias(context3, "", new AliasCallback(this));
    }

    @Override
    public void checkUpdate() {
        presenter.checkUpdate();
    }

    @Override
    public void showForceDialog(String title, String content) {
        host.showForceDialog(title, content);
    }

    @Override
    public void showUpdateDialog(String title, String content) {
        host.showUpdateDialog(title, content);
    }

    /**
     * A "no update" result is deliberately silent, and the host is never told.
     */
    @Override
    public void showNoUpdate() {
    }

    @Override
    public void onCheckFailed(String message) {
        // Check failures are only written to the debug log; the user sees nothing.
        AppLogger.logDebug("onCheckedVersionFailed: " + message);
    }

    @Override
    public void saveShare(ShareRealm shareRealm) {
        // A null share payload skips the Realm work completely.
        if (shareRealm != null) {
            Realm realm = getRealm();
            // findFirst keeps at most one ShareRealm row. The first check creates it, and later
            // checks overwrite its four fields in place.
            ShareRealm realmObject = realm.where(ShareRealm.class).findFirst();
            realm.beginTransaction();
            if (realmObject == null) {
                realmObject = realm.createObject(ShareRealm.class);
                realmObject.setUrl(shareRealm.getUrl());
                realmObject.setTitle(shareRealm.getTitle());
                realmObject.setDescription(shareRealm.getDescription());
                realmObject.setIcon(shareRealm.getIcon());
            } else {
                realmObject.setUrl(shareRealm.getUrl());
                realmObject.setTitle(shareRealm.getTitle());
                realmObject.setDescription(shareRealm.getDescription());
                realmObject.setIcon(shareRealm.getIcon());
            }
            // The Realm is closed right after the commit, so a new one is obtained on each save.
            realm.commitTransaction();
            realm.close();
        }
    }

    @Override
    public void unregisterEvents() {
        // Cancels the version-check subscription if it is still running, so no callback reaches a
        // host that is gone.
        presenter.finish();
    }
}
