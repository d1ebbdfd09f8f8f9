package com.melsarix.qsc.project.support;

/**
 * State of the support screen's footer row: the chosen quantity and the places left, the balance
 * and the total still to pay, the delivery address, and the state of the plus, minus and confirm
 * buttons. An empty confirmText keeps the default label.
 */
public class ProjectSupportFooterBean {

    private int quantity;
    private int canSupport;
    private double balance;
    private double total;
    private String address;
    private String confirmText;
    private boolean addEnable;
    private boolean subEnable;
    private boolean confirmEnable;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getCanSupport() {
        return canSupport;
    }

    public void setCanSupport(int canSupport) {
        this.canSupport = canSupport;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public boolean isAddEnable() {
        return addEnable;
    }

    public void setAddEnable(boolean addEnable) {
        this.addEnable = addEnable;
    }

    public boolean isSubEnable() {
        return subEnable;
    }

    public void setSubEnable(boolean subEnable) {
        this.subEnable = subEnable;
    }

    public boolean isConfirmEnable() {
        return confirmEnable;
    }

    public void setConfirmEnable(boolean confirmEnable) {
        this.confirmEnable = confirmEnable;
    }
}
