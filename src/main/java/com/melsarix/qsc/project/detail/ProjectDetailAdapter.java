/*
 * Drives the project detail RecyclerView: one header row, an optional join-group row, one row per
 * investment, and a radar footer as the last row. Every row's position is worked out from the
 * sizes of investList and groupMembers, so getItemCount, getItemViewType, isFooterPosition and
 * getInvestItem must agree with one another. The setters refresh the list after each change. The
 * view holders bind values from the header and footer beans, and they forward taps on specific
 * child views to a ProjectDetailListener set by the owner.
 */
package com.melsarix.qsc.project.detail;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarix.library.widget.progress.SimpleProgressBar;
import com.melsarix.library.widget.radar.RadarView;
import com.melsarix.qsc.R;
import com.melsarix.qsc.im.common.MemberListAdapter;
import com.melsarix.qsc.realm.GourpMemberRealm;
import com.melsarix.qsc.realm.InvestRealm;
import com.melsarix.qsc.util.ColorSpanUtils;
import com.melsarix.qsc.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Null and empty are treated alike when rows are counted.
     */
    List<InvestRealm> investList;
    ProjectDetailFooterBean footerBean;
    ProjectDetailHeaderBean headerBean;
    /**
     * When this list is non-empty, the join-group row is inserted at position 1 and every
     * investment row moves down by one.
     */
    List<GourpMemberRealm> groupMembers;
    /**
     * Shown in the join-group row; it is kept apart from groupMembers.size().
     */
    int memberCount;
    /**
     * Sent to onJoinGroup when the join layout is tapped; it is null until setGroupId is called.
     */
    String groupId;
    private ProjectDetailListener listener;

    public void setListener(ProjectDetailListener listener) {
        this.listener = listener;
    }

    /**
     * Starts with empty lists and default beans, so the header and footer can be bound before any
     * data arrives.
     */
    public ProjectDetailAdapter(Context context) {
        this.context = context;
        this.investList = new ArrayList<>();
        this.footerBean = new ProjectDetailFooterBean();
        this.headerBean = new ProjectDetailHeaderBean();
        this.groupMembers = new ArrayList<>();
    }


    /**
     * A full refresh is needed because the number of investments moves the footer's position.
     */
    public void setInvestList(List<InvestRealm> investList) {
        this.investList = investList;
        notifyDataSetChanged();
    }

    public void setHeaderBean(ProjectDetailHeaderBean headerBean) {
        this.headerBean = headerBean;
        // The header is always at position 0, so only that row is rebound.
        notifyItemChanged(0);
    }

    public void setFooterBean(ProjectDetailFooterBean footerBean) {
        this.footerBean = footerBean;
        notifyDataSetChanged();
    }

    public void setGroupMembers(List<GourpMemberRealm> groupMembers) {
        // Switching between empty and non-empty members adds or removes a row and shifts every
        // later position, so the whole list is refreshed.
        this.groupMembers = groupMembers;
        notifyDataSetChanged();
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each view type maps to one layout and one holder class. An unknown type throws instead
        // of returning null.
        if (viewType == PROJECT_ITEM) {
            View view;
            view = inflater.inflate(R.layout.layout_project_detail_recycler_item, parent, false);
            holder = new InvestViewHolder(view);
        } else if (viewType == PROJECT_HEAD) {
            View view = inflater.inflate(R.layout.layout_project_detail_recycler_header, parent, false);
            holder = new HeaderViewHolder(view);
        } else if (viewType == PROJECT_FOOTER) {
            View view = inflater.inflate(R.layout.layout_project_detail_recycler_footer, parent, false);
            holder = new RadarViewHolder(view);
        } else if (viewType == PROJECT_MEMBER) {
            View view = inflater.inflate(R.layout.layout_project_detail_recycler_join_gourp, parent, false);
            holder = new JoinGroupViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by the holder's class, which onCreateViewHolder fixed from the view
        // type.
        if (holder instanceof InvestViewHolder) {
            InvestRealm invest = getInvestItem(position);
            InvestViewHolder investViewHolder = ((InvestViewHolder) holder);
            investViewHolder.amountView.setText(
                    ColorSpanUtils.colorSpan(context.getString(R.string.project_detail_invest_amount, invest.getAmount()),
                            0xffff0000, 2, 1));

            investViewHolder.shareView.setText(
                    ColorSpanUtils.colorSpan(context.getString(R.string.project_detail_invest_share, Double.toString(invest.getShare())),
                            0xfff08300, 6, 1));

            // A null or empty goods text hides the line. The else branch sets the view visible
            // again because holders are recycled from rows that may have hidden it.
            if (TextUtils.isEmpty(invest.getGoods())) {
                investViewHolder.goodsView.setVisibility(View.GONE);
            }
            else {
                investViewHolder.goodsView
                        .setText(context.getString(R.string.project_detail_invest_goods, invest.getGoods()));
                investViewHolder.goodsView.setVisibility(View.VISIBLE);
            }

            // This follows the same hide-or-show rule as goods, for the same recycling reason.
            if (TextUtils.isEmpty(invest.getPrivilege())) {
                investViewHolder.privilegeView.setVisibility(View.GONE);
            }
            else {
                investViewHolder.privilegeView
                        .setText(context.getString(R.string.project_detail_invest_privilege, invest.getPrivilege()));
                investViewHolder.privilegeView.setVisibility(View.VISIBLE);
            }
            String place = context.getString(R.string.project_detail_invest_place, invest.getPlaces());
            investViewHolder.placesView.setText(place);
            // -1 is the no-limit marker and shows the limit_none text instead of a number.
            if (invest.getLimit() == -1) {
                investViewHolder.limitView.setText(R.string.project_detail_invest_limit_none);
            }
            else {
                investViewHolder.limitView
                        .setText(context.getString(R.string.project_detail_invest_limit, invest.getLimit()));
            }

            String yield = context.getString(R.string.project_detail_invest_annualized_yield, invest.getAnnualizedYield());
            ((InvestViewHolder) holder).yieldView.setText(yield);

        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            viewHolder.titleView.setText(headerBean.getTitle());
            viewHolder.locationView.setText(headerBean.getLocation());
            // expiredAt must not be null at this point. The default bean starts with its creation
            // time.
            viewHolder.dateView.setText(DateUtils.formatRelativeTime(headerBean.getExpiredAt().getTime()));
            // The bar gets the value truncated to int, while the label shows the full double: a
            // progress of 45.6 gives a bar at 45 and the text "45.6%".
            viewHolder.progressBar.setProgress((int) headerBean.getProgress());
            viewHolder.progressTextView.setText(headerBean.getProgress() + "%");
            viewHolder.targetView.setText(Double.toString(headerBean.getTotalAmount()));
            viewHolder.sellRatioView.setText(headerBean.getSellRatio() + "%");
            viewHolder.vipTimeView.setText(headerBean.getVipPeriod()+"天");
        } else if (holder instanceof RadarViewHolder) {
            RadarViewHolder viewHolder = (RadarViewHolder) holder;
            // The five scores go to the radar in this fixed order; the bean's id is not passed.
            viewHolder.radarView.setData(footerBean.getAbility(), footerBean.getLocation(),
                    footerBean.getBig(), footerBean.getBrand(), footerBean.getIndustry());
        } else if (holder instanceof JoinGroupViewHolder) {
            // Leaves the row unbound when there is no member list.
            if (groupMembers == null) {
                return;
            }
            JoinGroupViewHolder joinGroupViewHolder = (JoinGroupViewHolder) holder;
            // A new member adapter and layout manager are built on every bind, so the strip shows
            // groupMembers as it is at bind time.
            MemberListAdapter memberListAdapter = new MemberListAdapter(groupMembers, context, "null");
            joinGroupViewHolder.memberRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            joinGroupViewHolder.memberRecycler.setItemAnimator(new DefaultItemAnimator());
            joinGroupViewHolder.memberRecycler.setAdapter(memberListAdapter);
            // The formatted count is wrapped in parentheses with a leading space.
            joinGroupViewHolder.memberCountView.setText(" (" + context.getString(R.string.im_manger_member_count, memberCount) + ")");
        }
    }


    /**
     * Turns an adapter position into an investList index by skipping the header and, when members
     * exist, the join row. With members, position 2 maps to index 0; without members, position 1
     * does.
     */
    private InvestRealm getInvestItem(int position) {
        if (groupMembers != null && !groupMembers.isEmpty()) {
            return investList.get(position - 2);
        }
        return investList.get(position - 1);
    }

    /**
     * The header and footer are always counted, plus one join row when members exist, plus one row
     * per investment. With 3 investments this gives 6 rows when there are members and 5 when there
     * are none; with no investments and no members it gives 2.
     */
    @Override
    public int getItemCount() {
        if (investList == null || investList.isEmpty()) {
            if (groupMembers == null || groupMembers.isEmpty()) {
                return 2;
            }
            return 3;
        }
        if (groupMembers == null || groupMembers.isEmpty()) {
            return investList.size() + 2;
        }
        return investList.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in the order header, footer, join row. Any position none of them matches
        // is treated as an investment row.
        return isHeaderPosition(position) ? PROJECT_HEAD : isFooterPosition(position) ? PROJECT_FOOTER :
                isJoinGroupPosition(position) ? PROJECT_MEMBER : PROJECT_ITEM;
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; they only need
     * to differ from one another.
     */
    public static final int PROJECT_MEMBER = 3;

    public static final int PROJECT_ITEM = 1;
    public static final int PROJECT_HEAD = 0;
    public static final int PROJECT_FOOTER = 2;

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    public boolean isJoinGroupPosition(int position) {
        // Only position 1 can be the join row, and only while groupMembers is non-empty.
        return groupMembers != null && !groupMembers.isEmpty() && position == 1;
    }

    /**
     * The footer is always the last row, at getItemCount() - 1. With 3 investments and members it
     * sits at 5; with 3 investments and no members at 4; with no investments and no members at 1.
     */
    public boolean isFooterPosition(int position) {
        if (investList == null || investList.isEmpty()) {
            if (groupMembers == null || groupMembers.isEmpty()) {
                return position == 1;
            }
            return position == 2;
        } else {
            if (groupMembers == null || groupMembers.isEmpty()) {
                return position == investList.size() + 1;
            }
            return position == investList.size() + 2;
        }
    }


    /**
     * Holds the seven text views of one investment row, looked up once when the view is inflated.
     */
    class InvestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView amountView;
        private TextView shareView;
        private TextView goodsView;
        private TextView privilegeView;
        private TextView placesView;
        private TextView limitView;
        private TextView yieldView;

        public InvestViewHolder(View itemView) {
            super(itemView);
            amountView = (TextView) itemView.findViewById(R.id.amount);
            shareView = (TextView) itemView.findViewById(R.id.share);
            goodsView = (TextView) itemView.findViewById(R.id.goods);
            privilegeView = (TextView) itemView.findViewById(R.id.privilege);
            placesView = (TextView) itemView.findViewById(R.id.places);
            limitView = (TextView) itemView.findViewById(R.id.limit);
            yieldView = (TextView) itemView.findViewById(R.id.annualizedYield);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Only the join layout is clickable; a tap sends the adapter's current groupId to the
     * listener.
     */
    class JoinGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RecyclerView memberRecycler;
        private LinearLayout joinLayout;
        private TextView memberCountView;

        public JoinGroupViewHolder(View itemView) {
            super(itemView);
            memberRecycler = (RecyclerView) itemView.findViewById(R.id.project_detail_join_recyclerView);
            joinLayout = (LinearLayout) itemView.findViewById(R.id.project_linear_join);
            memberCountView = (TextView) itemView.findViewById(R.id.project_detail_joincount);
            joinLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until setListener has been called.
            if (listener != null) {
                switch (v.getId()) {
                    case R.id.project_linear_join:
                        listener.onJoinGroup(groupId);
                        break;
                }
            }
        }
    }

    /**
     * The listener is set on the help icon, not on the whole row.
     */
    class RadarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RadarView radarView;

        public RadarViewHolder(View itemView) {
            super(itemView);
            radarView = (RadarView) itemView.findViewById(R.id.radarView);
            itemView.findViewById(R.id.radarHelp).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                switch (v.getId()) {
                    case R.id.radarHelp:
                        listener.onRadarHelp();
                        break;
                }
            }
        }
    }

    /**
     * Only the viewDetail child is clickable, and a tap on it calls onViewDetail.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleView;
        private TextView locationView;
        private TextView dateView;
        private TextView targetView;
        private TextView sellRatioView;
        private TextView progressTextView;
        private TextView vipTimeView;
        private SimpleProgressBar progressBar;

        private ImageView succeedIcon;

        public HeaderViewHolder(final View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            locationView = (TextView) itemView.findViewById(R.id.location);
            dateView = (TextView) itemView.findViewById(R.id.date);
            targetView = (TextView) itemView.findViewById(R.id.targetAmount);
            sellRatioView = (TextView) itemView.findViewById(R.id.sellRatio);
            progressTextView = (TextView) itemView.findViewById(R.id.fundingProgress);
            vipTimeView = (TextView) itemView.findViewById(R.id.vipInvestTime);
            succeedIcon = (ImageView) itemView.findViewById(R.id.iv_succeed);
            progressBar = (SimpleProgressBar) itemView.findViewById(R.id.simpleProgress);
            itemView.findViewById(R.id.viewDetail).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                switch (v.getId()) {
                    case R.id.viewDetail:
                        listener.onViewDetail();
                        break;
                }
            }
        }
    }

    /**
     * Callbacks for the three tappable elements. Each holder checks for a null listener before
     * calling any of them.
     */
    public interface ProjectDetailListener {

        void onViewDetail();

        void onJoinGroup(String groupId);

        void onRadarHelp();

    }

    /**
     * The id is read at tap time in JoinGroupViewHolder, not while binding.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
        notifyDataSetChanged();
    }
}
