package com.melsarix.qsc.http.model;

/**
 * The only field sent is amount, and it defaults to 0.0.
 */
public class WithdrawPost {

    public double amount;

}
