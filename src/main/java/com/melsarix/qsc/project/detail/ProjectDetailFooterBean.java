/*
 * Holds the five radar scores shown in the project detail footer, plus the id of the risk record.
 * Every field defaults to zero, so a footer bound before risk data arrives draws an all-zero
 * radar. The RiskRealm constructor copies all six values at once.
 */
package com.melsarix.qsc.project.detail;

import com.melsarix.qsc.realm.RiskRealm;

public class ProjectDetailFooterBean {
    private int id = 0;
    private int ability = 0;
    private int location = 0;
    private int big = 0;
    private int brand = 0;
    private int industry = 0;


    public ProjectDetailFooterBean() {

    }

    /**
     * riskRealm must not be null. Its int values are copied once, so later changes to the record
     * do not reach this bean.
     */
    public ProjectDetailFooterBean(RiskRealm riskRealm) {
        this.id = riskRealm.getId();
        this.ability = riskRealm.getAbility();
        this.location = riskRealm.getLocation();
        this.big = riskRealm.getBig();
        this.brand = riskRealm.getBrand();
        this.industry = riskRealm.getIndustry();
    }

    public void setAbility(int ability) {
        this.ability = ability;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setBig(int big) {
        this.big = big;
    }

    public void setBrand(int brand) {
        this.brand = brand;
    }

    public void setIndustry(int industry) {
        this.industry = industry;
    }

    public int getAbility() {
        return ability;
    }

    public int getLocation() {
        return location;
    }

    public int getBig() {
        return big;
    }

    public int getBrand() {
        return brand;
    }

    public int getIndustry() {
        return industry;
    }

    /**
     * The adapter does not pass the id to the radar.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
