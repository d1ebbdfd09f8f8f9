/*
 * Starts a third-party login. login picks the SocialAuthListener for the given index, attaches it
 * to the matching ShareSDK platform and asks that platform for the user's profile. From then on,
 * ShareSDK drives the listener's callbacks. For WeChat, the index first checks that the app is
 * installed, and if it is not, reports cancellation and shows a toast.
 */
package com.melsarix.qsc.login.social;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.melsarix.qsc.R;
import com.melsarix.qsc.http.base.BaseHttpHandler;

import java.util.List;

public class SocialLoginPresenter extends BaseHttpHandler implements SocialLogin {

    private SocialLoginView view;
    private Context context;

    public SocialLoginPresenter(Context context, SocialLoginView view) {
        super(context);
        this.view = view;
        this.context = context;
    }

    @Override
    public void finish() {

    }

    @Override
    public void login(int socialIndex) {
        SocialAuthListener listener;
        // Indexes 1, 21 and 20 match the platform codes the listeners put into SocialInfo; any
        // other value throws IllegalArgumentException.
        switch (socialIndex) {
            case 1:
                listener = new SinaWeiboAuthListener(getContext(), view);
                authorize(ShareSDK.getPlatform(SinaWeibo.NAME), listener);
                break;
            case 21:
                if (isWeChatInstalled()) {
                    listener = new WeChatAuthListener(getContext(), view);
                    authorize(ShareSDK.getPlatform(Wechat.NAME), listener);
                } else {
                    // Reporting cancellation ends the attempt on the view the same way a user
                    // cancel would.
                    view.onCancelled();
                    Toast.makeText(context,context.getString(R.string.uninstall_weixin),Toast.LENGTH_SHORT).show();
                }
                break;
            case 20:
                listener = new QZoneAuthListener(getContext(), view);
                authorize(ShareSDK.getPlatform(QZone.NAME), listener);
                break;
            default:
                throw new IllegalArgumentException("Wrong social index");
        }
    }

    private void authorize(Platform platform, PlatformActionListener listener) {
        // If ShareSDK returns no platform, the call does nothing and no listener callback ever
        // follows.
        if (platform != null) {
            platform.setPlatformActionListener(listener);
            platform.SSOSetting(false);
            // showUser(null) requests the current user's profile, and ShareSDK reports the result
            // to the listener set above, so the listener must be attached first.
            platform.showUser(null);
        }
    }

    private boolean isWeChatInstalled() {
        PackageManager manager = context.getPackageManager();
        // Scans every installed package by name, and flag 0 asks for no extra package details. A
        // null list is treated as not installed.
        List<PackageInfo> packList = manager.getInstalledPackages(0);
        if(packList!=null){
            for(int i = 0; i < packList.size(); i++){
                PackageInfo packInfo = packList.get(i);
                if(packInfo.packageName.equals("com.tencent.mm"))
                    return true;
            }
        }
        return false;
    }
}
