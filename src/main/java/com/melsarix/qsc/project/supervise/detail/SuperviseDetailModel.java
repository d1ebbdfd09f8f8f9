/*
 * Loading contract for one supervise's details: call setSupervise before refresh, and finish, from
 * Finishable, stops the load.
 */
package com.melsarix.qsc.project.supervise.detail;

import com.melsarix.qsc.http.base.Finishable;
import com.melsarix.qsc.realm.SuperviseRealm;

public interface SuperviseDetailModel extends Finishable {
    void refresh();
    void setSupervise(SuperviseRealm supervise);
}
