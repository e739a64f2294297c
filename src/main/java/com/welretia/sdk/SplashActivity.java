/*
 * Shows a splash image that fades in over two seconds, then decides where the app goes. When the
 * fade ends it reads the private userStatus preferences. If isAnalysisInit is not yet true, it
 * shows a privacy dialog: agreeing runs an analysis init method by reflection, records consent and
 * starts the game; refusing clears the flag and exits the process. If the flag is already true,
 * the game starts directly. onCreate also asks SwitchManager for the splash ad switch, whose
 * static value startGameActivity reads later to pick the target activity.
 */
package com.welretia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welretia.sdk.utils.dialog.PrivacyCheck;
import com.welretia.sdk.utils.dialog.ProtocalDialogCallback;
import com.welretia.sdk.utils.operation.SwitchManager;

import java.lang.reflect.Method;

public class SplashActivity extends Activity {
    private static final String TAG = "WelretiaSDKAnalysis";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is looked up by name at runtime, so an at_splash layout must exist in the
        // host app's resources; getIdentifier returns 0 when it is missing.
        int layoutID = getResources().getIdentifier("at_splash", "layout", getPackageName());
        setContentView(layoutID);
        appendAnimation();
        /*获取开屏广告开关状态*/
        SwitchManager.getInstance().getSplashAdSwitch();
    }

    private void appendAnimation() {
        Log.d(TAG, "appendAnimation");
        // Fades from fully transparent to opaque over 2000 ms. With a repeat count of 0 it plays
        // once, so the REVERSE mode never applies and onAnimationEnd fires a single time.
        AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
        aa.setRepeatMode(Animation.REVERSE);
        aa.setRepeatCount(0);
        aa.setDuration(2000);
        ImageView img = findViewById(getResources().getIdentifier("at_splash_img", "id", getPackageName()));
        if (img==null){
            int defaultID = getResources().getIdentifier("at_splash_layout", "id", getPackageName());
            RelativeLayout layout = (RelativeLayout)LayoutInflater.from(this).inflate(defaultID, null);
            img = (ImageView) layout.getChildAt(0);
        }
        img.setAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                 // Posts the follow-up work to the UI thread, because it shows a dialog and starts
                 // activities.
                 runOnUiThread(() -> {
                    SharedPreferences userStatus = WelretiaSDK.getInstance().getApplication().getSharedPreferences("userStatus", Activity.MODE_PRIVATE);
                    // Defaults to false, so a first launch with no stored value shows the privacy
                    // dialog.
                    boolean isAnalysisInit = userStatus.getBoolean("isAnalysisInit", false);
                    if (!isAnalysisInit) {
                        Log.d(TAG, "isAnalysisInit = false");
                        PrivacyCheck privacyCheck = new PrivacyCheck(SplashActivity.this);
                        privacyCheck.privacyStatement(false, new ProtocalDialogCallback() {
                            @Override
                            public void okCallback() {
                                // Any reflection failure is only printed; consent is still saved
                                // and the game still starts.
                                try {
                                    Class<?> aClass = Class.forName("com.welretia.sdk.channel.analysis.WelretiaAllAnalysisApplication");
                                    Method method = aClass.getMethod("analysisInit");
                                    method.invoke(aClass);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Both flags are written with commit, which writes synchronously
                                // before the next activity is started, so a later launch skips the
                                // dialog.
                                SharedPreferences.Editor edit = userStatus.edit();
                                edit.putBoolean("isAgreePrivacyPolicy", true);
                                edit.putBoolean("isAnalysisInit", true);
                                edit.commit();
                                startGameActivity();
                            }

                            @Override
                            public void cancelCallback() {
                                // Refusing stores false and ends the whole process, so the dialog
                                // appears again on the next launch.
                                SharedPreferences.Editor edit = userStatus.edit();
                                edit.putBoolean("isAnalysisInit", false);
                                edit.commit();
                                System.exit(0);
                            }
                        });

                    } else {
                        startGameActivity();
                    }
                });

            }
        });
    }

    /**
     * Picks the activity to open. If the ad switch equals "1", or no MainActivity string resource
     * resolves, it loads the class named by the string literal through Class.forName. Otherwise it
     * opens the class named in the MainActivity resource. Any exception is printed, and because
     * finish runs only after startActivity returns, a failure leaves the splash screen open.
     */
    private void startGameActivity() {
        try {
            String mainActivity=null;
            try {
                // A missing resource gives id 0, and getString(0) throws; the catch below then
                // leaves mainActivity null, which sends control to the first branch.
                mainActivity = getString(getResources().getIdentifier("MainActivity","string",getPackageName()));
            } catch (Exception e) {
                // 未配置主Activity时保持为null
            }

            Log.d(TAG, "mainActivity = " + mainActivity);

            Intent intent;
            if (SwitchManager.splashAdSwitch.equals("1") || mainActivity == null) {
                /*开屏广告开启或未配置主Activity时，跳转至游戏入口Activity*/
                Class<?> aClass = Class.forName("{ATSDK_Game_Activity}");
                intent = new Intent(SplashActivity.this, aClass);
            } else {
                intent = new Intent();
                intent.setClassName(SplashActivity.this, mainActivity);
            }
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
