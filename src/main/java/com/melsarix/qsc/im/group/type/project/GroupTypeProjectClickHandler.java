/*
 * Item click listener that reaches through the fragment's package-visible presenter and asks it to
 * open the clicked project's groups.
 */
package com.melsarix.qsc.im.group.type.project;

/**
 * 项目点击事件处理
 */

class GroupTypeProjectClickHandler implements GroupTypeProjectAdapter.OnItemClickListener {

    final GroupTypeProjectFragment fragment;

    GroupTypeProjectClickHandler(GroupTypeProjectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, GroupTypeProjectBean project) {
        fragment.presenter.openGroup(project);
    }
}
