/*
 * Group settings screen for the group whose id arrives as the "targetId" extra. It shows the
 * member count, a horizontal member strip, a QR code entry, an exit button and a do-not-disturb
 * switch. onCreate creates GroupModel with this activity as its GroupView and starts the member,
 * rank and group info loads, whose results return through appendMembers, showUserRank and
 * showGroupInfo. The package-private fields are read by the listener classes beside it. While
 * registered on EventBus, ImMemberActivity can close this screen.
 */
package com.melsarix.qsc.activities.im;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.BaseActivity;
import com.melsarix.qsc.im.common.GroupsInfoBean;
import com.melsarix.qsc.im.common.ImMemberBean;
import com.melsarix.qsc.im.common.MemberListAdapter;
import com.melsarix.qsc.im.common.utilview.SwitchView;
import com.melsarix.qsc.im.group.GroupDataSource;
import com.melsarix.qsc.im.group.GroupModel;
import com.melsarix.qsc.im.group.GroupView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * im管理大界面
 */
public class ImManagerActivity extends BaseActivity implements GroupView {
    private RecyclerView memberList;
    private MemberListAdapter memberAdapter;
    private TextView memberCountView;
    private TextView qrcodeView;
    private Button exitButton;
    GroupDataSource presenter;
    String targetId;
    SwitchView notifySwitch;
    /**
     * Lets appendMembers clear the adapter only before the first non-empty batch.
     */
    private boolean firstLoad = true;
    /**
     * Set by showUserRank; MemberListClickListener opens member management only at 2, so the
     * default 100 keeps it closed until a rank arrives.
     */
    int role = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manager);
        // initPresenter sets targetId, which the three loads and the switch preferences all use.
        initPresenter();
        presenter.loadMoreMembers(targetId);
        presenter.loadUserRank(targetId);
        presenter.loadGroupInfo(targetId);
        initToolbar();
        initViews();
        initMemberList();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives every String posted on the default bus; only "finishImManager", posted by
     * ImMemberActivity when editing is done, closes this screen.
     */
    public void onEventMainThread(String msg) {
        if (msg.equals("finishImManager")) {
            finish();
        }
    }

    private void initPresenter() {
        targetId = getIntent().getStringExtra("targetId");
        presenter = new GroupModel(this);
    }


    private void initViews() {
        memberList = (RecyclerView) findViewById(R.id.im_manager_recyclerView);
        memberCountView = (TextView) findViewById(R.id.group_count);
        qrcodeView = (TextView) findViewById(R.id.group_qrcode);
        qrcodeView.setOnClickListener(new QrCodeClickListener(this));
        exitButton = (Button) findViewById(R.id.exitgroup);
        exitButton.setOnClickListener(new ExitGroupClickListener(this));
        notifySwitch = (SwitchView) findViewById(R.id.group_switch);
        // The file and the key inside it share the name "switchView" plus targetId; a missing
        // value reads as "off", leaving the switch closed.
        SharedPreferences getPreference = getSharedPreferences("switchView" + targetId, Context.MODE_PRIVATE);
        String state = getPreference.getString("switchView" + targetId, "off");
        if (state.equals("on")) {
            notifySwitch.setOpened(true);
        } else {
            notifySwitch.setOpened(false);
        }

        notifySwitch.setOnStateChangedListener(new NotificationSwitchListener(this));
    }

    /**
     * 设置勿扰状态
     **/
    public SharedPreferences.Editor requestPermissions() {
        // Returns a fresh editor on the same per-group file read in initViews; the notify
        // callbacks write "on" or "off" through it and apply it.
        return getSharedPreferences("switchView" + targetId, Context.MODE_PRIVATE).edit();
    }

    private void initMemberList() {
        memberList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        memberList.setItemAnimator(new DefaultItemAnimator());
        // Starts without a member list; rows arrive through appendMembers.
        memberAdapter = new MemberListAdapter(null, this, targetId, "null");
        memberList.setAdapter(memberAdapter);
        memberAdapter.setHeaderListener(new MemberListClickListener(this));
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("群设置");
        toolbar.setHorizontalFadingEdgeEnabled(true);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    @Override
    public void showMembers(List<ImMemberBean> members) {
    }

    @Override
    public void appendMembers(List<ImMemberBean> members) {
        // A null or empty batch only refreshes the view. For example, a first batch of 5 clears
        // the adapter and adds 5, and a later batch of 3 brings it to 8.
        if (members != null && !members.isEmpty()) {
            if (firstLoad) {
                firstLoad = false;
                memberAdapter.clearMembers();
            }
            memberAdapter.addMembers(members);
            memberAdapter.notifyDataSetChanged();
        } else {
            memberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showUserRank(int rank) {
        role = rank;
    }

    @Override
    public void showGroupInfo(GroupsInfoBean groupInfo) {
        //群成员数量
        memberCountView.setText(getString(R.string.im_manger_member_count, groupInfo.getCurrent_member()));
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void finishLoadMore() {

    }
}
