/*
 * Uploads ID card images and loads stored ID card data through RxJava chains that share one
 * CompositeSubscription. Each upload wraps the file transfer in an Observable made by
 * ImageFileOnSubscribe. The reply is then parsed and checked by the front or back parser and
 * mapper. The work runs on the io scheduler, and results reach the main thread through a
 * subscriber that calls the package-visible view field. finish unsubscribes every chain; any chain
 * added after that is unsubscribed immediately by the CompositeSubscription.
 */
package com.melsarix.qsc.account.settings;

import android.content.Context;

import com.melsarix.qsc.http.AuthApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.util.FileUploader;
import com.melsarix.qsc.util.Hosts;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.Observable;
import rx.schedulers.Schedulers;

public class IdCardUploader extends BaseHttpHandler implements IdCardUploadPresenter {
    /**
     * Base for the upload endpoints. uploadFile appends a path postfix and passes the result
     * through Hosts.url.
     */
    private String apiUrl = "https://api.crowdfunding.example/";
    /**
     * Package-visible so the subscriber classes can deliver results to the screen callback.
     */
    IdCardCallback view;

    /**
     * Collects every running chain so that finish can cancel them all together.
     */
    private CompositeSubscription subscriptions;

    public IdCardUploader(Context context, IdCardCallback view) {
        super(context);
        this.view = view;
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void uploadIdCardFront(String front) {
        // subscribeOn(io) keeps the upload and parsing off the main thread. observeOn(mainThread)
        // makes the subscriber's view calls run on the UI thread.
        subscriptions.add(createUrlObservable(front, "settings/idcard/front")
                .map(new FrontIdCardParser(this))
                .map(new FrontImageMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FrontImageSubscriber(this)));
    }

    @Override
    public void uploadIdCardBack(String back) {
        subscriptions.add(createUrlObservable(back, "settings/idcard/back")
                .map(new BackIdCardParser(this))
                .map(new BackImageMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BackImageSubscriber(this)));
    }

    @Override
    public void loadAccount() {
        // A service client is created on each call, and the reply is checked by IdCardValidator
        // before IdCardSubscriber receives it.
        AuthApi model = ServiceFactory.createService(AuthApi.class, null, true);
        subscriptions.add(model.getIdCard()
                .map(new IdCardValidator(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IdCardSubscriber(this)));
    }

    private Observable<String> createUrlObservable(String imagePath, String url) {
        return Observable.create(new ImageFileOnSubscribe(this, imagePath, url));
    }

    /**
     * When the upload throws, the stack trace is printed instead of rethrown and null is returned,
     * so callers must handle a null result.
     */
    final String uploadFile(File file, String postfix) {
        String result = null;
        try {
            String url = Hosts.url(apiUrl + postfix);
            result = FileUploader.upload(url, file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void finish() {
        // Does nothing when subscriptions.isUnsubscribed() is true, so repeated calls are harmless.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) subscriptions.unsubscribe();
    }
}
