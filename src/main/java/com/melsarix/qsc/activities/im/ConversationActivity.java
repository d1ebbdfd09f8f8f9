/*
 * Hosts a chat screen whose ConversationFragment is pointed at a URI by ConversationPresenter,
 * which reads the launching intent. The intent's data URI must carry a targetId query parameter,
 * used both for GroupPresenter's rank load and for opening ImManagerActivity from the menu. The
 * rank result arrives in onRankUpdated and is saved as a boolean in the "rank" preferences. The
 * activity closes on FinishConversionEvent and posts SwitchEvent and ChangedEvent when destroyed.
 */
package com.melsarix.qsc.activities.im;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;
import com.melsarix.qsc.im.common.eventbus.ChangedEvent;
import com.melsarix.qsc.im.common.eventbus.FinishConversionEvent;
import com.melsarix.qsc.im.common.eventbus.SwitchEvent;
import com.melsarix.qsc.im.conversation.ConversationNavigator;
import com.melsarix.qsc.im.conversation.ConversationPresenter;
import com.melsarix.qsc.im.conversation.ConversationRouteView;
import com.melsarix.qsc.im.conversation.RankListener;
import com.melsarix.qsc.im.group.GroupPresenter;
import com.melsarix.qsc.util.AppLogger;

import de.greenrobot.event.EventBus;

import io.rong.imkit.fragment.ConversationFragment;

/**
 * 聊天界面
 */
public class ConversationActivity extends ParallaxSwipeBackActivity implements ConversationNavigator, RankListener {
    private ConversationRouteView chatPresenter;
    private GroupPresenter groupPresenter;
    private ConversationFragment conversationFragment;
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        initViews();
        initPresenters();
        // onDestroy unregisters again; until then the default bus keeps a reference to this
        // activity.
        EventBus.getDefault().register(this);

    }


    /**
     * EventBus calls this on the main thread for any FinishConversionEvent, matched by the
     * onEventMainThread method name.
     */
    public void onEventMainThread(FinishConversionEvent event) {
        finish();
    }

    private void initPresenters() {
        chatPresenter = new ConversationPresenter(this, this);
        groupPresenter = new GroupPresenter(this);
        chatPresenter.handleIntent(getIntent());
        groupPresenter.loadUserRank(getIntent().getData().getQueryParameter("targetId"));

    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        conversationFragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
    }

    @Override
    public void showToast(String msg) {
        // The message goes to the toolbar title rather than a toast.
        toolbar.setTitle(msg);
    }

    @Override
    public void openConversation(Uri uri) {
        conversationFragment.setUri(uri);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("用户信息").setIcon(R.drawable.ic_group_manger).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is recognized by its title, which must match the string added in
        // onCreateOptionsMenu.
        if (item.getTitle().toString().equals("用户信息")) {
            startActivity(new Intent(this, ImManagerActivity.class).putExtra("targetId", getIntent().getData().getQueryParameter("targetId")));
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().post(new SwitchEvent("off"));
        EventBus.getDefault().post(new ChangedEvent("refresh"));
        // Presenter events are unregistered before this activity leaves the bus, both ahead of
        // super.onDestroy.
        chatPresenter.unregisterEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRankUpdated(int rank) {
        AppLogger.logInfo("setRank-->" + rank);
        // Only rank 2 stores true; for example rank 1 or 100 stores false.
        if (rank == 2) {
            getRankEditor().putBoolean("rank", true).apply();
        } else {
            getRankEditor().putBoolean("rank", false).apply();
        }
    }

    public SharedPreferences.Editor getRankEditor() {
        // Each call opens a new editor on the private "rank" file; callers must apply it for the
        // write to persist.
        return getSharedPreferences("rank", Context.MODE_PRIVATE).edit();
    }

}
