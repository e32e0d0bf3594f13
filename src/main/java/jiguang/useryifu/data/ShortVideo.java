/*
 * Holds one short video and its author as parsed from the server's JSON, for both the feed call
 * and the own-videos call. The setters for the like flag and the comment text let a held object be
 * changed in place, while every other field stays as it arrived.
 */
package jiguang.useryifu.data;

/**
 * A short video as seen by the current user (isLike, isFollow), with its author in userTo.
 * discussSize is the comment count as text.
 */
public class ShortVideo {

    private String id;
    private String videoUrl;
    private String videoCover;
    private String videoDescribe;
    private String discussSize;
    /**
     * Gson matches fields by name, so these read the JSON keys isLike and isFollow; the primitive
     * type makes a missing key read as false.
     */
    private boolean isLike;
    private boolean isFollow;
    private String createuser;
    private String createtype;
    /**
     * Null when the answer has no userTo object.
     */
    private UserToBean userTo;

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

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public String getCreateuser() {
        return createuser;
    }

    public String getCreatetype() {
        return createtype;
    }

    public UserToBean getUserTo() {
        return userTo;
    }

    public static class UserToBean {
        private String nickName;
        private String avatar;
        private String createuser;
        private String createtype;

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreateuser() {
            return createuser;
        }

        public String getCreatetype() {
            return createtype;
        }
    }
}
