package com.melsarix.qsc.im.group.code.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;
import com.melsarix.qsc.im.common.GroupsInfoBean;
import com.melsarix.qsc.qrcode.QRCodeEncoderImpl;
import com.squareup.picasso.Picasso;

/**
 * Shows the QR code that invites others into a group (extra "groupInfo", a GroupsInfoBean).
 * The code holds the group's share link, which ScanQRCodeActivity accepts: it contains
 * api.fundshare.example/share and ends with "=" and the group id.
 */
public class ShareQRCodeActivity extends ParallaxSwipeBackActivity {

    /**
     * The share link without the group id. It is the link scanners look for, not an address
     * the app loads, so it is not routed through Hosts.
     */
    static final String SHARE_LINK = "https://api.fundshare.example/share?group_id=";
    private static final String SHARE_MARK = "api.fundshare.example/share";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_qrcode);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.im_qrcode_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Null while ImManagerActivity has not loaded the group info yet.
        GroupsInfoBean groupInfo = (GroupsInfoBean) getIntent().getSerializableExtra("groupInfo");
        if (groupInfo == null) {
            Toast.makeText(this, R.string.im_qrcode_missing, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        showGroup(groupInfo);
    }

    private void showGroup(GroupsInfoBean groupInfo) {
        ((TextView) findViewById(R.id.qrcode_group_name)).setText(groupInfo.getName());
        ImageView iconView = (ImageView) findViewById(R.id.qrcode_group_icon);
        if (TextUtils.isEmpty(groupInfo.getIcon())) {
            iconView.setImageResource(R.drawable.ic_group_conversation_default);
        } else {
            Picasso.with(this).load(groupInfo.getIcon()).placeholder(R.drawable.ic_group_conversation_default)
                    .error(R.drawable.ic_group_conversation_default).into(iconView);
        }
        int size = (int) (240 * getResources().getDisplayMetrics().density);
        Bitmap code = new QRCodeEncoderImpl().encode(getShareLink(groupInfo), size);
        ((ImageView) findViewById(R.id.qrcode_image)).setImageBitmap(code);
    }

    /**
     * The server's link when it is one the scanner accepts, else the link built from the id.
     */
    static String getShareLink(GroupsInfoBean groupInfo) {
        String link = groupInfo.getQrcode();
        if (!TextUtils.isEmpty(link) && link.contains(SHARE_MARK)
                && link.endsWith("=" + groupInfo.getId())) {
            return link;
        }
        return SHARE_LINK + groupInfo.getId();
    }
}
