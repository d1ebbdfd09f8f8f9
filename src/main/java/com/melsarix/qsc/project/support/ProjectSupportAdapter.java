/*
 * Renders the support screen as one RecyclerView list: a header row, one row per invest, then a
 * footer with address, quantity, balance, total and confirm controls. Adapter position 0 is the
 * header, positions 1 to n map to invest index position - 1, and n + 1 is the footer, so
 * getItemCount, getItemViewType and getInvestAt must stay in step. Tapping an invest row keeps at
 * most one invest checked and reports it, and footer clicks are forwarded to
 * OnSupportActionListener. The owner pushes new data through setInvests and setFooter, and each of
 * these rebinds every row.
 */
package com.melsarix.qsc.project.support;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.realm.InvestRealm;
import com.melsarix.qsc.util.ColorSpanUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectSupportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list itself rather than a copy, so clearChecks and row clicks change the
     * check flag on InvestRealm objects that the caller also sees.
     */
    List<InvestRealm> invests = new ArrayList<>();
    /**
     * Starts as an empty bean so the footer can bind before setFooter is first called.
     */
    ProjectSupportFooterBean footer = new ProjectSupportFooterBean();

    private OnSupportActionListener listener;
    private Context context;

    public void setActionListener(OnSupportActionListener listener) {
        this.listener = listener;
    }

    public ProjectSupportAdapter(Context context) {
        this.context = context;
    }

    public void setInvests(List<InvestRealm> investList) {
        this.invests = investList;
        // Every row is rebound, because the footer position moves with the list size.
        notifyDataSetChanged();
    }

    public void setFooter(ProjectSupportFooterBean footer) {
        this.footer = footer;
        notifyDataSetChanged();
    }

    /**
     * Unchecks every invest, and the check boxes only show this after a later
     * notifyDataSetChanged.
     */
    private void clearChecks() {
        for (InvestRealm invest : invests) {
            invest.setCheck(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder vh;
        // Any view type other than the three constants is a programming error, so this fails at
        // once.
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.layout_project_support_recycler_item, parent, false);
            vh = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.layout_project_support_recycler_footer, parent, false);
            vh = new FooterViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.layout_project_support_recycler_header, parent, false);
            vh = new HeaderViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            InvestRealm invest = getInvestAt(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // ColorSpanUtils tints part of the amount and share texts. The share is turned into
            // text with Double.toString before it is formatted into the string.
            itemHolder.amountText.setText(ColorSpanUtils.colorSpan(context.getString(R.string.project_detail_invest_amount, invest.getAmount()), 0xFFFF0000, 2, 1));
            itemHolder.shareText.setText(ColorSpanUtils.colorSpan(context.getString(R.string.project_detail_invest_share, Double.toString(invest.getShare())), 0xFF19B458, 6, 1));

            // Goods and privilege lines are set to GONE when empty, so a recycled holder never
            // keeps the previous invest's text visible.
            if (TextUtils.isEmpty(invest.getGoods())) {
                itemHolder.goodsText.setVisibility(View.GONE);
            } else {
                itemHolder.goodsText.setText(context.getString(R.string.project_detail_invest_goods, invest.getGoods()));
                itemHolder.goodsText.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(invest.getPrivilege())) {
                itemHolder.privilegeText.setVisibility(View.GONE);
            } else {
                itemHolder.privilegeText.setText(context.getString(R.string.project_detail_invest_privilege, invest.getPrivilege()));
                itemHolder.privilegeText.setVisibility(View.VISIBLE);
            }
            // Any supportable count below 1, including negatives, is treated as sold out: the row
            // shows the empty image, hides the check box and is disabled.
            if (invest.getCanSupport() < 1) {
                itemHolder.emptyImage.setVisibility(View.VISIBLE);
                itemHolder.checkBox.setVisibility(View.GONE);
                itemHolder.parentView.setEnabled(false);
            } else {
                itemHolder.parentView.setEnabled(true);

                itemHolder.emptyImage.setVisibility(View.GONE);
                itemHolder.checkBox.setVisibility(View.VISIBLE);
                itemHolder.checkBox.setChecked(invest.isCheck());
            }
            String place = context.getString(R.string.project_detail_invest_place, invest.getPlaces());
            itemHolder.placesText.setText(place);
            // A limit of -1 uses the project_detail_invest_limit_none string instead of the
            // formatted number.
            if (invest.getLimit() == -1) {
                itemHolder.limitText.setText(R.string.project_detail_invest_limit_none);
            } else {
                itemHolder.limitText.setText(context.getString(R.string.project_detail_invest_limit, invest.getLimit()));
            }
            String annualizedYield = context.getString(R.string.project_detail_invest_annualized_yield, invest.getAnnualizedYield());
            itemHolder.annualizedYieldText.setText(annualizedYield);

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;

            // Without an address, the text is disabled and shows the select-address prompt. The
            // addressView container still takes clicks, because its listener is set separately.
            if (TextUtils.isEmpty(footer.getAddress())) {
                footerHolder.addressText.setEnabled(false);
                footerHolder.addressText.setText(R.string.project_support_address_select_toast);
            } else {
                footerHolder.addressText.setEnabled(true);
                footerHolder.addressText.setText(footer.getAddress());
            }
            // Appending an empty string turns the int into text. Passing the int alone would call
            // the setText overload that takes a string resource id.
            footerHolder.quantityText.setText(footer.getQuantity() + "");

            String canSupport = context.getString(R.string.project_support_can_support, footer.getCanSupport());
            footerHolder.canSupportText.setText(canSupport);

            // The enable flags and confirm text come from the footer bean as the presenter
            // computed them. An empty confirm text falls back to the default next label.
            footerHolder.confirmButton.setEnabled(footer.isConfirmEnable());

            if (TextUtils.isEmpty(footer.getConfirmText())) {
                footerHolder.confirmButton.setText(R.string.project_support_next);
            } else {
                footerHolder.confirmButton.setText(footer.getConfirmText());
            }

            footerHolder.addButton.setEnabled(footer.isAddEnable());
            footerHolder.subButton.setEnabled(footer.isSubEnable());

            String balance = context.getString(R.string.project_support_balance, footer.getBalance());
            footerHolder.balanceText.setText(ColorSpanUtils.colorSpan(balance, 0xFFF05C50, 6, 1));

            String total = context.getString(R.string.project_support_total, footer.getTotal());
            footerHolder.totalText.setText(ColorSpanUtils.colorSpan(total, 0xFFF05C50, 4, 0));

        }
    }

    // position 0 is the header, so items start at position 1
    private InvestRealm getInvestAt(int position) {
        return invests.get(position - 1);
    }

    @Override
    public int getItemCount() {
        // The two extra rows are the header and the footer. With three invests the count is 5:
        // header at 0, items at 1 to 3, footer at 4.
        return invests.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test runs first. Position 0 can never be a footer, because isFooterPosition
        // needs a position of at least 1.
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        } else if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    public boolean isFooterPosition(int position) {
        // Both branches give position == invests.size() + 1. With an empty list that is position
        // 1, directly after the header.
        if (invests.isEmpty()) {
            return position == 1;
        } else {
            return position == invests.size() + 1;
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the footer controls once and routes their clicks, by view id, to the listener.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView addressText;
        private TextView quantityText;
        private TextView canSupportText;
        private TextView balanceText;
        private TextView totalText;
        private ImageView addButton;
        private ImageView subButton;
        private Button confirmButton;
        private View addressContainer;

        public FooterViewHolder(View itemView) {
            super(itemView);

            addressText = (TextView) itemView.findViewById(R.id.address);
            quantityText = (TextView) itemView.findViewById(R.id.quantity);
            canSupportText = (TextView) itemView.findViewById(R.id.canSupport);
            balanceText = (TextView) itemView.findViewById(R.id.balance);
            totalText = (TextView) itemView.findViewById(R.id.total);
            addButton = (ImageView) itemView.findViewById(R.id.add);
            subButton = (ImageView) itemView.findViewById(R.id.sub);
            confirmButton = (Button) itemView.findViewById(R.id.confirm);
            addressContainer = itemView.findViewById(R.id.addressView);

            addButton.setOnClickListener(this);
            subButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
            addressContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped while no listener is set, and ids not listed in the switch do
            // nothing.
            if (listener != null) {
                switch (v.getId()) {
                    case R.id.add:
                        listener.onAddClicked();
                        break;
                    case R.id.sub:
                        listener.onSubClicked();
                        break;
                    case R.id.confirm:
                        listener.onConfirmClicked();
                        break;
                    case R.id.addressView:
                        listener.onAddressClicked();
                        break;
                }
            }
        }
    }

    /**
     * An invest row whose whole item view takes clicks. Selection is decided in onClick, not by
     * the check box.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View parentView;
        private TextView amountText;
        private TextView shareText;
        private TextView goodsText;
        private TextView privilegeText;
        private TextView placesText;
        private TextView limitText;
        private TextView annualizedYieldText;
        private CheckBox checkBox;
        private ImageView emptyImage;

        public ItemViewHolder(View itemView) {
            super(itemView);

            parentView = itemView.findViewById(R.id.parent);
            amountText = (TextView) itemView.findViewById(R.id.amount);
            shareText = (TextView) itemView.findViewById(R.id.share);
            goodsText = (TextView) itemView.findViewById(R.id.goods);
            privilegeText = (TextView) itemView.findViewById(R.id.privilege);
            placesText = (TextView) itemView.findViewById(R.id.places);
            limitText = (TextView) itemView.findViewById(R.id.limit);
            annualizedYieldText = (TextView) itemView.findViewById(R.id.annualizedYield);
            checkBox = (CheckBox) itemView.findViewById(R.id.check);
            emptyImage = (ImageView) itemView.findViewById(R.id.empty);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION when the holder is no longer tied to an
            // adapter position. Since NO_POSITION is -1, getInvestAt would then read index -2.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // All checks are cleared first so that at most one invest stays checked. The clicked
            // invest is then checked only if it still has a supportable count, which also covers
            // rows that onBindViewHolder disabled.
            clearChecks();
            InvestRealm invest = getInvestAt(position);
            if (invest.getCanSupport() >= 1) {
                invest.setCheck(true);
                notifyDataSetChanged();

                if (listener != null) {
                    // The listener receives the adapter position, which is the list index plus 1
                    // because of the header.
                    listener.onInvestSelected(position, invest);
                }
            }
        }
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; the only
     * requirement is that they differ.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_HEADER = 2;

    /**
     * Callbacks for the footer buttons, the address area and invest selection. All of them are
     * invoked from view click handlers on the UI thread.
     */
    public interface OnSupportActionListener {
        void onAddressClicked();

        void onInvestSelected(int position, InvestRealm invest);

        void onAddClicked();

        void onSubClicked();

        void onConfirmClicked();
    }
}
