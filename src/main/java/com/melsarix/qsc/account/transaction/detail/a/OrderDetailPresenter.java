/*
 * Presenter contract for the order-type detail screen: read the ids from the launch Intent, load
 * the detail, and open the linked project.
 */
package com.melsarix.qsc.account.transaction.detail.a;

import android.content.Intent;

/**  订单类型  */
public interface OrderDetailPresenter {

    void handleIntent(Intent intent);

    void reload();

    void openProject();
}
