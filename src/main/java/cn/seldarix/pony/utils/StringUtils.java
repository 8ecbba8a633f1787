package cn.seldarix.pony.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Checks on typed texts, masked phone numbers and price texts with a small currency sign.
 */
public class StringUtils {

    /** Mainland mobile numbers: 11 digits starting with 13-19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** True when the field holds nothing but blanks. */
    public static boolean isEditTextEmptyOrNull(TextView textView) {
        return textView == null || TextUtils.isEmpty(textView.getText().toString().trim());
    }

    /** True when any of the fields holds nothing but blanks. */
    public static boolean isEditTextListEmptyOrNull(TextView... textViews) {
        for (TextView textView : textViews) {
            if (isEditTextEmptyOrNull(textView)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMobileNO(CharSequence mobile) {
        return mobile != null && MOBILE.matcher(mobile.toString().trim()).matches();
    }

    /** "13812345678" → "138****5678"; shorter numbers are masked in the middle. */
    public static String shelterPhoneNum(String phone) {
        if (phone == null || phone.length() < 8) {
            return starMiddleText(phone);
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** Replaces the middle half of the text with '*', keeping the first and last quarter. */
    public static String starMiddleText(String text) {
        if (text == null || text.length() < 3) {
            return text;
        }
        int keep = Math.max(1, text.length() / 4);
        StringBuilder sb = new StringBuilder(text.substring(0, keep));
        for (int i = keep; i < text.length() - keep; i++) {
            sb.append('*');
        }
        return sb.append(text.substring(text.length() - keep)).toString();
    }

    /** "¥300起": the sign and the trailing "起" small, the amount large. */
    public static CharSequence priceHolder(String price) {
        return sized(price, 0.6f, 1.2f);
    }

    /** "¥331" per night in the room list: small sign, large amount. */
    public static CharSequence priceRoomHolder(String price) {
        return sized(price, 0.6f, 1.2f);
    }

    /** "¥120.00" on orders: the sign a little smaller than the amount. */
    public static CharSequence priceOrderHolder(String price) {
        return sized(price, 0.7f, 1.0f);
    }

    /**
     * Orders two price texts by amount, decimals included; a missing or blank price sorts last.
     */
    public static int comparePrices(String price, String other) {
        BigDecimal mine = amount(price);
        BigDecimal theirs = amount(other);
        if (mine == null || theirs == null) {
            return mine == null ? (theirs == null ? 0 : 1) : -1;
        }
        return mine.compareTo(theirs);
    }

    private static BigDecimal amount(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return new BigDecimal(value.trim());
    }

    /**
     * The leading non-digit part (the currency sign) and the trailing non-digit part (a unit such
     * as "起") are drawn at the small size, the amount between them at the large size.
     */
    private static CharSequence sized(String price, float small, float large) {
        if (TextUtils.isEmpty(price)) {
            return price;
        }
        int start = 0;
        while (start < price.length() && !Character.isDigit(price.charAt(start)) && price.charAt(start) != '-') {
            start++;
        }
        int end = price.length();
        while (end > start && !Character.isDigit(price.charAt(end - 1))) {
            end--;
        }
        SpannableString spannable = new SpannableString(price);
        if (start > 0) {
            spannable.setSpan(new RelativeSizeSpan(small), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (end > start && large != 1.0f) {
            spannable.setSpan(new RelativeSizeSpan(large), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (end < price.length()) {
            spannable.setSpan(new RelativeSizeSpan(small), end, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
