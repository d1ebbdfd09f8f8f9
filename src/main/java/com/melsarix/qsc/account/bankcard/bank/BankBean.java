/*
 * Holds one entry in a list of selectable bank cards: logo reference, display name, info text,
 * bank identifier and a checked flag. Each field has a plain getter and setter with no validation.
 */
package com.melsarix.qsc.account.bankcard.bank;

/**
 * 支持的银行卡
 */
public class BankBean {


    private String logo;
    private String name;
    private String info;
    /**
     * Starts false and changes only through setChecked; nothing here keeps at most one entry
     * checked.
     */
    private boolean checked;
    private String bank;

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }
}
