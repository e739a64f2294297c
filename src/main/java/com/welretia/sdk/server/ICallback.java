/*
 * Generic async result: parsed data on success, a message otherwise.
 */
package com.welretia.sdk.server;

public interface ICallback<T> {
    void onSuccess(T data);
    void onFailure(String message);
}
