package com.melsarix.qsc.util;

import b.a.a.a.b_2;
import b.a.a.c.a_2;

import java.io.File;

public final class FileUtils {

    public static boolean isNonEmptyDirectory(String path) {
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            // list() returns null on an I/O error, and that counts as empty.
            String[] fileNames = file.list();
            if (fileNames != null && fileNames.length > 0) {
                return true;
            }
        }

        return false;
    }

    public static void createDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // mkdir creates only the last path level, and its result is ignored.
            file.mkdir();
        }
    }

    /**
     * Errors of type a_2 are printed and swallowed, so the caller cannot tell whether extraction
     * worked.
     */
    public static void unzip(String path, String targetPath) {
        try {
            createDirectory(targetPath);
            b_2 zipFile = new b_2(path);
            zipFile.a(targetPath);
        } catch (a_2 e) {
            e.printStackTrace();
        }
    }
}
