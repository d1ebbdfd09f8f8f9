/*
 * Drives binding a bank card and reports every outcome through the BankSelectCallback it was
 * given. loadBankList fills the bank list, and its first entry becomes the selected bank.
 * requestSafeCode validates its input and, on success, receives a ticket through
 * SafeCodeSubscriber. confirmBind needs that ticket and the code, and a successful bind is stored
 * in Realm. Each request and the countdown are held in one CompositeSubscription, which finish
 * cancels.
 */
package com.melsarix.qsc.account.bankcard;

import android.content.Context;
import android.text.TextUtils;

import com.melsarix.qsc.account.bankcard.bank.BankBean;
import com.melsarix.qsc.http.BankApi;
import com.melsarix.qsc.http.BankcardApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.http.model.BankcardSafeCodePost;
import com.melsarix.qsc.http.model.BankcardSetPost;
import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.BankRealm;
import com.melsarix.qsc.realm.BankcardRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

public class BankcardBindPresenterImpl extends BaseHttpHandler implements BankcardBindPresenter {

    /**
     * Package-visible so the helper subscribers can call back into the view directly.
     */
    BankSelectCallback view;
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Holds the enabled state of the send-code button, which the view receives through
     * notifyFooter.
     */
    private BankcardFooterBean footerBean;
    private BankBean selectedBank;
    /**
     * Empty until a safe-code request succeeds; confirmBind refuses to run without it.
     */
    private String ticket;

    /**
     * Written both by the checks below and by BindSubscriber, then read by showSafeCodeError.
     */
    String codeErrorDetail;
    String codeErrorMessage;

    /**
     * Written by requestSafeCode's checks and by SafeCodeSubscriber, then read by showCardError.
     */
    String cardErrorDetail;
    String cardErrorMessage;
    /**
     * Kept separately so CountdownSubscriber can stop only the timer after 60 ticks without
     * cancelling pending requests.
     */
    rx.Subscription countdownSubscription;
    public BankcardBindPresenterImpl(Context context, BankSelectCallback callback) {
        super(context);
        this.view = callback;
        this.footerBean = new BankcardFooterBean();
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }


    void setTicket(String ticket) {
        this.ticket = ticket;
    }

    @Override
    public void setSelectedBank(BankBean selectedBank) {
        this.selectedBank = selectedBank;
    }

    final void showSafeCodeError() {
        view.onBindFailed(codeErrorMessage, codeErrorDetail);
    }

