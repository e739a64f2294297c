package com.welretia.sdk.server;

/**
 * Result codes of the order server.
 */
public enum ErrorCode {
    SUCCESS(0);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
