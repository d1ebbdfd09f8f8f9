/*
 * Shows the account page of a pager: a header with avatar, name, phone, VIP badge, balance and
 * backed/followed counts, plus rows that lead to other screens. The fragment is a passive view. It
 * builds a SettingPresenterImpl in onCreate and forwards every row click except help to it. It
 * then draws whatever the presenter pushes back through the SettingView methods. Refreshes are
 * gated on page visibility: setUserVisibleHint and onResume both call presenter.refresh, but
 * onResume does so only while the page is the one the user sees. The presenter's event
 * registration runs from onCreate to onDestroy, which is wider than the view's own lifetime.
 */
package com.melsarix.qsc.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.activities.AccountEditorActivity;
import com.melsarix.qsc.activities.HelpActivity;
import com.melsarix.qsc.activities.LoginActivity;
import com.melsarix.qsc.activities.bonus.BonusActivity;
import com.melsarix.qsc.activities.project.ProjectSuperviseListActivity;
import com.melsarix.qsc.activities.project.ProjectTypeBackedActivity;
import com.melsarix.qsc.activities.project.ProjectTypeFavoriteActivity;
import com.melsarix.qsc.activities.transaction.TransactionListActivity;
import com.melsarix.qsc.activities.wallet.WalletActivity;
import com.melsarix.qsc.base.RealmFragment;
import com.melsarix.qsc.realm.UserRealm;
import com.squareup.picasso.Picasso;

public class SettingFragment extends RealmFragment implements View.OnClickListener, SettingView {
    private final static String TAG = SettingFragment.class.getSimpleName();
    /**
     * Created in onCreate, so it is null before then; setUserVisibleHint checks for that.
     */
    private SettingPresenter presenter;

