/*
 * Fetches the latest app version info and downloads the update through the system DownloadManager.
 * checkUpdate sends the platform name and the installed version name, lets ResponseCheckFunc
 * reject responses that carry an error, and falls back to ErrorFallbackFunc on failure. The result
 * is delivered on the main thread to VersionCheckSubscriber, which stores the download URL back
 * here. downloadUpdate relies on that stored URL, and finish cancels the pending check.
 */
package com.melsarix.qsc.account.upgrade;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.melsarix.qsc.R;
import com.melsarix.qsc.http.AppInfoApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpgradePresenterImpl extends BaseHttpHandler implements UpgradePresenter {

    /**
     * This field is package-private so that VersionCheckSubscriber can call the view directly.
     */
    UpgradeView view;

    private Subscription subscription;

    private Context context;
    /**
     * Stays null until a check reports an available update and setDownloadUrl is called.
     */
    private String downloadUrl;

    public UpgradePresenterImpl(Context context, UpgradeView view) {
        super(context);
        this.view = view;
        this.context = context;
    }

    public void setDownloadUrl(String url) {
        this.downloadUrl = url;
    }

    @Override
    public void checkUpdate() {
        AppInfoApi infoApi = ServiceFactory.createService(AppInfoApi.class);
        // Both subscribing and unsubscribing happen on the io scheduler, while results reach the
        // subscriber on the main thread. Each call replaces the stored subscription, so finish
        // cancels only the most recent check.
        subscription = infoApi.getAppInfo("android", currentVersionName())
                .flatMap(new ResponseCheckFunc(this))
                .onErrorResumeNext(new ErrorFallbackFunc(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VersionCheckSubscriber(this));
    }

    /**
     * Returns the installed versionName. If the package lookup throws NameNotFoundException, the
     * fixed string "4.2.7" is sent instead.
     */
    private String currentVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "4.2.7";
        }
    }

    @Override
    public void downloadUpdate() {
        // Precondition: downloadUrl must already be set by a check that found an update, because
        // both Uri.parse and substring below read it.
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        // The file name is the text after the last slash; for example ".../files/app.apk" gives
        // "app.apk". A URL with no slash gives index -1 + 1 = 0, so the whole string is used.
        String name = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        // The file is saved under the "qsc/download" folder in the app-specific external files
        // directory, keeping the server's file name.
        request.setDestinationInExternalFilesDir(context, "qsc/download", name);
        request.setTitle(context.getString(R.string.app_name));
        request.setDescription("新版本下载");
        // The notification stays visible while the download runs and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        // The download id returned by enqueue is stored under "qst" in the "downloadqst"
        // preferences. commit() writes it synchronously, and each new download overwrites the
        // previous id.
        long id = manager.enqueue(request);
        SharedPreferences preferences = context.getSharedPreferences("downloadqst", Context.MODE_PRIVATE);
        preferences.edit().putLong("qst", id).commit();
    }

    @Override
    public void finish() {
        // The guard makes repeated calls, or calls before any check started, harmless.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
