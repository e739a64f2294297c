package com.welretia.sdk.utils.operation;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The ad switches last answered by the ad-switch server (SwitchManager); every ad type is on until
 * an answer says otherwise.
 */
@Getter
@Setter
@ToString
public class ResultsBean {
    private static final ResultsBean instance = new ResultsBean();

    private String message;
    private String status;
    private final DataBean data = new DataBean();

    private ResultsBean() {
    }

    public static ResultsBean getInstance() {
        return instance;
    }

    @Getter
    @Setter
    @ToString
    public static class DataBean {
        private Boolean banner = true;
        private Boolean interstitial = true;
        private Boolean rewardedVideo = true;
    }
}
