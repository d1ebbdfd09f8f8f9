/*
 * Support screen contract: beyond UserView, it displays the invest options and the footer, reports
 * an order result and opens address selection.
 */
package com.melsarix.qsc.project.support;

import com.melsarix.qsc.http.base.UserView;
import com.melsarix.qsc.realm.InvestRealm;

import java.util.List;

public interface ProjectSupportView extends UserView {
    void showInvestList(List<InvestRealm> investList);

    void showFooter(ProjectSupportFooterBean footerBean);

    void showResult(String uuid, String orderId);

    void openAddressSelect(int addressId);
}
