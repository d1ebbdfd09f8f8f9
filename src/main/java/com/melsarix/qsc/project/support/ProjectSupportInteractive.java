/*
 * Contract between the support screen and its presenter: set the project, load support info and
 * the data behind loadWalletBalance, change address, invest and quantity, then submit the order.
 * Finishable adds finish, which the implementation uses to cancel requests.
 */
package com.melsarix.qsc.project.support;

import com.melsarix.qsc.http.base.Finishable;
import com.melsarix.qsc.realm.InvestRealm;
import com.melsarix.qsc.realm.ProjectRealm;

public interface ProjectSupportInteractive extends Finishable {
    void setProject(ProjectRealm project);

    int getAddressId();

    void selectAddress(int id, String address, boolean isChange);

    void setDefaultQuantity();

    void selectInvest(InvestRealm invest);

    void increaseQuantity();

    void decreaseQuantity();

    void refreshAccountBalance();

    void loadWalletBalance(boolean b);

    void setVip(boolean vip);

    void loadSupportInfo();

    void setCanSupport(int canSupport);

    double getTotal();

    void updateBalance(double balance);

    void submitOrder();
}
