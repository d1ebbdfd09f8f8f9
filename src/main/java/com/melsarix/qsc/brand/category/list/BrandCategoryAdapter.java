/*
 * Feeds a three-column brand grid in a RecyclerView. Position 0 is always a header with a banner
 * pager and a category title, then comes one cell per brand and, when enabled, one footer row.
 * Adapter positions are therefore one above list indices, and each insert, remove and lookup adds
 * or subtracts that header offset. Header-only state (banners, title, active flag) is pushed
 * through notifyItemChanged(0), and brand and banner clicks both reach the one
 * OnBrandClickListener.
 */
package com.melsarix.qsc.brand.category.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.library.widget.AutoScrollViewPager;
import com.melsarix.library.widget.indicator.LinePageIndicator;
import com.melsarix.qsc.R;
import com.melsarix.qsc.banner.BannerAdapter;
import com.melsarix.qsc.banner.BannerBean;
import com.melsarix.qsc.banner.OnBannerClickListener;
import com.melsarix.qsc.brand.category.BrandCategoryBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BrandCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * List index i shows at adapter position i + 1; also holds the placeholder beans added by
     * fillPlaceholders.
     */
    private List<BrandCategoryBean> brands;
    private Context context;
    private BannerAdapter bannerAdapter;
    private OnBrandClickListener listener;
    private String categoryName;
    private boolean footerEnabled;
    /**
     * True only when the last banner list set had at least two entries; while false the header
     * pager does not auto-scroll.
     */
    private boolean hasBanners;
    /**
     * Set by the fragment on resume and pause; auto-scroll also needs this to be true.
     */
    private boolean active;

    public void setListener(OnBrandClickListener listener) {
        this.listener = listener;
        // Header banner clicks go to the same listener, since OnBrandClickListener extends
        // OnBannerClickListener.
        bannerAdapter.setListener(listener);
    }

    public BrandCategoryAdapter(Context context) {
        this(context, null);
    }

    public BrandCategoryAdapter(Context context, List<BrandCategoryBean> brands) {
        this.context = context;
        // Copies the given brands into a list of its own, so later changes to the caller's list do
        // not reach the adapter.
        this.brands = new ArrayList<>();
        if (brands != null && !brands.isEmpty()) {
            this.brands.addAll(brands);
        }
        this.bannerAdapter = new BannerAdapter(context);
        categoryName = "";
        footerEnabled = false;
    }

    public void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
    }

    /**
     * indexFromZero is a list index, so the insert is reported one higher because the header holds
     * position 0.
     */
    public void addBrand(BrandCategoryBean brand, int indexFromZero) {
        brands.add(indexFromZero, brand);
        notifyItemInserted(indexFromZero + 1);
    }

    /**
     * Takes an adapter position, not a list index: position 3 removes list entry 2 and reports the
     * removal at 3.
     */
    public void removeBrand(int position) {
        if (!brands.isEmpty()) {
            brands.remove(position - 1);
            notifyItemRemoved(position);
        }
    }

    /**
     * New brands go after the existing ones; with 12 brands and 10 new, the reported range starts
     * at adapter position 13 and spans 10.
     */
    public void appendBrands(List<BrandCategoryBean> brands) {
        int position = this.brands.size();
        this.brands.addAll(position, brands);
        notifyItemRangeInserted(position + 1, brands.size());
    }

    public void setBrands(List<BrandCategoryBean> brands) {
        if (!this.brands.isEmpty()) {
            this.brands.clear();
        }
        this.brands.addAll(brands);
        notifyDataSetChanged();
    }

    public void removeDisabledBrands() {
        if (!brands.isEmpty()) {
            // Walks from the end so each removal leaves the indices still to visit unchanged; i +
            // 1 turns the list index into the adapter position that removeBrand expects.
            for (int i = brands.size() - 1; i >= 0; --i) {
                BrandCategoryBean brand = brands.get(i);
                if (!brand.isEnable()) {
                    removeBrand(i + 1);
                }
            }
        }
    }

    /**
     * Pads the last grid row with placeholder beans. With 7 brands and SPAN_COUNT 3, remain is 1,
     * so two placeholders go at list indices 7 and 8, giving 9 cells in three full rows; a count
     * divisible by 3 adds none.
     */
    public void fillPlaceholders() {
        int count = brands.size();
        int remain = count % BrandCategoryFragment.SPAN_COUNT;
        if (remain != 0) {
            for (int i = 0; i < BrandCategoryFragment.SPAN_COUNT - remain; ++i) {
                BrandCategoryBean brand = new BrandCategoryBean(false);
                addBrand(brand, count + i);
            }
        }
    }

    public void setBanners(List<BannerBean> banners) {
        // A null or empty list only clears hasBanners and leaves the banner adapter's earlier
        // items in place; a single banner is shown, but it does not auto-scroll.
        if (banners == null || banners.isEmpty()) {
            hasBanners = false;
        } else {
            bannerAdapter.replaceBanners(banners);
            hasBanners = (banners.size() >= 2);
        }
        notifyItemChanged(0);
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        notifyItemChanged(0);
    }

    public void setActive(boolean active) {
        this.active = active;
        notifyItemChanged(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (type) {
            case TYPE_HEADER:
                View headerView = inflater.inflate(R.layout.layout_brand_category_common_list_header, parent, false);
                return new HeaderViewHolder(headerView);
            case TYPE_FOOTER:
                View footerView = inflater.inflate(R.layout.layout_brand_category_common_list_footer, parent, false);
                return new FooterViewHolder(footerView);
            case TYPE_ITEM:
                View itemView = inflater.inflate(R.layout.layout_brand_category_common_list_item, parent, false);
                return new BrandViewHolder(itemView);
            default:
                throw new RuntimeException("there is no type that matches the type "
                        + type + " + make sure your using types correctly");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BrandViewHolder) {
            BrandViewHolder viewHolder = (BrandViewHolder) holder;
            BrandCategoryBean brand = getBrand(position);
            // Positions 1, 4, 7 and so on start a row, since (position - 1) % 3 is 0 there, so
            // their divider is hidden.
            viewHolder.divider.setVisibility(isLeftmostInRow(position) ? View.GONE : View.VISIBLE);
            viewHolder.name.setText(brand.getName());
            viewHolder.slogan.setText(brand.getSlogan());
            // Enabled brands get dark text and a Picasso-loaded logo, with a default image while
            // it loads or on error; other beans get light text and a fixed fill image.
            if (brand.isEnable()) {
                viewHolder.name.setTextColor(0xff666666);
                Picasso.with(context).load(brand.getLogo())
                        .error(R.drawable.ic_brand_category_item_default)
                        .placeholder(R.drawable.ic_brand_category_item_default)
                        .into(viewHolder.logo);
            } else {
                viewHolder.name.setTextColor(0xffcccccc);
                viewHolder.logo.setImageResource(R.drawable.ic_brand_category_fill_item);
            }
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            AutoScrollViewPager pager = viewHolder.bannerPager;
            // Auto-scroll runs only with at least two banners while the fragment is resumed; every
            // other header bind stops it.
            if (hasBanners && active) {
                pager.startAutoScroll();
            } else {
                pager.stopAutoScroll();
            }
            viewHolder.categoryTitle.setText(categoryName);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    private int getFooterCount() {
        return footerEnabled ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // One header, every brand including placeholders, and the footer when enabled: 9 brands
        // with the footer give 11.
        return brands.size() + getFooterCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? TYPE_HEADER : (isFooterPosition(position)? TYPE_FOOTER : TYPE_ITEM);
    }

    public boolean isFooterPosition(int position) {
        int count = getItemCount();
        // When enabled, the footer is the last position: with 11 items it is position 10.
        return footerEnabled && count == position + 1;
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    private boolean isLeftmostInRow(int position) {
        return (position - 1) % BrandCategoryFragment.SPAN_COUNT == 0;
    }

    private BrandCategoryBean getBrand(int position) {
        return brands.get(position - 1);
    }
    final static int TYPE_ITEM = 1;
    final static int TYPE_HEADER = 0;
    final static int TYPE_FOOTER = 2;

    public interface OnBrandClickListener extends OnBannerClickListener {
        /** Called when brand has been clicked.
         * @param index adapter position of the brand; the header occupies position 0.
         * @param brand the brand object.
         */
        void onBrandClick(int index, BrandCategoryBean brand);
    }

    /**
     * Every header holder attaches the adapter's one BannerAdapter, with cycling on and the line
     * indicator tied to its pager.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final AutoScrollViewPager bannerPager;
        public final LinePageIndicator indicator;
        public final TextView categoryTitle;
        public HeaderViewHolder(View itemView) {
            super(itemView);

            bannerPager = (AutoScrollViewPager) itemView.findViewById(R.id.viewPager);
            bannerPager.setCycle(true);
            bannerPager.setAdapter(bannerAdapter);

            indicator = (LinePageIndicator) itemView.findViewById(R.id.indicator);
            indicator.setViewPager(bannerPager);

            categoryTitle = (TextView) itemView.findViewById(R.id.category);
        }
    }

    class BrandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView logo;
        public final TextView name, slogan;
        public final View divider;

        public BrandViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.logo);
            name = (TextView) itemView.findViewById(R.id.name);
            slogan = (TextView) itemView.findViewById(R.id.slogan);
            divider = itemView.findViewById(R.id.divider);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                int adapterPosition = getAdapterPosition();
                // NO_POSITION comes when the holder has no current adapter position, such as
                // during a pending removal, and the click is then ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                BrandCategoryBean brand = getBrand(adapterPosition);
                if (listener != null) {
                    listener.onBrandClick(adapterPosition, brand);
                }
            }
        }
    }
    class FooterViewHolder extends RecyclerView.ViewHolder{

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
