/*
 * Model contract for fetching bonus totals and pages, converting cached Realm rows into beans, and
 * stopping requests through finish.
 */
package com.melsarix.qsc.account.bonus;

import com.melsarix.qsc.realm.BonusRealm;
import com.melsarix.qsc.http.base.Finishable;

import java.util.List;

public interface BonusModel extends Finishable {
    void loadBonusCount();
    void loadBonusList();
    List<BonusBean> convertBonuses(List<BonusRealm> bonusRealms);
}
