/*
 * Fragment showing the consult group list: onCreate builds a ConsultTypePresenter bound to this
 * fragment, and getLoader hands that presenter to GroupTypeCommonFragment, which drives the
 * loading.
 */
package com.melsarix.qsc.im.group.type.common.consult;

import android.os.Bundle;
import android.view.View;

import com.melsarix.qsc.im.group.type.common.GroupListLoader;
import com.melsarix.qsc.im.group.type.common.GroupTypeCommonFragment;

public class ConsultFragment extends GroupTypeCommonFragment implements ConsultFragmentContract {
    private ConsultPresenter presenter;
    public ConsultFragment() {
        // Required empty public constructor
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new ConsultTypePresenter(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected GroupListLoader getLoader() {
        // Returns null until onCreate has run, because the presenter is only created there.
        return presenter;
    }
}
