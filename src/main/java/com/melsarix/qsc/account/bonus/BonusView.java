/*
 * Bonus screen callbacks for the list, the totals, ending a load-more, and the empty state.
 */
package com.melsarix.qsc.account.bonus;

import com.melsarix.qsc.http.base.UserView;

import java.util.List;

/**
 * 账户余额
 */
public interface BonusView extends UserView {
    void showBonuses(List<BonusBean> bonuses);

    void showBonusCount(BonusCountBean count);

    void stopLoadMore();

    void showEmpty();
}
