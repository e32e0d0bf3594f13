/* Stand-in for the JMessage IM SDK (which no registry serves): an in-memory IM service in this JVM. */
package cn.jpush.im.android.api.model;

/** A user's place in a group. */
public class GroupMemberInfo {

    /** Role in the group; getValue() is 0 for a plain member. */
    public enum Type {
        member(0), owner(1), keeper(2);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final UserInfo userInfo;
    Type type;

    /** Made by ImStandIn (the stand-in's store). */
    public GroupMemberInfo(UserInfo userInfo, Type type) {
        this.userInfo = userInfo;
        this.type = type;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public Type getType() {
        return type;
    }
}
