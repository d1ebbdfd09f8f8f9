/*
 * Server reply whose data is a list of BannerRealm entries, with the inherited error.
 */
package com.melsarix.qsc.http.model;

import com.melsarix.qsc.realm.BannerRealm;
import java.util.List;

public class BannerListResponse extends JsonBase {

    public List<BannerRealm> data;

}
