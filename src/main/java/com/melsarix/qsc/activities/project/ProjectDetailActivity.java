/*
 * Project detail screen: a collapsing toolbar with the cover image and title sits above a
 * RecyclerView whose adapter holds header, investment, group-member and footer sections, with a
 * follow counter and a share bottom sheet. ProjectDetailPresenter2 is built after the views, reads
 * the launch intent and fills the screen through the ProjectDetailContentView callbacks, while the
 * share, follow and support clicks are forwarded to it. Each onResume reloads the project and the
 * follow state, passing firstLoad so the first visit can be told apart from a return. Title and
 * cover URL are also kept in titleInfo so the group picker opened by showProjectGroups can show
 * them, and picking a group there starts a RongIM group chat.
 */
package com.melsarix.qsc.activities.project;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.melsarix.qsc.R;
import com.melsarix.qsc.activities.LoginActivity;
import com.melsarix.qsc.activities.certify.CertifyFirstActivity;
import com.melsarix.qsc.base.RealmActivity;
import com.melsarix.qsc.im.common.ItemActionListener;
import com.melsarix.qsc.im.common.eventbus.LoadEvent;
import com.melsarix.qsc.im.common.project.BaseGroupDialog;
import com.melsarix.qsc.im.common.project.GroupSelectAdapter;
import com.melsarix.qsc.im.common.project.GroupSelectBase;
import com.melsarix.qsc.im.common.project.GroupSelectDialog;
import com.melsarix.qsc.im.group.type.project.GroupTypeProjectGroupBean;
import com.melsarix.qsc.project.detail.ProjectDetailActivityView;
import com.melsarix.qsc.project.detail.ProjectDetailAdapter;
import com.melsarix.qsc.project.detail.ProjectDetailContentView;
import com.melsarix.qsc.project.detail.ProjectDetailFooterBean;
import com.melsarix.qsc.project.detail.ProjectDetailHeaderBean;
import com.melsarix.qsc.project.detail.ProjectDetailPresenter2;
import com.melsarix.qsc.project.detail.ProjectDetailTitleBean;
import com.melsarix.qsc.realm.GourpMemberRealm;
import com.melsarix.qsc.realm.InvestRealm;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

import java.util.List;

