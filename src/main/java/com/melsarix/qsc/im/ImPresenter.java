/*
 * Drives the IM connection: connect fetches the user's IM record over HTTP, saves it onto the
 * local account and passes its token to RongIM.connect, and on success RongConnectCallback calls
 * registerListeners. From then on, status changes, incoming messages and user-info lookups come
 * back here. Status is moved to the main thread and forwarded to the ConnectionListener view, and
 * incoming messages post EventBus events and record group ban flags in SharedPreferences. All HTTP
 * work shares one CompositeSubscription, which finish unsubscribes before detaching the client
 * listeners.
 */
package com.melsarix.qsc.im;

import android.content.Context;
import android.content.SharedPreferences;

import com.melsarix.qsc.http.ImApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.im.common.eventbus.ChangedEvent;
import com.melsarix.qsc.im.common.eventbus.SwitchEvent;
import com.melsarix.qsc.im.conversation.ConversationBehavior;
import com.melsarix.qsc.im.conversation.MessageFilterListener;
import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.ImUserRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;
import io.rong.notification.PushNotificationMessage;

import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;
import rx.Observable;
import rx.schedulers.Schedulers;

public class ImPresenter extends BaseHttpHandler
        implements ImContract, RongIMClient.ConnectionStatusListener, RongIMClient.OnReceiveMessageListener, RongIMClient.OnReceivePushMessageListener {
    ConnectionListener view;
    /**
     * Holds the requests from fetchImToken and loadUserInfo so finish can cancel them together;
     * once unsubscribed, a CompositeSubscription also unsubscribes anything added later at once.
     */
    private CompositeSubscription subscriptions;
    //加号的消息输入的fragment
    InputProvider.ExtendProvider[] inputProviders = new InputProvider.ExtendProvider[]{
            new ImageInputProvider(RongContext.getInstance()),//图片
            new CameraInputProvider(RongContext.getInstance()),//相机
    };


    public ImPresenter(Context context, ConnectionListener view) {
        super(context);
        this.view = view;
        subscriptions = new CompositeSubscription();
    }

    /**
     * Runs inside the io-scheduled token chain via UserTokenFunc and opens its own Realm; with no
     * account stored, the user is not saved at all, and the finally block closes the realm on that
     * early return too.
     */
    void saveImUserToAccount(ImUserRealm user) {
        Realm realm = getRealm();
        try {
            AccountRealm account = RealmConstants.Account.getAccount(realm);
            if (account == null)
                return;
            realm.beginTransaction();
            account.setImUser(realm.copyToRealmOrUpdate(user));
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * Stores the user without linking it to the account; copyToRealmOrUpdate replaces any stored
     * object with the same primary key.
     */
    void saveImUser(ImUserRealm user) {
        Realm realm = getRealm();
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(user);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    @Override
    public void connect() {
        fetchImToken();
    }

    /**
     * Chain: getImUsers runs on io, UserTokenFunc checks the response, saves the user and emits
     * its token, errors are swapped by ErrorFallbackFunc, and ImTokenSubscriber gets the token on
     * the main thread and calls connectRong.
     */
    private void fetchImToken() {
        ImApi api = ServiceFactory.createService(ImApi.class, null, true);
        subscriptions.add(api.getImUsers()
                .flatMap(new UserTokenFunc(this))
                .onErrorResumeNext(new ErrorFallbackFunc(this))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ImTokenSubscriber(this)));
    }

    void connectRong(String token) {
        RongIM.connect(token, new RongConnectCallback(this));
    }

    /**
     * Called by RongConnectCallback after a successful connect; makes this presenter the receiver
     * of messages, pushes and status changes, and swaps the group input extension for image and
     * camera providers.
     */
    final void registerListeners() {
        RongIM.getInstance().getRongIMClient().setOnReceiveMessageListener(this);
        RongIM.getInstance().getRongIMClient().setOnReceivePushMessageListener(this);
        RongIM.getInstance().getRongIMClient().setConnectionStatusListener(this);
        //替换+号里的fragment
        RongIM.getInstance().resetInputExtensionProvider(Conversation.ConversationType.GROUP, inputProviders);
        RongIM.getInstance().setConversationBehaviorListener(new ConversationBehavior());
        RongIM.getInstance().setSendMessageListener(new MessageFilterListener(getContext()));
        RongIM.setUserInfoProvider(new ImUserInfoProvider(this), false);
    }

    /**
     * 加载单一用户信息信息
     */
    final void loadUserInfo(String uuid) {
        // Called by ImUserInfoProvider when a user is not in the realm; UserInfoCacheAction
        // receives the mapped result on the main thread.
        ImApi api = ServiceFactory.createService(ImApi.class, null, true);
        subscriptions.add(api.getImUser(uuid)
                .map(new UserInfoMapper(this))
                .onErrorResumeNext(new UserInfoFallback(this))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new UserInfoCacheAction(this)));
    }

    /**
     * Null checks let this run before RongIM is set up; any status other than CONNECTED counts as
     * not connected.
     */
    @Override
    public boolean isConnected() {
        return RongIM.getInstance() != null
                && RongIM.getInstance().getRongIMClient() != null
                && RongIM.getInstance().getRongIMClient().getCurrentConnectionStatus()
                        == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    /**
     * The status is re-emitted on the main thread before ConnectionStatusAction receives it; this
     * subscription is not added to subscriptions, so finish does not cancel it.
     */
    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        Observable.just(status).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ConnectionStatusAction(this));
    }

    /**
     * Only five statuses reach the view; any other value falls through the switch and the view is
     * not told.
     */
    void handleConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        switch (status) {
            case CONNECTED:
                view.onConnected();
                break;
            case DISCONNECTED:
                view.onDisconnected();
                break;
            case CONNECTING:
                view.onConnecting();
                break;
            case NETWORK_UNAVAILABLE:
                view.onNetworkUnavailable();
                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT:
                view.onKickedOffline();
                break;
        }
    }

    /**
     * Every received message, whatever its type, posts a new_message ChangedEvent and an on
     * SwitchEvent before its content is inspected.
     */
    @Override
    public boolean onReceived(Message message, int i) {
        EventBus.getDefault().post(new ChangedEvent("new_message"));
        // Shows the unread dot on the IM tab (tab 2); ConversationActivity posts "off" on leaving.
        EventBus.getDefault().post(new SwitchEvent("on"));
        // Only information notifications set the ban flag; if their extra lacks a boolean banned
        // key, the JSONException is logged and nothing is written.
        if (message.getContent() instanceof InformationNotificationMessage) {
            InformationNotificationMessage notificationMessage = (InformationNotificationMessage) message.getContent();
            try {
                JSONObject object = new JSONObject(notificationMessage.getExtra());
                Boolean type = object.getBoolean("banned");
                // The flag goes into a per-group preferences file, under a key of the same name,
                // with "1" for banned and "0" when lifted: for target 42 both file and key are
                // groupId42.
                if (type) {
                    //禁言通知
                    groupPreferencesEditor(message.getTargetId()).putString("groupId" + message.getTargetId(), "1").apply();
                } else {
                    //取消禁言通知
                    groupPreferencesEditor(message.getTargetId()).putString("groupId" + message.getTargetId(), "0").apply();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Each call opens that group's private preferences file and returns a fresh editor, so changes
     * persist only once apply or commit is called.
     */
    public SharedPreferences.Editor groupPreferencesEditor(String id) {
        return getContext()
                .getSharedPreferences("groupId" + id, getContext().MODE_PRIVATE)
                .edit();
    }

    @Override
    public boolean onReceivePushMessage(PushNotificationMessage pushNotificationMessage) {
        return false;
    }

    /**
     * Cancels pending HTTP work, then detaches the three client listeners; the input providers and
     * the behavior, send and user-info listeners from registerListeners stay in place.
     */
    @Override
    public void finish() {
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
            RongIM.getInstance().getRongIMClient().setOnReceiveMessageListener(null);
            RongIM.getInstance().getRongIMClient().setOnReceivePushMessageListener(null);
            RongIM.getInstance().getRongIMClient().setConnectionStatusListener(null);
        }
    }
}
