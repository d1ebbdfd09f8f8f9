/*
 * Server reply whose data holds one BankRealm per entry, beside JsonBase's error.
 */
package com.melsarix.qsc.http.model;

import com.melsarix.qsc.realm.BankRealm;
import java.util.List;

public class BankResponse extends JsonBase {

    public List<BankRealm> data;

}
