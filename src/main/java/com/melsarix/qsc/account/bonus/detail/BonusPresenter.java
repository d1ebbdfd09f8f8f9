/*
 * Loads one bonus; setId chooses which one before load runs.
 */
package com.melsarix.qsc.account.bonus.detail;

import com.melsarix.qsc.http.base.Finishable;

public interface BonusPresenter extends Finishable {

  void setId(int id);

  void load();
}
