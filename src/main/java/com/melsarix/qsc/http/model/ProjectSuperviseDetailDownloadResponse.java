/*
 * Response describing a named item with a creation time and a list of files, each given by a name
 * and a file string.
 */
package com.melsarix.qsc.http.model;

import java.util.List;

public class ProjectSuperviseDetailDownloadResponse extends JsonBase {

    public DataEntity data;

    public static class DataEntity {
        public String name;
        public String created;

        public List<FilesEntity> files;

        public static class FilesEntity {
            public String name;
            public String file;
        }
    }
}
