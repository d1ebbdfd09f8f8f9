/*
 * Hosts a three-page pager of group lists under three tab buttons and a sliding underline, and
 * swaps the pager for an unavailable panel while the user is logged out or the IM link is down.
 * The fragment is a passive view: a GroupPresenter built in onCreate decides what to show and
 * calls back through GroupView, while tab taps, the login and reload texts and the kicked dialog
 * route back into that presenter. The selected page lives in currentIndex, which tab taps, page
 * swipes and saved state all write and the underline listener reads.
 */
package com.melsarix.qsc.im.group.browse;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.BaseFragment;

public class GroupBrowseFragment extends BaseFragment implements View.OnClickListener, GroupView {

    private View unavailableView;
    private ImageView unavailableIcon;
    private TextView unavailableText;
    private TextView loginText;
    private TextView reloadText;

    /**
     * Package-private so TabPageChangeListener can move the underline and drive the pager
     * directly; tabWidth is one third of the screen width in pixels, set in initTabWidth.
     */
    ImageView tabLine;
    ViewPager viewPager;
    int currentIndex;
    int tabWidth;

    /**
     * Created in onCreate and reached by the retry and dialog listeners through this field, which
     * is why it is package-private.
     */
    GroupController presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new GroupPresenter(getContext(), this);
        // Paired with unregisterEvents in onDestroy, so the presenter receives LoginEvent for the
        // whole span from onCreate to onDestroy.
        presenter.registerEvents();
    }

    @Override
    public void onDestroy() {
        presenter.unregisterEvents();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on every resume, so any change in login or connection state made while away
        // shows when the fragment returns.
        presenter.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_browse, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first because initTabWidth resizes tabLine, which initViews looks up.
        initViews(view);
        initTabWidth();
    }

    private void initViews(View view) {
        tabLine = (ImageView) view.findViewById(R.id.id_iv_tabline);
        view.findViewById(R.id.groupFirst).setOnClickListener(this);
        view.findViewById(R.id.groupSecond).setOnClickListener(this);
        view.findViewById(R.id.groupThird).setOnClickListener(this);

        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // With only three pages, a limit of three keeps every page fragment alive, so switching
        // tabs never recreates them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        GroupPagerAdapter adapter = new GroupPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        unavailableView = view.findViewById(R.id.group_unavailable_view);
        unavailableIcon = (ImageView) view.findViewById(R.id.unavailable_view_icon);
        loginText = (TextView) view.findViewById(R.id.unavailable_view_login);
        reloadText = (TextView) view.findViewById(R.id.unavailable_view_reload);
        unavailableText = (TextView) view.findViewById(R.id.group_unavailable_text);
        loginText.setOnClickListener(new LoginClickListener(this));
        reloadText.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores currentIndex from the key written in onSaveInstanceState, or resets it to 0 on
        // a fresh start.
        restoreIndex(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("index", currentIndex);
    }

    private void restoreIndex(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("index", 0);
        } else {
            setIndex(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.groupFirst:
                // Taps go through the presenter, which drops them unless the user is logged in and
                // connected, before coming back to selectTab.
                presenter.selectTab(0);
                break;
            case R.id.groupSecond:
                presenter.selectTab(1);
                break;
            case R.id.groupThird:
                presenter.selectTab(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void selectTab(int index) {
        // An unchanged index is skipped; the index is written before selectPage because selectPage
        // reads currentIndex.
        if (currentIndex != index) {
            setIndex(index);
            selectPage();
        }
    }

    private void selectPage() {
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void setUnavailableVisible(boolean visible) {
        // Showing the panel also forces the login text visible and hides the pager; to show the
        // reload text instead, callers must call setLoginButtonVisible(false) afterwards, as the
        // presenter does while connecting. reloadText is not touched here.
        if (visible) {
            unavailableView.setVisibility(View.VISIBLE);
            unavailableIcon.setVisibility(View.VISIBLE);
            loginText.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        } else {
            unavailableView.setVisibility(View.GONE);
            unavailableIcon.setVisibility(View.GONE);
            loginText.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setIconVisible(boolean visible) {
        if (visible) {
            unavailableIcon.setVisibility(View.VISIBLE);
        } else {
            unavailableIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoginButtonVisible(boolean visible) {
        // Keeps the login and reload texts mutually exclusive, so exactly one is visible after
        // this call.
        if (visible) {
            loginText.setVisibility(View.VISIBLE);
            reloadText.setVisibility(View.GONE);
        } else {
            loginText.setVisibility(View.GONE);
            reloadText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUnavailableText(String text) {
        unavailableText.setText(text);
    }

    // Package-private so the page change listener can update the index
    void setIndex(int index) {
        currentIndex = index;
    }

    @Override
    public void showKickedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("注意");
        builder.setMessage("您的账号已在别处登录，您被迫下线！");
        // Not cancelable, so the positive button is the only way out, and its listener puts the
        // presenter back into the login-required state.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new LogoutConfirmListener(this));
        builder.create().show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    private void initTabWidth() {
        Display display = getActivity().getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Each of the three tabs gets an equal third of the display width, so 1080 px gives 360
        // px, and the underline is resized to match; integer division drops any leftover pixels.
        tabWidth = displayMetrics.widthPixels / 3;
        ViewGroup.LayoutParams lp = tabLine.getLayoutParams();
        lp.width = tabWidth;
        tabLine.setLayoutParams(lp);
    }
}
