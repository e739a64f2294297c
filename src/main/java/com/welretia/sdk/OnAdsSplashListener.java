/*
 * Receives success, failure and click notifications, each carrying a string, from
 * IOtherAds.SEidos1.
 */
package com.welretia.sdk;

public interface OnAdsSplashListener {

    void onSucceed(String s);

    void onFailed(String message);

    void onClick(String s);
}
