/*
 * Handles two jobs on the IntentService worker thread, chosen by the intent action. "syncProject"
 * fetches a project by uuid through a blocking Retrofit call and upserts it into Realm. "upgrade"
 * downloads an APK with OkHttp into app-private storage while updating a progress notification,
 * then starts the installer. The steps run in order on one background thread, and the notification
 * is cancelled once the download attempt ends, whether it succeeded or not.
 */
package com.melsarix.qsc.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import okhttp3.Request;
import okhttp3.OkHttpClient;

import com.melsarix.qsc.R;
import com.melsarix.qsc.http.ProjectApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.model.ProjectResponse;
import com.melsarix.qsc.realm.ProjectRealm;
import com.melsarix.qsc.realm.helper.RealmHelper;
import com.melsarix.qsc.util.AppLogger;
import com.melsarix.qsc.util.GsonFactory;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import retrofit2.Call;
import retrofit2.Response;

public class QscIntentService extends IntentService {

    private static final String TAG = QscIntentService.class.getSimpleName();

    /**
     * One id is shared by every progress update and the final cancel, so each notify replaces the
     * previous notification.
     */
    private static final int NOTIFY_ID = 526111;

    public QscIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        // Actions other than these two are ignored.
        if (action.equals("syncProject")) {
            handleSyncProject(intent);
        } else if (action.equals("upgrade")) {
            handleUpgrade(intent);
        }
    }

    private void handleUpgrade(Intent intent) {
        String url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The name is the text after the last slash, e.g. "a/b/qsc.apk" gives "qsc.apk"; with no
        // slash, lastIndexOf returns -1 and the whole string is used.
        String apkName = url.substring(url.lastIndexOf("/") + 1);
        // getFilesDir is the directory openFileOutput writes to, so this File names the same file
        // that downloadFile writes by name.
        File upgradeFile = new File(getFilesDir(), apkName);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle("升级文件下载");
        builder.setContentText("下载中");
        builder.setSmallIcon(R.drawable.ic_launcher);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(0x19B458);
        }

        // Blocks until the whole body is read or an error ends the download.
        boolean success = downloadFile(manager, builder, url, upgradeFile);

        if (success) {
            installApk(Uri.fromFile(upgradeFile));
        }

        // Runs after the installer has been started, or after a failed download, so the
        // notification is removed in every outcome.
        manager.cancel(NOTIFY_ID);

    }

    private void handleSyncProject(Intent intent) {
        String projectUuid = intent.getStringExtra("projectUuid");
        if (TextUtils.isEmpty(projectUuid)) {
            AppLogger.logDebug("sync project failed: projectUuid null");
            return;
        }

        // execute() runs synchronously, which is acceptable because onHandleIntent already runs
        // off the main thread.
        Call<ProjectResponse> call = ServiceFactory.createService(ProjectApi.class, GsonFactory.createRealmGson(), true).getProject(projectUuid, true);
        try {
            Response<ProjectResponse> response = call.execute();
            ProjectResponse projectResponse = response.body();
            if (projectResponse == null) {
                AppLogger.logDebug("sync project failed: projectResponse null");
                return;
            }
            if (projectResponse.data == null) {
                AppLogger.logDebug("sync project failed: projectRealm null");
                return;
            } else {
                saveProject(projectResponse.data);
            }
        } catch (IOException e) {
            e.printStackTrace();
            AppLogger.logDebug("sync project failed: " + e.getMessage());
        }
    }

    /**
     * copyToRealmOrUpdate inserts the project or overwrites the stored one with the same primary
     * key, and the finally block closes the Realm instance even when the transaction throws.
     */
    private void saveProject(ProjectRealm projectRealm) {
        Realm realm = RealmHelper.getDefaultRealm();
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(projectRealm);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * Returns true only for an HTTP 200 whose byte count matches Content-Length, or whose length
     * is unknown (-1). Any other status, or an IOException, returns false.
     */
    private boolean downloadFile(NotificationManager manager, NotificationCompat.Builder builder, String url, File upgradeFile) {
        boolean success = false;
        okhttp3.Call call = new OkHttpClient().newCall(new Request.Builder().url(url).get().build());
        InputStream in = null;
        OutputStream out = null;
        try {
            okhttp3.Response response = call.execute();
            if (response.code() == 200) {
                // The file is opened by name inside getFilesDir, with a mode that lets other apps
                // read it, which the installer needs when given a file: URI.
                out = openFileOutput(upgradeFile.getName(), Context.MODE_WORLD_READABLE);
                in = response.body().byteStream();
                byte[] buff = new byte[4096];
                int len;
                long total = 0;
                long length = response.body().contentLength();

                // Shows a 0-of-length bar before the first read.
                updateProgress(manager, builder, total, length);

                while ((len = in.read(buff)) != -1) {
                    out.write(buff, 0, len);
                    total += len;

                    updateProgress(manager, builder, total, length);

                }
                out.flush();
                // For example, length 1000 with total 1000 succeeds, while total 800 (the stream
                // ended early) fails.
                success = length == -1 || total == length;
            } else {
                // Non-200 bodies are closed without being read.
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The input stream is closed first; an error while closing is only printed and does
            // not change the returned result.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    private void updateProgress(NotificationManager manager, NotificationCompat.Builder builder, long total, long length) {
        // For example, total 2048 of length 4096 shows a half-filled bar.
        builder.setProgress((int) length, (int) total, false);
        manager.notify(NOTIFY_ID, builder.build());
        // Once every byte has arrived, the text changes to the completion message and the bar is
        // removed; with a zero length this already happens on the initial call.
        if (total == length) {
            builder.setContentText("下载完成");
            builder.setProgress(0, 0, false);
            manager.notify(NOTIFY_ID, builder.build());
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Service context
     * rather than an Activity.
     */
    private void installApk(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
