package com.download.lucky.happy.fancy.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what the user typed: phone numbers and ID card numbers.
 */
public class EditTextUtil {
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$|^\\d{15}$");

    /**
     * A mainland China mobile number: 11 digits, starting with 13 to 19.
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return !TextUtils.isEmpty(phone) && CHINA_PHONE.matcher(phone).matches();
    }

    public static boolean isMobileNO(String phone) {
        return isChinaPhoneLegal(phone);
    }

    public static boolean isIDCard(String idCard) {
        return !TextUtils.isEmpty(idCard) && ID_CARD.matcher(idCard).matches();
    }
}
