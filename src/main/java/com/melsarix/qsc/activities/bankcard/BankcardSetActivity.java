/*
 * Lets the user pick a bank from a two-column grid that BankSelectPresenter fills through
 * showBankList and showFooter. Adapter events go through BankAdapterListener to the presenter, and
 * refreshView closes the screen. The presenter, adapter and layout manager are package-private so
 * those helper classes can reach them.
 */
package com.melsarix.qsc.activities.bankcard;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.melsarix.qsc.R;
import com.melsarix.qsc.account.bankcard.BankSelectContract;
import com.melsarix.qsc.account.bankcard.BankSelectPresenter;
import com.melsarix.qsc.account.bankcard.BankcardFooterBean;
import com.melsarix.qsc.account.bankcard.BankcardListAdapter;
import com.melsarix.qsc.account.bankcard.BankcardListView;
import com.melsarix.qsc.account.bankcard.bank.BankBean;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

import java.util.List;

public class BankcardSetActivity extends ParallaxSwipeBackActivity implements BankcardListView {
    private RecyclerView recyclerView;

    BankSelectContract presenter;
    BankcardListAdapter adapter;
    GridLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_set);

        initViews();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new BankSelectPresenter(this, this);
        // Runs after initViews, so the adapter already exists when the presenter delivers the
        // list.
        presenter.loadBanks();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_bankcard_set);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);

        // Two columns: BankSpanSizeLookup gives header and footer rows both spans. With a header
        // at position 0 and four banks, the grid shows the header alone, then two rows of two
        // banks.
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new BankSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new BankcardListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new BankAdapterListener(this));
    }


    @Override
    public void showFooter(BankcardFooterBean bean) {
        adapter.setFooterBean(bean);
    }


    @Override
    public void showBankList(List<BankBean> list) {
        adapter.setBankList(list);
    }

    @Override
    public void refreshView() {
        // Finishing is the whole refresh: the screen closes.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so the presenter stops delivering events to this
        // closed screen.
        presenter.unregisterEvents();
    }
}
