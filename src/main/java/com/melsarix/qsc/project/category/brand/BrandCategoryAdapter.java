/*
 * Shows brands in a RecyclerView under a single header row. Position 0 is the header and position
 * n holds brand n-1 of the adapter's own list, so every position lookup subtracts one and the item
 * count adds one. Brand rows load their logo with Picasso and report clicks to an optional
 * listener.
 */
package com.melsarix.qsc.project.category.brand;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.brand.category.BrandCategoryBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BrandCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<BrandCategoryBean> brands;

    private Context context;

    private OnBrandClickListener listener;

    public BrandCategoryAdapter(Context context) {
        this(context, null);
    }

    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list do not
     * affect the adapter. Null or empty input leaves the adapter with no brands.
     */
    public BrandCategoryAdapter(Context context, List<BrandCategoryBean> brands) {
        this.context = context;
        this.brands = new ArrayList<>();
        if (brands != null && !brands.isEmpty()) {
            this.brands.addAll(brands);
        }
    }

    public void setListener(OnBrandClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears and then copies, so passing the adapter's own brands list would leave it empty; the
     * argument must not be null. notifyDataSetChanged then rebinds every row.
     */
    public void replaceBrands(List<BrandCategoryBean> brands) {
        this.brands.clear();
        this.brands.addAll(brands);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder brandHolder;
        View view;
        // Type 0 is the header and type 1 a brand row, matching getItemViewType; any other type
        // throws.
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.layout_project_category_list_header_brand_item, parent, false);
                brandHolder = new BrandViewHolder(view);
                break;
            case 0:
                view = inflater.inflate(R.layout.layout_project_category_list_header_brand_header, parent, false);
                brandHolder = new HeaderViewHolder(view);
                break;
            default:
                throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return brandHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row has no data, so only brand rows are bound.
        if (holder instanceof BrandViewHolder) {
            BrandCategoryBean brand = getBrand(position);
            final BrandViewHolder brandHolder = (BrandViewHolder) holder;
            // The default brand icon shows while the logo loads and stays if the logo fails to
            // load.
            Picasso.with(this.context)
                    .load(brand.getLogo())
                    .error(R.drawable.ic_brand_category_item_default)
                    .placeholder(R.drawable.ic_brand_category_item_default)
                    .into(brandHolder.icon);

            brandHolder.name.setText(brand.getName());
            // Positions 4, 8, 12 and so on hide their divider, while positions 1 to 3, 5 to 7 and
            // so on show it. Position 0 is the header and is never bound here.
            brandHolder.divider.setVisibility(shouldHideDivider(position) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty brand list still shows it.
        return this.brands.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? 0 : 1;
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    private BrandCategoryBean getBrand(int position) {
        // Shifts past the header: position 1 maps to index 0.
        return this.brands.get(position - 1);
    }

    private boolean shouldHideDivider(int position) {
        return (position % 4) == 0;
    }

    public interface OnBrandClickListener {

        void onBrandClick(int position, BrandCategoryBean brand);

    }

    /**
     * 标题视图持有者
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * 品牌视图持有者
     */
    class BrandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final TextView name;
        public final View divider;

        public BrandViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.icon);
            this.name = (TextView) view.findViewById(R.id.name);
            this.divider = view.findViewById(R.id.divider);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored when no listener is set, or while the holder has no adapter
            // position, which happens when its item was removed and layout has not yet run.
            if (listener == null) return;
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            BrandCategoryBean brand = getBrand(position);
            if (listener != null) {
                listener.onBrandClick(position, brand);
            }
        }
    }
}
