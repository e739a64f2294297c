package com.welretia.sdk.utils.dialog;

import android.content.Context;

import com.welretia.sdk.SDKTools;

import java.io.IOException;
import java.io.InputStream;

public class UiHelper {

    /**
     * The text of an asset file, or null when it is absent.
     */
    public static String getString(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            return SDKTools.readText(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
