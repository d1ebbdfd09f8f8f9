package com.melsarix.qsc.im.group.type.project;

import com.melsarix.qsc.http.base.UserView;

import java.util.List;

/**
 * 项目列表界面接口
 */
public interface GroupTypeProjectView extends UserView {
    void stopRefresh();
    void stopLoadMore();

    /**
     * appendProjects appends load-more results. replaceProjects replaces the rows with refresh
     * results.
     */
    void appendProjects(List<GroupTypeProjectBean> projects);
    void replaceProjects(List<GroupTypeProjectBean> projects);
    void showGroupDialog(GroupTypeProjectBean project, List<GroupTypeProjectGroupBean> groups);
}
