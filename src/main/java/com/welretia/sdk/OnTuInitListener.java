/*
 * Two-outcome callback, onSucceed or onFailed with a message, used across IOtherAds.
 */
package com.welretia.sdk;

public interface OnTuInitListener {

    void onSucceed();

    void onFailed(String message);
}