public class ProjectDetailActivity extends RealmActivity implements DialogInterface.OnClickListener, View.OnClickListener, ItemActionListener, BaseGroupDialog.GroupSelectCallback, ProjectDetailContentView {
    int mode;
    int status;
    CollapsingToolbarLayout collapsingToolbar;
    Toolbar toolbar;
    /**
     * True until the first onResume has run; toggleFavorite reads it before it is cleared, so the
     * presenter sees true only once for each instance of this activity.
     */
    private boolean firstLoad = true;
    private RecyclerView recyclerView;
    private ProjectDetailAdapter adapter;
    private ImageView toolbarImage;
    private TextView shareView;
    private TextView favoriteView;
    private TextView supportView;
    private int primaryDarkColor;
    private AppBarLayout appBarLayout;
    private BottomSheetLayout bottomSheet;
    private View shareSheetView;
    private ImageView wechatMomentIcon;
    private ImageView wechatIcon;
    private ImageView weiboIcon;
    private ImageView qqIcon;
    private Button cancelButton;
    ProjectDetailActivityView presenter;
    /**
     * Created only in showProjectGroups; sendShareToGroup calls through it, so a share to a group
     * has to come after the group dialog has been shown.
     */
    private GroupSelectBase groupAdapter;
    boolean loaded;
    /**
     * Replaced by a new dialog each time showProjectGroups runs; onItemAction dismisses the
     * current one.
     */
    private GroupSelectDialog groupDialog;
    /**
     * Keeps the last title and cover URL passed to setTitle and setCoverImage so showProjectGroups
     * can hand both to the group dialog.
     */
    private ProjectDetailTitleBean titleInfo = new ProjectDetailTitleBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail);
        // Fullscreen is set after setContentView, and initViews builds the adapter and listeners
        // before initPresenter, so anything the presenter pushes from init(getIntent()) lands on
        // views that already exist.
        setupWindow();
        initViews();
        initPresenter();
    }

    private void setupWindow() {
        // Passing the same flag as value and mask turns fullscreen on and leaves every other
        // window flag as it was.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so the data is
        // fetched again whenever the user returns from a screen opened from here.
        presenter.toggleFavorite(firstLoad);
        presenter.loadProjectData();
        if (firstLoad) {
            firstLoad = false;
        }
    }

    private void initPresenter() {
        presenter = new ProjectDetailPresenter2(this, this);
        presenter.init(getIntent());
    }

    private void initViews() {
        primaryDarkColor = getResources().getColor(R.color.colorPrimaryDark);

        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        // The listener receives this activity and is called on each vertical offset change as the
        // app bar collapses or expands.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        toolbarImage = (ImageView) findViewById(R.id.toolbarImage);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_expand);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottomsheet);
        // Inflated without attaching because BottomSheetLayout adds it itself when showRiskDetail
        // calls showWithSheetView; its platform icons and cancel button all report to onClick.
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

        shareView = (TextView) findViewById(R.id.share);
        favoriteView = (TextView) findViewById(R.id.favorite);
        shareView.setOnClickListener(this);
        favoriteView.setOnClickListener(this);


        recyclerView = (RecyclerView) findViewById(R.id.list);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new ProjectDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new DetailCallbackAdapter(this));

        // setGroupId is called only when the intent carries a "uuid" extra; otherwise the adapter
        // is left untouched.
        if (getIntent().getStringExtra("uuid") != null) {
            adapter.setGroupId(getIntent().getStringExtra("uuid"));
        }
        supportView = (TextView) findViewById(R.id.support);
        supportView.setOnClickListener(this);
    }

    @Override
    public void setCoverImage(String url) {
        // The URL is stored before loading so the group dialog gets it even if the image fails;
        // Picasso shows ic_big_default both while loading and on error.
        titleInfo.setIcon(url);
        Picasso.with(this).load(url).placeholder(R.drawable.ic_big_default)
                .error(R.drawable.ic_big_default).into(toolbarImage);
    }

    @Override
    public void setTitle(String title) {
        titleInfo.setTitle(title);
        collapsingToolbar.setTitle(title);
    }

    @Override
    public void showHeader(ProjectDetailHeaderBean headerBean) {
        adapter.setHeaderBean(headerBean);
    }

    @Override
    public void showInvests(List<InvestRealm> investRealms) {
        adapter.setInvestList(investRealms);
    }

    @Override
    public void showFooter(ProjectDetailFooterBean footerBean) {
        // The support button is switched on here, once footer data has arrived; its click asks the
        // presenter for the project groups.
        supportView.setEnabled(true);
        adapter.setFooterBean(footerBean);
    }

    @Override
    public void showGroupMembers(List<GourpMemberRealm> realms) {
        // A null list is ignored and the previous members and count stay; otherwise the count is
        // the list size, so three members give setMemberCount(3).
        if (realms != null) {
            adapter.setGroupMembers(realms);
            adapter.setMemberCount(realms.size());
        }
    }

    @Override
    public void setFollowCount(int followCount) {
        // Concatenating with "" makes a String; passing the int straight to setText would treat it
        // as a string resource id.
        favoriteView.setText("" + followCount);
    }

    @Override
    public void setShareCount(int shareCount) {

    }

    @Override
    public void setFollowed(boolean followed) {
        if (followed) {
            favoriteView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_checked, 0, 0);
        } else {
            favoriteView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_focus_normal, 0, 0);
        }
    }

    @Override
    public void openSupport(String uuid) {
        // The uuid from the presenter travels under the "uuid" key, the same key initViews reads
        // from this activity's own intent.
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        openActivity(ProjectSupportActivity.class, bundle);
    }

    @Override
    public void openDescription(String uuid) {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        openActivity(ProjectDetailDescriptionActivity.class, bundle);
    }

    @Override
    public void showLoginRequired() {
        openActivity(LoginActivity.class);
    }

    @Override
    public void showCertifyRequired() {
        openActivity(CertifyFirstActivity.class);
    }

    @Override
    public void showRiskDetail() {
        bottomSheet.showWithSheetView(shareSheetView);
    }

    @Override
    public void onClick(View v) {
        // Each share target first dismisses the sheet, then calls shareTo with that platform's
        // code; cancel only dismisses. The share button does not open the sheet here but calls
        // presenter.showRiskInfo, and showRiskDetail is the callback that shows the sheet.
        switch (v.getId()) {
            case R.id.support:
                presenter.openProjectGroup();
                break;
            case R.id.favorite:
                presenter.onSupportClick();
                break;
            case R.id.share:
                presenter.showRiskInfo();
                break;
            case R.id.wechatView:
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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void showProjectGroups(List<GroupTypeProjectGroupBean> groups) {
        // A fresh dialog and adapter are built on every call, so groupAdapter always belongs to
        // the dialog currently shown.
        groupDialog = new GroupSelectDialog(this, this);

        groupAdapter = new GroupSelectAdapter(this, groupDialog);
        groupDialog.setGroups(groups);
        // These are whatever setTitle and setCoverImage last stored, or the bean's initial values
        // if neither has run yet.
        groupDialog.setProjectInfo(titleInfo.getTitle(), titleInfo.getIcon());
        groupDialog.setCallback((BaseGroupDialog.GroupSelectCallback) this);
        groupDialog.showDialog();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any dialog button routed to this activity just closes that dialog.
        dialog.dismiss();
    }

    @Override
    public void onItemAction(String groupId, String groupName) {//跳转到群聊天界面
        // An empty LoadEvent goes out on the default EventBus before the dialog closes and the
        // chat opens.
        EventBus.getDefault().post(new LoadEvent(""));
        groupDialog.dismiss();
        RongIM.getInstance().startGroupChat(ProjectDetailActivity.this, groupId, groupName);
    }

    @Override
    public void sendShareToGroup(int type, String groupId) {
        groupAdapter.shareToGroup(type, groupId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so the presenter can drop the event registrations it made.
        presenter.unregisterEvents();
    }
}
