/*
 * Lets the user pick photos of the front and back of an ID card and preview them. Each upload
 * button opens PhotoPickerActivity for a single photo, using request code 1 for the front and 2
 * for the back. The first selected path goes to the IdCardPickListener together with that code.
 * The presenter then calls showFrontImage or showBackImage, which swap that side's placeholder for
 * a preview. Close buttons restore a side's placeholder, and the presenter's events are
 * unregistered in onDestroy.
 */
package com.melsarix.qsc.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsarix.library.photopick.PhotoPickerActivity;
import com.melsarix.qsc.R;
import com.melsarix.qsc.account.settings.IdCardPickListener;
import com.melsarix.qsc.account.settings.IdCardPresenter;
import com.melsarix.qsc.account.settings.IdCardView;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class IDCardActivity extends ParallaxSwipeBackActivity implements View.OnClickListener, IdCardView {

    private ImageView frontImage, backImage;
    private TextView frontText, backText;
    private Button frontUploadButton, backUploadButton;
    private RelativeLayout frontLayout, backLayout;
    private Button frontCloseButton, backCloseButton;
    private ImageView frontPhoto, backPhoto;

    private IdCardPickListener presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard);
        initViews();
        // Runs after initViews, because the presenter's callbacks update these views.
        initPresenter();
    }

    private void initPresenter() {
        presenter = new IdCardPresenter(this, this);
        // Called once at startup with a null path and request code 3, a code that neither picker
        // request uses.
        presenter.onPicked(null, 3);
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.account_update_IDCard);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        frontImage = (ImageView) findViewById(R.id.IDCardFrontImage);
        backImage = (ImageView) findViewById(R.id.IDCardBackImage);
        frontText = (TextView) findViewById(R.id.IDCardFrontText);
        backText = (TextView) findViewById(R.id.IDCardBackText);
        frontUploadButton = (Button) findViewById(R.id.IDCardUploadFront);
        backUploadButton = (Button) findViewById(R.id.IDCardUploadBack);
        frontLayout = (RelativeLayout) findViewById(R.id.rl_IDCardFront);
        backLayout = (RelativeLayout) findViewById(R.id.rl_IDCardBack);
        frontCloseButton = (Button) findViewById(R.id.IDCardFrontClose);
        backCloseButton = (Button) findViewById(R.id.IDCardBackClose);
        frontPhoto = (ImageView) findViewById(R.id.IDCardFrontPhoto);//身份证预览图
        backPhoto = (ImageView) findViewById(R.id.IDCardBackPhoto);//身份证预览图

        frontUploadButton.setOnClickListener(this);
        backUploadButton.setOnClickListener(this);
        frontCloseButton.setOnClickListener(this);
        backCloseButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IDCardUploadFront:
                // Asks the picker for at most one photo and offers the camera; the result returns
                // to onActivityResult under request code 1.
                Bundle bundle =new Bundle();//照片选择器
                bundle.putInt("MAX_COUNT",1);
                bundle.putBoolean("SHOW_CAMERA", true);
                openActivityForResult(PhotoPickerActivity.class, bundle, null, 1);
                break;
            case R.id.IDCardFrontClose:
                // Brings back the front placeholder and hides the preview; only views change here,
                // and the presenter is not called.
                frontImage.setVisibility(View.VISIBLE);
                frontText.setVisibility(View.VISIBLE);
                frontUploadButton.setVisibility(View.VISIBLE);
                frontLayout.setVisibility(View.GONE);
                break;
            case R.id.IDCardUploadBack:
                Bundle bundle1 =new Bundle();//照片选择器
                bundle1.putInt("MAX_COUNT",1);
                bundle1.putBoolean("SHOW_CAMERA", true);
                // Same picker request as the front side, but with request code 2 so the result is
                // routed to the back.
                openActivityForResult(PhotoPickerActivity.class, bundle1, null, 2);
                break;
            case R.id.IDCardBackClose:
                backImage.setVisibility(View.VISIBLE);
                backText.setVisibility(View.VISIBLE);
                backUploadButton.setVisibility(View.VISIBLE);
                backLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks, missing data and empty selections are ignored. Only the first path is
        // used, which matches a MAX_COUNT of 1. The request code tells the presenter which side
        // the path belongs to.
        if (resultCode == Activity.RESULT_OK && data != null) {
            List<String> selected = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (selected != null && !selected.isEmpty()) {
                presenter.onPicked(selected.get(0), requestCode);
            }
        }
    }

    @Override
    public void showFrontImage(String imagePath) {
        frontImage.setVisibility(View.GONE);
        frontText.setVisibility(View.GONE);
        frontUploadButton.setVisibility(View.GONE);
        frontLayout.setVisibility(View.VISIBLE);
        // Picasso loads the image path asynchronously into the preview view.
        Picasso.with(this).load(imagePath).into(frontPhoto);
    }

    @Override
    public void showBackImage(String imagePath) {
        backImage.setVisibility(View.GONE);
        backText.setVisibility(View.GONE);
        backUploadButton.setVisibility(View.GONE);
        backLayout.setVisibility(View.VISIBLE);
        Picasso.with(this).load(imagePath).into(backPhoto);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in onCreate, so it is always set by the time onDestroy runs.
        presenter.unregisterEvents();
    }
}
