/*
 * Final guide page: shows a picture passed in through the arguments, plus a start button whose
 * click, handled by StartClickListener, records that the first launch is done. The resource id is
 * read in onCreate, the views are looked up in onViewCreated, and the picture is applied in
 * onActivityCreated, which runs after the view exists.
 */
package com.melsarix.qsc.guide;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.BaseFragment;

public class GuideLastPageFragment extends BaseFragment {

    public static GuideLastPageFragment newInstance(int guideImage) {
        GuideLastPageFragment f = new GuideLastPageFragment();
        Bundle b = new Bundle();
        b.putInt("imageResourceId", guideImage);
        f.setArguments(b);
        return f;
    }

    private int imageResId;
    private ImageView imageView;
    private ImageView startButton;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 comes back only if the fragment was built without newInstance.
        imageResId = getArguments().getInt("imageResourceId", -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_guide_last_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        imageView = (ImageView) view.findViewById(R.id.image);
        startButton = (ImageView) view.findViewById(R.id.start);
        startButton.setOnClickListener(new StartClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // imageView is non-null here because onViewCreated has already run initViews.
        imageView.setImageResource(imageResId);
    }

    /**
     * Writes isFirstLaunch as false to the default shared preferences. commit() writes
     * synchronously, so the flag is stored before the caller opens the next screen.
     */
    protected void setFirstLaunchDone() {
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("isFirstLaunch", false).commit();
    }

}
