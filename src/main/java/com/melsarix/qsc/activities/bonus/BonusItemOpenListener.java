/*
 * Opens the detail screen for a tapped bonus, passing its id under the key "id" in the bundle
 * given to openActivity; BonusDetailActivity hands its intent to presenter.handleIntent.
 */
package com.melsarix.qsc.activities.bonus;

import android.os.Bundle;

import com.melsarix.qsc.account.bonus.BonusAdapter;
import com.melsarix.qsc.account.bonus.BonusBean;

class BonusItemOpenListener implements BonusAdapter.OnItemClickListener {

    final BonusActivity activity;

    BonusItemOpenListener(BonusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, BonusBean bonus) {
        Bundle bundle = new Bundle();
        bundle.putInt("id",bonus.getBonusId());
        activity.openActivity(BonusDetailActivity.class,bundle);
    }
}
