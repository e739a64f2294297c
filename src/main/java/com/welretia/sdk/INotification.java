/*
 * Notification plugin contract with two argument-less display calls, registered under
 * PLUGIN_TYPE_NOTIFICATION.
 */
package com.welretia.sdk;

public interface INotification extends IPlugin{

    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_NOTIFICATION;

    /**
     * 显示
     *
     */
    void showNotification();

    /**
     * 显示
     *
     */
    void showMoregame();

}
