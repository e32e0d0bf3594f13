/*
 * Stand-in for the app's own server (the one behind network.SecurityApi), which cannot be had.
 * This file is its state: plain records in Java collections, kept in memory for one run.
 * Read or change it only while holding Backend.LOCK.
 */
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Model {

    public static final class Account {
        public String id, phone, password, wechat, im, registrationId;
        public String nickName, avatarUrl, mediaId, dateOfBirth, city, qrcode, paypassword;
        public int gender;
        public boolean addFriend = true, addPhone = true, messageType = true, soundType = true, shockType = true;
        public boolean qiangbao;
        public BigDecimal balance = new BigDecimal("0.00");
    }

    /** A group or single red packet: the parts still to take, and who took what. */
    public static final class RedPacket {
        public String id, senderId, recipientId, remarks;
        public long gid, sentAt;
        public int mold, size;
        public boolean single;
        public BigDecimal total;
        public final List<BigDecimal> parts = new ArrayList<>();
        public final List<Grab> grabs = new ArrayList<>();
    }

    public static final class Grab {
        public String userId;
        public BigDecimal money;
        public long at;
    }

    public static final class Video {
        public String id, authorId, videoUrl, videoCover, videoDescribe;
        public final List<Comment> comments = new ArrayList<>();
        public final List<Share> shares = new ArrayList<>();
    }

    public static final class Comment {
        public String id, userId, text;
        public long at;
    }

    public static final class Share {
        public String userId, mold, courseType;
        public long at;
    }

    public static final class Order {
        public String id, launcherId, address, goodsNames, predictMoney;
        public int orderType;
        public boolean arrived;
        /** Each fix as {lng, lat}, in the order received. */
        public final List<double[]> gps = new ArrayList<>();
    }

    public static final class Group {
        public long gid;
        public String gname, avatar, qrcode;
        public boolean scan, protect, qunGuan, stopWord;
    }

    public static final class Feedback {
        public String userId, content;
        public long at;
    }

    public static final class Upload {
        public String id, name, contentType;
        public byte[] bytes;
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** token -> account id */
    public final Map<String, String> sessions = new HashMap<>();
    /** phone -> last code sent */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, RedPacket> redPackets = new LinkedHashMap<>();
    public final Map<String, Video> videos = new LinkedHashMap<>();
    /** account id -> ids of the videos it likes, oldest first */
    public final Map<String, LinkedHashSet<String>> likes = new HashMap<>();
    /** account id -> ids of the accounts it follows */
    public final Map<String, Set<String>> follows = new HashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<Long, Group> groups = new HashMap<>();
    public final List<Feedback> feedback = new ArrayList<>();
    /** account id + ":" + type (1 person, 2 enterprise) -> every field submitted */
    public final Map<String, JsonObject> verifications = new HashMap<>();
    public final Map<String, Upload> uploads = new HashMap<>();
    private long seq = 10000;

    String nextId() {
        return String.valueOf(++seq);
    }

    Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (phone != null && phone.equals(a.phone)) return a;
        }
        return null;
    }

    Account byIm(String im) {
        for (Account a : accounts.values()) {
            if (im != null && im.equals(a.im)) return a;
        }
        return null;
    }
}
