/*
 * Listens for a download-complete broadcast and opens the package installer when the broadcast's
 * download id matches the id stored under "qst" in the "downloadqst" preferences. If
 * DownloadManager returns a content: URI, getFilePathFromUri tries to read a file path through the
 * content resolver and, on success, swaps in a file: URI; otherwise the original URI is used.
 */
package com.melsarix.qsc.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class UpgradeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives -1 while a missing preference gives 0, so the two defaults never
        // match each other.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        long qst = context.getSharedPreferences("downloadqst", Context.MODE_PRIVATE).getLong("qst", 0);
        if (qst == downloadId) {
            DownloadManager downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Intent i = new Intent(Intent.ACTION_VIEW);

            Uri uri = downloader.getUriForDownloadedFile(downloadId);
            // A null URI, which can mean the download did not finish successfully, starts no
            // activity.
            if (uri != null) {
                if (uri.toString().startsWith("content:")) {
                    String path = getFilePathFromUri(context, uri);
                    if (path != null) {
                        File apkFile = new File(path);
                        uri = Uri.fromFile(apkFile);
                    }
                }
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.setDataAndType(uri, "application/vnd.android.package-archive");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        }

    }

    /**
     * Reads only the first row's DATA column and returns null when the query yields no cursor, no
     * rows or no such column.
     */
    public String getFilePathFromUri(Context context, Uri uri) {
        String[] mediaStoreProjection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, mediaStoreProjection, null, null, null);
        if (null != cursor) {
            String path = null;
            if (cursor.moveToFirst()) {
                int column_index = cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA);
                if (column_index >= 0) {
                    path = cursor.getString(column_index);
                }
            }

            // Closed on both the row and no-row paths before returning.
            cursor.close();
            return path;
        }
        return null;
    }

}
