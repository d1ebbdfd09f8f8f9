/*
 * Presents the account settings screen by combining stored account data with three helper
 * presenters. The constructor builds a ProfilePresenter, a BankcardPresenterImpl and a
 * BalancePresenterImpl, giving each this object as its callback. Their results therefore come back
 * through the AccountSinaView, BankcardLoadCallback and BalanceView methods here. loadAccountInfo
 * reads the account through RealmConstants and pushes nickname, phone, avatar, password state,
 * default address and certification state to the view. registerEvents must be called before
 * PasswordEvents can arrive, and unregisterEvents removes the bus subscription and finishes the
 * bankcard presenter.
 */
package com.melsarix.qsc.account.settings;

import android.content.Context;
import android.text.TextUtils;

import com.melsarix.qsc.R;
import com.melsarix.qsc.account.balance.BalancePresenter;
import com.melsarix.qsc.account.balance.BalancePresenterImpl;
import com.melsarix.qsc.account.balance.BalanceView;
import com.melsarix.qsc.account.bankcard.BankcardLoadCallback;
import com.melsarix.qsc.account.bankcard.BankcardPresenter;
import com.melsarix.qsc.account.bankcard.BankcardPresenterImpl;
import com.melsarix.qsc.account.password.PasswordEvent;
import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.http.model.AccountSinaResponse;
import com.melsarix.qsc.http.model.BankcardResponse;
import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.AddressRealm;
import com.melsarix.qsc.realm.CertifyRealm;
import com.melsarix.qsc.realm.RegionRealm;
import com.melsarix.qsc.realm.UserRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.util.AppLogger;

import de.greenrobot.event.EventBus;

