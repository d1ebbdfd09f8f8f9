package com.melsarix.qsc.http.model;

import com.melsarix.qsc.account.bonus.BonusBean;

/**
 * A single bonus is read from "data".
 */
public class BonusDetailResponse extends JsonBase {

    public BonusBean data;

}
