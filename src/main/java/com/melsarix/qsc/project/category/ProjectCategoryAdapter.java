/*
 * Builds the rows of a project list: a banner pager at position 0, a brand grid at position 1 when
 * hasHeader is true, one card per ProjectCategoryBean, and a footer row after the last project
 * that exists only while footerVisible is set. getItemViewType maps positions to view types, and
 * project rows subtract getItemOffset (2 with the brand row, 1 without) to index the projects
 * list. The banner and brand rows embed nested adapters created once here and shared by every
 * header holder. Banner auto-scroll follows setBannerAutoPlay, which rebinds row 0.
 */
package com.melsarix.qsc.project.category;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.library.widget.AutoScrollViewPager;
import com.melsarix.library.widget.indicator.LinePageIndicator;
import com.melsarix.library.widget.progress.SimpleProgressBar;
import com.melsarix.library.widget.recyclerview.divider.HorizontalDividerItemDecoration;
import com.melsarix.qsc.R;
import com.melsarix.qsc.banner.BannerAdapter;
import com.melsarix.qsc.banner.BannerBean;
import com.melsarix.qsc.banner.OnBannerClickListener;
import com.melsarix.qsc.base.AnimatedRecyclerAdapter;
import com.melsarix.qsc.brand.category.BrandCategoryBean;
import com.melsarix.qsc.project.category.brand.BrandCategoryAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ProjectCategoryAdapter extends AnimatedRecyclerAdapter {

    /**
     * Hold the latest project card and banner header views inflated in onCreateViewHolder; each
     * new inflation replaces the previous reference.
     */
    View lastItemView;
    View lastBannerView;
    private final Context context;
    /**
     * Owned by the adapter: the constructor and setProjects copy elements in, so later changes to
     * a caller's list do not reach it.
     */
    List<ProjectCategoryBean> projects;
    private BannerAdapter bannerAdapter;
    BrandCategoryAdapter brandAdapter;
    private ProjectCategoryClickListener clickListener;
    private boolean hasHeader;
    /**
     * True only when the last setBanners call got at least two banners; gates auto-scroll in the
     * banner row.
     */
    private boolean hasBanners;
    /**
     * Changing it does not notify; it takes effect with the next notify call, when getItemCount
     * grows or shrinks by one.
     */
    private boolean footerVisible;
    private boolean bannerAutoPlay;

    /**
     * The listener type extends both the banner and brand click listeners, so one object serves
     * all three row kinds; until it is set, project taps are ignored.
     */
    public void setClickListener(ProjectCategoryClickListener clickListener) {
        this.clickListener = clickListener;
        bannerAdapter.setListener(clickListener);
        brandAdapter.setListener(clickListener);
    }

    public ProjectCategoryAdapter(Context context, boolean hasHeader) {
        this(context, hasHeader, null);
    }

    public ProjectCategoryAdapter(Context context, boolean hasHeader, List<ProjectCategoryBean> projects) {
        this.context = context;

        this.projects = new ArrayList<>();
        // A null or empty list leaves no projects, so only the header rows show.
        if (projects != null && !projects.isEmpty()) {
            this.projects.addAll(projects);
        }
        bannerAdapter = new BannerAdapter(context);
        brandAdapter = new BrandCategoryAdapter(context);

        this.hasHeader = hasHeader;
        this.footerVisible = false;
    }

    public void setFooterVisible(boolean visible) {
        footerVisible = visible;
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    public void setProjects(List<ProjectCategoryBean> projects) {
        // Replaces the projects. The row count can change, so every row is rebound.
        this.projects.clear();
        this.projects.addAll(projects);
        notifyDataSetChanged();
    }

    public void addProjects(List<ProjectCategoryBean> projects) {
        int start = this.projects.size();
        this.projects.addAll(start, projects);
        // Inserted rows follow the header rows: with the brand row and 10 existing projects,
        // adding 5 notifies positions 12 to 16.
        notifyItemRangeInserted(start + getItemOffset(), projects.size());
    }

    public void setBanners(List<BannerBean> banners) {
        if (banners == null || banners.isEmpty()) {
            hasBanners = false;
        } else {
            bannerAdapter.replaceBanners(banners);
            // A single banner is shown but counts as no banners for auto-scroll; a null or empty
            // list keeps the pager's previous banners and only stops scrolling.
            hasBanners = banners.size() >= 2;
        }
        // Row 0 is always the banner header, so rebinding it applies the new auto-scroll state.
        notifyItemChanged(0);
    }

    public void setBrands(List<BrandCategoryBean> brands) {
        brandAdapter.replaceBrands(brands);
        // Position 1 is the brand row only when hasHeader is true.
        notifyItemChanged(1);
    }

    public void setBannerAutoPlay(boolean bannerAutoPlay) {
        this.bannerAutoPlay = bannerAutoPlay;
        notifyItemChanged(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // View types are 0 banner, 1 brand grid, 2 project card and 3 footer, matching
        // getItemViewType; any other value throws.
        if (viewType == 2) {
            View view = lastItemView = inflater.inflate(R.layout.layout_project_category_list_item, parent, false);
            holder =  new ProjectItemViewHolder(view);
        } else if (viewType == 0) {
            View view = lastBannerView = inflater.inflate(R.layout.layout_project_category_list_header_banner, parent, false);
            holder = new BannerHeaderViewHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.layout_project_category_list_header_brand, parent, false);
            holder = new BrandHeaderViewHolder(view);
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.layout_project_category_list_footer, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            throw new RuntimeException(
                    "there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProjectItemViewHolder) {
            animateItem(holder.itemView, position);

            ProjectCategoryBean project = getProject(position);
            ProjectItemViewHolder projectHolder = (ProjectItemViewHolder) holder;

            // project cover image
            Picasso.with(context)
                    .load(project.getCover())
                    .error(R.drawable.ic_big_default)
                    .placeholder(R.drawable.ic_big_default)
                    .into(projectHolder.image);

            // text: title
            projectHolder.title.setText(project.getTitle());
            // progress of target amount
            projectHolder.progress.setProgress((int) project.getProgress());
            // total amount
            projectHolder.totalAmount.setText(formatAmount(project.getTotalAmount()));
            // sell ratio
            String sellRatio = context.getString(R.string.project_category_sell_ratio, project.getSellRatio());
            projectHolder.sellRatio.setText(sellRatio);
            // percent of progress
            String textProgress = context.getString(R.string.project_category_text_progress, project.getProgress());
            projectHolder.textProgress.setText(textProgress);
            // vip period
            String vipPeriod = context.getString(R.string.project_category_vip_period, project.getVipPeriod());
            projectHolder.vipPeriod.setText(vipPeriod);

            // a recycled holder may have hidden the icon for another project
            projectHolder.stateIcon.setVisibility(View.VISIBLE);
            //项目状态：0：网站推荐；1：会员区；3：筹款成功；4：筹款结束；其他状态不显示图标
            switch (project.getState()) {
                case 0: //网站推荐
                    projectHolder.stateIcon.setImageResource(R.drawable.project_state_recommend);
                    break;
                case 1: //会员区
                    projectHolder.stateIcon.setImageResource(R.drawable.project_state_vip);
                    break;
                case 3: //筹款成功
                    projectHolder.stateIcon.setImageResource(R.drawable.project_state_success);
                    break;
                case 4: //筹款结束
                    projectHolder.stateIcon.setImageResource(R.drawable.project_state_fail);
                    break;
                default:
                    projectHolder.stateIcon.setVisibility(View.GONE);
                    break;
            }

        } else if (holder instanceof BannerHeaderViewHolder) {
            AutoScrollViewPager autoPager = ((BannerHeaderViewHolder) holder).bannerPager;
            // Auto-scroll runs only with at least two banners and autoplay on; every other case
            // stops it, so the rebind after onPause halts a running pager.
            if (hasBanners) {
                if (bannerAutoPlay) {
                    autoPager.startAutoScroll();
                } else {
                    autoPager.stopAutoScroll();
                }
            } else {
                autoPager.stopAutoScroll();
            }
        } else if (holder instanceof BrandHeaderViewHolder) {

        }
    }

    private int getItemOffset() {
        return hasHeader ? 2 : 1;
    }

    /**
     * Counts the non-project rows minus one; getItemCount adds the one back. With the brand row
     * and footer this is 2, so 3 projects give 2 + 3 + 1 = 6 rows: banner 0, brand 1, projects 2
     * to 4, footer 5. Hiding the footer gives 5 rows and drops position 5.
     */
    private int getHeaderCount() {
        int headerCount;
        if (hasHeader) {
            headerCount = footerVisible ? 2 : 1;
        } else {
            headerCount = footerVisible ? 1 : 0;
        }

        return headerCount;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + projects.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order, so position 0 is the banner even without a brand row, and anything
        // not banner, brand or footer is a project card.
        return isBannerPosition(position) ? 0 :
                isBrandPosition(position) ? 1 :
                        isFooterPosition(position) ? 3 : 2;
    }

    private boolean isBannerPosition(int position) {
        return position == 0;
    }

    private boolean isBrandPosition(int position) {
        return hasHeader && position == 1;
    }

    public boolean isFooterPosition(int position) {
        int offset = hasHeader ? 2 : 1;
        // The footer sits right after the last project; with footerVisible false that position
        // lies outside getItemCount and is never bound.
        return position == projects.size() + offset;
    }

    private ProjectCategoryBean getProject(int position) {
        int offset = hasHeader ? 2 : 1;
        // Only valid for project positions, e.g. with the brand row, position 2 maps to index 0.
        return projects.get(position - offset);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    class ProjectItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;
        public final TextView title;
        public final SimpleProgressBar progress;
        public final TextView totalAmount;
        public final TextView sellRatio;
        public final TextView textProgress;
        public final TextView vipPeriod;
        public final ImageView succeedIcon;
        public final ImageView stateIcon;

        public ProjectItemViewHolder(View view) {
            super(view);

            image = (ImageView) view.findViewById(R.id.image);
            title = (TextView) view.findViewById(R.id.title);
            progress = (SimpleProgressBar) view.findViewById(R.id.progress);
            totalAmount = (TextView) view.findViewById(R.id.totalAmount);
            sellRatio = (TextView) view.findViewById(R.id.sellRatio);
            textProgress = (TextView) view.findViewById(R.id.textProgress);
            vipPeriod = (TextView) view.findViewById(R.id.vipPeriod);
            succeedIcon = (ImageView) view.findViewById(R.id.iv_succeed);
            stateIcon = (ImageView) view.findViewById(R.id.iv_project_state);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The listener receives the adapter position, which counts the header rows, not
                // the index in projects.
                ProjectCategoryBean project = getProject(position);
                if (clickListener != null) {
                    clickListener.onProjectClick(position, project);
                }
            }
        }
    }

    /**
     * Every banner holder binds its pager to the single BannerAdapter, so setBanners reaches
     * whichever holder is on screen; the pager cycles and the indicator follows its pages.
     */
    class BannerHeaderViewHolder extends RecyclerView.ViewHolder {

        private AutoScrollViewPager bannerPager;
        private LinePageIndicator bannerIndicator;

        public BannerHeaderViewHolder(View view) {
            super(view);

            bannerPager = (AutoScrollViewPager) view.findViewById(R.id.viewPager);
            bannerPager.setCycle(true);
            bannerPager.setAdapter(bannerAdapter);

            bannerIndicator = (LinePageIndicator) view.findViewById(R.id.indicator);
            bannerIndicator.setViewPager(bannerPager);
        }
    }

    class BrandHeaderViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView brandList;

        /**
         * Lays brands out in a four-column grid whose span sizes come from the brand adapter's
         * view types through ProjectCategorySpanSizeLookup.
         */
        public BrandHeaderViewHolder(View itemView) {
            super(itemView);

            brandList = (RecyclerView) itemView.findViewById(R.id.list);
            brandList.setHasFixedSize(true);

            GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
            layoutManager.setSpanSizeLookup(new ProjectCategorySpanSizeLookup(this, ProjectCategoryAdapter.this));
            brandList.setLayoutManager(layoutManager);
            brandList.setItemAnimator(new DefaultItemAnimator());
            brandList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                    .colorResId(R.color.common_big_divider)
                    .sizeResId(R.dimen.common_divider_width)
                    .build());

            brandList.setAdapter(brandAdapter);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Below 10000 the double is concatenated as is, e.g. 9500 gives "9500.0"; from 10000 up it is
     * divided by 10000 and passed to a format string, e.g. 25000 becomes 2.5.
     */
    private String formatAmount(double amount) {
        if (amount < 10000) {
            return "" + amount;
        } else {
            return context.getString(R.string.project_category_total_amount, amount / 10000);
        }
    }

    public interface ProjectCategoryClickListener extends OnBannerClickListener, BrandCategoryAdapter.OnBrandClickListener {
        void onProjectClick(int position, ProjectCategoryBean project);
    }
}
