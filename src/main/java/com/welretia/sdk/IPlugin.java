package com.welretia.sdk;

/**
 * Description: 插件基本接口
 */
public interface IPlugin {

    /**
     * 是否支持当前方法
     *
     * @param methodName 方法名称
     * @return 是否支持
     */
    boolean isSupportMethod(String methodName);
}
