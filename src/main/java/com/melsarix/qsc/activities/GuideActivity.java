/*
 * First-run guide made of a ViewPager with four fragments: three image pages and a final page.
 * Setup adds a fade-and-scale page transformer, a GuidePageListener bound to this activity, and a
 * circle indicator tied to the pager. onDestroy removes the pager's page-change listeners.
 */
package com.melsarix.qsc.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melsarix.qsc.R;
import com.melsarix.qsc.base.BaseActivity;
import com.melsarix.qsc.guide.GuideImageFragment;
import com.melsarix.qsc.guide.GuideLastPageFragment;

import me.relex.circleindicator.CircleIndicator;

public class GuideActivity extends BaseActivity {


    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    CircleIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        requestPermissions();
    }

    /**
     * Sets up the pager with its adapter, transformer and listener, then binds the indicator to
     * the pager once the pager has its adapter.
     */
    private void requestPermissions() {

        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Passing true draws the pages in reverse order, so the left page is drawn above the page
        // entering from the right; the transformer relies on this to reveal the incoming page
        // beneath the outgoing one.
        viewPager.setPageTransformer(true, new FadeScalePageTransformer());
        viewPager.addOnPageChangeListener(new GuidePageListener(GuideActivity.this));

        indicator = (CircleIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
    }

    /**
     * A state adapter may destroy off-screen fragments and later rebuild them through getItem.
     */
    private class GuidePagerAdapter extends FragmentStatePagerAdapter {

        public GuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Must match the cases in getItem; any other position throws IllegalArgumentException.
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return GuideImageFragment.newInstance(R.drawable.guide_first_page);
                case 1:
                    return GuideImageFragment.newInstance(R.drawable.guide_second_page);
                case 2:
                    return GuideImageFragment.newInstance(R.drawable.guide_three_page);
                case 3:
                    return GuideLastPageFragment.newInstance(R.drawable.guide_four_page);
                default:
                    throw new IllegalArgumentException("wrong position");
            }


        }
    }

    public class FadeScalePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            int pageWidth = page.getWidth();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                page.setAlpha(0);

            } else if (position <= 0) { // [-1,0]
                // The page leaving to the left slides normally at full size and opacity; this
                // resets values left over from when it was on the right.
                page.setAlpha(1);
                page.setTranslationX(0);
                page.setScaleX(1);
                page.setScaleY(1);

            } else if (position <= 1) { // (0,1]
                // The incoming page is translated back by its own offset so it stays in place
                // while it fades and shrinks under the outgoing page. At position 0.5 it has alpha
                // 0.5, scale 0.75 + 0.25 * 0.5 = 0.875, and translation of minus half its width.
                // At position 1 it has alpha 0 and scale 0.75.
                page.setAlpha(1 - position);
                page.setTranslationX(pageWidth * -position);
                float scaleFactor = 0.75f + 0.25f * (1 - Math.abs(position));
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.setAlpha(0);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewPager != null) {
            // The null check covers a destroy that arrives before the pager was found.
            viewPager.clearOnPageChangeListeners();
        }
    }
}
