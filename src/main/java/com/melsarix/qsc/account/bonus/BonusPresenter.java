package com.melsarix.qsc.account.bonus;

import com.melsarix.qsc.http.base.SessionHandler;

import java.util.List;

public interface BonusPresenter extends SessionHandler {
    /**
     * Returns null, not an empty list, when nothing is stored.
     */
    List<BonusBean> getBonuses();
    void loadBonuses(boolean showLoading);
}
