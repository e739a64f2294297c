/*
 * Holds only a lazily created shared instance; it has no plugin field and no other method.
 */
package com.welretia.sdk.plugin;

public class WelretiaLeaderboard {
    private static WelretiaLeaderboard instance;

    private WelretiaLeaderboard() {
    }

    public static WelretiaLeaderboard getInstance() {
        if (instance == null) {
            instance = new WelretiaLeaderboard();
        }
        return instance;
    }

}
