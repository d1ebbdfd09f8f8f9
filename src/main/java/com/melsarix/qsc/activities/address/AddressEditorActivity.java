/*
 * Screen for entering or changing an address; it acts as the view for an AddressEditPresenter.
 * onCreate binds the inputs, turns the delete action on, then builds the presenter, registers its
 * events and gives it the launching intent. The presenter fills the fields through the setters and
 * adjusts the menu and the default-flag row through setEditMode and setDefaultCheckable. The
 * confirm button passes the field values to presenter.save, the region field opens
 * RegionListActivity instead, and refreshView closes the screen.
 */
package com.melsarix.qsc.activities.address;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.melsarix.qsc.R;
import com.melsarix.qsc.account.address.edit.AddressEditPresenter;
import com.melsarix.qsc.account.address.edit.AddressEditPresenterImpl;
import com.melsarix.qsc.account.address.edit.AddressEditView;
import com.melsarix.qsc.activities.RegionListActivity;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

public class AddressEditorActivity extends ParallaxSwipeBackActivity implements View.OnClickListener, AddressEditView {

    /**
     * Read only when onCreateOptionsMenu runs, so a change shows only after invalidateOptionsMenu.
     */
    private boolean deleteVisible;
    private EditText recipientInput;
    private EditText phoneInput;
    private EditText regionInput;
    private EditText addressInput;
    private EditText zipInput;
    private CheckBox defaultCheckBox;

    private AddressEditPresenter presenter;
    private View setDefaultContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_editor);
        initViews();
        // Set before the presenter starts, so the delete item stays visible unless presenter.init
        // calls setEditMode(false).
        enableDeleteOption();
        initPresenter();
    }

    private void enableDeleteOption() {
        this.deleteVisible = true;
    }

    @Override
    protected void onDestroy() {
        // unregisterEvents pairs with registerEvents in initPresenter and runs before super.onDestroy.
        presenter.unregisterEvents();
        super.onDestroy();
    }

    private void initPresenter() {
        presenter = new AddressEditPresenterImpl(this, this);
        presenter.registerEvents();
        presenter.init(getIntent());
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_account_address_add);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.recipientInput = (EditText) findViewById(R.id.recipientInput);
        this.phoneInput = (EditText) findViewById(R.id.phoneInput);
        this.regionInput = (EditText) findViewById(R.id.regionInput);
        this.addressInput = (EditText) findViewById(R.id.addressInput);
        this.zipInput = (EditText) findViewById(R.id.zipInput);
        this.defaultCheckBox = (CheckBox) findViewById(R.id.isDefault);
        // A tap on the region field opens RegionListActivity (see onClick); its text is set only
        // through setRegionText.
        this.regionInput.setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
        this.setDefaultContainer = findViewById(R.id.setDefaultView);
        this.setDefaultContainer.setOnClickListener(this);
    }

    @Override
    public void setRegionText(String regionId) {
        regionInput.setText(regionId);
    }


    @Override
    public void setRecipient(String recipient) {
        recipientInput.setText(recipient);
    }

    @Override
    public void setPhone(String tel) {
        this.phoneInput.setText(tel);
    }

    @Override
    public void setZip(String zip) {
        this.zipInput.setText(zip);
    }

    @Override
    public void setDefault(boolean isDefault) {
        defaultCheckBox.setChecked(isDefault);
    }

    @Override
    public void setAddress(String address) {
        addressInput.setText(address);
    }

    @Override
    public void refreshView() {
        // Closing is the whole refresh; the list screens in this package reload their addresses in
        // onResume.
        finish();
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common_menu_delete, menu);
        // Visibility comes from deleteVisible when the menu is inflated; setEditMode invalidates
        // the menu so this runs again with the new value.
        menu.findItem(R.id.action_delete).setVisible(deleteVisible);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == R.id.action_delete) {
            // Deletion is left entirely to presenter.destroy, and the item counts as handled
            // whatever happens there.
            presenter.destroy();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                submitAddress();
                break;
            case R.id.regionInput:
                openActivity(RegionListActivity.class);
                break;
            case R.id.setDefaultView:
                // The whole row flips the checkbox, so a tap anywhere on it toggles the default
                // flag.
                defaultCheckBox.setChecked(!defaultCheckBox.isChecked());
                break;
        }
    }

    private void submitAddress() {
        // Region is not collected; five values reach presenter.save, in this order: recipient,
        // phone, zip, default flag, address.
        String recipient = recipientInput.getEditableText().toString();
        String tel = phoneInput.getEditableText().toString();
        String zip = zipInput.getEditableText().toString();
        boolean isDefault = defaultCheckBox.isChecked();
        String address = addressInput.getEditableText().toString();
        presenter.save(recipient, tel, zip, isDefault, address);
    }

    @Override
    public void setEditMode(boolean edit) {
        // Stores the flag and makes onCreateOptionsMenu run again; for example, edit=false hides
        // the delete item that onCreate turned on.
        this.deleteVisible = edit;
        invalidateOptionsMenu();
    }

    @Override
    public void setDefaultCheckable(boolean showDefaultCheck) {
        // GONE rather than INVISIBLE, so the hidden row takes no space; the checkbox value itself
        // is not changed.
        this.setDefaultContainer.setVisibility(showDefaultCheck ? View.VISIBLE : View.GONE);
    }
}
