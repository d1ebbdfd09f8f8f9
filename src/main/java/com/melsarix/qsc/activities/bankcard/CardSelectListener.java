/*
 * Handles a card click in BankcardListActivity: it asks the presenter to check the balance, then
 * records the clicked position and card id for later steps.
 */
package com.melsarix.qsc.activities.bankcard;

import com.melsarix.qsc.account.bankcard.BankcardAdapter;
import com.melsarix.qsc.http.model.BankcardResponse;

class CardSelectListener implements BankcardAdapter.OnCardClickListener {
    final BankcardListActivity listActivity;

    CardSelectListener(BankcardListActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onCardClick(int position, BankcardResponse.CardEntity card) {
        listActivity.presenter.checkBalance();
        listActivity.selectedIndex = position;

        // ListUnbindConfirmListener later sends this id to lookupBank.
        listActivity.selectedCardId = card.cardId;
    }
}
