package com.melsarix.qsc.im.common.project;

import android.app.Dialog;
import android.content.Context;

import com.melsarix.qsc.im.common.ItemActionListener;

/**
 * Base of the group-select dialog: the project it is about (title and icon), the listener that
 * opens a chosen group's chat and, for project detail, the share callback.
 */
public abstract class BaseGroupDialog extends Dialog {

    /**
     * Project detail's callback: a tapped group gets the project shared into it.
     */
    public interface GroupSelectCallback {
        void sendShareToGroup(int type, String groupId);
    }

    private final ItemActionListener itemActionListener;
    GroupSelectCallback shareCallback;
    String projectTitle;
    String projectIcon;

    public BaseGroupDialog(Context context, ItemActionListener itemActionListener) {
        super(context);
        this.itemActionListener = itemActionListener;
    }

    public void setCallback(GroupSelectCallback callback) {
        this.shareCallback = callback;
    }

    public void setProjectInfo(String title, String icon) {
        this.projectTitle = title;
        this.projectIcon = icon;
        onProjectChanged();
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public String getProjectIcon() {
        return projectIcon;
    }

    public ItemActionListener getItemActionListener() {
        return itemActionListener;
    }

    public void showDialog() {
        show();
    }

    /**
     * Called when the project title or icon changed, to show them.
     */
    protected abstract void onProjectChanged();
}
