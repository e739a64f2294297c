/*
 * Mutable result of SDK initialization, holding an exit flag and an optional extension string. The
 * values are set through the constructors or the setters.
 */
package com.welretia.sdk;

/**
 * Description: 初始化结果
 */
public class InitResult {

    private boolean isSDKExit;

    private String extension;

    /**
     * Leaves isSDKExit false and extension null, the Java field defaults.
     */
    public InitResult() {

    }

    public InitResult(boolean isSDKExit) {
        this.isSDKExit = isSDKExit;
    }

    public InitResult(boolean isSDKExit, String extension) {
        this.isSDKExit = isSDKExit;
        this.extension = extension;
    }

    public boolean isSDKExit() {
        return isSDKExit;
    }

    public String getExtension() {
        return extension;
    }

    public void setSDKExit(boolean isSDKExit) {
        this.isSDKExit = isSDKExit;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        // Reads through the getters, so a null extension prints as "null".
        return "InitResult(isSDKExit=" + isSDKExit() + ", extension=" + getExtension() + ")";
    }
}
