package com.welretia.sdk;

/**
 * Description: 下载组件接口
 */
public interface IDownload extends IPlugin {

    /**
     * Plugin type 6, named "Download" by Constants.pluginTypeNameOf.
     */
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_DOWNLOAD;

    /**
     * 下载
     *
     * @param url             下载地址
     * @param forceDownload   是否强制下载,否则当前已是最新走更新逻辑
     * @param downloadNow     是否直接下载,否则弹出确认框
     *                        只用于普通下载，断点下载无提示,直接下载
     */
    void download(String url, boolean forceDownload, boolean downloadNow);
}
