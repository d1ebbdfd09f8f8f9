/*
 * Turns one page of the bonus list response into beans. A non-empty error field throws
 * ServerException. Otherwise the page is saved to the account's Realm cache first and then
 * converted, so the cache is updated before subscribers see the list.
 */
package com.melsarix.qsc.account.bonus;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.BonusListResponse;
import com.melsarix.qsc.realm.BonusRealm;

import java.util.List;

import rx.functions.Func1;

class BonusListMapper implements Func1<BonusListResponse, List<BonusBean>> {

    final BonusModelImpl model;

    BonusListMapper(BonusModelImpl model) {
        this.model = model;
    }

    @Override
    public List<BonusBean> call(BonusListResponse response) {
        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }
        List<BonusRealm> data = response.data;
        model.saveBonuses(data);
        return model.convertBonuses(data);
    }
}
