/*
 * Lays out the brand category home screen as one flat list of positions for a three-column grid.
 * Position 0 is the banner pager and the last position is a footer. Between them come section
 * headers and their rows. The first category's brands are packed into one special row, and each
 * later category gets one cell per brand. rebuildItems records every header position in items.
 * getItemCount, getItemViewType, getBrandAt and isRowEnd all derive positions from categories
 * together with items, so the two must be rebuilt together before the RecyclerView is notified.
 * Banner auto-scroll depends on hasBanners and resumed, and is applied by rebinding row 0.
 */
package com.melsarix.qsc.brand.category.home;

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

public class BrandCategoryHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created once in the constructor and set on every BannerViewHolder's pager, so replacing its
     * banners changes what an existing pager shows.
     */
    private final BannerAdapter bannerAdapter;
    /**
     * Receives brand cell clicks; the same object is also handed to bannerAdapter for banner
     * clicks.
     */
    private OnBrandClickListener listener;
    /**
     * True only after setBanners received two or more banners; a single banner is still shown but
     * never auto-scrolls.
     */
    private boolean hasBanners;
    /**
     * Whether the first category has any brands. When true, the first header is followed by the
     * special row, and getBrandAt and isRowEnd skip that header because its brands are not laid
     * out as cells.
     */
    private boolean hasFirstBrands;
    /**
     * Mirrors the host's resumed state; auto-scroll runs only while this and hasBanners are both
     * true.
     */
    private boolean resumed;

    private Context context;

    /**
     * The adapter's own list. Its contents are replaced in place by updateCategories, and items
     * must be rebuilt whenever it changes.
     */
    List<BrandCategoryHomeBean> categories;
    /**
     * Header positions, built in the constructor and rebuilt by updateCategories.
     */
    private List<HomeItem> items;

    /**
     * Passes the listener to bannerAdapter too; OnBrandClickListener extends
     * OnBannerClickListener, so one object handles both kinds of click.
     */
    public void setListener(OnBrandClickListener listener) {
        this.listener = listener;
        bannerAdapter.setListener(listener);
    }

    public BrandCategoryHomeAdapter(Context context) {
        // With no list the adapter starts empty, so getItemCount is 2: the banner and the footer.
        this(context, null);
    }

    /**
     * Header positions are built here from the initial list.
     */
    public BrandCategoryHomeAdapter(Context context, List<BrandCategoryHomeBean> list) {
        this.context = context;

        // Elements are copied into a list the adapter owns, so clearing it later leaves the
        // caller's list untouched.
        categories = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            categories.addAll(list);
        }

        bannerAdapter = new BannerAdapter(context);
        // items must exist before rebuildItems clears and fills it.
        items = new ArrayList<>();
        updateHasFirstBrands();
        rebuildItems();
    }

    public void updateCategories(List<BrandCategoryHomeBean> categories) {
        // clear followed by addAll replaces the contents; the argument must not be null, because
        // ArrayList.addAll throws on null.
        if (!this.categories.isEmpty()) {
            this.categories.clear();
        }
        this.categories.addAll(categories);
        updateHasFirstBrands();
        // Positions are rebuilt before notifyDataSetChanged, so the RecyclerView's follow-up calls
        // to getItemCount and getItemViewType see a consistent layout.
        rebuildItems();
        notifyDataSetChanged();
    }

    private void updateHasFirstBrands() {
        if (categories.isEmpty()) {
            hasFirstBrands = false;

        } else {
            BrandCategoryHomeBean bean = categories.get(0);
            // getBrands is expected to be non-null. An empty first category means there is no
            // special row.
            hasFirstBrands = !bean.getBrands().isEmpty();
        }
    }

    // Records the list position of each section header.
    private void rebuildItems() {
        // Cleared first, because the method is called again on every update.
        items.clear();
        if (!categories.isEmpty()) {
            int count = categories.size();
            // A lone category always gets its header at 1, even with no brands; getItemCount then
            // gives banner, header and footer only.
            if (count == 1) {
                HomeItem item = new HomeItem(1, getFirstCategory());
                items.add(item);

            } else {
                // lastPosition is the previous header's position. lastSize is the number of rows
                // after it: 1 for the first category, whose brands share one special row, or the
                // brand count for later ones.
                int lastSize = 0;
                int lastPosition = 0;
                for (int j = 0; j < count; ++j) {
                    BrandCategoryHomeBean bean = categories.get(j);
                    if (j == 0) {
                        // An empty first category gets no header and leaves both values at 0, so
                        // the next header lands at 0 + 0 + 1 = 1.
                        if (!bean.getBrands().isEmpty()) {
                            HomeItem item1 = new HomeItem(1, bean);
                            items.add(item1);
                            lastPosition = 1;
                            lastSize = 1;
                        }

                    } else {
                        // A later category with no brands adds neither a header nor rows.
                        if (!bean.getBrands().isEmpty()) {
                            // Example: A has 5 brands, so its header is at 1 and the special row
                            // at 2. B has 6 brands after padding, so its header is at 1 + 1 + 1 =
                            // 3 and its brands fill 4..9. C's header is at 3 + 6 + 1 = 10.
                            lastPosition = lastSize + lastPosition + 1;
                            HomeItem item1 = new HomeItem(lastPosition, bean);
                            items.add(item1);
                            lastSize = bean.getBrands().size();
                        }
                    }
                }
            }
        }
    }

    /**
     * Banners are handed to bannerAdapter only when the list is non-empty; otherwise its previous
     * content stays.
     */
    public void setBanners(List<BannerBean> banners) {
        hasBanners = true;
        if (banners != null && !banners.isEmpty()) {
            bannerAdapter.replaceBanners(banners);
            hasBanners = banners.size() >= 2;

        } else {
            hasBanners = false;
        }
        // Rebinding row 0 makes onBindViewHolder start or stop auto-scroll with the new hasBanners
        // value.
        notifyItemChanged(0);
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
        // Row 0 is rebound so the pager pauses or resumes scrolling along with the host.
        notifyItemChanged(0);
    }

    /**
     * View types are 0 banner, 1 section header, 2 special row, 3 brand cell and 4 footer. These
     * are the numbers getItemViewType returns and HomeSpanSizeLookup maps to spans.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 3) {
            View view = inflater.inflate(R.layout.layout_brand_category_home_list_normal_item, parent, false);
            viewHolder = new BrandViewHolder(view);

        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.layout_brand_category_home_list_sepcial_item, parent, false);
            viewHolder = new SpecialViewHolder(view);

        } else if (viewType == 0) {
            View view = inflater.inflate(R.layout.layout_brand_category_home_list_banner, parent, false);
            viewHolder = new BannerViewHolder(view);

        } else if (viewType == 4) {
            View view = inflater.inflate(R.layout.layout_brand_category_home_list_footer, parent, false);
            viewHolder = new FooterViewHolder(view);

        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.layout_brand_category_home_list_section, parent, false);
            viewHolder = new SectionViewHolder(view);

        } else {
            // Any other type throws, since getItemViewType only produces 0 to 4.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }

        return viewHolder;
    }

    /**
     * Binds by holder class. The footer holder needs no binding and falls through all branches.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BrandViewHolder) {
            // Maps the list position to a brand inside its category; null when the position lies
            // in no category's cell range.
            BrandCategoryBean bean = getBrandAt(position);
            BrandViewHolder brandHolder = (BrandViewHolder) holder;
            brandHolder.nameView.setText(bean == null ? "" : bean.getName());
            brandHolder.sloganView.setText(bean == null ? "" : bean.getSlogan());
            // The divider is hidden after every third cell, the last cell of a grid row.
            brandHolder.dividerView.setVisibility(isRowEnd(position) ? View.GONE : View.VISIBLE);

            // Disabled beans get grey text and a fixed fill image instead of a downloaded logo.
            if (bean.isEnable()) {
                brandHolder.nameView.setTextColor(0xFF666666);
                Picasso.with(context).load(bean.getLogo())
                        .placeholder(R.drawable.ic_brand_category_item_default)
                        .error(R.drawable.ic_brand_category_item_default)
                        .into(brandHolder.logoView);

            } else {
                brandHolder.nameView.setTextColor(0xFFCCCCCC);
                // Cancelling first stops a load started when this recycled holder showed an
                // enabled brand, so a late logo cannot replace the fill image.
                Picasso.with(context).cancelRequest(brandHolder.logoView);
                brandHolder.logoView.setImageResource(R.drawable.ic_brand_category_fill_item);
            }

        } else if (holder instanceof BannerViewHolder) {
            AutoScrollViewPager pager = ((BannerViewHolder) holder).bannerPager;
            // The pager scrolls only with at least two banners and while the host is resumed;
            // every other case stops it.
            if (hasBanners && resumed) {
                pager.startAutoScroll();

            } else {
                pager.stopAutoScroll();
            }

        } else if (holder instanceof SpecialViewHolder) {
            SpecialViewHolder specialHolder = (SpecialViewHolder) holder;
            // A special row exists only when hasFirstBrands is true, so the first category has at
            // least one brand here.
            BrandCategoryHomeBean bean = getFirstCategory();
            List<BrandCategoryBean> list = bean.getBrands();
            // All four slots are reset first because a recycled holder may still show earlier
            // brands or have loads pending; slots left without a brand stay blank.
            for (int k = 0; k < specialHolder.icons.size(); ++k) {
                specialHolder.names.get(k).setText("");
                specialHolder.descriptions.get(k).setText("");
                Picasso.with(context).cancelRequest(specialHolder.icons.get(k));
                specialHolder.icons.get(k).setImageDrawable(null);
            }
            // j counts brands placed so far. Brand 0 goes to mainIcon, brands 1 to 4 go to slots 0
            // to 3, and the rest are ignored. Example: with 3 brands, mainIcon and slots 0 and 1
            // are filled, and slots 2 and 3 stay empty.
            int j = 0;
            for (BrandCategoryBean brand : list) {
                if (j == 0) {
                    Picasso.with(context).load(brand.getLogo())
                            .placeholder(R.drawable.ic_brand_category_header_default)
                            .error(R.drawable.ic_brand_category_header_default)
                            .into(specialHolder.mainIcon);
                    j += 1;
                } else if (j <= 4) {
                    specialHolder.names.get(j - 1).setText(brand.getName());
                    specialHolder.descriptions.get(j - 1).setText(brand.getSlogan());
                    Picasso.with(context).load(brand.getLogo())
                            .placeholder(R.drawable.ic_brand_category_item_default)
                            .error(R.drawable.ic_brand_category_item_default)
                            .into(specialHolder.icons.get(j - 1));
                    j += 1;
                } else
                    break;
            }

        } else if (holder instanceof SectionViewHolder) {
            SectionViewHolder sectionHolder = (SectionViewHolder) holder;
            // getSectionTitle returns "" when no header sits at this position.
            String name = getSectionTitle(position);
            sectionHolder.titleView.setText(name);
        }
    }

    /**
     * Total is banner plus footer (2), plus one position per header, plus one special row for a
     * non-empty first category, plus one cell per brand in later categories. The example from
     * rebuildItems gives 1 + 6 + 3 lines + 3 headers + 2 = 15.
     */
    @Override
    public int getItemCount() {
        int total;
        if (categories.isEmpty()) {
            total = 2;
        } else {
            int lines = 0;
            int size = categories.size();
            // Header count is read from items, so rebuildItems must already reflect categories.
            int count = items.size();
            for (int j = 0; j < size; ++j) {
                BrandCategoryHomeBean bean = categories.get(j);
                if (j == 0) {
                    lines += bean.getBrands().isEmpty() ? 0 : 1;
                } else {
                    lines += bean.getBrands().size();
                }
            }
            total = lines + count + 2;
        }
        return total;
    }

    /**
     * Order matters: banner and footer are resolved first. With no categories the list is just
     * positions 0 and 1, so isSpecialRowPosition, which reads items.get(0), is never reached with
     * an empty items.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        if (isBannerPosition(position)) {
            type = 0;

        } else if (isFooterPosition(position)) {
            type = 4;

        } else if (isSectionPosition(position)) {
            type = 1;

        } else if (isSpecialRowPosition(position)) {
            type = 2;

        } else {
            type = 3;
        }
        return type;
    }

    /**
     * Linear scan over the header positions; false for any position that is not a header.
     */
    public boolean isSectionPosition(int position) {
        boolean res = false;
        for (HomeItem item : items) {
            if (item.position == position) {
                res = true;
                break;
            }
        }
        return res;
    }

    /**
     * With one header, any position after 1 that is not banner, footer or header is the special
     * row. With two or more headers, the row lies strictly between the first two headers, which
     * leaves just begin + 1 because the first category takes one row. hasFirstBrands keeps this
     * false when the first category has no header.
     */
    public boolean isSpecialRowPosition(int position) {
        boolean result;
        if(items.size() == 1){
            result = position > 1 && hasFirstBrands;

        }else{
            int begin = items.get(0).position;
            int end = items.get(1).position;

            result = position > begin && position < end && hasFirstBrands;
        }
        return result;
    }

    /**
     * Recomputes getItemCount on every call; the footer is always the final position.
     */
    public boolean isFooterPosition(int position) {
        return getItemCount() == position + 1;
    }

    public boolean isBannerPosition(int position) {
        return position == 0;
    }

    /**
     * Example: with a header at 3, cells 4, 5 and 6 have deltas 1, 2 and 3, so 6 ends a row, and
     * so does 9. Positions outside every range give false.
     */
    private boolean isRowEnd(int position) {
        boolean result = false;
        int i = 0;
        for (HomeItem item: items){
            // The first header is skipped when it belongs to the special row, since those brands
            // have no cells; i only guards that single skip.
            if(i == 0 && hasFirstBrands){
                ++ i;
                continue;
            }
            int size = item.category.getBrands().size();
            int delta = position - item.position;
            if(delta > size || delta <= 0) continue;

            if (delta % 3 == 0){
                result = true;
            }
            break;
        }
        return result;
    }

    /**
     * Same range search as isRowEnd. Example: header at 3 and position 5 give delta 2, so the
     * category's brand at index 1 is returned.
     */
    private BrandCategoryBean getBrandAt(int position) {
        BrandCategoryBean result = null;
        int i = 0;
        for (HomeItem item: items){
            if(i == 0 && hasFirstBrands){
                ++ i;
                continue;
            }
            List<BrandCategoryBean> list = item.category.getBrands();
            int size = list.size();
            int delta = position - item.position;
            if(delta > size || delta <= 0) continue;

            result = list.get(delta - 1);
            break;
        }
        return result;
    }

    /**
     * Throws on an empty list. It is called only for a lone category and for the special row, both
     * of which need a non-empty list.
     */
    private BrandCategoryHomeBean getFirstCategory() {
        return categories.get(0);
    }

    private String getSectionTitle(int position) {
        String result = "";
        for (HomeItem item: items){
            if(item.position == position){
                result = item.category.getName();
                break;
            }
        }
        return result;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * The footer has no views to bind.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.categoryName);
        }
    }

    /**
     * The pager is wired once, when the holder is created, to the shared bannerAdapter, with
     * cycling and a line indicator. Binding only toggles auto-scroll.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        public final AutoScrollViewPager bannerPager;
        public final LinePageIndicator indicator;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerPager = (AutoScrollViewPager) itemView.findViewById(R.id.viewPager);
            bannerPager.setCycle(true);
            bannerPager.setAdapter(bannerAdapter);
            indicator = (LinePageIndicator) itemView.findViewById(R.id.indicator);
            indicator.setViewPager(bannerPager);
        }
    }

    /**
     * mainIcon shows the first brand. icons, names and descriptions are parallel lists of four,
     * where index k shows the (k+1)-th following brand.
     */
    class SpecialViewHolder extends RecyclerView.ViewHolder {
        public final ImageView mainIcon;
        public final List<ImageView> icons;
        public final List<TextView> names;
        public final List<TextView> descriptions;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            mainIcon = (ImageView) itemView.findViewById(R.id.icon0);

            ImageView i1 = (ImageView) itemView.findViewById(R.id.icon1);
            ImageView i2 = (ImageView) itemView.findViewById(R.id.icon2);
            ImageView i3 = (ImageView) itemView.findViewById(R.id.icon3);
            ImageView i4 = (ImageView) itemView.findViewById(R.id.icon4);
            icons = new ArrayList<>(4);
            icons.add(i1);
            icons.add(i2);
            icons.add(i3);
            icons.add(i4);

            TextView b1 = (TextView) itemView.findViewById(R.id.name1);
            TextView b2 = (TextView) itemView.findViewById(R.id.name2);
            TextView b3 = (TextView) itemView.findViewById(R.id.name3);
            TextView b4 = (TextView) itemView.findViewById(R.id.name4);
            names = new ArrayList<>(4);
            names.add(b1);
            names.add(b2);
            names.add(b3);
            names.add(b4);

            TextView d1 = (TextView) itemView.findViewById(R.id.description1);
            TextView d2 = (TextView) itemView.findViewById(R.id.description2);
            TextView d3 = (TextView) itemView.findViewById(R.id.description3);
            TextView d4 = (TextView) itemView.findViewById(R.id.description4);
            descriptions = new ArrayList<>(4);
            descriptions.add(d1);
            descriptions.add(d2);
            descriptions.add(d3);
            descriptions.add(d4);
        }
    }

    class BrandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView logoView;
        public final TextView nameView;
        public final TextView sloganView;
        public final View dividerView;

        public BrandViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.logo);
            nameView = (TextView) itemView.findViewById(R.id.name);
            sloganView = (TextView) itemView.findViewById(R.id.slogan);
            dividerView = itemView.findViewById(R.id.divider);
            itemView.setOnClickListener(this);
        }

        /**
         * getAdapterPosition gives the position at click time, so clicks stay correct after data
         * changes. If it is -1 or no cell range contains it, getBrandAt yields null and that null
         * is passed to the listener.
         */
        @Override
        public void onClick(View v) {
            if (listener != null) {
                int position = getAdapterPosition();
                BrandCategoryBean bean = getBrandAt(position);
                if (listener != null) {
                    listener.onBrandClicked(position, bean);
                }
            }
        }
    }

    /**
     * A section header's list position paired with the category it titles; both are fixed once
     * built.
     */
    private static class HomeItem {
        public final int position;
        public final BrandCategoryHomeBean category;

        public HomeItem(int position, BrandCategoryHomeBean bean) {
            this.position = position;
            this.category = bean;
        }

        @Override
        public String toString() {
            return super.toString() + "[position: " + position + "\nbean: " + category.getName() + "]";
        }
    }

    /**
     * One callback for brand cell clicks and, through OnBannerClickListener, banner clicks.
     */
    public interface OnBrandClickListener extends OnBannerClickListener {
        void onBrandClicked(int position, BrandCategoryBean bean);
    }
}
