/*
 * Screen operations the bank card page presenter drives: showing cards, errors and the agreement,
 * and switching to the add-card or withdrawal flow.
 */
package com.melsarix.qsc.account.bankcard;

import com.melsarix.qsc.http.base.UserView;
import com.melsarix.qsc.http.model.BankcardResponse;

import java.util.List;

public interface BankcardPageView extends UserView {
    void showAgreement(String agreementUrl);

    void showCards(List<BankcardResponse.CardEntity> cards);

    void showAddCard();

    void showError(String errorMessage);

    void openAgreement(String agreementUrl);

    void showWithdraw();
}
