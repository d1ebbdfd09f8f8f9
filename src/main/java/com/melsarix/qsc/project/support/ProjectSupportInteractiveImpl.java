/*
 * Presenter behind the support screen. It loads support info, wallet balance and identity through
 * RxJava pipelines that run on the io scheduler and report on the main thread. It keeps one
 * ProjectSupportFooterBean holding quantity, button states, balance, total, address and confirm
 * state, and pushes it to the view through refreshFooter. SupportInfoSubscriber calls
 * updateBalanceFromBean, handleInvests and handleAddress in that order, which selects the first
 * supportable invest, sets quantity 1 and resolves the address. Later changes go through
 * updateQuantity, updateTotal and updateConfirmState, and every request joins one
 * CompositeSubscription that finish cancels.
 */
package com.melsarix.qsc.project.support;

import android.content.Context;

import com.melsarix.qsc.R;
import com.melsarix.qsc.http.ProjectApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.UserIdentityApi;
import com.melsarix.qsc.http.WalletApi;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.http.model.ProjectSupportOrderPost;
import com.melsarix.qsc.http.model.ProjectSupportOrderUrlResponse;
import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.InvestRealm;
import com.melsarix.qsc.realm.ProjectRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;

import io.realm.Realm;
import io.realm.RealmList;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.Observable;
import rx.schedulers.Schedulers;

public class ProjectSupportInteractiveImpl extends BaseHttpHandler implements ProjectSupportInteractive {

    /**
     * Package-private so the subscriber and function classes in this package can reach the view,
     * footer and project directly.
     */
    ProjectSupportListener view;

    ProjectSupportFooterBean footer;

    ProjectRealm project;

    /**
     * True while the server response may set the address. selectAddress stores its isChange flag
     * here, and handleAddress reads it.
     */
    private boolean addressLoaded;
    /**
     * -1 means no address is chosen; this keeps confirm disabled and makes submitOrder return
     * early.
     */
    private int addressId;

    private boolean vip;
    private InvestRealm invest;

    /**
     * These two flags gate BalanceSubscriber, which applies a fetched balance only when both are
     * true. SupportInfoSubscriber sets supportLoaded at the end of its onNext.
     */
    boolean balanceLoaded;
    boolean supportLoaded;

    /**
     * Every request subscription is added here so that finish can cancel them all at once.
     */
    private CompositeSubscription subscriptions;

    public ProjectSupportInteractiveImpl(Context context, ProjectSupportListener view) {
        super(context);
        this.view = view;
        footer = new ProjectSupportFooterBean();
        addressLoaded = true;
        addressId = -1;

        balanceLoaded = false;
        supportLoaded = false;

        subscriptions = new CompositeSubscription();
    }

    private ProjectSupportOrderPost buildOrderPost(int addressId, int investId, int quantity, double total) {
        ProjectSupportOrderPost post = new ProjectSupportOrderPost();
        post.addressId = addressId;
        post.investId = investId;
        // A fixed payment type code is sent with every order. The amount is the footer total,
        // which already has the balance subtracted.
        post.paymentType = 14;
        post.quantity = quantity;
        post.amount = total;
        return post;
    }

    /**
     * Passes the shared footer bean to the view, so call it only after the footer fields are
     * final.
     */
    final void refreshFooter() {
        view.showFooter(footer);
    }

    @Override
    public void setVip(boolean vip) {
        this.vip = vip;
    }

    @Override
    public void updateBalance(double balance) {
        footer.setBalance(balance);
    }

    @Override
    public void setCanSupport(int canSupport) {
        footer.setCanSupport(canSupport);
    }

    private void applyAddress(String address) {
        footer.setAddress(address);
        updateConfirmState();
        refreshFooter();
    }

