/*
 * Contract for loading one transaction's detail. Callers set the id, type and whether to keep the
 * project uuid, then call loadDetail; getType and getProjectUuid read that state back while the
 * result is rendered.
 */
package com.melsarix.qsc.account.transaction.detail;

import com.melsarix.qsc.account.bankcard.BankcardBindPresenter;

public interface TransactionDetailPresenter extends BankcardBindPresenter {

    void setTransactionId(int transactionId);

    void setFetchProjectUuid(boolean on);

    void setType(int type);

    int getType();

    String getProjectUuid();

    void loadDetail();

}
