/*
 * Shows one supervise record and its detail entries in a list. SuperviseDetailPresenter gets the
 * launch intent only after the list and adapter exist, then pushes the record through
 * showSupervise and the entries through showDetails, each handed straight to
 * SuperviseDetailAdapter. Item actions from the adapter go to SuperviseDetailCallbackImpl, and
 * onDestroy lets the presenter drop its event registrations.
 */
package com.melsarix.qsc.activities.project;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;

import com.melsarix.library.widget.recyclerview.SuperRecyclerView;
import com.melsarix.qsc.R;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;
import com.melsarix.qsc.project.supervise.ProjectSuperviseBean;
import com.melsarix.qsc.project.supervise.detail.ProjectSuperviseDetailBean;
import com.melsarix.qsc.project.supervise.detail.SuperviseDetailAdapter;
import com.melsarix.qsc.project.supervise.detail.SuperviseDetailPresenter;
import com.melsarix.qsc.project.supervise.detail.SuperviseDetailPresenterContract;
import com.melsarix.qsc.project.supervise.detail.SuperviseDetailView;

import java.util.List;

public class ProjectSuperviseDetailActivity extends ParallaxSwipeBackActivity implements SuperviseDetailView {
    private SuperRecyclerView list;
    private SuperviseDetailAdapter adapter;
    private SuperviseDetailPresenterContract presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_supervise_detail);
        initViews();
        // Views come first so the presenter's first callbacks reach an adapter that is already
        // attached to the list.
        initPresenter();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_project_supervise_detail);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        list = (SuperRecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));

        adapter = new SuperviseDetailAdapter(this);
        // SuperviseDetailCallbackImpl receives this activity to act on item events from the
        // adapter.
        adapter.setListener(new SuperviseDetailCallbackImpl(this));
        list.setAdapter(adapter);
    }

    private void initPresenter() {
        presenter = new SuperviseDetailPresenter(this, this);
        presenter.handleIntent(getIntent());
    }

    @Override
    public void showSupervise(ProjectSuperviseBean supervise) {
        adapter.setSupervise(supervise);
    }

    @Override
    public void showDetails(List<ProjectSuperviseDetailBean> details) {
        adapter.setDetails(details);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the presenter can drop its event registrations.
        presenter.unregisterEvents();
    }
}
