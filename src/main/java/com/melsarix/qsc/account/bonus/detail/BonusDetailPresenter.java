/*
 * Drives the bonus detail screen: handleIntent picks the bonus id, load asks BonusPresenterImpl
 * for it, and showBonus formats each field as a string for the BonusInfoView. share builds a
 * ShareBean from the first ShareRealm row and passes it to a ShareHandler that was given this
 * class as its ShareCallback. refreshState chooses an empty-screen variant from needLogin and
 * needCertify.
 */
package com.melsarix.qsc.account.bonus.detail;

import android.content.Context;
import android.content.Intent;

import com.melsarix.qsc.account.bonus.BonusBean;
import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.realm.ShareRealm;
import com.melsarix.qsc.share.ShareBean;
import com.melsarix.qsc.share.ShareCallback;
import com.melsarix.qsc.share.ShareHandler;
import com.melsarix.qsc.share.ShareListener;
import com.melsarix.qsc.util.AppLogger;
import com.melsarix.qsc.util.DateUtils;

import java.util.Date;

import io.realm.Realm;

/**
 * Presenter for bonus detail.
 */
public class BonusDetailPresenter extends BaseSessionHandler implements BonusView, BonusActivityView,
    ShareCallback {

  private BonusInfoView view;
  private BonusPresenter presenter;
  private ShareListener shareHelper;


  public BonusDetailPresenter(Context context, BonusInfoView view) {
    super(context);
    this.view = view;
    this.presenter = new BonusPresenterImpl(context, this);
    this.shareHelper = new ShareHandler(this);
  }

  @Override
  public void handleIntent(Intent intent) {

    // A missing "id" extra yields -1, which refreshes the view instead of storing an id; without a
    // stored id, load requests BonusPresenterImpl's default of 0.
    int id = intent.getIntExtra("id", -1);
    if (id == -1) {
      view.refreshView();
    } else {
      presenter.setId(id);
    }
  }

  @Override
  public void load() {
    view.showLoading();
    presenter.load();
  }

  @Override
  public void share(int id) {
    // load share data from Realm.
    Realm realm = getRealm();
    ShareRealm shareRealm = realm.where(ShareRealm.class).findFirst();

    // With no ShareRealm row stored, share silently does nothing.
    if (null == shareRealm) {
      return;
    }

    ShareBean shareBean = new ShareBean(id, shareRealm.getTitle(),
        shareRealm.getDescription(), shareRealm.getUrl(), shareRealm.getIcon());

    shareHelper.share(shareBean);
  }

  @Override
  public void onShareSuccess() {
    view.showMessage("分享成功");
  }

  @Override
  public void showError(String message) {
    view.showTitle("分享失败");
    AppLogger.logDebug("share bonus detail failed: " + message);
  }

  @Override
  public void onShareCancel() {

  }

  @Override
  public void refreshState() {
    // Login is checked before certification, so a user who fails both checks sees the
    // not-logged-in state.
    if (needLogin()) {
      view.showNotLoggedIn();
    } else if (needCertify()) {
      view.showNoNetwork();
    } else {
      view.showEmptyState();
    }
  }

  @Override
  public void showBonus(BonusBean bonusBean) {

    view.hideLoading();

    // show bonusBean icon;
    view.showIcon(bonusBean.getIcon());

    // title
    view.showBonusTitle(bonusBean.getTitle());

    // date
    String timeStr = formatDate(bonusBean.getCreated());

    view.showDate(timeStr);

    // bonusBean amount
    float amount = (float) bonusBean.getAmount();
    // Float's default text is used, so 12.5 shows "12.5" and 100 shows "100.0".
    view.showAmount("" + amount);

    // flowAmount amount
    int flowAmount = (int) bonusBean.getFlowAmount();
    // The int cast drops any fraction before the unit suffix is added, e.g. a value of 99.9 would
    // show as "99元"; the profit below is handled the same way.
    view.showFlowAmount(flowAmount + "元");

    // profit amount
    int amount1 = (int) bonusBean.getProfitAmount();
    view.showProfit(amount1 + "元");

    // profit time
    String time = bonusBean.getProfitTime();

    // String concatenation turns a null profit time into the text "null".
    view.showProfitTime("" + time);

    // fee
    String fee = String.valueOf(bonusBean.getFee());
    view.showFee(fee + "元");

  }

  @Override
  public void showBonusError(String message) {
    // A failure only hides the spinner and logs it; the screen gets no message.
    view.hideLoading();
    AppLogger.logDebug("load bonus failed: " + message);
  }

  // the server sends seconds; append "000" to get milliseconds
  private String formatDate(String millis) {
    // E.g. "1500000000" becomes 1500000000000 ms; a null or non-numeric value makes parseLong
    // throw NumberFormatException.
    long time = Long.parseLong(millis + "000");
    Date date = new Date(time);
    return DateUtils.formatDateTime(date);

  }

  @Override
  public void unregisterEvents() {
    presenter.finish();
  }
}
