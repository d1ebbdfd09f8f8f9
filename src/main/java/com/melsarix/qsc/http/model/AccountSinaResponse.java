package com.melsarix.qsc.http.model;

import java.util.List;

/**
 * data lists the Sina account links: each entry has a display name and the url it opens.
 */
public class AccountSinaResponse extends JsonBase {

    public List<SinaEntity> data;

    public static class SinaEntity {
        public String name;
        public String url;
    }
}
