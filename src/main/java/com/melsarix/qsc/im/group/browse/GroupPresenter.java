/*
 * Decides what the group screen shows from login state and IM connection state, and drives the
 * fragment through GroupView. It owns a GroupImClient that reports connection events back to it,
 * and it listens on EventBus for LoginEvent so it can start connecting after login. connectStarted
 * limits refresh to one automatic connection, while retries and login events always connect again.
 */
package com.melsarix.qsc.im.group.browse;

import android.content.Context;

import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.login.LoginEvent;
import com.melsarix.qsc.util.AppLogger;

import de.greenrobot.event.EventBus;

public class GroupPresenter extends BaseSessionHandler implements GroupImCallback, GroupController {

    private GroupView view;
    private GroupIm imClient;

    /**
     * Set when refresh begins the first automatic connect and never cleared, so later resumes only
     * redraw the panel.
     */
    private boolean connectStarted;

    public GroupPresenter(Context context, GroupView view) {
        super(context);
        this.view = view;
        this.imClient = new GroupImClient(context, this);
        this.connectStarted = false;
    }

    @Override
    public void selectTab(int index) {
        // Tab taps are dropped, not queued, while logged out or disconnected.
        if (!needLogin()) {
            if (imClient.isConnected()) {
                view.selectTab(index);
            }
        }
    }

    @Override
    public void registerEvents() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void refresh() {
        if (needLogin()) {
            view.setUnavailableVisible(true);
            view.setUnavailableText("聊天功能需要登录");
            view.setIconVisible(true);
            view.setLoginButtonVisible(true);
        } else {
            updateConnectionState();
        }
    }

    private void updateConnectionState() {
        if (!imClient.isConnected()) {
            view.setUnavailableVisible(true);
            view.setUnavailableText("正在连接im服务器");
            view.setIconVisible(true);
            // Comes after setUnavailableVisible(true), which forced the login text on, so this
            // swaps it for the reload text.
            view.setLoginButtonVisible(false);
            if (!connectStarted) {
                connectStarted = true;
                connect();
            }
        } else {
            view.setUnavailableVisible(false);
            view.setUnavailableText("");
        }
    }

    @Override
    public void retryConnect() {
        connect();
    }

    private void connect() {
        // showLoading here is undone by hideLoading in onConnectSuccess and in onConnectFailed.
        view.showLoading();
        imClient.connect();
    }

    @Override
    public void onConnectSuccess() {
        AppLogger.logWarning("onConnectSuccess");
        view.hideLoading();
        view.setUnavailableVisible(false);
    }

    @Override
    public void onConnectFailed(String failReason) {
        AppLogger.logDebug("onConnectFailed: " + failReason);
        view.hideLoading();
        view.setUnavailableVisible(true);
        view.showTitle("连接失败，请重试");
    }

    @Override
    public void onConnected() {
        AppLogger.logWarning("onConnected");
        view.setUnavailableVisible(false);
    }

    @Override
    public void onConnecting() {
        AppLogger.logWarning("onConnecting");
    }

    @Override
    public void onDisconnected() {
        AppLogger.logWarning("onDisconnected");
        view.setUnavailableVisible(true);
    }

    @Override
    public void onNetworkUnavailable() {
        AppLogger.logWarning("onNetworkUnavailable");
        view.setUnavailableVisible(true);
    }

    @Override
    public void onKickedOffline() {
        AppLogger.logInfo("您的账号已在别处登录！");
        // Logs the session out before the dialog appears, so confirming the dialog can show the
        // login prompt straight away.
        logout();
        view.setUnavailableVisible(true);
        view.showKickedDialog();
    }

    @Override
    public void showLoginRequired() {
        view.setUnavailableVisible(true);
        view.setUnavailableText("聊天功能需要登录");
        view.setIconVisible(true);
        view.setLoginButtonVisible(true);
    }

    /**
     * EventBus finds and calls this method by its name on the main thread, hence the
     * unused-warning suppression; after login it connects whatever connectStarted says.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(LoginEvent LoginEvent) {
        connect();
    }
}
