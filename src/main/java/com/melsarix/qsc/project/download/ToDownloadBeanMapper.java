/*
 * Builds the ProjectDownloadBean for a URL. The zip goes into the app cache directory under the
 * URL's last path segment. Its unzip directory is that name without the extension, inside the app
 * files directory.
 */
package com.melsarix.qsc.project.download;

import java.io.File;

import rx.Observable;

class ToDownloadBeanMapper implements rx.functions.Func1 {
    final AbstractDownloadTask task;

    ToDownloadBeanMapper(AbstractDownloadTask task) {
        this.task = task;
    }

    @Override
    public Object call(Object o) {
        return toDownloadBean((String) o);
    }

    public Observable<ProjectDownloadBean> toDownloadBean(String url) {
        // A URL ending in /report.zip gives report.zip here and report below. A name with no dot
        // makes lastIndexOf return -1, so substring throws and the pipeline ends with an error.
        String downloadFileName = url.substring(url.lastIndexOf("/") + 1);

        //        要解压到的目录
        String unzipDirName = downloadFileName.substring(0, downloadFileName.lastIndexOf("."));
        String unzipDir = task.getContext().getFilesDir() + File.separator + unzipDirName;
        File downloadFile = new File(task.getContext().getCacheDir(), downloadFileName);

        return Observable.just(new ProjectDownloadBean(url, unzipDir, downloadFile));
    }
}
