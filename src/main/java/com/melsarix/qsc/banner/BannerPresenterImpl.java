package com.melsarix.qsc.banner;

import android.content.Context;
import android.text.TextUtils;

import com.melsarix.qsc.http.BannerApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.base.BaseHttpHandler;
import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.BannerListResponse;
import com.melsarix.qsc.realm.BannerRealm;
import com.melsarix.qsc.util.ErrorUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads banners from BannerApi and hands them to a BannerView. The banner type sent to the server
 * names the place the banners are shown: "app_&lt;categoryId&gt;" above a project category (app_0 is
 * the recommend tab) and "brand_&lt;id&gt;" above a brand category (brand_0 is the brand home page).
 */
public class BannerPresenterImpl extends BaseHttpHandler implements BannerPresenter {

    static final String TYPE_APP = "app_";
    static final String TYPE_BRAND = "brand_";

    private final BannerView view;
    private final CompositeSubscription subscriptions;

    public BannerPresenterImpl(Context context, BannerView view) {
        super(context);
        this.view = view;
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void loadAppBanners(int categoryId) {
        loadBanners(TYPE_APP + categoryId);
    }

    @Override
    public void loadBrandBanners(int id) {
        loadBanners(TYPE_BRAND + id);
    }

    private void loadBanners(String type) {
        BannerApi api = ServiceFactory.createService(BannerApi.class);
        subscriptions.add(api.getBanners(type)
                .map(new BannerResponseMapper())
                .onErrorResumeNext(new BannerErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BannerSubscriber()));
    }

    /**
     * Cancels the loads still running; their results no longer reach the view.
     */
    @Override
    public void finish() {
        subscriptions.clear();
    }

    /**
     * A non-empty error becomes a ServerException. A missing list gives no banners.
     */
    static class BannerResponseMapper implements Func1<BannerListResponse, List<BannerBean>> {

        @Override
        public List<BannerBean> call(BannerListResponse response) {
            if (!TextUtils.isEmpty(response.error)) {
                throw new ServerException(response.error);
            }
            List<BannerBean> banners = new ArrayList<>();
            if (response.data != null) {
                for (BannerRealm banner : response.data) {
                    if (banner != null) {
                        banners.add(new BannerBean(banner));
                    }
                }
            }
            return banners;
        }
    }

    static class BannerErrorHandler implements Func1<Throwable, Observable<List<BannerBean>>> {

        @Override
        public Observable<List<BannerBean>> call(Throwable throwable) {
            return ErrorUtils.errorObservable(throwable);
        }
    }

    class BannerSubscriber extends Subscriber<List<BannerBean>> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            view.showError(e.getMessage());
        }

        @Override
        public void onNext(List<BannerBean> banners) {
            view.showBanners(banners);
        }
    }
}
