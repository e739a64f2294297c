/*
 * Turns the packaged plug-in config into a map from numeric plug-in type to class name, then
 * creates plug-ins from that map by reflection. It also reads the developer config into SDKParams
 * and the manifest meta-data. loadPluginInfo must run before initPlugin; until then the map is
 * empty and every initPlugin call returns null. One shared instance is made on the first
 * getInstance call and kept for later calls.
 */
package com.welretia.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.welretia.sdk.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the channel plug-ins by type. The plug-in config in the assets maps a plug-in type
 * (Constants.PLUGIN_TYPE_*) to the class that implements it; without it no plug-in is loaded.
 */
public class PluginFactory {
    private static final String PLUGIN_CONFIG = "plugin_config.properties";
    private static final String DEVELOPER_CONFIG = "developer_config.properties";

    private static PluginFactory instance;
    /**
     * Type number to fully qualified class name; empty until loadPluginInfo has read a config.
     */
    private Map<Integer, String> supportedPlugins = new HashMap<>();

    private PluginFactory() {
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    public void loadPluginInfo(Context context) {
        // A fresh map on each call, so types from an earlier config do not survive a reload, and a
        // missing file leaves the map empty.
        supportedPlugins = new HashMap<>();
        Map<String, String> config = SDKTools.getAssetPropConfig(context, PLUGIN_CONFIG, true);
        if (config == null) {
            LogUtil.core().progress("没有插件配置 " + PLUGIN_CONFIG);
            return;
        }
        for (Map.Entry<String, String> entry : config.entrySet()) {
            try {
                // The key is trimmed before parsing, and the value is already trimmed because
                // trimValues is true; a key that is not a number is logged and skipped while the
                // other entries still load.
                supportedPlugins.put(Integer.parseInt(entry.getKey().trim()), entry.getValue());
            } catch (NumberFormatException e) {
                LogUtil.core().exception("插件类型不是数字: " + entry.getKey(), e);
            }
        }
    }

    public SDKParams getSDKParams(Context context) {
        // A missing or unreadable developer config gives null here, which SDKParams turns into an
        // empty parameter set.
        return new SDKParams(SDKTools.getAssetPropConfig(context, DEVELOPER_CONFIG, true));
    }

    public Bundle getMetaData(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                return metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.core().exception("getMetaData", e);
        }
        // Never null: an app without meta-data or a failed lookup gets an empty Bundle, so callers
        // can read keys from it directly.
        return new Bundle();
    }

    /**
     * A new instance of the class configured for the type, or null.
     */
    public Object initPlugin(int type) {
        String className = supportedPlugins.get(type);
        if (className == null) {
            LogUtil.core().progress("没有配置插件 " + Constants.pluginTypeNameOf(type));
            return null;
        }
        try {
            // Needs a public no-argument constructor. Any failure, such as an unknown class or a
            // constructor that throws, is logged and gives null. The instance is not checked
            // against a plug-in interface here: a config naming java.lang.Object loads fine, and
            // only the caller's cast fails.
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            LogUtil.core().exception("插件加载失败 " + className, e);
            return null;
        }
    }
}
