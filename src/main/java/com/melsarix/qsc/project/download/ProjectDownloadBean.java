/*
 * Immutable triple: a download URL, the directory it unzips into, and the cache file the zip is
 * saved to.
 */
package com.melsarix.qsc.project.download;

import java.io.File;

public class ProjectDownloadBean {
    public final String url;

    //    解压之后的文件夹
    public final String dir;

    //    zip file
    public final File zip;

    public ProjectDownloadBean(String url, String dir, File zip) {
        this.url = url;
        this.dir = dir;
        this.zip = zip;
    }
}