public class AccountSettingsPresenterImpl extends BaseSessionHandler implements AccountSinaView,
        AccountSettingsPresenterContract, BankcardLoadCallback, BalanceView {
    private AccountSettingsView view;
    /**
     * Handles nickname updates, avatar uploads and account settings fetches. It is given this
     * object as its AccountSinaView callback.
     */
    private ProfileContract model;
    private BankcardPresenter bankcardModel;
    /**
     * Used here only to start a load from onSecurityClick. Its BalanceView callback is this
     * object, whose showBalance and showError have empty bodies.
     */
    private BalancePresenter certifyModel;

    public AccountSettingsPresenterImpl(Context context, AccountSettingsView view) {
        super(context);

        this.view = view;
        model = new ProfilePresenter(context, this);
        bankcardModel = new BankcardPresenterImpl(context, this);
        certifyModel = new BalancePresenterImpl(context, this);
    }

    @Override
    public void updateNickname(String nickname) {
        // A null or empty nickname is rejected locally with a message, so no request is sent and
        // no loading indicator appears.
        if (TextUtils.isEmpty(nickname)) {
            view.showTitle(R.string.setting_fragment_nickname_avoid_empty);
        } else {
            // The indicator is hidden again by onNicknameUpdated or onNicknameUpdateFailed.
            view.showLoading();
            model.updateNickname(nickname);
        }
    }

    @Override
    public void updateAvatar(String filename) {
        // A null or empty path means no image was chosen; the user sees a fixed message and no
        // upload starts.
        if (TextUtils.isEmpty(filename)) {
            view.showTitle("选择头像失败");
        } else {
            view.showLoading();
            model.uploadAvatar(filename);
        }
    }

    @Override
    public void onAvatarClick() {
        // Account settings are fetched only when needCertify() is false; otherwise the tap has no
        // effect.
        if (!needCertify()) model.fetchAccountSettings();
    }

    @Override
    public void onSecurityClick() {
        certifyModel.load();
    }

    @Override
    public void registerEvents() {
        // Registration lets onEventMainThread receive PasswordEvents, because EventBus finds that
        // handler by its method name.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
        // Stops the bankcard presenter's pending work at the same point the bus subscription ends.
        bankcardModel.finish();
    }

    @Override
    public void onBankcardClick() {
        // While certification is still needed, the view shows a login prompt instead of loading
        // cards.
        if (needCertify()) {
            view.showLoginPrompt();
        } else {
            bankcardModel.loadCards();
        }
    }

    @Override
    public void onCertifyClick() {
        // When certification is needed, the row is enabled and the password page opens. Otherwise
        // the row is disabled and nothing opens.
        if (needCertify()) {
            view.setCertifyEnabled(true);
            view.openPasswordPage();
        } else {
            view.setCertifyEnabled(false);
        }
    }

    @Override
    public void loadAccountInfo() {
        AccountRealm account = RealmConstants.Account.getAccount(getRealm());
        // If there is no account or no user, the view refreshes instead of being filled field by
        // field.
        if (account == null) {
            view.refreshView();
        } else {
            UserRealm user = account.getUser();
            if (user == null) {
                view.refreshView();
            } else {
                // load nickname
                view.showNickname(user.getNickname());

                // load phone
                view.showPhone(user.getPhone());

                // load avatar
                view.showAvatar(user.getAvatar());

                // load password state
                boolean hasPassword = account.isPassword();
                // The boolean password flag is mapped to one of two string resource ids; the view
                // receives the id, not the text.
                int title = hasPassword ? R.string.setting_fragment_password_true : R.string.setting_fragment_password_false;
                view.showPasswordState(title);

                // load delivery address
                String defaultAddress1 = account.getDisplayAddress();
                // A stored default address record takes precedence over the account's display
                // address string; resolveAddress makes that choice.
                AddressRealm defaultAddress = RealmConstants.Account.getDefaultAddress(getRealm());
                String defaultAddress2 = resolveAddress(defaultAddress, defaultAddress1);
                view.showAddress(defaultAddress2);

                // load certify state
                CertifyRealm certify = account.getCertify();
                // getCertifyState yields a string resource id. Clicks are enabled only when the
                // account has no certify record at all.
                int state = getCertifyState(certify);
                view.showCertifyState(state);

                // enable or disable click
                view.setCertifyEnabled(certify == null);
            }

        }
    }

    /**
     * Without a default address record, the account's display string is used, with an empty string
     * turned into null. With a record, the full region string is prefixed when it is not empty,
     * and the street text is appended with no separator. For example, region "X Y" and address "Z"
     * give "X YZ".
     */
    private String resolveAddress(AddressRealm defaultAddress, String defaultAddress1) {
        String defaultAddress2;
        if (defaultAddress == null) {
            defaultAddress2 = TextUtils.isEmpty(defaultAddress1) ? null : defaultAddress1;
        } else {
            String addressText = defaultAddress.getAddress();
            RegionRealm parent = defaultAddress.getRegion();
            String regionText = RealmConstants.Region.getFullRegionString(getRealm(), parent);
            StringBuilder addressBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(regionText)) addressBuilder.append(regionText);
            addressBuilder.append(addressText);
            defaultAddress2 = addressBuilder.toString();
        }
        return defaultAddress2;
    }

    private int getCertifyState(CertifyRealm certify) {
        // Gives the "certify false" resource when there is no record or its real name is empty,
        // and the "certify true" resource otherwise.
        return certify == null ||
                TextUtils.isEmpty(certify.getRealName()) ||
                TextUtils.isEmpty(certify.getRealName()) ?
                R.string.setting_fragment_certify_false : R.string.setting_fragment_certify_true;
    }

    @Override
    public void onNicknameUpdated(String nickname) {
        view.hideLoading();
        view.showMessage("修改成功");
        // Shows the nickname passed back by the callback; Realm is not read again.
        view.showNickname(nickname);
    }

    @Override
    public void onNicknameUpdateFailed(String message) {
        // The user sees only a generic failure message; the detailed message goes to the debug
        // log.
        view.hideLoading();
        view.showMessage("修改失败");
        AppLogger.logDebug("update nickname failed: " + message);
    }

    @Override
    public void onAvatarUpdated(String imagePath) {
        view.hideLoading();
        view.showAvatar(imagePath);
    }

    @Override
    public void onAvatarUpdateFailed(String message) {
        // An avatar failure hides the indicator and logs the message; the user is not shown any
        // text.
        view.hideLoading();
        AppLogger.logDebug("update avatar failed: " + message);
    }

    @Override
    public void onSinaAccountLoaded(AccountSinaResponse account) {
        view.showSinaAccount(account);
    }

    @Override
    public void onAccountError(String message) {
        // Account errors are shown in an alert rather than through showTitle.
        view.showAlert(message);
    }

    @Override
    public void onRefresh() {
        // logout runs before refreshView, so the view redraws after the session has been ended.
        logout();
        view.refreshView();
    }

    @Override
    public void loadNickname() {
        // Opens the nickname dialog prefilled with the stored nickname. If no user is stored,
        // nothing opens.
        UserRealm user = RealmConstants.Account.getUser(getRealm());
        if (user != null) {
            view.showNicknameDialog(user.getNickname());
        }
    }

    public void onEventMainThread(PasswordEvent event) {
        // Only request code 102 is handled; any other PasswordEvent is ignored.
        switch (event.requestCode) {
            case 102:
                view.onPasswordChanged();
                break;
        }
    }

    @Override
    public void onLoaded(BankcardResponse response) {
        // A null response or null data shows the bankcard view. An empty card list opens the page
        // at response.data.url, and a non-empty list shows the bankcard view.
        if (response == null || response.data == null) {
            view.showBankcard();
        } else {
            if (response.data.list.isEmpty()) {
                view.showBankcardPage(response.data.url);
            } else {
                view.showBankcard();
            }
        }
    }

    @Override
    public void onFailed(String message) {
        // Bankcard load failures are shown as the title text.
        view.showTitle(message);
    }

    /**
     * Required by BalanceView; the balance value is not used.
     */
    @Override
    public void showBalance(double balance) {

    }

    /**
     * The body is empty, so any error reported here is dropped.
     */
    @Override
    public void showError(String message) {

    }
}