    private ImageView avatarView;
    private ImageView bankcardView;
    private TextView nameView;
    private TextView phoneView;
    private TextView amountView;
    private TextView backCountView;
    private TextView followCountView;
    private View loginView;
    private View nameParentView;
    private View vipView;
    /**
     * Last visibility hint from the pager; onResume refreshes only when it is true, so hidden
     * pages don't reload when the host resumes.
     */
    private boolean userVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter gets this fragment as its SettingView and calls back into it for every
        // draw and navigation.
        presenter = new SettingPresenterImpl(getContext(), this);
        // Puts the presenter on the event bus, so an ExitEvent triggers a refresh for as long as
        // the fragment exists.
        presenter.registerEvents();
    }

    @Override
    public void onDestroy() {
        // Paired with registerEvents in onCreate; it also finishes the presenter's bankcard
        // interactor.
        presenter.unregisterEvents();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Caches the header views the presenter draws into and wires the navigation rows to onClick;
     * the rows themselves are kept only as locals.
     */
    private void initViews(View view) {
        avatarView = (ImageView) view.findViewById(R.id.avatar);
        bankcardView = (ImageView) view.findViewById(R.id.bankcard);
        nameView = (TextView) view.findViewById(R.id.name);
        phoneView = (TextView) view.findViewById(R.id.phone);
        amountView = (TextView) view.findViewById(R.id.currentAmounts);
        loginView = view.findViewById(R.id.login);
        nameParentView = view.findViewById(R.id.nameParent);
        vipView = view.findViewById(R.id.vipView);
        backCountView = (TextView) view.findViewById(R.id.backCount);
        followCountView = (TextView) view.findViewById(R.id.followCount);

        View detailView = view.findViewById(R.id.detailView);
        View projectSupportedView = view.findViewById(R.id.projectSupported);
        View projectFocusView = view.findViewById(R.id.projectFocus);
        View walletView = view.findViewById(R.id.wallet);
        View transactionView = view.findViewById(R.id.transaction);
        View bonusView = view.findViewById(R.id.bonus);
        View supervisionView = view.findViewById(R.id.supervision);
        View helpView = view.findViewById(R.id.help);
        detailView.setOnClickListener(this);
        projectSupportedView.setOnClickListener(this);
        projectFocusView.setOnClickListener(this);
        walletView.setOnClickListener(this);
        transactionView.setOnClickListener(this);
        bonusView.setOnClickListener(this);
        supervisionView.setOnClickListener(this);
        helpView.setOnClickListener(this);

        // Starts disabled; setBankcardEnabled turns it on once loadAccount finds a bankcard in the
        // cached account.
        bankcardView.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id: projectSupported goes to onBackedProjectsClick
        // and projectFocus goes to onFavoritesClick. Help needs no login, so it skips the
        // presenter.
        switch (v.getId()) {
            // The header acts as the login entry when signed out and as the account editor entry
            // when signed in; the presenter decides which.
            case R.id.detailView:
                presenter.onLoginClick();
                break;
            case R.id.projectSupported:
                presenter.onBackedProjectsClick();
                break;
            case R.id.projectFocus:
                presenter.onFavoritesClick();
                break;
            case R.id.wallet:
                presenter.onWalletClick();
                break;
            case R.id.transaction:
                presenter.onTransactionClick();
                break;
            case R.id.bonus:
                presenter.onBonusClick();
                break;
            case R.id.supervision:
                presenter.onSupervisionClick();
                break;
            case R.id.help:
                openActivity(HelpActivity.class);
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void showUser(UserRealm user) {
        // A null user leaves the previous name, phone and avatar in place.
        if (user != null) {
            nameView.setText(user.getNickname());
            phoneView.setText(user.getPhone());
            // The default avatar shows while loading and stays if the URL fails to load.
            Picasso.with(getContext()).load(user.getAvatar())
                    .error(R.drawable.ic_avatar_default)
                    .placeholder(R.drawable.ic_avatar_default)
                    .into(avatarView);
        }
    }

    @Override
    public void showVip(boolean vip) {
        vipView.setVisibility(vip ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBankcardEnabled(boolean enabled) {
        bankcardView.setEnabled(enabled);
    }

    @Override
    public void showCounts(int backCounts, int followCounts) {
        backCountView.setText(Integer.toString(backCounts));
        followCountView.setText(Integer.toString(followCounts));
    }

    @Override
    public void showBalance(double amount) {
        // Formats the amount through a string resource with a placeholder, so the resource decides
        // the decimals and the surrounding text.
        String balanceText = getContext().getString(R.string.account_current_amount, amount);
        amountView.setText(balanceText);
    }

    @Override
    public void showLogin(boolean show) {
        // Signed-out state: shows the login prompt, resets the avatar to the settings default
        // image, hides the name block and zeroes the balance text. Counts, VIP badge and bankcard
        // state are not reset here.
        if (show) {
            loginView.setVisibility(View.VISIBLE);
            avatarView.setImageResource(R.drawable.ic_setting_avatar_default);
            nameParentView.setVisibility(View.GONE);
            showBalance(0);
        } else {
            loginView.setVisibility(View.GONE);
            nameParentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible page refreshes on resume; a hidden page waits for
        // setUserVisibleHint(true).
        if (userVisible) {
            presenter.refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        this.userVisible = isUserVisible;
        // The pager can make a new page primary before its onCreate; onResume refreshes then.
        if (userVisible && presenter != null) {
            presenter.refresh();
        }
    }

    /**
     * Each navigation method starts one screen via the inherited openActivity; the presenter calls
     * every one but this only after its needLogin check passes.
     */
    @Override
    public void openLogin() {
        openActivity(LoginActivity.class);
    }

    @Override
    public void openAccountEditor() {
        openActivity(AccountEditorActivity.class);
    }

    @Override
    public void openBackedProjects() {
        openActivity(ProjectTypeBackedActivity.class);
    }

    @Override
    public void openFavorites() {
        openActivity(ProjectTypeFavoriteActivity.class);
    }

    @Override
    public void openWallet() {
        openActivity(WalletActivity.class);
    }

    @Override
    public void openTransactions() {
        openActivity(TransactionListActivity.class);
    }

    @Override
    public void openBonus() {
        openActivity(BonusActivity.class);
    }

    @Override
    public void openSupervision() {
        openActivity(ProjectSuperviseListActivity.class);
    }
}
