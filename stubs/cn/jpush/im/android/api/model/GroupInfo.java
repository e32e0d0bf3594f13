/* Stand-in for the JMessage IM SDK (which no registry serves): an in-memory IM service in this JVM. */
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.ImStandIn;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

/**
 * One group; the stand-in keeps one instance per group id. Members and silences live in
 * ImStandIn; the calls here act for the logged-in user and check its role.
 */
public class GroupInfo {
    private final long groupId;

    /** Made by ImStandIn (the stand-in's store); apps get groups from their conversations. */
    public GroupInfo(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupID() {
        return groupId;
    }

    public List<UserInfo> getGroupKeepers() {
        List<UserInfo> keepers = new ArrayList<>();
        for (GroupMemberInfo member : getGroupKeeperMemberInfos()) {
            keepers.add(member.getUserInfo());
        }
        return keepers;
    }

    public List<GroupMemberInfo> getGroupKeeperMemberInfos() {
        List<GroupMemberInfo> keepers = new ArrayList<>();
        for (GroupMemberInfo member : ImStandIn.groupMembers(groupId)) {
            if (member.type == GroupMemberInfo.Type.keeper) {
                keepers.add(member);
            }
        }
        return keepers;
    }

    /** The owner makes plain members keepers. */
    public void addGroupKeeper(List<UserInfo> users, BasicCallback callback) {
        setRole(users, GroupMemberInfo.Type.member, GroupMemberInfo.Type.keeper, callback);
    }

    /** The owner makes keepers plain members again. */
    public void removeGroupKeeper(List<UserInfo> users, BasicCallback callback) {
        setRole(users, GroupMemberInfo.Type.keeper, GroupMemberInfo.Type.member, callback);
    }

    /** The owner or a keeper silences members for time ms; a keeper may silence plain members only. */
    public void addGroupSilenceWithTime(List<UserInfo> users, long time, BasicCallback callback) {
        GroupMemberInfo me = actor(false, callback);
        List<GroupMemberInfo> targets = me == null ? null : members(users, callback);
        if (targets == null) {
            return;
        }
        if (time <= 0) {
            callback.gotResult(ImStandIn.BAD_ARGUMENT, "silence time must be positive");
            return;
        }
        for (GroupMemberInfo target : targets) {
            if (target.type == GroupMemberInfo.Type.owner
                    || (target.type == GroupMemberInfo.Type.keeper && me.type != GroupMemberInfo.Type.owner)) {
                callback.gotResult(ImStandIn.NOT_ALLOWED, "cannot silence " + target.getUserInfo().getUserName());
                return;
            }
        }
        Map<String, Long> silence = ImStandIn.silence(groupId);
        long until = System.currentTimeMillis() + time;
        for (GroupMemberInfo target : targets) {
            silence.put(target.getUserInfo().getUserName(), until);
        }
        callback.gotResult(0, "Success");
    }

    /** The owner or a keeper lifts the silence of members. */
    public void delGroupSilence(List<UserInfo> users, BasicCallback callback) {
        List<GroupMemberInfo> targets = actor(false, callback) == null ? null : members(users, callback);
        if (targets == null) {
            return;
        }
        Map<String, Long> silence = ImStandIn.silence(groupId);
        for (GroupMemberInfo target : targets) {
            silence.remove(target.getUserInfo().getUserName());
        }
        callback.gotResult(0, "Success");
    }

    /** The owner hands the group to another member and becomes a plain member. One app key here. */
    public void changeGroupAdmin(String userName, String appKey, BasicCallback callback) {
        GroupMemberInfo me = actor(true, callback);
        if (me == null) {
            return;
        }
        GroupMemberInfo target = find(userName);
        if (target == null) {
            callback.gotResult(ImStandIn.NO_SUCH_USER, "not a member of group " + groupId + ": " + userName);
        } else if (target == me) {
            callback.gotResult(ImStandIn.BAD_ARGUMENT, "already the owner");
        } else {
            me.type = GroupMemberInfo.Type.member;
            target.type = GroupMemberInfo.Type.owner;
            callback.gotResult(0, "Success");
        }
    }

    private void setRole(List<UserInfo> users, GroupMemberInfo.Type from, GroupMemberInfo.Type to,
                         BasicCallback callback) {
        List<GroupMemberInfo> targets = actor(true, callback) == null ? null : members(users, callback);
        if (targets == null) {
            return;
        }
        for (GroupMemberInfo target : targets) {
            if (target.type != from && target.type != to) {
                callback.gotResult(ImStandIn.NOT_ALLOWED, target.getUserInfo().getUserName() + " is " + target.type);
                return;
            }
        }
        for (GroupMemberInfo target : targets) {
            target.type = to;
        }
        callback.gotResult(0, "Success");
    }

    /** The logged-in user's membership if it may act (owner, or also keeper), else reports why and gives null. */
    private GroupMemberInfo actor(boolean ownerOnly, BasicCallback callback) {
        UserInfo me = JMessageClient.getMyInfo();
        if (me == null) {
            callback.gotResult(ImStandIn.NOT_LOGGED_IN, "not logged in");
            return null;
        }
        if (ImStandIn.group(groupId) == null) {
            callback.gotResult(ImStandIn.NO_SUCH_GROUP, "no such group: " + groupId);
            return null;
        }
        GroupMemberInfo mine = find(me.getUserName());
        if (mine == null || mine.type == GroupMemberInfo.Type.member
                || (ownerOnly && mine.type != GroupMemberInfo.Type.owner)) {
            callback.gotResult(ImStandIn.NOT_ALLOWED,
                    ownerOnly ? "not the group owner" : "not the group owner or a keeper");
            return null;
        }
        return mine;
    }

    /** The memberships of users, or reports the first non-member and gives null. */
    private List<GroupMemberInfo> members(List<UserInfo> users, BasicCallback callback) {
        if (users == null) {
            callback.gotResult(ImStandIn.BAD_ARGUMENT, "no user list");
            return null;
        }
        List<GroupMemberInfo> found = new ArrayList<>();
        for (UserInfo user : users) {
            GroupMemberInfo member = user == null ? null : find(user.getUserName());
            if (member == null) {
                callback.gotResult(ImStandIn.NO_SUCH_USER, "not a member of group " + groupId + ": "
                        + (user == null ? null : user.getUserName()));
                return null;
            }
            found.add(member);
        }
        return found;
    }

    private GroupMemberInfo find(String userName) {
        for (GroupMemberInfo member : ImStandIn.groupMembers(groupId)) {
            if (member.getUserInfo().getUserName().equals(userName)) {
                return member;
            }
        }
        return null;
    }
}
