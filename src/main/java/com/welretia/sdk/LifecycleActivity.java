/*
 * Unity player activity whose overrides each relay one framework callback to the matching method
 * on the WelretiaSDK singleton. Every override except onDestroy calls super first, so Unity
 * handles each event before the SDK receives it.
 */
package com.welretia.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * Description: 生命周期Activity
 */
public class LifecycleActivity extends UnityPlayerActivity {

    @Override
    protected void onPause() {
        super.onPause();

        WelretiaSDK.getInstance().onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WelretiaSDK.getInstance().onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();

        WelretiaSDK.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        WelretiaSDK.getInstance().onResume();
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);

        WelretiaSDK.getInstance().onNewIntent(newIntent);
    }

    @Override
    protected void onStop() {
        super.onStop();

        WelretiaSDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {

        // The SDK is notified before super.onDestroy, so its teardown runs before
        // UnityPlayerActivity's own destroy logic.
        WelretiaSDK.getInstance().onDestroy();

        super.onDestroy();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        WelretiaSDK.getInstance().onRestart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        WelretiaSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The framework's plural onRequestPermissionsResult is passed to the SDK's singular
        // onRequestPermissionResult with the same arguments.
        WelretiaSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        WelretiaSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, so whatever the Unity activity does with the back key
        // happens before the SDK is told.
        super.onBackPressed();

        WelretiaSDK.getInstance().onBackPressed();
    }
}
