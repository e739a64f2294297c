package com.welretia.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * {@link Application} 的生命周期接口，
 * 在App已启动就能监听可以到更方便注册回调
 */
public interface IApplicationListener {

    /**
     * {@link Application#onCreate()}
     */
    void onProxyCreate();

    /**
     * 当代理 {@link Application#attachBaseContext(Context)} 回调
     *
     * @param base context
     */
    void onProxyAttachBaseContext(Context base);

    /**
     * {@link Application#onConfigurationChanged(Configuration)}} 当配置信息改变的时候调用这方法
     */
    void onProxyConfigurationChanged(Configuration newConfig);

    /**
     * {@link Application#onTerminate} 终止
     */
    void onTerminate();
}
