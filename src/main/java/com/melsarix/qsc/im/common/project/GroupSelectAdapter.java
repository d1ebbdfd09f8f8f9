/*
 * Supplies the group-select dialog's rows from the dialog's own group list and carries out the
 * chosen group. The constructor registers the adapter with the dialog, which observes it and
 * rebuilds its rows on each notifyDataSetChanged. selectGroup and shareToGroup both go through
 * enterGroup, which looks the group up by id. If the group is not yet joined, enterGroup joins it
 * over the network first. Opening the group sends the project share when a share type was given,
 * then tells the dialog's ItemActionListener. The joined flag lives on the dialog's shared bean,
 * so a successful join shows in the rows and skips later join requests.
 */
package com.melsarix.qsc.im.common.project;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.melsarix.qsc.R;
import com.melsarix.qsc.http.ImApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.GroupJoinResponse;
import com.melsarix.qsc.im.group.type.project.GroupTypeProjectGroupBean;
import com.melsarix.qsc.realm.UserRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;
import com.melsarix.qsc.util.ErrorUtils;

import io.realm.Realm;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Rows of the group-select dialog (name, members, joined state), and what a chosen group does:
 * join it when the user is not a member yet (im/groups/{id}/users/{uuid}), optionally share the
 * dialog's project into it, then open its chat through the dialog's ItemActionListener.
 */
public class GroupSelectAdapter extends BaseAdapter implements GroupSelectBase {

    private final Context context;
    private final GroupSelectDialog dialog;
    /**
     * -1 means no row is chosen; getView marks only the row at this position as selected.
     */
    private int selectedPosition = -1;

    public GroupSelectAdapter(Context context, GroupSelectDialog dialog) {
        this.context = context;
        this.dialog = dialog;
        // Registering is what wires the dialog to these rows: the dialog attaches its observer and
        // builds the rows at once if its views exist.
        dialog.setAdapter(this);
    }

    @Override
    public int getCount() {
        // The adapter holds no data of its own: count and items read the dialog's list, so
        // setGroups on the dialog changes them directly.
        return dialog.getGroups().size();
    }

    @Override
    public GroupTypeProjectGroupBean getItem(int position) {
        return dialog.getGroups().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The server's numeric group id doubles as the row id.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The dialog's fillRows passes null for convertView, so a fresh row is inflated each time;
        // a recycled view would just be refilled in place.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.layout_group_select_item, parent, false);
        GroupTypeProjectGroupBean group = getItem(position);
        ((TextView) view.findViewById(R.id.group_select_name)).setText(group.getName());
        ((TextView) view.findViewById(R.id.group_select_count)).setText(
                context.getString(R.string.im_group_select_count, group.getCurrentMember(), group.getMaxMember()));
        ((TextView) view.findViewById(R.id.group_select_state)).setText(
                group.isJoined() ? R.string.im_group_select_joined : R.string.im_group_select_join);
        view.setSelected(position == selectedPosition);
        return view;
    }

    @Override
    public void selectGroup(int position, String groupId) {
        selectedPosition = position;
        // Redraws the rows through the dialog's observer, so the chosen row shows selected before
        // the join or open starts.
        notifyDataSetChanged();
        // -1 enters the group without sharing anything.
        enterGroup(groupId, -1);
    }

    @Override
    public void shareToGroup(int type, String groupId) {
        enterGroup(groupId, type);
    }

    private GroupTypeProjectGroupBean findGroup(String groupId) {
        for (GroupTypeProjectGroupBean group : dialog.getGroups()) {
            // Ids are compared as text because callers pass them as strings; an id not in the list
            // makes enterGroup return without doing anything.
            if (String.valueOf(group.getId()).equals(groupId)) {
                return group;
            }
        }
        return null;
    }

    /**
     * shareType is a Rong conversation type value, or -1 to enter without sharing.
     */
    private void enterGroup(String groupId, int shareType) {
        GroupTypeProjectGroupBean group = findGroup(groupId);
        if (group == null) {
            return;
        }
        if (group.isJoined()) {
            openGroup(group, shareType);
        } else {
            joinGroup(group, shareType);
        }
    }

    private void joinGroup(final GroupTypeProjectGroupBean group, final int shareType) {
        // The uuid comes from the locally stored account; the Realm is closed in finally, so it is
        // released even if the lookup throws.
        String userUuid = null;
        Realm realm = RealmHelper.getDefaultRealm();
        try {
            UserRealm user = RealmConstants.Account.getUser(realm);
            if (user != null) {
                userUuid = user.getUuid();
            }
        } finally {
            realm.close();
        }
        // With no stored user, or an empty uuid, no join is attempted and only a toast is shown.
        if (TextUtils.isEmpty(userUuid)) {
            Toast.makeText(context, R.string.im_group_select_login, Toast.LENGTH_SHORT).show();
            return;
        }
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because the subscriber shows toasts and redraws the adapter.
        ServiceFactory.createService(ImApi.class, null, true).joinGroup(group.getId(), userUuid)
                .map(new Func1<GroupJoinResponse, GroupJoinResponse.DataEntity>() {
                    @Override
                    public GroupJoinResponse.DataEntity call(GroupJoinResponse response) {
                        // A reply carrying error text becomes a ServerException, so it takes the
                        // same path as a network failure.
                        if (!TextUtils.isEmpty(response.error)) {
                            throw new ServerException(response.error);
                        }
                        return response.data;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<GroupJoinResponse.DataEntity>>() {
                    @Override
                    public Observable<GroupJoinResponse.DataEntity> call(Throwable e) {
                        // Any failure, whether thrown above or raised by the call, is replaced by
                        // the observable ErrorUtils builds with a join-failed text; an error it
                        // carries reaches onError, which toasts its message.
                        return ErrorUtils.errorObservable(e, "加入群组失败");
                    }
                })
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupJoinResponse.DataEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(GroupJoinResponse.DataEntity data) {
                        // A reply with no data, or with joined false, is treated as a full group:
                        // nothing opens and the row stays unjoined.
                        if (data != null && data.joined) {
                            // Set on the dialog's own bean, so later taps on this group go
                            // straight to openGroup without another request.
                            group.setJoined(true);
                            notifyDataSetChanged();
                            openGroup(group, shareType);
                        } else {
                            Toast.makeText(context, "群组已满", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void openGroup(GroupTypeProjectGroupBean group, int shareType) {
        String groupId = String.valueOf(group.getId());
        // The share is sent before the chat opens; a negative type skips it.
        if (shareType >= 0) {
            shareProject(shareType, groupId);
        }
        // Without a listener, any share is still sent, but no chat is opened.
        if (dialog.getItemActionListener() != null) {
            dialog.getItemActionListener().onItemAction(groupId, group.getName());
        }
    }

    /**
     * Sends the project (title, icon) as a rich message into the conversation; the chat's send
     * listener may still refuse it (a muted group).
     */
    private void shareProject(int type, String groupId) {
        Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;
        // Maps the numeric type back to its enum value; a number that matches no type leaves
        // GROUP, so the message still goes to a group conversation.
        for (Conversation.ConversationType value : Conversation.ConversationType.values()) {
            if (value.getValue() == type) {
                conversationType = value;
            }
        }
        String title = dialog.getProjectTitle();
        // The project title is both the rich message's title and part of its formatted text; the
        // project icon is its image.
        RichContentMessage content = RichContentMessage.obtain(title,
                context.getString(R.string.im_group_share_project, title), dialog.getProjectIcon());
        // No callback is passed here, so a refused or failed send is not reported to this adapter.
        RongIM.getInstance().sendMessage(Message.obtain(groupId, conversationType, content));
    }
}