    @Override
    public void confirmBind(String safeCode) {
        // The code is checked before the ticket, so with both missing the user is asked to enter
        // the code.
        if (TextUtils.isEmpty(safeCode)) {
            codeErrorDetail = codeErrorMessage = "验证码不能为空";
            showSafeCodeError();
            return;
        }
        // A missing ticket means no safe-code request has succeeded yet, so the user is asked to
        // send a code again.
        if (TextUtils.isEmpty(ticket)) {
            codeErrorDetail = "ticket is null";
            codeErrorMessage = "请重新发送验证码";
            showSafeCodeError();
            return;
        }

        BankcardSetPost bankcardSetPost = buildBindPost(safeCode);
        BankcardApi api = ServiceFactory.createService(BankcardApi.class, null, true);
        // Server errors raised in BindResultFunc and transport errors both pass through
        // BindErrorFunc and reach BindSubscriber on the main thread.
        subscriptions.add(api.setBankcard(bankcardSetPost)
                .map(new BindResultFunc(this))
                .onErrorResumeNext(new BindErrorFunc(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BindSubscriber(this)));
    }


    final void showCardError() {
        view.onSafeCodeFailed(cardErrorMessage, cardErrorDetail);
    }

    @Override
    public void requestSafeCode(String cardNumber, String phone) {
        // The checks run phone, then card number, then bank, and only the first failure is shown.
        if (TextUtils.isEmpty(phone)) {
            cardErrorDetail = cardErrorMessage = "电话号码不能为空";
            showCardError();
            return;
        }

        if (TextUtils.isEmpty(cardNumber)) {
            cardErrorDetail = cardErrorMessage = "银行卡号不能为空";
            showCardError();
            return;
        }

        // selectedBank is set by setSelectedBank or by toBankBeans, so a code can't be requested
        // before banks load or a bank is picked.
        if (selectedBank == null) {
            cardErrorDetail = cardErrorMessage = "请选择银行";
            showCardError();
            return;
        }
        BankcardSafeCodePost post = buildSafeCodePost(cardNumber, phone);

        BankcardApi api = ServiceFactory.createService(BankcardApi.class, null, true);
        subscriptions.add(api.requestSafeCode(post)
                .map(new SafeCodeResultFunc(this))
                .onErrorResumeNext(new SafeCodeErrorFunc(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SafeCodeSubscriber(this)));
    }

    @Override
    public void loadBankList() {
        BankApi api = ServiceFactory.createService(BankApi.class);
        // Unlike the other requests, this chain has no onErrorResumeNext, so errors reach
        // BankListSubscriber unchanged.
        subscriptions.add(api.getBanks()
                .map(new BankListResultFunc(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BankListSubscriber(this)));
    }

    /**
     * Carries only the ticket and code; the card and phone went to the server with the safe-code
     * request.
     */
    private BankcardSetPost buildBindPost(String safeCode) {
        BankcardSetPost post = new BankcardSetPost();
        post.ticket = ticket;
        post.safeCode = safeCode;
        return post;
    }
    private BankcardSafeCodePost buildSafeCodePost(String cardNumber, String phone) {
        BankcardSafeCodePost post = new BankcardSafeCodePost();
        post.bank = selectedBank.getBank();
        post.cardNo = cardNumber;
        post.phone = phone;
        return post;
    }


    /**
     * Links a freshly bound card to the stored account; with no stored account or no card data it
     * only closes the Realm.
     */
    void saveBankcard(BankcardRealm bankcardRealm) {
        io.realm.Realm realm = getRealm();
        AccountRealm accountRealm = RealmConstants.Account.getAccount(realm);
        if (accountRealm == null || bankcardRealm == null) {
            realm.close();
            return;
        }
        try {
            realm.beginTransaction();
            // copyToRealm returns the managed copy, and that copy, not the detached argument, is
            // what the account must reference.
            bankcardRealm = realm.copyToRealm(bankcardRealm);
            accountRealm.setBankcard(bankcardRealm);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }
    void saveBankList(List<BankRealm> bankRealms) {
        io.realm.Realm realm = getRealm();
        try {
            realm.beginTransaction();
            realm.copyToRealm(bankRealms);
            realm.commitTransaction();
        }finally {
            realm.close();
        }
    }

    // the first bank is checked and selected by default
    List<BankBean> toBankBeans(List<BankRealm> bankRealms) {
        List<BankBean> bankList = new ArrayList<>(bankRealms.size());
        int index = 0;
        for (BankRealm bank: bankRealms) {
            BankBean bean = new BankBean();
            bean.setBank(bank.getBank());
            bean.setLogo(bank.getLogo());
            bean.setName(bank.getName());
            bean.setInfo(bank.getInfo());
            bean.setChecked(index == 0);
            bankList.add(bean);
            if (index == 0) {
                setSelectedBank(bean);
            }
            index++;
        }
        return bankList;
    }

    @Override
    public void startCountdown() {
        // The send-code button is disabled and pushed to the view before the timer starts.
        setFooterEnabled(false);
        notifyFooter();
        // With no initial delay the first tick, 0, fires at once and then one fires each second,
        // so tick 60 arrives about 60 seconds later.
        countdownSubscription = Observable.interval(0L,1000L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CountdownSubscriber(this));
        // Also added to the composite so finish cancels a running countdown.
        subscriptions.add(countdownSubscription);
    }

    void setFooterEnabled(boolean enabled) {
        footerBean.setEnable(enabled);
    }

    final void notifyFooter() {
        view.onFooterLoaded(footerBean);
    }

    @Override
    public void finish() {
        // An unsubscribed CompositeSubscription unsubscribes anything added later, so requests
        // made after finish never deliver results.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }
}
