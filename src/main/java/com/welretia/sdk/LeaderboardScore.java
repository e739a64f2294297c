/*
 * Plain mutable record of one leaderboard entry: user id, board id, score, user name and creation
 * time. The constructor sets all five together, and the setters change them one at a time.
 */
package com.welretia.sdk;

/**
 * Description:用户数据记录/查询使用。满足数据记录，以及数据查询照常
 */
public class LeaderboardScore {

    /**
     * 用户id
     */
    private String userId;

    /**
     * 排行榜id
     */
    private int id;

    /**
     * 排行榜分数
     */
    private String score;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * Score and createTime are kept as strings, so any numeric ordering or date parsing happens
     * outside this class. No argument is checked for null.
     */
    public LeaderboardScore(String userId, int id, String score, String userName, String createTime) {
        this.userId = userId;
        this.id = id;
        this.score = score;
        this.userName = userName;
        this.createTime = createTime;
    }

    public String getUserId() {
        return userId;
    }

    public int getId() {
        return id;
    }

    public String getScore() {
        return score;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        // Builds a one-line description through the getters, for example
        // LeaderboardScore(userId=u1, id=3, score=120, userName=a, createTime=t).
        return "LeaderboardScore(userId=" + getUserId() + ", id=" + getId() + ", score=" + getScore() + ", userName=" + getUserName() + ", createTime=" + getCreateTime() + ")";
    }
}
