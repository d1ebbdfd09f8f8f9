/*
 * View for the file list screen: sets its title from a resource id and shows an array of files.
 */
package com.melsarix.qsc.filelist;

import com.melsarix.qsc.http.base.UserView;

import java.io.File;

public interface FileListView extends UserView {
    void updateTitle(int titleId);

    void showFiles(File[] files);
}
