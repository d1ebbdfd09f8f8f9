package com.melsarix.qsc.project.supervise.detail;

/**
 * One entry of a supervise timeline, read by Gson from the "data" list of the supervise detail
 * response. id names the entry for the download request; created is in seconds.
 */
public class ProjectSuperviseDetailBean {

    private int id;
    private String name;
    private String created;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
