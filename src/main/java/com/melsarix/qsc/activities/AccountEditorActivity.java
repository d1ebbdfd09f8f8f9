/*
 * Account settings screen that shows profile data supplied by an AccountSettingsPresenterImpl and
 * turns taps into presenter calls or navigation. The presenter is created after the views exist
 * and registers for events in onCreate. It unregisters in onDestroy and reloads account info on
 * every onResume. Changing the avatar takes two activity results: the photo picker returns a path,
 * ImageCrop crops that file, and the cropped path goes to presenter.updateAvatar. Up to four
 * linked-account rows are filled by showSinaAccount, and each one remembers a URL that a tap opens
 * in CommonWebViewActivity.
 */
package com.melsarix.qsc.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarix.library.imagecrop.ImageCrop;
import com.melsarix.library.photopick.PhotoPickerActivity;
import com.melsarix.qsc.R;
import com.melsarix.qsc.account.settings.AccountSettingsPresenterImpl;
import com.melsarix.qsc.account.settings.AccountSettingsPresenterContract;
import com.melsarix.qsc.account.settings.AccountSettingsView;
import com.melsarix.qsc.activities.address.AddressListActivity;
import com.melsarix.qsc.activities.bankcard.BankcardListActivity;
import com.melsarix.qsc.activities.bankcard.BankcardSetActivity;
import com.melsarix.qsc.activities.bankcard.BankcardWebActivity;
import com.melsarix.qsc.activities.certify.CertifyFirstActivity;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;
import com.melsarix.qsc.http.model.AccountSinaResponse;
import com.melsarix.qsc.util.AppLogger;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class AccountEditorActivity extends ParallaxSwipeBackActivity implements View.OnClickListener, AccountSettingsView {

    /**
     * Package-private presenter; every view callback below is triggered by it.
     */
    AccountSettingsPresenterContract presenter;

    private ImageView avatarImage;
    private TextView nicknameText;
    private TextView mobileText;
    private TextView passwordText;
    private TextView addressText;
    private TextView certifyText;
    private ImageView certifyPointer;
    private LinearLayout sinaLayout1;
    private LinearLayout sinaLayout2;
    private LinearLayout sinaLayout3;
    private LinearLayout sinaLayout4;
    private TextView sinaText1;
    private TextView sinaText2;
    private TextView sinaText3;
    private TextView sinaText4;
    /**
     * These hold the URLs set by showSinaAccount for rows 1 to 4. They stay null until that data
     * arrives, and the matching row click passes whatever value is stored.
     */
    private String sinaUrl1;
    private String sinaUrl2;
    private String sinaUrl3;
    private String sinaUrl4;
    /**
     * Each divider is made visible together with its row in showSinaAccount.
     */
    private View sinaDivider1;
    private View sinaDivider2;
    private View sinaDivider3;
    private View sinaDivider4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_editor);
        initViews();
        initPresenter();
    }

    private void initPresenter() {
        // The presenter is built after initViews, so callbacks it triggers during registration
        // find the views already bound.
        presenter = new AccountSettingsPresenterImpl(this, this);
        presenter.registerEvents();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no presenter events reach a destroyed activity.
        presenter.unregisterEvents();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when returning from screens opened here, such as the address list or
        // the bank card pages, so the shown data refreshes after edits made there.
        presenter.loadAccountInfo();

        // These two presenter methods run on every resume alongside loadAccountInfo, not only in
        // response to taps.
        presenter.onAvatarClick();
        presenter.onSecurityClick();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_account_detail);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        avatarImage = (ImageView) findViewById(R.id.avatar);
        nicknameText = (TextView) findViewById(R.id.nickname);
        mobileText = (TextView) findViewById(R.id.mobilePhone);
        passwordText = (TextView) findViewById(R.id.password);
        addressText = (TextView) findViewById(R.id.address);
        certifyText = (TextView) findViewById(R.id.certify);
        certifyPointer = (ImageView) findViewById(R.id.certifyPointer);

        // Rows, labels and dividers are numbered 1 to 4 and must stay in step with entity
        // positions 0 to 3 in showSinaAccount.
        sinaLayout1 = (LinearLayout) findViewById(R.id.ll_sina1);
        sinaLayout2 = (LinearLayout) findViewById(R.id.ll_sina2);
        sinaLayout3 = (LinearLayout) findViewById(R.id.ll_sina3);
        sinaLayout4 = (LinearLayout) findViewById(R.id.ll_sina4);

        sinaText1 = (TextView) findViewById(R.id.tv_sina1);
        sinaText2 = (TextView) findViewById(R.id.tv_sina2);
        sinaText3 = (TextView) findViewById(R.id.tv_sina3);
        sinaText4 = (TextView) findViewById(R.id.tv_sina4);

        sinaDivider1 = findViewById(R.id.view1);
        sinaDivider2 = findViewById(R.id.view2);
        sinaDivider3 = findViewById(R.id.view3);
        sinaDivider4 = findViewById(R.id.view4);

        sinaLayout1.setOnClickListener(this);
        sinaLayout2.setOnClickListener(this);
        sinaLayout3.setOnClickListener(this);
        sinaLayout4.setOnClickListener(this);

        // Rows wired by id here need a matching case in onClick, otherwise the tap falls through
        // to default and does nothing.
        findViewById(R.id.avatarView).setOnClickListener(this);
        findViewById(R.id.nicknameView).setOnClickListener(this);
        findViewById(R.id.addressView).setOnClickListener(this);
        findViewById(R.id.aboutView).setOnClickListener(this);
        findViewById(R.id.exitView).setOnClickListener(this);
        findViewById(R.id.bankcardView).setOnClickListener(this);
        findViewById(R.id.certifyView).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatarView: {
                // Asks the picker for a single photo with the camera option enabled. Request code
                // 1 is what onActivityResult matches to start cropping.
                Bundle bundle = new Bundle();
                bundle.putInt("MAX_COUNT", 1);
                bundle.putBoolean("SHOW_CAMERA", true);
                openActivityForResult(PhotoPickerActivity.class, bundle, null, 1);
                break;
            }

            case R.id.nicknameView: {
                presenter.loadNickname();
                break;
            }

            case R.id.addressView: {
                openActivity(AddressListActivity.class);
                break;
            }

            case R.id.certifyView: {
                presenter.onCertifyClick();
                break;
            }

            case R.id.bankcardView: {
                presenter.onBankcardClick();
                break;
            }

            // Each linked-account row passes its stored URL and its visible label, which becomes
            // the web page title.
            case R.id.ll_sina1:
                Bundle b = new Bundle();
                b.putString("url", sinaUrl1);
                b.putString("title", sinaText1.getText().toString());
                openActivity(CommonWebViewActivity.class, b);
                break;
            case R.id.ll_sina2:
                Bundle b1 = new Bundle();
                b1.putString("url", sinaUrl2);
                b1.putString("title", sinaText2.getText().toString());
                openActivity(CommonWebViewActivity.class, b1);
                break;
            case R.id.ll_sina3:
                Bundle b2 = new Bundle();
                b2.putString("url", sinaUrl3);
                b2.putString("title", sinaText3.getText().toString());
                openActivity(CommonWebViewActivity.class, b2);
                break;
            case R.id.ll_sina4:
                Bundle b3 = new Bundle();
                b3.putString("url", sinaUrl4);
                b3.putString("title", sinaText4.getText().toString());
                openActivity(CommonWebViewActivity.class, b3);
                break;
            case R.id.aboutView: {
                // Opening the about page needs no presenter involvement.
                Class<? extends android.app.Activity> aboutClass = AboutActivity.class;
                openActivity(aboutClass);
                break;
            }

            case R.id.exitView: {
                // The exit row calls presenter.onRefresh; refreshView, which the presenter calls
                // back, closes this screen.
                presenter.onRefresh();
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result is used only with RESULT_OK and non-null data. A missing or empty
        // photo list returns silently, and only the first path is cropped even though the list
        // could hold more.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos == null || photos.isEmpty()) {
                    return;
                }
                startCrop(photos.get(0));
            }
        } else if (requestCode == 6709) {
            handleCropResult(resultCode, data);
        }
    }

    private void startCrop(String filePath) {
        // The crop always writes to the file "cropped" in the cache directory, so each new crop
        // overwrites the previous one.
        ImageCrop.of(Uri.fromFile(new File(filePath)),
                Uri.fromFile(new File(getCacheDir(), "cropped"))).withDefaultOptions().start(this);
    }

    private void handleCropResult(int resultCode, Intent result) {
        // With RESULT_OK, a null output URI is only logged. Result code 404 shows ImageCrop's
        // error message, and any other code, such as a cancel, is ignored.
        if (resultCode == RESULT_OK) {
            Uri uri = ImageCrop.getOutput(result);
            if (uri != null) {
                AppLogger.logVerbose("crop image uri: " + uri);
                // The presenter receives the local file path of the cropped image, not the URI
                // string.
                presenter.updateAvatar(uri.getPath());
            } else {
                AppLogger.logVerbose("crop image uri empty");
            }
        } else if (resultCode == 404) {
            Throwable error = ImageCrop.getError(result);
            showError(error.getMessage());
        }
    }

    @Override
    public void showNickname(String nickname) {
        nicknameText.setText(nickname);
    }

    @Override
    public void showPhone(String phone) {
        mobileText.setText(phone);
    }

    @Override
    public void showAddress(String address) {
        // Both null and empty addresses show the placeholder string resource instead of blank
        // text.
        if (TextUtils.isEmpty(address)) {
            addressText.setText(R.string.setting_fragment_address_false);
        } else {
            addressText.setText(address);
        }
    }

    @Override
    public void showAvatar(String url) {
        // The default avatar drawable is shown while the image loads and also replaces it if
        // loading fails.
        Picasso.with(this)
                .load(url)
                .placeholder(R.drawable.ic_avatar_default)
                .error(R.drawable.ic_avatar_default)
                .into(avatarImage);
    }

    @Override
    public void showPasswordState(int stateText) {
        // stateText is a string resource id, so setText resolves it rather than showing the
        // number.
        passwordText.setText(stateText);
    }

    @Override
    public void showCertifyState(int stateText) {
        certifyText.setText(stateText);
    }

    @Override
    public void setCertifyEnabled(boolean enabled) {
        // INVISIBLE hides the pointer while keeping its space, so the row layout does not shift.
        certifyPointer.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showSinaAccount(AccountSinaResponse response) {
        List<AccountSinaResponse.SinaEntity> entities = response.data;
        // The checks cascade by list size. For example, two entities fill and show rows 1 and 2
        // and leave rows 3 and 4 untouched, while entities beyond the fourth are ignored. This
        // method only ever makes rows visible.
        if (entities.size() >= 1) {
            AccountSinaResponse.SinaEntity entity = entities.get(0);
            sinaLayout1.setVisibility(View.VISIBLE);
            sinaDivider1.setVisibility(View.VISIBLE);

            sinaText1.setText(entity.name);
            sinaUrl1 = entity.url;
        }
        if (entities.size() >= 2) {
            AccountSinaResponse.SinaEntity entity = entities.get(1);
            sinaLayout2.setVisibility(View.VISIBLE);
            sinaDivider2.setVisibility(View.VISIBLE);

            sinaText2.setText(entity.name);
            sinaUrl2 = entity.url;
        }
        if (entities.size() >= 3) {
            AccountSinaResponse.SinaEntity entity = entities.get(2);
            sinaLayout3.setVisibility(View.VISIBLE);
            sinaDivider3.setVisibility(View.VISIBLE);

            sinaText3.setText(entity.name);
            sinaUrl3 = entity.url;
        }
        if (entities.size() >= 4) {
            AccountSinaResponse.SinaEntity entity = entities.get(3);
            sinaLayout4.setVisibility(View.VISIBLE);
            sinaDivider4.setVisibility(View.VISIBLE);

            sinaText4.setText(entity.name);
            sinaUrl4 = entity.url;
        }
    }
    /**
     * Created on the first showNicknameDialog call and reused afterwards.
     */
    EditText nicknameInput;
    private AlertDialog nicknameDialog;
    @Override
    public void refreshView() {
        // The presenter's refresh request is handled by closing this activity.
        finish();
    }

    @Override
    public void showLoginPrompt() {
        // A new prompt is built on every call, unlike the nickname dialog, which is cached.
        new AlertDialog.Builder(this)
                .setTitle(R.string.certify_not_exist)
                .setPositiveButton(android.R.string.ok, new ConfirmListener(this))
                .setNegativeButton(android.R.string.cancel, new DismissListener(this))
                .create()
                .show();
    }

    @Override
    public void showNicknameDialog(String nickname) {
        // The dialog and its input field are inflated only once. Later calls just refill the text,
        // so the current nickname always replaces whatever was typed before.
        if (nicknameDialog == null) {
            View nicknameView = getLayoutInflater().inflate(R.layout.layout_account_nickname_update, null);
            nicknameInput = (EditText) nicknameView.findViewById(R.id.nickname);
            nicknameDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.account_update_nickname_dialog_title)
                    .setPositiveButton(android.R.string.ok, new SaveListener(this))
                    .setNegativeButton(android.R.string.cancel, new CloseListener(this))
                    .setView(nicknameView)
                    .create();
        }
        nicknameInput.setText(nickname);
        nicknameDialog.show();
    }

    @Override
    public void openPasswordPage() {
        // The presenter's password step opens CertifyFirstActivity.
        Class<? extends android.app.Activity> passClass = CertifyFirstActivity.class;
        openActivity(passClass);
    }

    @Override
    public void showBankcard() {
        openActivity(BankcardListActivity.class);
    }

    @Override
    public void showBankcardPage(String url) {
        Bundle b = new Bundle();
        b.putString("url", url);
        // The page title is the fixed text "添加银行卡", meaning "add bank card", and the URL comes
        // from the presenter.
        b.putString("title", "添加银行卡");
        openActivity(BankcardWebActivity.class, b);
    }

    @Override
    public void onPasswordChanged() {
        // After a password change the presenter sends the user on to BankcardSetActivity.
        openActivity(BankcardSetActivity.class);
    }
}
