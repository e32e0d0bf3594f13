/*
 * Holds one page of a video's comments as read from the server's JSON by field name; each nested
 * entry pairs a comment's text with its writer's id, nickname, avatar and time, all kept as
 * strings.
 */
package jiguang.useryifu.data;

import java.util.List;

/**
 * One page of a video's comments, newest first; total counts them all.
 */
public class CommentVideo {

    private int total;
    /**
     * Left null when the answer has no list key, so check it before iterating.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String comments;
        private String nickName;
        private String avatar;
        private String createuser;
        private String createtime;

        public String getId() {
            return id;
        }

        public String getComments() {
            return comments;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreateuser() {
            return createuser;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
