package com.melsarix.qsc.project.supervise;

import com.melsarix.qsc.realm.SuperviseRealm;

/**
 * One supervised project as the supervise list and detail header show it. The values are copied
 * from the SuperviseRealm once, so later changes to that record do not reach the bean.
 */
public class ProjectSuperviseBean {

    private String uuid;
    private String icon;
    private String name;
    private String description;
    private String created;

    public ProjectSuperviseBean(SuperviseRealm supervise) {
        this.uuid = supervise.getUuid();
        this.icon = supervise.getIcon();
        this.name = supervise.getName();
        this.description = supervise.getDescription();
        this.created = supervise.getCreated();
    }

    public String getUuid() {
        return uuid;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCreated() {
        return created;
    }
}
