/*
 * Shows a privacy statement before the caller goes on and reports the user's choice through a
 * ProtocalDialogCallback. The statement text comes from UiHelper.getString. With no text, the
 * check passes at once. With an earlier acceptance stored in private preferences, it passes
 * silently unless a button forced the call. Otherwise a StatementDialog is built, sized to the
 * screen and shown, and accepting stores the flag that lets later calls skip it.
 */
package com.welretia.sdk.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.WindowManager;

import com.welretia.sdk.log.Log;

public class PrivacyCheck {

	private Context context;
	private SharedPreferences preferences;

	public PrivacyCheck(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences("privateStatement", Context.MODE_PRIVATE);
	}

	/**
	 * isButtonClick forces the dialog to show even after a stored acceptance; the callback fires
	 * either immediately or later from a dialog button.
	 */
	public void privacyStatement(boolean isButtonClick, ProtocalDialogCallback callback) {
		String str = UiHelper.getString(context, "yssm.txt");
		// With no statement text the check counts as passed; a button press only gets a test
		// notice first, and okCallback runs without waiting for that notice to be closed.
		if (str == null) {
			if (isButtonClick) {
				new AlertDialog.Builder(context)
						.setTitle("Privacy Policy Test")
						.setMessage(
								"\nYou integrated privacy policy correctly. This privacy policy will be shown in the production environment.")
						.setPositiveButton("Close", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).create().show();
			}
			callback.okCallback();
			return;
		}
		// "protocl" is set only by the accept button below, so a stored true means the user
		// accepted on an earlier call.
		if (preferences.getBoolean("protocl", false) == true && isButtonClick == false) {
			callback.okCallback();
			return;
		}

		StatementDialog.Builder builder = new StatementDialog.Builder(context);
		String title = context.getString(getResourceId("protocol_title", "string"));
		String postiveText = context.getString(getResourceId("protocol_ok", "string"));
		String negativeText = context.getString(getResourceId("protocol_cancel","string"));
		 
		builder.setTitle(title).setMessage(str);
		Log.d("PrivacyCheck", "title=" + title);
		Log.d("PrivacyCheck", "postiveText=" + postiveText);
		Log.d("PrivacyCheck", "negativeText=" + negativeText);
		Log.d("PrivacyCheck", "str=" + str);
		builder.setPositiveButtonClickListener(postiveText,
				new StatementDialog.DialogClickListener() {
					public void onClick(StatementDialog dialog, int which) {
						SharedPreferences.Editor editor = preferences.edit();
						// commit writes synchronously, so the flag is stored before okCallback
						// runs.
						editor.putBoolean("protocl", true).commit();
						callback.okCallback();
						dialog.dismiss();
					}
				}).setNegativeButtonClickListener(negativeText,
				new StatementDialog.DialogClickListener() {
					public void onClick(StatementDialog dialog, int which) {
						callback.cancelCallback();
						dialog.dismiss();
					}
				});
		StatementDialog dialog = builder.create();
		// Back presses and outside taps cannot close the dialog, leaving the two buttons as the
		// only way out.
		dialog.setCancelable(false);

		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		// The window is 80% of the screen width and 75% of its height; for example, 1080×1920
		// pixels gives 864×1440.
		p.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
		p.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.75);
		dialog.show();
	}

	/**
	 * Looks up a resource by name in the app's own package; getIdentifier returns 0 when nothing
	 * matches.
	 */
	private int getResourceId(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

}
