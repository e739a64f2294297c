/*
 * Holds a logged-in user's id, name and token. Only the id has a getter, and toString prints all
 * three fields, the token included.
 */
package com.welretia.sdk;

/**
 * The logged-in user that init reports to the game.
 */
public class UserInfo {
    private String userId;
    private String userName;
    private String token;

    public UserInfo(String userId, String userName, String token) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
    }

    public String getUserId() {
        return this.userId;
    }

    @Override
    public String toString() {
        return "UserInfo(userId=" + this.userId + ", userName=" + this.userName + ", token=" + this.token + ")";
    }
}
