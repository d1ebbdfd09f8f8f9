package com.melsarix.qsc.account.bankcard;

/**
 * State of the bind form's footer row. enable is the send-code button: it starts on, is turned off
 * while the 60-second code countdown runs and on again when it ends.
 */
public class BankcardFooterBean {

    private boolean enable = true;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
