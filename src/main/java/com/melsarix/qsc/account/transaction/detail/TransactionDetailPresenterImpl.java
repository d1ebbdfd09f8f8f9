/*
 * Loads one transaction's detail over HTTP and reports it to a TransactionDetailView.
 * setTransactionId, setType and setFetchProjectUuid must be called before loadDetail, because the
 * request and its result handling read those fields. loadDetail unwraps the response with
 * ResponseToDetailFunc and routes errors through ErrorToDetailFunc. It runs the request on the io
 * scheduler and hands results to TransactionDetailSubscriber on the Android main thread. That
 * subscriber writes back into view, fetchProjectUuid and projectUuid, which are package-visible,
 * and finish cancels every request started so far.
 */
package com.melsarix.qsc.account.transaction.detail;

import android.content.Context;

import com.melsarix.qsc.account.bankcard.bank.BankBean;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.TransactionApi;
import com.melsarix.qsc.http.base.BaseHttpHandler;

import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public class TransactionDetailPresenterImpl extends BaseHttpHandler implements TransactionDetailPresenter {

    TransactionDetailView view;
    /**
     * Collects each request started by loadDetail so finish can cancel them together.
     */
    private CompositeSubscription subscription;
    private int transactionId;
    private int type;
    //是否获取项目uuid
    boolean fetchProjectUuid;
    /**
     * Stays null until a load succeeds with fetchProjectUuid on; only TransactionDetailSubscriber
     * sets it, through setProjectUuid.
     */
    private String projectUuid;

    public TransactionDetailPresenterImpl(Context context, TransactionDetailView view) {
        super(context);
        this.view = view;
        subscription = new CompositeSubscription();
    }


    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setFetchProjectUuid(boolean on) {
        this.fetchProjectUuid = on;
    }

    @Override
    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    void setProjectUuid(String uuid) {
        this.projectUuid = uuid;
    }

    @Override
    public String getProjectUuid() {
        return projectUuid;
    }

    @Override
    public void loadDetail() {
        TransactionApi api = ServiceFactory.createService(TransactionApi.class, null, true);
        // map comes before onErrorResumeNext, so a ServerException thrown while unwrapping the
        // response is also replaced by the error Observable. observeOn comes last, so the
        // subscriber and the view calls it makes run on the main thread.
        subscription.add(api.getTransactionDetail(transactionId)
                .map(new ResponseToDetailFunc(this))
                .onErrorResumeNext(new ErrorToDetailFunc(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new TransactionDetailSubscriber(this)));
    }

    @Override
    public void loadBankList() {

    }

    @Override
    public void requestSafeCode(String bankCode, String cardNumber) {

    }

    @Override
    public void setSelectedBank(BankBean bank) {

    }

    @Override
    public void confirmBind(String safecode) {

    }

    @Override
    public void startCountdown() {

    }

    @Override
    public void finish() {
        // Once the composite is unsubscribed it stays so, and RxJava 1 unsubscribes any later add
        // at once, so a loadDetail after finish delivers nothing.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

}
