package com.melsarix.qsc.account.settings;

import android.content.Context;

import com.melsarix.qsc.http.AuthApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.util.FileUploader;

import java.io.File;

import rx.a.b.a_2;
import rx.d.d.p;
import rx.f_2;
import rx.schedulers.Schedulers;

public class IdCardUploader extends BaseHttpHandler implements IdCardUploadPresenter {
    private String apiUrl = "https://api.crowdfunding.example/";
    /**
     * Package-private so the subscriber classes in this package can reach it as model.view.
     */
    IdCardCallback view;

    private p subscriptions;

    public IdCardUploader(Context context, IdCardCallback view) {
        super(context);
        this.view = view;
        subscriptions = new p();
    }

    @Override
    public void uploadIdCardFront(String front) {
        // The front and back pipelines differ only in the endpoint suffix and in their parser,
        // mapper and subscriber classes.
        subscriptions.a(createUrlObservable(front, "settings/idcard/front")
                .b(new FrontIdCardParser(this))
                .b(new FrontImageMapper(this))
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(a_2.a())
                .b(new FrontImageSubscriber(this)));
    }

    @Override
    public void uploadIdCardBack(String back) {
        subscriptions.a(createUrlObservable(back, "settings/idcard/back")
                .b(new BackIdCardParser(this))
                .b(new BackImageMapper(this))
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(a_2.a())
                .b(new BackImageSubscriber(this)));
    }

    @Override
    public void loadAccount() {
        AuthApi model = ServiceFactory.createService(AuthApi.class, null, true);
        subscriptions.a(model.getIdCard()
                .b(new IdCardValidator(this))
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(a_2.a())
                .b(new IdCardSubscriber(this)));
    }

    private f_2<String> createUrlObservable(String imagePath, String url) {
        return f_2.a(new FileUploadOnSubscribe(this, imagePath, url));
    }

    /**
     * Any exception is printed and swallowed, and null is returned; the parsers turn that null
     * into a ServerException.
     */
    private String uploadFile(File file, String postfix) {
        String result = null;
        try {
            // apiUrl ends in a slash, so postfix must not start with one: "settings/idcard/front"
            // gives apiUrl followed by "settings/idcard/front".
            String url = apiUrl + postfix;
            result = FileUploader.upload(url, file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void finish() {
        // Does nothing when subscriptions.b() is true, so repeated calls are harmless.
        if (subscriptions != null && !subscriptions.b()) subscriptions.a_();
    }
}
