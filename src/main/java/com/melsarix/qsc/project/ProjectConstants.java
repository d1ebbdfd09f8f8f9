/*
 * Integer codes for a crowdfunding project's state, from 0 to 4. They are plain ints, so no type
 * limits a value to one of them.
 */
package com.melsarix.qsc.project;

public class ProjectConstants {

    /** 众筹中 */
    public static final int PROJECT_STATE_BACKING = 0;
    /** 即将开始 */
    public static final int PROJECT_STATE_WARM_UP = 1;
    /** 已售罄 */
    public static final int PROJECT_STATE_SOLD_OVER = 2;
    /** 筹款成功 */
    public static final int PROJECT_STATE_BACKED_SUCCESS = 3;
    /** 筹款失败 */
    public static final int PROJECT_STATE_BACKED_FAILED = 4;

}
