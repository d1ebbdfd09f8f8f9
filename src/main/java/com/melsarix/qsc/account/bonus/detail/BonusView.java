/*
 * Callbacks BonusPresenterImpl uses to report a loaded bonus or a failure.
 */
package com.melsarix.qsc.account.bonus.detail;

import com.melsarix.qsc.account.bonus.BonusBean;

public interface BonusView {

  void showBonus(BonusBean bonusBean);

  void showBonusError(String message);

}
