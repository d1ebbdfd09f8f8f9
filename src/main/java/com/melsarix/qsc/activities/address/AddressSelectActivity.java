/*
 * Screen for picking an address, driven by an AddressSelectPresenter that gets the launching
 * intent before the views exist. The adapter starts from presenter.getSelectedAddresses() and the
 * list reloads in each onResume. Whenever the adapter's contents change, hasAddresses is
 * recomputed and the menu rebuilt. With no addresses the menu offers add, which opens the editor
 * in insert mode; otherwise it offers manage, which opens AddressListActivity.
 * AddressSelectItemListener handles picking a row.
 */
package com.melsarix.qsc.activities.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.melsarix.library.widget.recyclerview.SuperRecyclerView;
import com.melsarix.library.widget.recyclerview.divider.HorizontalDividerItemDecoration;
import com.melsarix.qsc.R;
import com.melsarix.qsc.account.address.select.AddressSelectAdapter;
import com.melsarix.qsc.account.address.select.AddressSelectBean;
import com.melsarix.qsc.account.address.select.AddressSelectPresenter;
import com.melsarix.qsc.account.address.select.AddressSelectPresenterImpl;
import com.melsarix.qsc.account.address.select.AddressSelectView;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

import java.util.List;

public class AddressSelectActivity extends ParallaxSwipeBackActivity implements AddressSelectView {

    private SuperRecyclerView addressList;
    private AddressSelectAdapter adapter;
    private AddressSelectPresenter presenter;
    /**
     * True when the adapter holds at least one row; it decides which of the two menu items
     * onPrepareOptionsMenu shows.
     */
    private boolean hasAddresses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select);
        initPresenter();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAddresses();
    }

    private void initPresenter() {
        presenter = new AddressSelectPresenterImpl(this, this);
        // Must run before initViews, which builds the adapter from presenter data.
        presenter.handleActivityResult(getIntent());
    }

    private void loadAddresses() {
        presenter.reloadAddresses();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_account_address);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        addressList = (SuperRecyclerView) findViewById(R.id.list);
        addressList.setLayoutManager(new LinearLayoutManager(this));
        addressList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.common_divider)
                .sizeResId(R.dimen.common_divider_width)
                .showLastDivider().build());
        adapter = new AddressSelectAdapter(presenter.getSelectedAddresses());
        adapter.setOnItemClickListener(new AddressSelectItemListener(this));
        addressList.setAdapter(adapter);
        // Sets the first menu state from the adapter's starting row count.
        updateHasAddresses();
    }

    @Override
    public void showAddresses(List<AddressSelectBean> addresses) {
        adapter.replaceAddresses(addresses);
        // Example: an empty result makes hasAddresses false, so add shows and manage hides.
        updateHasAddresses();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem add = menu.findItem(R.id.action_add);
        MenuItem manager = menu.findItem(R.id.action_manager);
        // Exactly one of the two items is visible: add for an empty list, manage otherwise.
        add.setVisible(!hasAddresses);
        manager.setVisible(hasAddresses);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common_menu_manager, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        int id = item.getItemId();
        if (id == R.id.action_manager) {
            openActivity(AddressListActivity.class);
            handled = true;
        } else {
            // Add opens the editor but still goes on to super, so its handled value comes from the
            // superclass and is not forced to true.
            if (id == R.id.action_add) {
                openActivity(AddressEditorActivity.class, null, Intent.ACTION_INSERT);
            }
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void updateHasAddresses() {
        // invalidateOptionsMenu makes onPrepareOptionsMenu run again with the new flag.
        hasAddresses = adapter.getItemCount() > 0;
        invalidateOptionsMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unregisterEvents();
    }

}
