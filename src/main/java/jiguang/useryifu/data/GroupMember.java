/*
 * Pairs a gid with an im value. The only constructor needs both, and the boxed Long gid may still
 * be null.
 */
package jiguang.useryifu.data;

public class GroupMember {
    private Long gid;
    private String im;

    public GroupMember(Long gid, String im) {
        this.gid = gid;
        this.im = im;
    }

    public Long getGid() {
        return gid;
    }

    public void setGid(Long gid) {
        this.gid = gid;
    }

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }
}
