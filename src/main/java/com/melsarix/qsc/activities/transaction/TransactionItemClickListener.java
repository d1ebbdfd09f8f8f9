/*
 * Opens the detail screen that matches a tapped transaction's type. Both the transaction id and
 * its type go into the Bundle. Types 1 and 2 open TransactionDetailTypeOneActivity, types 3, 4 and
 * 6 open the TypeTwo screen, and type 5 opens the TypeThree screen. For example, type 4 with id 17
 * opens TypeTwo with transactionId=17 and type=4. Any other type falls through the switch and
 * opens nothing.
 */
package com.melsarix.qsc.activities.transaction;

import android.os.Bundle;

import com.melsarix.qsc.account.transaction.TransactionBean;
import com.melsarix.qsc.account.transaction.list.TransactionListAdapter;

/**
 * 交易记录列表的item点击
 *
 */
class TransactionItemClickListener implements TransactionListAdapter.OnItemClickListener {
    /**
     * Kept so that item clicks can call the list activity's openActivity.
     */
    final TransactionListActivity activity;

    TransactionItemClickListener(TransactionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos, TransactionBean transactionsBean) {
        int transactionType = transactionsBean.getType();

        Bundle bundle = new Bundle();
        bundle.putInt("transactionId", transactionsBean.getTransactionId());
        bundle.putInt("type", transactionType);
        switch (transactionType) {
            case 1:
            case 2:
                activity.openActivity(TransactionDetailTypeOneActivity.class, bundle);
                break;
            case 3:
            case 4:
            case 6:
                activity.openActivity(TransactionDetailTypeTwoActivity.class, bundle);
                break;
            case 5:
                activity.openActivity(TransactionDetailTypeThreeActivity.class,bundle);
                break;
        }
    }
}
