/*
 * Reads a folder path and an optional title resource from the Intent and shows the folder's files.
 * It refreshes the view instead when the path is missing or is not an existing directory.
 */
package com.melsarix.qsc.filelist;

import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

public class FileListPresenter implements FileIntentHandler {
    private FileListView view;

    public FileListPresenter(FileListView fileListView) {
        this.view = fileListView;
    }

    @Override
    public void handle(Intent intent) {
        String path = intent.getStringExtra("path");
        if (TextUtils.isEmpty(path)) {
            view.refreshView();
            return;
        }
        File parent = new File(path);
        // exists and isDirectory are both checked, so a regular file at the path is handled like a
        // missing one.
        boolean isFolder = parent.exists() && parent.isDirectory();
        if (isFolder) {
            // -1 means no title extra was set. In that case the current title is kept.
            int titleId = intent.getIntExtra("title", -1);
            if (titleId != -1) {
                view.updateTitle(titleId);
            }
            // listFiles returns null on an I/O error. That null is passed to showFiles as is.
            File[] files = parent.listFiles();
            view.showFiles(files);
        } else {
            view.refreshView();
        }
    }
}
