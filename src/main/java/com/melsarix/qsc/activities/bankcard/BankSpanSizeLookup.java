package com.melsarix.qsc.activities.bankcard;

import android.support.v7.widget.GridLayoutManager;

/**
 * With the two-column grid, header and footer rows return 2 spans and each bank returns 1.
 */
class BankSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final BankcardSetActivity setActivity;

    BankSpanSizeLookup(BankcardSetActivity setActivity) {
        this.setActivity = setActivity;
    }

    // header and footer rows take the full width, bank items one cell each
    @Override
    public int getSpanSize(int position) {
        return setActivity.adapter.isHeaderPosition(position) || setActivity.adapter.isFooterPosition(position) ?
                setActivity.layoutManager.getSpanCount() : 1;
    }
}
