/*
 * Runs profile updates as RxJava chains. Each action builds a request or upload, then validates
 * the result in map steps that may also store it in Realm. That work runs on the io scheduler, and
 * a dedicated subscriber delivers the outcome to the view on the main thread. Every subscription
 * goes into one CompositeSubscription, so finish stops all of them at once.
 */
package com.melsarix.qsc.account.settings;

import android.content.Context;

import com.melsarix.qsc.http.AuthApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.http.model.AvatarResponse;
import com.melsarix.qsc.http.model.Nickname;
import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.UserRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.util.FileUploader;
import com.melsarix.qsc.util.Hosts;

import io.realm.Realm;

import java.io.File;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ProfilePresenter extends BaseHttpHandler implements ProfileContract {

    AccountSinaView view;

    /**
     * Holds every running request. Once finish has unsubscribed it, anything added later is
     * unsubscribed at once, so the presenter cannot be reused.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    /**
     * Prefix for upload paths such as settings/avatar; the joined URL goes through Hosts.url
     * before use.
     */
    private String baseUrl = "https://api.service.example/";

    public ProfilePresenter(Context context, AccountSinaView view) {
        super(context);
        this.view = view;
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    /**
     * update nickname for the user
     *
     * @param nickname the new nickname
     */
    @Override
    public void updateNickname(String nickname) {

        Nickname param = new Nickname();
        param.nickname = nickname;

        AuthApi service = ServiceFactory.createService(AuthApi.class, null, true);

        subscriptions.add(
                service.updateNickname(param)
                        .map(new NicknameValidator(this))
                        .onErrorResumeNext(new NicknameErrorResumeFunc(this))
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new NicknameUpdateSubscriber(this))
        );
    }

    @Override
    public void uploadAvatar(String path) {
        // The upload starts only when subscribe runs here, inside AvatarFileOnSubscribe on the io
        // thread. Parsing comes before validation because the validator needs the parsed
        // AvatarResponse.
        subscriptions.add(readAvatarFile(path)
                .map(new AvatarResponseParser(this))
                .map(new AvatarValidator(this))
                .onErrorResumeNext(new AvatarErrorResumeFunc(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AvatarUploadSubscriber(this)));
    }

    /**
     * 预获取新浪微博数据
     */
    @Override
    public void fetchAccountSettings() {

        AuthApi service = ServiceFactory.createService(AuthApi.class, null, true);

        subscriptions.add(
                service.getSinaUrls()
                        .map(new AccountSinaValidator(this))
                        .onErrorResumeNext(new SinaErrorMapper(this))
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new SinaResponseSubscriber(this)));
    }

    /**
     * Writes the new nickname to the stored user inside a Realm transaction. Without an account or
     * user nothing is written. It is called from NicknameValidator on the io thread.
     */
    void saveNickname(Nickname nickname) {
        Realm realm = getRealm();
        final AccountRealm account = RealmConstants.Account.getAccount(realm);
        if (account != null) {
            final UserRealm user = account.getUser();
            if (user != null) {
                try {
                    realm.beginTransaction();
                    user.setNickname(nickname.nickname);
                    realm.commitTransaction();
                } finally {
                    realm.close();
                }
            }
        }
    }

    /**
     * Same pattern as saveNickname, but it stores the avatar and the thumbnail in one transaction
     * so they change together.
     */
    void saveAvatar(AvatarResponse response) {
        Realm realm = getRealm();
        final AccountRealm account = RealmConstants.Account.getAccount(realm);
        if (account != null) {
            final UserRealm user = account.getUser();
            if (user != null) {
                try {
                    realm.beginTransaction();
                    user.setAvatar(response.data.avatar);
                    user.setAvatarThumb(response.data.avatarThumb);
                    realm.commitTransaction();
                } finally {
                    realm.close();
                }
            }
        }
    }

    private Observable<String> readAvatarFile(String path) {
        return Observable.create(new AvatarFileOnSubscribe(this, path));
    }

    /**
     * Returns the server's JSON, or null when FileUploader.upload throws. The error is only
     * printed, and callers treat null as a failed upload. Example: url settings/avatar becomes
     * baseUrl followed by settings/avatar, then goes through Hosts.url.
     */
    final String uploadFile(File file, String url) {
        String json = null;
        try {
            json = FileUploader.upload(Hosts.url(baseUrl + url), file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void finish() {
        // The null and state checks make repeated calls harmless.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }
}
