package com.melsarix.qsc.util;

/**
 * The app's hosts. The URLs in the code are the defaults; when the system property
 * {@code qsc.api.url} is set, its scheme, host and port take their place (the path stays).
 */
public final class Hosts {

    private Hosts() {
    }

    public static String url(String given) {
        String base = System.getProperty("qsc.api.url");
        if (base == null || base.isEmpty()) {
            return given;
        }
        int path = given.indexOf('/', given.indexOf("://") + 3);
        return base.replaceAll("/+$", "") + (path < 0 ? "/" : given.substring(path));
    }
}
