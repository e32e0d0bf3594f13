package jiguang.useryifu.data;

/**
 * An uploaded file's URL.
 */
public class FileMsg {

    private String url;

    public String getUrl() {
        return url;
    }
}
