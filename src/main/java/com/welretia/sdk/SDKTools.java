package com.welretia.sdk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SDKTools {

    /**
     * Reads a properties file from the assets. Null when the file is absent or unreadable.
     *
     * @param trimValues strip the white space around each value
     */
    public static Map<String, String> getAssetPropConfig(Context context, String fileName, boolean trimValues) {
        try (InputStream in = context.getAssets().open(fileName)) {
            Properties properties = new Properties();
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            Map<String, String> map = new HashMap<>();
            for (String key : properties.stringPropertyNames()) {
                String value = properties.getProperty(key);
                map.put(key, trimValues ? value.trim() : value);
            }
            return map;
        } catch (IOException e) {
            return null;
        }
    }

    /** The rest of the stream as UTF-8 text. */
    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * The logic channel packaged into the APK as an entry META-INF/{prefix}{channel}; "" when there
     * is none.
     */
    public static String getLogicChannel(Context context, String prefix) {
        String start = "META-INF/" + prefix;
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(start)) {
                    return name.substring(start.length());
                }
            }
        } catch (IOException e) {
            WelretiaSDK.getInstance().getLogUtil().exception("getLogicChannel", e);
        }
        return "";
    }
}
