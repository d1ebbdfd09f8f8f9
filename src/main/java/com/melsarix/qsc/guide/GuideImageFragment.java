/*
 * Shows one full-screen guide picture. newInstance stores a drawable resource id in the fragment
 * arguments, and onCreateView reads it back to build a center-cropped ImageView in code, without a
 * layout file.
 */
package com.melsarix.qsc.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melsarix.qsc.R;

public class GuideImageFragment extends Fragment {


    /**
     * Use this factory instead of the constructor, because onCreateView reads the argument it
     * sets.
     */
    public static GuideImageFragment newInstance(int guideImage) {
        GuideImageFragment f = new GuideImageFragment();
        Bundle b = new Bundle();
        b.putInt("imageResourceId", guideImage);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView v = new ImageView(getActivity());
        v.setId(R.id.guide_image);
        v.setImageResource(getArguments().getInt("imageResourceId", -1));
        v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return v;
    }
}
