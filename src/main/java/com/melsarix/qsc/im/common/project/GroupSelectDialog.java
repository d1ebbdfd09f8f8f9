/*
 * Shows a project's groups as rows that the registered adapter builds inside a plain LinearLayout.
 * The rows are rebuilt when the groups are replaced, when an adapter registers, when the adapter
 * reports a change, and when the dialog's views are created. Before onCreate the view fields are
 * null, so the project info and rows wait until then. A row tap goes to the first handler present:
 * the select callback, then the share callback, then the adapter's own selectGroup.
 */
package com.melsarix.qsc.im.common.project;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.im.common.ItemActionListener;
import com.melsarix.qsc.im.group.type.project.GroupTypeProjectGroupBean;
import com.squareup.picasso.Picasso;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a project's groups under the project's title and icon. A tapped group goes to the
 * owner's callback: the IM project list's GroupSelectContract.GroupSelectCallback (enter the
 * group) or project detail's BaseGroupDialog.GroupSelectCallback (share the project into the
 * group). The rows come from the GroupSelectAdapter that registers itself here.
 */
public class GroupSelectDialog extends BaseGroupDialog {

    /**
     * The dialog owns this list; the adapter reads it through getGroups and sets the joined flag
     * on its beans.
     */
    private final List<GroupTypeProjectGroupBean> groups = new ArrayList<>();
    private GroupSelectContract.GroupSelectCallback selectCallback;
    private GroupSelectAdapter adapter;

    private LinearLayout listView;
    private TextView titleView;
    private ImageView iconView;

    /**
     * Each notifyDataSetChanged from the adapter rebuilds every row from scratch.
     */
    private final DataSetObserver rowsObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRows();
        }
    };

    public GroupSelectDialog(Context context, ItemActionListener itemActionListener) {
        super(context, itemActionListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_group_select);
        titleView = (TextView) findViewById(R.id.group_select_title);
        iconView = (ImageView) findViewById(R.id.group_select_icon);
        listView = (LinearLayout) findViewById(R.id.group_select_list);
        findViewById(R.id.group_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The views exist now, so a project and groups given before show() are applied here.
        onProjectChanged();
        fillRows();
    }

    /**
     * This overload takes the project-list callback, while BaseGroupDialog.setCallback takes the
     * share callback; once this one is set, onGroupClick never reaches the share callback.
     */
    public void setCallback(GroupSelectContract.GroupSelectCallback callback) {
        this.selectCallback = callback;
    }

    public void setProject(String title, String icon) {
        setProjectInfo(title, icon);
    }

    /**
     * Copies the entries in and keeps no reference to the caller's list; null leaves the dialog
     * empty.
     */
    public void setGroups(List<GroupTypeProjectGroupBean> list) {
        groups.clear();
        if (list != null) {
            groups.addAll(list);
        }
        fillRows();
    }

    public List<GroupTypeProjectGroupBean> getGroups() {
        return groups;
    }

    /**
     * Called by the GroupSelectAdapter constructor; its rows fill the list.
     */
    void setAdapter(GroupSelectAdapter adapter) {
        // Detaches the observer from a previous adapter, so that adapter no longer rebuilds these
        // rows.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(rowsObserver);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(rowsObserver);
        fillRows();
    }

    @Override
    protected void onProjectChanged() {
        // Before onCreate there are no views; onCreate calls this again.
        if (titleView == null) {
            return;
        }
        titleView.setText(projectTitle);
        if (TextUtils.isEmpty(projectIcon)) {
            iconView.setImageResource(R.drawable.ic_group_conversation_default);
        } else {
            Picasso.with(getContext()).load(projectIcon).placeholder(R.drawable.ic_group_conversation_default)
                    .error(R.drawable.ic_group_conversation_default).into(iconView);
        }
    }

    private void fillRows() {
        if (listView == null || adapter == null) {
            return;
        }
        listView.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so each row's listener keeps its own position.
            final int position = i;
            View row = adapter.getView(position, null, listView);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGroupClick(position);
                }
            });
            listView.addView(row);
        }
    }

    private void onGroupClick(int position) {
        // The id is turned into text, the form the callbacks and the adapter take.
        String groupId = String.valueOf(groups.get(position).getId());
        if (selectCallback != null) {
            selectCallback.onGroupSelected(position, groupId);
        } else if (shareCallback != null) {
            // Project detail always shares into a group conversation, so GROUP's value is passed.
            shareCallback.sendShareToGroup(Conversation.ConversationType.GROUP.getValue(), groupId);
        } else if (adapter != null) {
            // With neither callback set, the adapter enters the group itself.
            adapter.selectGroup(position, groupId);
        }
    }
}
