/*
 * RecyclerView adapter that renders project cards from its own copy of the item list and reports
 * taps through an optional listener. Items change only through appendItems or resetItems, which
 * keep the list and the change notifications in step. The backed flag, fixed at construction,
 * picks one of two layouts of the amount, ratio and period fields for every row.
 */
package com.melsarix.qsc.project.list.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.library.widget.progress.SimpleProgressBar;
import com.melsarix.qsc.R;
import com.melsarix.qsc.project.category.ProjectCategoryBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ProjectCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned copy: the constructor copies the given items, so later changes to the caller's list do
     * not reach the adapter.
     */
    List<ProjectCategoryBean> items;
    private Context context;
    private boolean loading;
    private boolean backed;

    //添加listener
    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * A null or empty list starts the adapter with no rows.
     */
    public ProjectCategoryListAdapter(Context context, List<ProjectCategoryBean> items, boolean backed) {
        this.context = context;
        this.items = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        this.backed = backed;
        loading = false;
    }

    /**
     * Appends at the end and notifies only the new range. For example, 10 rows plus 5 new ones
     * gives notifyItemRangeInserted(10, 5), so existing rows are not rebound.
     */
    public void appendItems(List<ProjectCategoryBean> morePlaces) {
        int size = items.size();
        items.addAll(size, morePlaces);
        notifyItemRangeInserted(size, morePlaces.size());
    }

    /**
     * Replaces every row and redraws the whole list.
     */
    public void resetItems(List<ProjectCategoryBean> places) {
        this.items.clear();
        this.items.addAll(places);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.layout_project_category_list_item, parent, false);
        return new ProjectCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProjectCategoryViewHolder) {
            ProjectCategoryBean item = getItem(position);
            // 给ViewHolder设置元素
            ProjectCategoryViewHolder viewHolder = (ProjectCategoryViewHolder) holder;

            // The default banner shows while the cover loads and also when loading fails.
            Picasso.with(context)
                    .load(item.getCover())
                    .error(R.drawable.ic_banner_default)
                    .placeholder(R.drawable.ic_banner_default)
                    .into(viewHolder.cover);

            viewHolder.title.setText(item.getTitle());
            // The bar takes the progress cast to an int, so a fractional value such as 67.8
            // becomes 67.
            viewHolder.progress.setProgress((int) item.getProgress());

            // Reset to visible first because a recycled holder may have been hidden by the default
            // case for an earlier row.
            viewHolder.stateIcon.setVisibility(View.VISIBLE);
            // States 0, 1, 3 and 4 each pick their own icon; any other value, 2 included, hides
            // it.
            switch (item.getState()) {
                case 1:
                    viewHolder.stateIcon.setImageResource(R.drawable.project_state_vip);
                    break;
                case 0:
                    viewHolder.stateIcon.setImageResource(R.drawable.project_state_recommend);
                    break;
                case 3:
                    viewHolder.stateIcon.setImageResource(R.drawable.project_state_success);
                    break;
                case 4:
                    viewHolder.stateIcon.setImageResource(R.drawable.project_state_fail);
                    break;
                default:
                    viewHolder.stateIcon.setVisibility(View.GONE);
                    break;
            }

            // In backed mode the row shows the bill money, the share ratio and the total amount
            // under relabeled subtitles. Otherwise it shows total amount, sell ratio and VIP
            // period under the layout's own subtitles. Since backed never changes, the subtitles
            // set here need no reset on recycle.
            if (backed) {
                viewHolder.subtitle1.setText(context.getString(R.string.project_backed_subtitle1));
                double billMoney = 0;
                // Null or empty strings count as 0; a non-numeric string makes Double.parseDouble
                // throw NumberFormatException.
                if (!TextUtils.isEmpty(item.getBillMoney())) {
                    billMoney = Double.parseDouble(item.getBillMoney());
                }
                viewHolder.totalAmount.setText(formatAmount(billMoney));
                viewHolder.subtitle2.setText(context.getString(R.string.transaction_detail_label_eight));
                double share = 0;
                if (!TextUtils.isEmpty(item.getShare())) {
                    share = Double.parseDouble(item.getShare());
                }
                viewHolder.sellRatio.setText(context.getString(R.string.project_category_sell_ratio, share));
                viewHolder.subtitle4.setText(context.getString(R.string.project_detail_target_amount));
                // In this mode the third field, held in the vipPeriod view, shows the total
                // amount.
                viewHolder.vipPeriod.setText(formatAmount(item.getTotalAmount()));
            } else {
                viewHolder.totalAmount.setText(formatAmount(item.getTotalAmount()));
                viewHolder.sellRatio.setText(context.getString(R.string.project_category_sell_ratio, item.getSellRatio()));
                viewHolder.vipPeriod.setText(context.getString(R.string.project_category_vip_period, item.getVipPeriod()));
            }
            viewHolder.textProgress.setText(context.getString(R.string.project_category_text_progress, item.getProgress()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private ProjectCategoryBean getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    class ProjectCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView cover;
        public final TextView title;
        public final SimpleProgressBar progress;
        public final TextView totalAmount;
        public final TextView sellRatio;
        public final TextView textProgress;
        public final TextView vipPeriod;
        public final ImageView stateIcon;
        public final TextView subtitle1;
        public final TextView subtitle2;
        public final TextView subtitle4;

        public ProjectCategoryViewHolder(View v) {
            super(v);
            cover = (ImageView) v.findViewById(R.id.image);
            title = (TextView) v.findViewById(R.id.title);
            progress = (SimpleProgressBar) v.findViewById(R.id.progress);
            totalAmount = (TextView) v.findViewById(R.id.totalAmount);
            sellRatio = (TextView) v.findViewById(R.id.sellRatio);
            textProgress = (TextView) v.findViewById(R.id.textProgress);
            vipPeriod = (TextView) v.findViewById(R.id.vipPeriod);
            stateIcon = (ImageView) v.findViewById(R.id.iv_project_state);
            subtitle1 = (TextView) v.findViewById(R.id.tv_subtitle1);
            subtitle2 = (TextView) v.findViewById(R.id.tv_subtitle2);
            subtitle4 = (TextView) v.findViewById(R.id.tv_subtitle4);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while no listener is set.
            if(listener != null){
                int position = getAdapterPosition();
                // NO_POSITION means the holder is no longer bound to an adapter item, for example
                // during removal, so no item is looked up.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                ProjectCategoryBean item = getItem(position);
                listener.onItemClick(position, item);
            }
        }
    }

    /**
     * Values below 10000 print as a plain double, so 9500.0 gives "9500.0". From 10000 up the
     * value is divided by 10000 and suffixed with 万, so 25000.0 gives "2.5万".
     */
    private String formatAmount(double amount) {
        return amount < 10000 ? "" + amount : (amount / 10000) + "万";
    }

    /**
     * Receives the adapter position and the bean of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position,ProjectCategoryBean data);
    }
}
