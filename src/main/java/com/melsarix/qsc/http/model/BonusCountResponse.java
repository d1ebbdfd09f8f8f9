package com.melsarix.qsc.http.model;

import com.melsarix.qsc.account.bonus.BonusCountBean;

/**
 * data holds the bonus statistics.
 */
public class BonusCountResponse extends JsonBase {

    public BonusCountBean data;

}
