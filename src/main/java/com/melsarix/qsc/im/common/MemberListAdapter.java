package com.melsarix.qsc.im.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.realm.GourpMemberRealm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Members of an IM group. The action text picks the look:
 * - "删除": a vertical list (ImMemberActivity, browsing),
 * - "完成": the same list with a remove icon on every member but the managers (ImMemberActivity,
 * editing; the icon tells the MemberRemoveListener),
 * - anything else (callers pass "null"): a horizontal strip of avatars (ImManagerActivity, project
 * detail). Once a ManagerClickListener is set, the strip starts with a "管理" item that tells it.
 * The adapter keeps its own copy of the members; callers' lists are copied in, never kept.
 */
public class MemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String ACTION_BROWSE = "删除";
    public static final String ACTION_EDIT = "完成";

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_AVATAR = 1;
    private static final int TYPE_ROW = 2;

    private final Context context;
    private final List<ImMemberBean> members = new ArrayList<>();
    private final String targetId;
    private final String actionText;
    private ManagerClickListener headerListener;
    private MemberRemoveListener memberListener;

    /**
     * @param members  the members to show first; null starts empty
     * @param targetId the group id handed to the remove listener
     */
    public MemberListAdapter(List<ImMemberBean> members, Context context, String targetId, String actionText) {
        this.context = context;
        this.targetId = targetId;
        this.actionText = actionText;
        if (members != null) {
            this.members.addAll(members);
        }
    }

    /**
     * The members a project carries (project detail), shown as a strip of avatars.
     */
    public MemberListAdapter(List<GourpMemberRealm> members, Context context, String actionText) {
        this(null, context, null, actionText);
        if (members != null) {
            for (GourpMemberRealm realm : members) {
                ImMemberBean member = new ImMemberBean();
                member.setUuid(realm.getUuid());
                member.setNickname(realm.getNickname());
                member.setAvatar(realm.getAvatar());
                member.setRank(realm.getRank());
                this.members.add(member);
            }
        }
    }

    public void setHeaderListener(ManagerClickListener headerListener) {
        this.headerListener = headerListener;
        notifyDataSetChanged();
    }

    public void setMemberListener(MemberRemoveListener memberListener) {
        this.memberListener = memberListener;
        notifyDataSetChanged();
    }

    public void addMembers(List<ImMemberBean> list) {
        if (list != null) {
            members.addAll(list);
        }
    }

    public void clearMembers() {
        members.clear();
    }

    /**
     * Drops the row at position (an adapter position of the list look).
     */
    public void removeMember(int position) {
        if (position >= 0 && position < members.size()) {
            members.remove(position);
            notifyItemRemoved(position);
        }
    }

    private boolean isList() {
        return ACTION_BROWSE.equals(actionText) || ACTION_EDIT.equals(actionText);
    }

    private boolean hasHeader() {
        return !isList() && headerListener != null;
    }

    @Override
    public int getItemCount() {
        return members.size() + (hasHeader() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader() && position == 0) {
            return TYPE_HEADER;
        }
        return isList() ? TYPE_ROW : TYPE_AVATAR;
    }

    private ImMemberBean getMember(int position) {
        return members.get(hasHeader() ? position - 1 : position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderHolder(inflater.inflate(R.layout.layout_im_member_header, parent, false));
            case TYPE_ROW:
                return new MemberHolder(inflater.inflate(R.layout.layout_im_member_item, parent, false));
            default:
                return new MemberHolder(inflater.inflate(R.layout.layout_im_member_avatar_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof MemberHolder)) {
            return;
        }
        MemberHolder memberHolder = (MemberHolder) holder;
        ImMemberBean member = getMember(position);
        memberHolder.nameView.setText(member.getNickname());
        loadAvatar(member.getAvatar(), memberHolder.avatarView);
        if (memberHolder.roleView != null) {
            memberHolder.roleView.setVisibility(member.getRank() == 2 ? View.VISIBLE : View.GONE);
        }
        if (memberHolder.removeView != null) {
            boolean removable = ACTION_EDIT.equals(actionText) && member.getRank() != 2;
            memberHolder.removeView.setVisibility(removable ? View.VISIBLE : View.GONE);
        }
    }

    private void loadAvatar(String url, ImageView view) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.ic_avatar_default);
        } else {
            Picasso.with(context).load(url).placeholder(R.drawable.ic_avatar_default)
                    .error(R.drawable.ic_avatar_default).into(view);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        HeaderHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (headerListener != null) {
                headerListener.onManagerClick();
            }
        }
    }

    class MemberHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView avatarView;
        final TextView nameView;
        final TextView roleView;
        final ImageView removeView;

        MemberHolder(View view) {
            super(view);
            avatarView = (ImageView) view.findViewById(R.id.member_avatar);
            nameView = (TextView) view.findViewById(R.id.member_name);
            roleView = (TextView) view.findViewById(R.id.member_role);
            removeView = (ImageView) view.findViewById(R.id.member_remove);
            if (removeView != null) {
                removeView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (memberListener != null && position != RecyclerView.NO_POSITION) {
                memberListener.onRemoveClick(removeView, getMember(position).getUuid(), targetId, position);
            }
        }
    }

    /**
     * The "管理" item at the start of the strip.
     */
    public interface ManagerClickListener {
        void onManagerClick();
    }

    /**
     * The remove icon of a member in the editing list.
     */
    public interface MemberRemoveListener {
        void onRemoveClick(ImageView icon, String userId, String targetId, int position);
    }
}
