/*
 * Builds one ImageView page per banner for a ViewPager. replaceBanners swaps the adapter's list.
 * Because getItemPosition always returns POSITION_NONE, the pager then destroys its pages and
 * builds new ones through instantiateItem. Each page carries its banner in a click handler that
 * reports to whatever listener is set at click time.
 */
package com.melsarix.qsc.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melsarix.qsc.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a banner pager: one picture per banner. A click on a page reports its banner to the
 * listener.
 */
public class BannerAdapter extends PagerAdapter {

    /**
     * Used both to create page views and as Picasso's context.
     */
    private final Context context;

    /**
     * The adapter's own list; replaceBanners copies into it.
     */
    private final List<BannerBean> banners;

    private OnBannerClickListener listener;

    public BannerAdapter(Context context) {
        this.context = context;
        this.banners = new ArrayList<>();
    }

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Passing null leaves the pager empty. The list's entries are copied into the adapter's own
     * list, so adding or removing items in the caller's list later has no effect here.
     */
    public void replaceBanners(List<BannerBean> banners) {
        this.banners.clear();
        if (banners != null) {
            this.banners.addAll(banners);
        }
        notifyDataSetChanged();
    }

    public BannerBean getBanner(int position) {
        return banners.get(position);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BannerBean banner = getBanner(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The default picture is set first, so a banner with no image still shows something.
        // Picasso also falls back to it while loading and when a load fails.
        imageView.setImageResource(R.drawable.ic_banner_default);
        if (banner.getImage() != null && !banner.getImage().isEmpty()) {
            Picasso.with(context)
                    .load(banner.getImage())
                    .placeholder(R.drawable.ic_banner_default)
                    .error(R.drawable.ic_banner_default)
                    .into(imageView);
        }
        // The banner is captured per page, while the listener is read only when the page is
        // clicked. A listener set after the pages were built therefore still receives clicks.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBannerClick(banner);
                }
            }
        });
        // The view itself is the page's key object, which is why isViewFromObject compares by
        // identity and destroyItem removes the object directly.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt after replaceBanners, so a pager never keeps a page of an old banner.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
