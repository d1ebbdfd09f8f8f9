/*
 * Turns a tap on a file list row into opening PdfViewActivity, passing the file's path as a string
 * under the "path" key of a Bundle through the owning FileListActivity.
 */
package com.melsarix.qsc.activities.file;

import android.os.Bundle;

import com.melsarix.qsc.filelist.FileListAdapter;

import java.io.File;

/**
 * 文件列表项目点击监听
 */
class FileClickListener implements FileListAdapter.OnFileClickListener {
    final FileListActivity activity;

    FileClickListener(FileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileClick(int position, File file) {
        Bundle bundle = new Bundle();
        bundle.putString("path", file.getPath());
        activity.openActivity(PdfViewActivity.class, bundle);
    }
}