    /**
     * Sets the quantity, then enables the plus and minus buttons against the selected invest's
     * supportable count. With a maximum of 3: quantity 3 disables plus, 0 disables minus, and 1 or
     * 2 enables both. With no invest, or a maximum of 0, both stay off. Confirm state and total
     * are recomputed before a single refresh, so the view gets a consistent footer.
     */
    private void updateQuantity(int quantity) {
        footer.setQuantity(quantity);

        int maxQuantity = (invest == null ? 0 : invest.getCanSupport());
        if (maxQuantity == 0) {
            footer.setAddEnable(false);
            footer.setSubEnable(false);
        } else {
            if (quantity == maxQuantity) {
                footer.setAddEnable(false);
                footer.setSubEnable(true);
            } else if (quantity == 0) {
                footer.setAddEnable(true);
                footer.setSubEnable(false);
            } else {
                footer.setAddEnable(true);
                footer.setSubEnable(true);
            }
        }

        updateConfirmState();
        updateTotal();
        refreshFooter();
    }

    /**
     * Confirm stays off unless project, address and invest are all set, the project state is 0 (or
     * 1 with vip), the invest has a supportable count, and the quantity is at least 1. Any other
     * project state disables it.
     */
    final void updateConfirmState() {
        if (project == null) {
            footer.setConfirmEnable(false);
            return;
        }
        if (addressId == -1) {
            footer.setConfirmEnable(false);
            return;
        }
        if (invest == null) {
            footer.setConfirmEnable(false);
            return;
        }
        switch (project.getState()) {
            case 0:
                break;
            case 1:
                // only VIP members may support in this state
                if (!vip) {
                    footer.setConfirmEnable(false);
                    // Only this branch sets the confirm text. The adapter shows its default label
                    // while the text is empty.
                    footer.setConfirmText(getContext().getString(R.string.project_support_only_vip));
                    return;
                }
                break;
            default:
                footer.setConfirmEnable(false);
                return;
        }
        if (invest.getCanSupport() == 0) {
            footer.setConfirmEnable(false);
        } else {
            if (footer.getQuantity() <= 0) {
                footer.setConfirmEnable(false);
            } else {
                footer.setConfirmEnable(true);
            }
        }
    }

    @Override
    public void increaseQuantity() {
        int quantity = footer.getQuantity();
        // Stops at the invest's supportable count. It needs a selected invest, because invest is
        // read without a null check.
        if (quantity < invest.getCanSupport()) {
            quantity++;
            updateQuantity(quantity);
        }
    }

    @Override
    public void decreaseQuantity() {
        int quantity = footer.getQuantity();
        // Stops at 0, where updateQuantity disables the minus button.
        if (quantity > 0) {
            quantity--;
            updateQuantity(quantity);
        }
    }

    @Override
    public void setDefaultQuantity() {
        updateQuantity(1);
    }

    @Override
    public void selectInvest(InvestRealm invest) {
        this.invest = invest;
        updateTotal();
        refreshFooter();
    }

    /**
     * Prices the order as price times quantity minus balance, with a floor of 0. Price and balance
     * are formatted to two decimals with Locale.US so the text always has a dot that BigDecimal
     * can parse, and the arithmetic runs in BigDecimal. Example: price 50.5, quantity 3 and
     * balance 20 give 151.50 - 20.00 = 131.5; with a balance of 200 the result -48.5 becomes 0.
     */
    final void updateTotal() {
        double price = invest != null ? invest.getAmount() : 0;
        int quantity = footer.getQuantity();
        double balance = footer.getBalance();

        BigDecimal priceP = new BigDecimal(String.format(Locale.US, "%.2f", price));
        BigDecimal quantityP = new BigDecimal(String.format("%d", quantity));
        BigDecimal balanceP = new BigDecimal(String.format(Locale.US, "%.2f", balance));
        double total = priceP.multiply(quantityP).subtract(balanceP).doubleValue();

        if (total < 0) total = 0;
        footer.setTotal(total);
    }

