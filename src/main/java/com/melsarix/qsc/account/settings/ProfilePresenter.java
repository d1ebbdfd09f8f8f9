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

import io.realm.ag;

import java.io.File;

import rx.f_2;
import rx.schedulers.Schedulers;

public class ProfilePresenter extends BaseHttpHandler implements ProfileContract {

    AccountSinaView view;

    /**
     * Every request this presenter starts is added here, so finish reaches them all in one place.
     */
    private rx.d.d.p subscriptions;

    /**
     * Ends with a slash, so relative paths such as settings/avatar are appended without a leading
     * one.
     */
    private String baseUrl = "https://api.service.example/";

    public ProfilePresenter(Context context, AccountSinaView view) {
        super(context);
        this.view = view;
        this.subscriptions = new rx.d.d.p();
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

        // NicknameValidator also stores the nickname locally, so the stored copy changes before
        // the view is told.
        subscriptions.a(
                service.updateNickname(param)
                        .b(new NicknameValidator(this))
                        .c(new NicknameErrorResumeFunc(this))
                        .b(Schedulers.io())
                        .c(Schedulers.io())
                        .a(rx.a.b.a_2.a())
                        .b(new NicknameUpdateSubscriber(this))
        );
    }

    @Override
    public void uploadAvatar(String path) {
        // A failed upload arrives as null JSON, and AvatarResponseParser turns it into a
        // ServerException before validation.
        subscriptions.a(readAvatarFile(path)
                .b(new AvatarResponseParser(this))
                .b(new AvatarValidator(this))
                .c(new AvatarErrorResumeFunc(this))
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(rx.a.b.a_2.a())
                .b(new AvatarUploadSubscriber(this)));
    }

    /**
     * 预获取新浪微博数据
     */
    @Override
    public void fetchAccountSettings() {

        AuthApi service = ServiceFactory.createService(AuthApi.class, null, true);

        subscriptions.a(
                service.getSinaUrls()
                        .b(new AccountSinaValidator(this))
                        .c(new SinaErrorMapper(this))
                        .b(Schedulers.io())
                        .c(Schedulers.io())
                        .a(rx.a.b.a_2.a())
                        .b(new SinaResponseSubscriber(this)));
    }

    void saveNickname(Nickname nickname) {
        // Writes only when an account with a user exists; otherwise nothing is stored.
        ag realm = getRealm();
        final AccountRealm account = RealmConstants.Account.getAccount(realm);
        if (account != null) {
            final UserRealm user = account.getUser();
            if (user != null) {
                // The realm is closed even when the write throws.
                try {
                    realm.c();
                    user.setNickname(nickname.nickname);
                    realm.d();
                } finally {
                    realm.close();
                }
            }
        }
    }

    void saveAvatar(AvatarResponse response) {
        ag realm = getRealm();
        final AccountRealm account = RealmConstants.Account.getAccount(realm);
        if (account != null) {
            final UserRealm user = account.getUser();
            if (user != null) {
                try {
                    realm.c();
                    user.setAvatar(response.data.avatar);
                    user.setAvatarThumb(response.data.avatarThumb);
                    realm.d();
                } finally {
                    realm.close();
                }
            }
        }
    }

    private f_2<String> readAvatarFile(String path) {
        return f_2.a(new AvatarFileOnSubscribe(this, path));
    }

    /**
     * Any upload exception is printed and swallowed, and null is returned instead, so callers must
     * treat null as failure.
     */
    final String uploadFile(File file, String url) {
        String json = null;
        try {
            json = FileUploader.upload(baseUrl + url, file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void finish() {
        if (subscriptions != null && !subscriptions.b()) {
            subscriptions.a_();
        }
    }
}
