/*
 * Shows a list of files in a RecyclerView under a toolbar and opens a tapped file in
 * PdfViewActivity. onCreate builds the views first, then creates FileListPresenter with this
 * activity as its FileListView and hands it the launching intent. The presenter reports back
 * through showFiles and updateTitle, which write into the adapter and the toolbar.
 */
package com.melsarix.qsc.activities.file;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.melsarix.library.widget.recyclerview.divider.HorizontalDividerItemDecoration;
import com.melsarix.qsc.R;
import com.melsarix.qsc.filelist.FileIntentHandler;
import com.melsarix.qsc.filelist.FileListAdapter;
import com.melsarix.qsc.filelist.FileListPresenter;
import com.melsarix.qsc.filelist.FileListView;
import com.melsarix.qsc.base.ParallaxSwipeBackActivity;

import java.io.File;

/**
 * 文件列表
 */
public class FileListActivity extends ParallaxSwipeBackActivity implements FileListView {
    private Toolbar toolbar;
    private RecyclerView fileList;
    private FileListAdapter adapter;
    /**
     * Held only as a FileIntentHandler, so handle(Intent) is the single call made on it here.
     */
    private FileIntentHandler presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_list);
        // Views are built before initPresenter because the presenter may call showFiles or
        // updateTitle, which need adapter and toolbar to exist already.
        initViews();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new FileListPresenter(this);
        presenter.handle(getIntent());
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_file_list_default);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        fileList = (RecyclerView) findViewById(R.id.list);
        // Fixed size tells RecyclerView that adapter changes never resize the list view itself, so
        // it can skip relayout of the RecyclerView on updates.
        fileList.setHasFixedSize(true);
        fileList.setLayoutManager(new LinearLayoutManager(this));
        fileList.setItemAnimator(new DefaultItemAnimator());
        fileList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.common_divider)
                .sizeResId(R.dimen.common_divider_width)
                .build());
        adapter = new FileListAdapter();
        adapter.setOnFileClickListener(new FileClickListener(this));
        fileList.setAdapter(adapter);
    }

    @Override
    public void showFiles(File[] files) {
        adapter.setFiles(files);
    }

    @Override
    public void updateTitle(int resId) {
        toolbar.setTitle(resId);
    }

}
