/*
 * One page of comment replies: a list of ListBean entries plus a separately held size. Entries are
 * read-only except likeNum, an int with a setter, so the like count can be updated in place.
 */
package com.draberia.shop.entity.comment;

import java.util.List;

public class CommentReply {
    private List<ListBean> list;
    /**
     * Stored apart from the list and not derived from it, so it can differ from getList().size().
     */
    private int size;

    public List<ListBean> getList() {
        return list;
    }

    public int getSize() {
        return size;
    }

    public static class ListBean {
        private String id;
        private String fromName;
        private String fromAvatar;
        private String content;
        private String serverCreateTime;
        private int likeNum;

        public String getId() {
            return id;
        }

        public String getFromName() {
            return fromName;
        }

        public String getFromAvatar() {
            return fromAvatar;
        }

        public String getContent() {
            return content;
        }

        public String getServerCreateTime() {
            return serverCreateTime;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }
    }
}
