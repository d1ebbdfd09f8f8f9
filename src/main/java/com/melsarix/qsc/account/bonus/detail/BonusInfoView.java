/*
 * Screen-side view for a bonus detail: the UserView calls, one setter per preformatted field, and
 * three empty-screen variants that BonusDetailPresenter.refreshState chooses between.
 */
package com.melsarix.qsc.account.bonus.detail;

import com.melsarix.qsc.http.base.UserView;

public interface BonusInfoView extends UserView {

  void showIcon(String icon);

  void showBonusTitle(String title);

  void showDate(String date);

  void showAmount(String amount);

  void showFlowAmount(String flowAmount);

  void showProfit(String profit);

  void showProfitTime(String time);

  void showFee(String fee);

  void showNotLoggedIn();

  void showNoNetwork();

  void showEmptyState();
}
