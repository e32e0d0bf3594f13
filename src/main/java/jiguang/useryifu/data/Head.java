package jiguang.useryifu.data;

/**
 * An uploaded picture's media id (its URL comes in the envelope's src).
 */
public class Head {

    private String mediaId;

    public String getMediaId() {
        return mediaId;
    }
}
