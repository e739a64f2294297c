/*
 * Immutable pair of a numeric channel id and an analytics key name. It can only be created through
 * the static factory method of, since the constructor is private and there are no setters.
 */
package com.welretia.sdk.constant;

/**
 * 渠道常量数据实体类
 */
public class ChannelConstantData {

    private int channelId;

    private String analyticKey;

    private ChannelConstantData(int channelId, String analyticKey) {
        this.channelId = channelId;
        this.analyticKey = analyticKey;
    }

    public static ChannelConstantData of(int channelId, String analyticKey) {
        return new ChannelConstantData(channelId, analyticKey);
    }

    public int getChannelId() {
        return this.channelId;
    }

    public String getAnalyticKey() {
        return this.analyticKey;
    }

    @Override
    public String toString() {
        return "ChannelConstantData(channelId=" + this.getChannelId() + ", analyticKey=" + this.getAnalyticKey() + ")";
    }
}
