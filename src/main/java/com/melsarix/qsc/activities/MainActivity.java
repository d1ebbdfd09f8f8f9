/*
 * Hosts the main screen: a toolbar with a scan menu, four tab views and a ViewPager with one
 * fragment per tab, kept in step through the shared index field. The starting tab comes from the
 * intent's "index" extra, both at creation and when a new intent is delivered, and tab clicks
 * update the same field. The activity listens on EventBus for SwitchEvent to show or hide a dot on
 * the third tab. As the UpgradeHost of an UpgradeManager, it shows forced or optional update
 * dialogs whose button listeners call back into upgradeChecker.
 */
package com.melsarix.qsc.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.melsarix.library.widget.indicator.DotIndicatorView;
import com.melsarix.library.widget.indicator.IndicatorView;
import com.melsarix.qsc.R;
import com.melsarix.qsc.account.upgrade.UpgradeController;
import com.melsarix.qsc.account.upgrade.UpgradeHost;
import com.melsarix.qsc.account.upgrade.UpgradeManager;
import com.melsarix.qsc.base.BaseActivity;
import com.melsarix.qsc.base.BaseFragment;
import com.melsarix.qsc.brand.browse.BrowseFragment;
import com.melsarix.qsc.im.common.eventbus.SwitchEvent;
import com.melsarix.qsc.im.group.browse.GroupBrowseFragment;
import com.melsarix.qsc.project.browse.CategoryBrowseFragment;
import com.melsarix.qsc.setting.SettingFragment;
import com.melsarix.qsc.widget.AvoidHorizontalScrollViewPager;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener, UpgradeHost {
    private static final String TAG = MainActivity.class.getSimpleName();
    private AvoidHorizontalScrollViewPager viewPager;
    private PageAdapter pagerAdapter;
    /**
     * Selected tab, 0 to 3. Any other value makes tabs.get throw IndexOutOfBoundsException.
     */
    private int index;
    /**
     * Filled in initViews in tab order, so a list position equals the matching pager position.
     */
    private List<IndicatorView> tabs = new ArrayList<>();
    /**
     * Package-private so RetryListener and UpgradeClickListener can start a download through it.
     */
    UpgradeController upgradeChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        readIntent(getIntent());
        initViews();
        // This registration is matched by the unregister in onDestroy. Without that, EventBus
        // would keep delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
        initUpgrade();
    }

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing, so the tabs and their
        // fragments survive a Back press.
        moveTaskToBack(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntent(intent);
        // Clears every tab first so that only the tab for the new index shows as selected.
        clearTabSelection();
        tabs.get(index).setSelected(true);
        viewPager.setCurrentItem(index);
    }

    public void onEventMainThread(SwitchEvent event) {
        // Position 2 must be the DotIndicatorView set up in initViews. A state other than "on" or
        // "off" changes nothing.
        DotIndicatorView dotIndicatorView = (DotIndicatorView) tabs.get(2);
        if (event.getState().equals("on")) {
            dotIndicatorView.showDot();
        } else if (event.getState().equals("off")) {
            dotIndicatorView.hideDot();
        }
    }

    private void initUpgrade() {
        upgradeChecker = new UpgradeManager(this, this);
        upgradeChecker.checkUpdate();
        upgradeChecker.bindPushAlias();
    }

    private void readIntent(Intent intent) {
        // Defaults to 0, the first tab, when the extra is missing.
        index = intent.getIntExtra("index", 0);
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setLogo(R.drawable.ic_app_logo);
        setSupportActionBar(toolbar);
        toolbar.setOnMenuItemClickListener(new MenuItemListener(this));

        IndicatorView tab0 = (IndicatorView) findViewById(R.id.tab0);
        IndicatorView tab1 = (IndicatorView) findViewById(R.id.tab1);
        DotIndicatorView tab2 = (DotIndicatorView) findViewById(R.id.tab2);
        IndicatorView tab3 = (IndicatorView) findViewById(R.id.tab3);
        tabs.add(tab0);
        tabs.add(tab1);
        tabs.add(tab2);
        tabs.add(tab3);

        tab0.setOnClickListener(this);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);

        pagerAdapter = new PageAdapter(getSupportFragmentManager());
        viewPager = (AvoidHorizontalScrollViewPager) findViewById(R.id.viewPager);
        // With four pages, no page ever has more than 3 neighbours, so a limit of 4 keeps every
        // tab fragment alive while switching.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(index);

        // Runs after the tabs are added, so the tab for the intent's index is the one marked
        // selected.
        tabs.get(index).setSelected(true);
    }

    private void clearTabSelection() {
        for (IndicatorView tab : tabs) {
            tab.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch selects one tab, jumps the pager there without animation and records the
        // index. For example, tapping tab2 selects position 2 and sets index to 2.
        clearTabSelection();
        switch (v.getId()) {
            case R.id.tab0:
                tabs.get(0).setSelected(true);
                viewPager.setCurrentItem(0, false);
                index = 0;
                break;
            case R.id.tab1:
                tabs.get(1).setSelected(true);
                viewPager.setCurrentItem(1, false);
                index = 1;
                break;
            case R.id.tab2:
                tabs.get(2).setSelected(true);
                viewPager.setCurrentItem(2, false);
                index = 2;
                break;
            case R.id.tab3:
                tabs.get(3).setSelected(true);
                viewPager.setCurrentItem(3, false);
                index = 3;
                break;
        }
    }

    @Override
    public void showForceDialog(String versionName, String changeLog) {
        // Created here but shown only by UpgradeClickListener after the user accepts the upgrade.
        // Neither Back nor an outside touch dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.progress_dialog_text));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        // The forced dialog cannot be cancelled, so the user must either upgrade or leave through
        // ExitListener.
        AlertDialog dialog = new AlertDialog.Builder(this)
            .setTitle(versionName)
            .setMessage(changeLog).setPositiveButton(R.string.upgrade_dialog_button, new UpgradeClickListener(this, progressDialog))
            .setNegativeButton(R.string.upgrade_dialog_exit, new ExitListener(this))
            .setCancelable(false)
            .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void showUpdateDialog(String versionName, String changeLog) {
        // Optional update: accepting starts the download through RetryListener, and cancel only
        // dismisses the dialog.
        new AlertDialog.Builder(this)
            .setTitle(versionName)
            .setMessage(changeLog)
            .setPositiveButton(R.string.upgrade_dialog_button, new RetryListener(this))
            .setNegativeButton(android.R.string.cancel, new CancelListener(this))
            .create()
            .show();
    }

    /**
     * Builds a new fragment for each position the pager asks for. The count of 4 must match the
     * four tab views.
     */
    private class PageAdapter extends FragmentStatePagerAdapter {

        public PageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            switch (position) {
                case 0:
                    fragment = new CategoryBrowseFragment();
                    break;
                case 1:
                    fragment = new BrowseFragment();
                    break;
                case 2:
                    fragment = new GroupBrowseFragment();
                    break;
                case 3:
                    fragment = new SettingFragment();
                    break;
                default:
                    // Reached only if the pager asks for a position outside 0 to 3.
                    throw new IllegalArgumentException("Wrong position");
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 4;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scan_code, menu);
        return true;
    }

    @Override
    protected void finishActivity() {
        // Hides the dot on the third tab by calling the event handler directly with an "off"
        // event, without posting to EventBus.
        onEventMainThread(new SwitchEvent("off"));
    }

    @Override
    protected void onDestroy() {
        // Disconnects the RongIM session, then unregisters from EventBus and the upgrade
        // controller before the base class tears down.
        RongIM.getInstance().disconnect();
        EventBus.getDefault().unregister(this);
        upgradeChecker.unregisterEvents();

        super.onDestroy();
    }
}
