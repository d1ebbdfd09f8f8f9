package com.melsarix.qsc.account.bonus.detail;

import android.content.Intent;

import com.melsarix.qsc.http.base.SessionHandler;

/**
 * Actions offered to the bonus detail view.
 */
public interface BonusActivityView extends SessionHandler {


  /**
   * Load bonusBean
   */
  void load();

  /**
   * Share the bonus using the given id
   */
  void share(int id);


  /**
   * Reads the bonus id from the intent; call before load so the id is already set.
   */
  void handleIntent(Intent intent);

  void refreshState();
}
