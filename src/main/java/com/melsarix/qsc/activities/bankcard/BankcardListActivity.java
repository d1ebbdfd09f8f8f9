package com.melsarix.qsc.activities.bankcard;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.melsarix.library.widget.dialog.CommonDialog;
import com.melsarix.qsc.R;
import com.melsarix.qsc.account.bankcard.BankcardAdapter;
import com.melsarix.qsc.account.bankcard.BankcardPageContract;
import com.melsarix.qsc.account.bankcard.BankcardPagePresenter;
import com.melsarix.qsc.account.bankcard.BankcardPageView;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;
import com.melsarix.qsc.http.model.BankcardResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * My bank cards, loaded from settings/cards on every resume. A card row opens the card detail
 * screen; its manager icon starts an unbind on the list itself, with the same two dialogs as the
 * detail screen (a warning offering to withdraw first while the balance is positive, otherwise the
 * confirmation). The add item opens the web page for binding a card.
 */
public class BankcardListActivity extends ParallaxSwipeBackActivity implements BankcardPageView,
        RecyclerView.OnChildAttachStateChangeListener, View.OnClickListener {

    BankcardPageContract presenter;
    BankcardAdapter adapter;
    /**
     * The cards last shown.
     */
    List<BankcardResponse.CardEntity> cardList = new ArrayList<>();
    /**
     * Position and id of the card whose manager icon was tapped last; the unbind confirmation
     * removes that card.
     */
    int selectedIndex = -1;
    String selectedCardId;

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_list);

        initViews();
        initPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance decides which unbind dialog comes first; the cards are reloaded so that a
        // card bound or unbound elsewhere shows when the user comes back.
        presenter.loadBalance();
        presenter.refresh();
    }

    private void initPresenter() {
        presenter = new BankcardPagePresenter(this, this);
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_bankcard_list);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankcardAdapter(this);
        adapter.setListener(new CardSelectListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common_menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            presenter.openAgreement();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showCards(List<BankcardResponse.CardEntity> cards) {
        cardList = cards;
        adapter.clear();
        adapter.appendCards(cards);
    }

    /**
     * Balance above zero: the card cannot go before the money is withdrawn.
     */
    @Override
    public void showWithdraw() {
        new CommonDialog.Builder(this)
                .setMessage(getString(R.string.activity_bankcard_detail_unwrap_hint1))
                .setPositiveButton(getString(R.string.activity_bankcard_detail_button2), new ListWithdrawListener(this))
                .setNegativeButton(getString(R.string.activity_bankcard_detail_button1), new ListCancelListener(this))
                .create().show();
    }

    /**
     * No balance: the confirmation whose positive button removes the selected card.
     */
    @Override
    public void showAddCard() {
        new CommonDialog.Builder(this)
                .setMessage(getString(R.string.activity_bankcard_detail_unwrap_hint2))
                .setPositiveButton(getString(R.string.activity_bankcard_detail_button3), new ListUnbindConfirmListener(this))
                .setNegativeButton(getString(R.string.activity_bankcard_detail_button1), new ListDismissListener(this))
                .create().show();
    }

    /**
     * The card is unbound: the result screen gets the bind page address for "bind another card".
     */
    @Override
    public void showAgreement(String agreementUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("url", agreementUrl);
        openActivity(UnbundBankcardSucessActivity.class, bundle);
    }

    @Override
    public void openAgreement(String agreementUrl) {
        if (agreementUrl == null || agreementUrl.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", agreementUrl);
        bundle.putString("title", getString(R.string.bankcard_list_add));
        openActivity(BankcardWebActivity.class, bundle);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        view.setOnClickListener(null);
    }

    /**
     * A card row: its details, read from the bound card stored with the account.
     */
    @Override
    public void onClick(View v) {
        openActivity(BankcardDetailActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unregisterEvents();
    }
}
