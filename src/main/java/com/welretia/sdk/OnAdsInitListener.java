/*
 * Receives ad initialization results: onChange, onContinuity, or onFailed with a message.
 */
package com.welretia.sdk;

public interface OnAdsInitListener {

    void onChange();

    void onContinuity();

    void onFailed(String message);
}
