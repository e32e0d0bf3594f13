/*
 * Holds one liked video as parsed from the server's JSON: the outer object carries the author's
 * name and picture, and the nested object carries the video, whose fields match ShortVideo's but
 * belong to a separate class.
 */
package jiguang.useryifu.data;

/**
 * A video the current user likes: its author's nickName and avatar, and the video itself.
 */
public class VideoLike {

    private String nickName;
    private String avatar;
    /**
     * Null when the answer has no shortVideoEntity object, so check it before reading the video.
     */
    private ShortVideoEntityBean shortVideoEntity;

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public ShortVideoEntityBean getShortVideoEntity() {
        return shortVideoEntity;
    }

    public static class ShortVideoEntityBean {
        private String id;
        private String videoUrl;
        private String videoCover;
        private String videoDescribe;
        private String discussSize;
        /**
         * Boolean objects, not primitives, so isLike and isFollow are null when the answer omits
         * them; unboxing one into a boolean without a null check throws NullPointerException.
         */
        private Boolean isLike;
        private Boolean isFollow;
        private String createuser;
        private String createtype;

        public String getId() {
            return id;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public String getVideoDescribe() {
            return videoDescribe;
        }

        public String getDiscussSize() {
            return discussSize;
        }

        public void setDiscussSize(String discussSize) {
            this.discussSize = discussSize;
        }

        public Boolean isLike() {
            return isLike;
        }

        public void setLike(Boolean like) {
            isLike = like;
        }

        public Boolean isFollow() {
            return isFollow;
        }

        public String getCreateuser() {
            return createuser;
        }

        public String getCreatetype() {
            return createtype;
        }
    }
}
