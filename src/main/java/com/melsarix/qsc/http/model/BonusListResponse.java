/*
 * Server reply carrying a list of BonusRealm entries in data, with JsonBase's error field.
 */
package com.melsarix.qsc.http.model;

import com.melsarix.qsc.realm.BonusRealm;
import java.util.List;

public class BonusListResponse extends JsonBase {

    public List<BonusRealm> data;

}
