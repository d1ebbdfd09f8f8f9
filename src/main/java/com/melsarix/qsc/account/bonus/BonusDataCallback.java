/*
 * Results of the model's count and list requests, each with a success callback and an
 * error-message callback.
 */
package com.melsarix.qsc.account.bonus;

import java.util.List;

public interface BonusDataCallback {
    void onBonusCount(BonusCountBean bean);
    void onBonusCountError(String message);
    void onBonusList(List<BonusBean> bonuses);
    void onBonusListError(String message);
}
