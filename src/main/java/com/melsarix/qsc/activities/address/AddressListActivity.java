/*
 * Screen that lists saved addresses through an AddressListPresenter. The presenter is built before
 * the views because the adapter starts from presenter.getAddresses(), and the list reloads on
 * every onResume, so changes made in AddressEditorActivity show up on return. Tapping a row opens
 * the editor in edit mode through AddressListItemListener; the add menu item opens it in insert
 * mode with no extras.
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
import com.melsarix.qsc.account.address.AddressDisplayBean;
import com.melsarix.qsc.account.address.list.AddressListAdapter;
import com.melsarix.qsc.account.address.list.AddressListPresenter;
import com.melsarix.qsc.account.address.list.AddressListPresenterImpl;
import com.melsarix.qsc.account.address.list.AddressListView;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

import java.util.List;

public class AddressListActivity extends ParallaxSwipeBackActivity implements
        AddressListView {

    private AddressListPresenter presenter;

    private SuperRecyclerView addressList;
    private AddressListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        // Must stay before initViews, which reads presenter.getAddresses() to build the adapter.
        initPresenter();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after the first onCreate, so the first load happens here as well.
        loadAddresses();
    }

    private void initPresenter() {
        presenter = new AddressListPresenterImpl(this, this);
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
        // The adapter starts with the presenter's list; later results come in through
        // showAddresses.
        adapter = new AddressListAdapter(presenter.getAddresses());
        adapter.setOnItemClickListener(new AddressListItemListener(this));
        addressList.setAdapter(adapter);
    }

    /**
     * 创建Menu
     *
     * @param menu Menu
     * @return boolean
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common_menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == R.id.action_add) {
            // Opens with no extras and ACTION_INSERT, unlike AddressListItemListener, which sends
            // ACTION_EDIT with an addressId.
            openActivity(AddressEditorActivity.class, null, Intent.ACTION_INSERT);
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void showAddresses(List<AddressDisplayBean> addresses) {
        adapter.replaceAddresses(addresses);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Here this runs after super.onDestroy, whereas the editor unregisters before calling
        // super.
        presenter.unregisterEvents();
    }
}
