/*
 * Small file-system helpers: test for a non-empty directory, create one directory level, and
 * extract a zip archive into a folder with zip4j.
 */
package com.melsarix.qsc.util;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import java.io.File;

public final class FileUtils {

    public static boolean isNonEmptyDirectory(String path) {
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            String[] fileNames = file.list();
            // list() returns null when the directory can't be read, which counts as empty.
            if (fileNames != null && fileNames.length > 0) {
                return true;
            }
        }

        return false;
    }

    public static void createDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // mkdir creates only the last path segment and its result is ignored, so a missing
            // parent leaves no directory.
            file.mkdir();
        }
    }

    /**
     * ZipException errors are printed and swallowed, so the caller cannot tell whether extraction
     * worked.
     */
    public static void unzip(String path, String targetPath) {
        try {
            createDirectory(targetPath);
            ZipFile zipFile = new ZipFile(path);
            zipFile.extractAll(targetPath);
        } catch (ZipException e) {
            e.printStackTrace();
        }
    }
}
