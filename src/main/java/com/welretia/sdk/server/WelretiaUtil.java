/*
 * Builds order ids from channel, date, clock, random and device parts, each zero-padded or cut to
 * a fixed width using the padding helpers below.
 */
package com.welretia.sdk.server;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.utils.GUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class WelretiaUtil {

    private static Random random = new Random();

    /**
     * Example: channel 7, 5 March, millis ending 123456, random 42 and a device id ending abcdef
     * give 007 03 05 123456 0042 abcdef joined, 23 characters; a channel above 999 widens the id.
     */
    public static String generateOrderId(){
        int channelId = WelretiaSDK.getInstance().getCurrChannel();
        int month = Calendar.getInstance(Locale.SIMPLIFIED_CHINESE).get(Calendar.MONTH) + 1;
        int date = Calendar.getInstance(Locale.CHINA).get(Calendar.DAY_OF_MONTH);

        String timestamp = String.valueOf(System.currentTimeMillis());
        int randInt = random.nextInt(10000);
        // Only the last six characters are used, so the device id must be at least six long or
        // substring throws.
        String deviceId = GUtils.getDeviceID(WelretiaSDK.getInstance().getContext());

        return leftPadWithZero(String.valueOf(channelId), 3) +
                leftPadWithZero(String.valueOf(month), 2) +
                leftPadWithZero(String.valueOf(date), 2) +
                timestamp.substring(timestamp.length() - 6) +
                leftPadWithZero(String.valueOf(randInt), 4) +
                deviceId.substring(deviceId.length() - 6);
    }

    public static String leftPadWithZero(String str, int minLength) {
        return leftPad(str, '0', minLength);
    }

    /**
     * Pads only: a string already at or above minLength comes back unchanged, never truncated. For
     * example, leftPad("7", '0', 3) gives 007.
     */
    public static String leftPad(String str, char whichChar, int minLength) {
        if (str.length() >= minLength) {
            return str;
        }
        StringBuilder strBuilder = new StringBuilder();
        int leftLength = minLength - str.length();
        while (leftLength > 0) {
            strBuilder.append(whichChar);
            leftLength--;
        }
        strBuilder.append(str);

        return strBuilder.toString();
    }

}
