/*
 * A serializable comment record: author id, name and avatar, an int star count, the goods name,
 * the comment text, a files address string, and browse, like and reply counts. Only likeNum has a
 * setter, so only that count can change in place.
 */
package com.draberia.shop.entity.good;

import java.io.Serializable;

public class Comment implements Serializable {
    private String id;
    private String fromId;
    private String fromName;
    private String fromAvatar;
    private int star;
    private String goodName;
    private String commentContent;
    private String filesUrl;
    /**
     * These three counts are strings rather than ints, so a caller must parse them before any
     * arithmetic, for example when adding one for a new like.
     */
    private String browseNum;
    private String likeNum;
    private String replayNum;
    private String serverCreateTime;

    public String getId() {
        return id;
    }

    public String getFromId() {
        return fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public int getStar() {
        return star;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getFilesUrl() {
        return filesUrl;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getReplayNum() {
        return replayNum;
    }

    public String getServerCreateTime() {
        return serverCreateTime;
    }
}
