/*
 * Starts a share on one of four ShareSDK platforms, chosen by the bean's share_to, and registers
 * itself as that platform's listener. ShareSDK's complete, error and cancel callbacks emit a
 * single string through Rx on the Android main thread, where the matching action invokes the
 * ShareCallback. Every such subscription goes into one CompositeSubscription, so finish drops any
 * pending deliveries. After finish, RxJava's composite unsubscribes later additions right away, so
 * results that arrive later are not delivered.
 */
package com.melsarix.qsc.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ShareHandler implements PlatformActionListener, ShareListener {

    /**
     * Package-private so the three action classes can reach the callback.
     */
    ShareCallback callback;

    private CompositeSubscription subscriptions;

    public ShareHandler(ShareCallback callback) {
        this.callback = callback;
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void share(ShareBean shareBean) {
        // Mapping: 0 is Weibo, 1 Moments, 2 WeChat and 4 QZone; any other value, such as 3, starts
        // nothing and never triggers a callback.
        switch (shareBean.share_to) {
            case 1:
                shareToWechatMoments(shareBean);
                break;
            case 2:
                shareToWechat(shareBean);
                break;
            case 4:
                shareToQZone(shareBean);
                break;
            case 0:
                shareToSinaWeibo(shareBean);
                break;
            default:
                break;
        }
    }

    private void shareToSinaWeibo(ShareBean shareBean) {

        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setTitle(shareBean.title);
        // For example, title "A" and url "u" give the text "A - 示例理财 u"; the description is not
        // used for Weibo.
        sp.setText(shareBean.title + " - 示例理财 " + shareBean.url);
        sp.setImageUrl(shareBean.picture);
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    private void shareToQZone(ShareBean shareBean) {
        QZone.ShareParams sp = new QZone.ShareParams();
        sp.setTitle(shareBean.title + " - 示例理财");
        sp.setTitleUrl(shareBean.url);
        sp.setText(shareBean.description);
        // The same URL serves as the title link, the content link and the site link.
        sp.setUrl(shareBean.url);
        sp.setSite("示例理财");
        sp.setSiteUrl(shareBean.url);
        sp.setImageUrl(shareBean.picture);

        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    private void shareToWechat(ShareBean shareBean) {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setTitle(shareBean.title + " - 示例理财");
        sp.setUrl(shareBean.url);
        sp.setText(shareBean.description);
        // Webpage type sends a link card built from the title, text, url and image.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setImageUrl(shareBean.picture);
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    private void shareToWechatMoments(ShareBean shareBean) {
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setTitle(shareBean.title + " - 示例理财");
        sp.setText(shareBean.description);
        sp.setUrl(shareBean.url);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setImageUrl(shareBean.picture);
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // ShareSDK may call back on another thread, so observeOn moves the callback onto the main
        // thread.
        subscriptions.add(Observable.just("success")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessAction(this)));
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The message may be null and is passed on unchanged to showError.
        String message = throwable.getMessage();

        subscriptions.add(Observable.just("failed")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FailureAction(this, message)));
    }

    @Override
    public void onCancel(Platform platform, int i) {

        subscriptions.add(Observable.just("cancel")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CancelAction(this)));
    }

    @Override
    public void finish() {
        // Unsubscribing cancels pending main-thread deliveries, and a second call does nothing.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }
}
