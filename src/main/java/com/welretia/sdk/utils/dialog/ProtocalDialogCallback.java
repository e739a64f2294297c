/*
 * Receives the outcome of the privacy statement: accepted or declined.
 */
package com.welretia.sdk.utils.dialog;

public interface ProtocalDialogCallback {
	public void okCallback();
	public void cancelCallback();
}
