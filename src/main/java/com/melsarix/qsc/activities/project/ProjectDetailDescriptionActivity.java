/*
 * Shows a project's description page in a WebView with JavaScript on, under a toolbar and above a
 * bar with follow, share and support buttons. ProjectDetailShellPresenter is created after the
 * views, reads the launch intent and drives the screen through ProjectDetailFooterView:
 * setDetailUrl loads the page, while setFollowCount and setFollowed update the follow button. The
 * share button opens the bottom sheet directly, and the platform icons in it pass their code to
 * presenter.shareTo. openContact and openGroupChat launch ProjectSupportActivity and
 * ProjectProtocolActivity with the project uuid.
 */
package com.melsarix.qsc.activities.project;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.melsarix.qsc.R;
import com.melsarix.qsc.base.RealmActivity;
import com.melsarix.qsc.project.detail.presenter.ProjectDetailFooterView;
import com.melsarix.qsc.project.detail.presenter.ProjectDetailShellPresenter;
import com.melsarix.qsc.project.detail.presenter.ProjectDetailShellView;

public class ProjectDetailDescriptionActivity extends RealmActivity implements View.OnClickListener, ProjectDetailFooterView {
    private WebView webView;
    private TextView favoriteView;
    private TextView shareView;
    private BottomSheetLayout bottomSheet;
    private View shareSheetView;
    private ImageView wechatMomentIcon;
    private ImageView wechatIcon;
    private ImageView weiboIcon;
    private ImageView qqIcon;
    private Button cancelButton;
    private ProjectDetailShellView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail_description);
        initViews();
        initPresenter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_project_detail_description, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handled starts true so the protocol item counts as consumed; any other id, such as the
        // up arrow, takes the superclass result.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_protocol:
                presenter.onGroupChat();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    private void initPresenter() {
        presenter = new ProjectDetailShellPresenter(this, this);
        // Built after initViews so the WebView and follow button exist before the presenter fills
        // them.
        presenter.init(getIntent());
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_project_detail);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottomsheet);
        // Inflated without attaching; BottomSheetLayout adds it when the share button is clicked,
        // and its icons and cancel button report to onClick.
        shareSheetView = getLayoutInflater().inflate(R.layout.layout_bottom_sheet_share, bottomSheet, false);
        wechatMomentIcon = (ImageView) shareSheetView.findViewById(R.id.wechatMomentView);
        wechatIcon = (ImageView) shareSheetView.findViewById(R.id.wechatView);
        qqIcon = (ImageView) shareSheetView.findViewById(R.id.qqView);
        weiboIcon = (ImageView) shareSheetView.findViewById(R.id.weiboView);
        cancelButton = (Button) shareSheetView.findViewById(R.id.bottomCancel);
        wechatIcon.setOnClickListener(this);
        wechatMomentIcon.setOnClickListener(this);
        qqIcon.setOnClickListener(this);
        weiboIcon.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.webView);
        shareView = (TextView) findViewById(R.id.share);
        favoriteView = (TextView) findViewById(R.id.favorite);
        shareView.setOnClickListener(this);
        favoriteView.setOnClickListener(this);

        // The support button needs no field; only its click listener matters.
        findViewById(R.id.support).setOnClickListener(this);

        initWebView();
    }

    private void initWebView() {
        // The page's scripts run only because JavaScript is enabled here; both client objects
        // receive this activity.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new DescriptionChromeClient(this));
        webView.setWebViewClient(new DescriptionWebClient(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.support:
                presenter.onContactClick();
                break;
            case R.id.favorite:
                presenter.onSupportClick();
                break;
            case R.id.share:
                // Unlike the detail screen, the share button shows the sheet itself without going
                // through the presenter.
                bottomSheet.showWithSheetView(shareSheetView);
                break;
            case R.id.wechatView:
                // Each platform icon closes the sheet before asking the presenter to share with
                // that platform's code.
                bottomSheet.dismissSheet();
                presenter.shareTo(2);
                break;
            case R.id.wechatMomentView:
                bottomSheet.dismissSheet();
                presenter.shareTo(1);
                break;
            case R.id.qqView:
                bottomSheet.dismissSheet();
                presenter.shareTo(4);
                break;
            case R.id.weiboView:
                bottomSheet.dismissSheet();
                presenter.shareTo(0);
                break;
            case R.id.bottomCancel:
                bottomSheet.dismissSheet();
                break;
        }
    }

    @Override
    public void setDetailUrl(String htmlContent) {
        // The string goes to loadUrl, so it is loaded as a URL and not rendered as HTML markup.
        webView.loadUrl(htmlContent);
    }

    @Override
    public void setFollowCount(int count) {
        // "" + count gives a String; an int on its own would be taken as a string resource id.
        favoriteView.setText("" + count);
    }

    @Override
    public void setShareCount(int count) {

    }

    @Override
    public void setFollowed(boolean isFavorite) {
        if (isFavorite) {
            // The drawable goes in the top slot, above the count; 0 leaves the other slots empty.
            favoriteView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_checked, 0, 0);
        } else {
            favoriteView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_normal, 0, 0);
        }
    }

    @Override
    public void openContact(String uuid) {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        // ProjectSupportActivity gets the uuid under the "uuid" key.
        openActivity(ProjectSupportActivity.class, bundle);
    }

    @Override
    public void openGroupChat(String uuid) {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        openActivity(ProjectProtocolActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the presenter can drop its event registrations.
        presenter.unregisterEvents();
    }
}
