package com.melsarix.qsc.project.detail;

/**
 * The project's title and icon as the detail screen received them; the group-select dialog shows
 * them. Both stay null until set.
 */
public class ProjectDetailTitleBean {

    private String title;
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
