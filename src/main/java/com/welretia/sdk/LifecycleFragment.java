/*
 * Fragment without a view that forwards its lifecycle and permission-result callbacks to an
 * ILifecycleCallback. Adding it to an activity lets that callback follow the activity's lifecycle.
 */
package com.welretia.sdk;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description: 生命周期Fragment
 */
public class LifecycleFragment extends Fragment {

    /**
     * The field is static, so every instance shares one callback. The latest newInstance call
     * decides which callback all instances invoke.
     */
    private static ILifecycleCallback mCallback = null;

    /**
     * Create instances here rather than with the constructor, because each override calls
     * mCallback without a null check.
     */
    public static Fragment newInstance(ILifecycleCallback callback) {
        mCallback = callback;

        return new LifecycleFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCallback.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mCallback.onCreateView();

        // The base Fragment returns null here, so this fragment has no view of its own.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        mCallback.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        mCallback.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        mCallback.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        mCallback.onStop();
    }

    @Override
    public void onDestroy() {

        // Runs before super.onDestroy, the reverse of onCreate, where the callback runs after
        // super.
        mCallback.onDestroy();

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        mCallback.onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