    @Override
    public void selectAddress(int addressId, String address, boolean isChange) {
        // isChange becomes addressLoaded, which later decides in handleAddress whether server data
        // may replace this address.
        setAddressLoaded(isChange);
        setAddressId(addressId);
        applyAddress(address);
    }

    private void setAddressLoaded(boolean addressLoaded) {
        this.addressLoaded = addressLoaded;
    }

    private boolean isAddressLoaded() {
        return addressLoaded;
    }

    private void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    @Override
    public int getAddressId() {
        return addressId;
    }

    @Override
    public void setProject(ProjectRealm project) {
        this.project = project;
    }

    /**
     * Shows a prompt when no address is set. The caller must still stop on its own, as submitOrder
     * does.
     */
    private void checkAddressSelected() {
        if (addressId == -1) {
            view.showMessage("请设置协议地址");
        }
    }

    /**
     * Posts the order with the footer's quantity and total, and needs both a selected invest and a
     * project. createOrder's response passes through OrderUrlFunc, and OrderNoFallbackFunc
     * replaces any failure. The network work runs on io, and PayUrlSubscriber runs on the main
     * thread.
     */
    @Override
    public void submitOrder() {
        checkAddressSelected();
        if (addressId == -1) return;

        final ProjectSupportOrderPost post = buildOrderPost(addressId, invest.getInvestId(), footer.getQuantity(),
                footer.getTotal());
        Observable<ProjectSupportOrderUrlResponse> orderId = ServiceFactory.createService(ProjectApi.class, null, true).createOrder(project.getUuid(), post);
        subscriptions.add(orderId.map(new OrderUrlFunc(ProjectSupportInteractiveImpl.this))
                .onErrorResumeNext(new OrderNoFallbackFunc(ProjectSupportInteractiveImpl.this))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new PayUrlSubscriber(this)));
    }

    @Override
    public double getTotal() {
        return footer.getTotal();
    }

    /**
     * Fetches the wallet, and the result reaches BalanceSubscriber on the main thread, which
     * ignores it until both load flags are set.
     */
    @Override
    public void refreshAccountBalance() {
        WalletApi walletApi = ServiceFactory.createService(WalletApi.class, null, true);
        subscriptions.add(walletApi.getWallet()
                .flatMap(new BalanceFunc(ProjectSupportInteractiveImpl.this))
                .onErrorResumeNext(new BalanceFallbackFunc(ProjectSupportInteractiveImpl.this))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BalanceSubscriber(this)));
    }

    /**
     * Writes the balance onto the stored account inside a transaction. With no account it returns
     * before starting a transaction, and the Realm instance is closed in every case.
     */
    void saveBalance(double balance) {
        Realm realm = getRealm();
        try {
            AccountRealm account = RealmConstants.Account.getAccount(realm);
            if (account == null) return;
            realm.beginTransaction();
            account.setBalance(balance);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * Requests the user identity, passing refresh through to getIdentity, and routes the result
     * through VipFunc, ErrorFunc and then SupportSubscriber on the main thread.
     */
    @Override
    public void loadWalletBalance(boolean refresh) {
        UserIdentityApi identityApi
                = ServiceFactory.createService(UserIdentityApi.class, null, true);
        subscriptions.add(identityApi.getIdentity(refresh)
                .map(new VipFunc(ProjectSupportInteractiveImpl.this))
                .onErrorResumeNext(new ErrorFunc(ProjectSupportInteractiveImpl.this))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SupportSubscriber(this)));
    }

    /**
     * Needs project to be set. It fetches support info for the project's uuid and delivers the
     * unwrapped bean to SupportInfoSubscriber on the main thread.
     */
    @Override
    public void loadSupportInfo() {
        ProjectApi projectApi
                = ServiceFactory.createService(ProjectApi.class, null, true);
        subscriptions.add(projectApi.getSupport(project.getUuid(), false)
                .flatMap(new ProjectSupportResponseFunc(ProjectSupportInteractiveImpl.this))
                .onErrorResumeNext(new BeanFallbackFunc(ProjectSupportInteractiveImpl.this))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SupportInfoSubscriber(this)));
    }

    /**
     * Resolves the address after support info loads. While addressLoaded is true, the server's
     * address replaces the current one, or -1 is used when the server has none. Otherwise the
     * current address is kept unless it is -1 or is no longer found in Realm; in that case the
     * server's address is used and addressLoaded becomes true.
     */
    void handleAddress(ProjectSupportBean support) {
        ProjectSupportBean.AddressEntity addressEntity = support.getAddress();

        if (isAddressLoaded()) {
            if (addressEntity == null) {
                selectAddress(-1, null, isAddressLoaded());
            } else {
                selectAddress(addressEntity.getAddress_id(), addressEntity.getAddress(), isAddressLoaded());
            }
        } else {
            int addressId = getAddressId();
            Realm realm = getRealm();
            boolean isExist;
            try {
                isExist = RealmConstants.Address.isAddressExist(realm, addressId);
            } finally {
                // Closing in finally releases the Realm instance even when the lookup throws.
                realm.close();
            }
            if (addressId == -1 || !isExist) {
                if (addressEntity == null) {
                    selectAddress(-1, null, true);
                } else {
                    selectAddress(addressEntity.getAddress_id(), addressEntity.getAddress(), true);
                }
            }
        }
    }

    /**
     * Expects the bean's wallet to be present.
     */
    void updateBalanceFromBean(ProjectSupportBean support) {
        updateBalance(support.getWallet().getBalance());
    }

    /**
     * Selects the first invest that has a supportable count and starts the quantity at 1. When
     * there is none, quantity 0 disables both buttons. Example: counts 0, 2, 5 pick the second
     * invest, and quantity 1 leaves both plus and minus enabled. selectInvest and setCanSupport
     * run before updateQuantity so its buttons and refresh use them. The whole list is then copied
     * into Realm.
     */
    void handleInvests(ProjectSupportBean support) {
        List<InvestRealm> investList = support.getInvest();

        InvestRealm bestInvest = findSupportableInvest(investList);
        if (bestInvest != null) {
            selectInvest(bestInvest);
            setCanSupport(bestInvest.getCanSupport());
            updateQuantity(1);
        } else {
            updateQuantity(0);
            setCanSupport(0);
        }

        saveInvests(investList);
    }

    private InvestRealm findSupportableInvest(List<InvestRealm> invests) {
        // Marks only the chosen invest as checked, which is what the adapter shows as selected.
        // Earlier items are left unchanged.
        for (InvestRealm invest : invests) {
            if (invest.getCanSupport() > 0) {
                invest.setCheck(true);
                return invest;
            }
        }
        return null;
    }

    /**
     * Copies every invest into Realm inside one transaction and attaches the copies to the
     * project. The Realm is closed in finally.
     */
    private void saveInvests(List<InvestRealm> invests) {
        Realm realm = getRealm();

        RealmList investRealms = new RealmList<>();

        try {
            realm.beginTransaction();
            for (InvestRealm invest : invests) {
                investRealms.add(realm.copyToRealm(invest));
            }
            project.setInvests(investRealms);
            realm.commitTransaction();
        } finally {
            realm.close();
        }

    }

    /**
     * Cancels every pending request. Once unsubscribed, a CompositeSubscription also unsubscribes
     * anything added to it afterwards right away.
     */
    @Override
    public void finish() {
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * Pairs an order id with a balance flag, and toString appends both to the default Object
     * string.
     */
    private class OrderBean {
        public final String orderId;
        public final boolean useBalance;

        public OrderBean(String orderId, boolean useBalance) {
            this.orderId = orderId;
            this.useBalance = useBalance;
        }

        @Override
        public String toString() {
            return super.toString() + "[orderId: " + orderId + "\n" + "useBalance: " + useBalance + "]";
        }
    }
}
