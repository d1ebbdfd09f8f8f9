/*
 * Declares a user view that shows the footer state and the list of bank beans.
 */
package com.melsarix.qsc.account.bankcard;

import com.melsarix.qsc.account.bankcard.bank.BankBean;
import com.melsarix.qsc.http.base.UserView;

import java.util.List;

public interface BankcardListView extends UserView {

    void showFooter(BankcardFooterBean bean);

    void showBankList(List<BankBean> bankList);
}
