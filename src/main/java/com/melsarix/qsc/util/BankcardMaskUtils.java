/*
 * Masks card numbers and account names for display, keeping only a short tail of each.
 */
package com.melsarix.qsc.util;

import android.text.TextUtils;

public class BankcardMaskUtils {

    public static String maskBankcardNumber(String bankcard){
        String maskedBankcard="";
        // Null numbers and numbers of four characters or fewer keep no digits, giving just the
        // masked prefix.
        if(bankcard!=null && bankcard.length()>4){
            maskedBankcard=bankcard.substring(bankcard.length()-4,bankcard.length());
        }
        maskedBankcard="**** **** **** "+maskedBankcard;
        return maskedBankcard;
    }

    public static String maskName(String name){
        // Examples: ab gives *b, abcde gives *bcde, and abcdefghi gives *...efghi.
        String maskName="";
        if(TextUtils.isEmpty(name)){
            return "";
        }else if(name.length()<=2){
            maskName="*"+name.substring(name.length()-1,name.length());
        }else if(name.length()>2 && name.length()<7){
            maskName="*"+name.substring(1,name.length());
        }else if(name.length()>=7){
            maskName="*..."+name.substring(name.length()-5,name.length());
        }else{
            maskName="**";
        }
        return maskName;
    }
}
