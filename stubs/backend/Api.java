/*
 * Stand-in for the app's own server (the one behind network.SecurityApi), which cannot be had.
 * This file is the work behind each SecurityApi path. Every answer is the HttpResult envelope
 * (code 0 = success, msg, payload under the key the app reads) except api/redpack/info (RpInfo)
 * and api/redpack/rob (HttpRp), which carry code and msg at the top of their own shape.
 * Handlers run while Backend.LOCK is held.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;

final class Api {

    interface Handler {
        JsonObject handle(Backend.Req r);
    }

    static final class Route {
        final String method;
        final boolean auth;
        final Handler handler;

        Route(String method, boolean auth, Handler handler) {
            this.method = method;
            this.auth = auth;
            this.handler = handler;
        }
    }

    static final Map<String, Route> ROUTES = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long DAY = 24L * 3600 * 1000;

    private Api() {
    }

    private static void route(String method, String path, boolean auth, Handler h) {
        ROUTES.put(path, new Route(method, auth, h));
    }

    private static Model m() {
        return Backend.model;
    }

    static {
        /* 账号 */
        route("GET", "api/sms/send", false, r -> sendCode(r.q("phone")));
        route("GET", "api/sms/check", false, r -> codeMatches(r.q("phone"), r.q("code")) ? ok("验证成功") : fail(1, "验证码错误"));
        route("POST", "api/login", false, Api::login);
        route("POST", "api/login/code", false, Api::loginCode);
        route("GET", "api/login/wechat", false, Api::wechatLogin);
        route("POST", "api/register", false, Api::register);
        route("GET", "api/user/me", true, r -> ok("成功", "data", user(r.user, true)));
        route("GET", "api/user/byId", true, Api::userById);
        route("POST", "api/user/info", true, Api::updateInfo);
        route("POST", "api/user/update", true, Api::updateUser);
        route("POST", "api/user/phone", false, Api::updatePhone);
        route("POST", "api/upload", true, Api::upload);
        route("POST", "api/file", true, Api::uploadFile);
        route("POST", "api/feedback", true, Api::feedback);
        /* 群 */
        route("GET", "api/group", true, Api::groupInfo);
        route("POST", "api/group/save", true, Api::saveGroup);
        /* 红包 */
        route("POST", "api/redpack/send", true, Api::sendRedPack);
        route("POST", "api/redpack/single/send", true, Api::sendSingle);
        route("GET", "api/redpack/single/info", true, Api::singleInfo);
        route("GET", "api/redpack/single/take", true, Api::takeSingle);
        route("GET", "api/redpack/info", true, Api::redPackInfo);
        route("GET", "api/redpack/state", true, Api::redPackState);
        route("POST", "api/redpack/rob", true, Api::robRedPack);
        /* 短视频 */
        route("GET", "api/video/list", true, r -> videos(r, null));
        route("GET", "api/video/mine", true, r -> videos(r, r.user.id));
        route("GET", "api/video/liked", true, Api::likedVideos);
        route("GET", "api/video/comments", true, Api::comments);
        route("POST", "api/video/comment", true, Api::comment);
        route("POST", "api/video/share", true, Api::share);
        route("POST", "api/video/follow", true, Api::follow);
        route("POST", "api/video/like", true, Api::like);
        route("GET", "api/video/unlike", true, Api::unlike);
        /* 实名认证 */
        route("GET", "api/face/sms", false, r -> sendCode(r.q("phone")));
        route("POST", "api/face/person", true, r -> verify(r, 1));
        route("POST", "api/face/enterprise", true, r -> verify(r, 2));
        route("GET", "api/face/detail", true, Api::verification);
        /* 订单 */
        route("GET", "api/order", true, r -> withOrder(r, o -> ok("成功", "data", order(o))));
        route("GET", "api/order/phone", true, r -> withOrder(r, o -> {
            JsonObject phone = new JsonObject();
            phone.addProperty("phone", m().accounts.get(o.launcherId).phone);
            return ok("成功", "data", phone);
        }));
        route("GET", "api/order/arrived", true, r -> withOrder(r, o -> {
            o.arrived = true;
            return ok("已到达", "data", order(o));
        }));
        route("GET", "api/order/gps", true, r -> withOrder(r, o -> {
            double[] fix = lngLat(r.q("location"));
            if (fix == null) return fail(1, "位置格式错误");
            o.gps.add(fix);
            return ok("成功");
        }));
    }

    /* ---- envelope ---- */

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject ok(String msg) {
        return fail(0, msg);
    }

    static JsonObject ok(String msg, String key, JsonElement payload) {
        JsonObject o = ok(msg);
        o.add(key, payload);
        return o;
    }

    private static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString().trim();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /* ---- accounts, codes and sessions ---- */

    static Model.Account newAccount() {
        Model.Account a = new Model.Account();
        a.id = m().nextId();
        a.im = "yf" + a.id;
        m().accounts.put(a.id, a);
        return a;
    }

    static String openSession(Model.Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        m().sessions.put(token, a.id);
        return token;
    }

    private static JsonObject sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) return fail(500, "手机号格式不正确");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        m().smsCodes.put(phone, code);
        System.out.println("[backend] SMS " + phone + ": " + code);
        return ok("验证码已发送");
    }

    private static boolean codeMatches(String phone, String code) {
        return phone != null && code != null && code.equals(m().smsCodes.get(phone));
    }

    /** The user as the app reads it; the pay password goes only to its owner. */
    private static JsonObject user(Model.Account a, boolean own) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("phone", a.phone);
        o.addProperty("im", a.im);
        o.addProperty("nickName", a.nickName);
        o.addProperty("avatarUrl", a.avatarUrl);
        o.addProperty("mediaId", a.mediaId);
        o.addProperty("gender", a.gender);
        o.addProperty("dateOfBirth", a.dateOfBirth);
        o.addProperty("city", a.city);
        o.addProperty("qrcode", a.qrcode);
        o.addProperty("addFriend", a.addFriend);
        o.addProperty("addPhone", a.addPhone);
        o.addProperty("messageType", a.messageType);
        o.addProperty("soundType", a.soundType);
        o.addProperty("shockType", a.shockType);
        o.addProperty("qiangbao", a.qiangbao);
        if (own) {
            o.addProperty("registrationId", a.registrationId);
            o.addProperty("paypassword", a.paypassword);
            o.addProperty("balance", a.balance.toPlainString());
        }
        return o;
    }

    private static JsonObject session(Model.Account a) {
        JsonObject data = user(a, true);
        data.addProperty("token", openSession(a));
        data.addProperty("expire", time(System.currentTimeMillis() + 30 * DAY));
        return ok("登录成功", "data", data);
    }

    private static JsonObject login(Backend.Req r) {
        Model.Account a = m().byPhone(str(r.body, "phone"));
        String password = str(r.body, "password");
        if (a == null || a.password == null || !a.password.equals(password)) return fail(1, "手机号或密码错误");
        return session(a);
    }

    private static JsonObject loginCode(Backend.Req r) {
        String phone = str(r.body, "phone");
        if (!codeMatches(phone, str(r.body, "code"))) return fail(1, "验证码错误");
        Model.Account a = m().byPhone(phone);
        if (a == null) return fail(1, "该手机号未注册");
        m().smsCodes.remove(phone);
        return session(a);
    }

    private static JsonObject wechatLogin(Backend.Req r) {
        if (!"WECHAT_OPEN".equals(r.q("type"))) return fail(1, "不支持的登录方式");
        String code = r.q("code");
        if (empty(code)) return fail(1, "微信授权失败");
        Model.Account a = null;
        for (Model.Account each : m().accounts.values()) {
            if (code.equals(each.wechat)) a = each;
        }
        if (a == null) {
            a = newAccount();
            a.wechat = code;
            a.nickName = "微信用户" + a.id;
        }
        return session(a);
    }

    private static JsonObject register(Backend.Req r) {
        String phone = str(r.body, "phone");
        String password = str(r.body, "password");
        if (phone == null || !phone.matches("1\\d{10}")) return fail(1, "手机号格式不正确");
        if (empty(password)) return fail(1, "请输入密码");
        if (!codeMatches(phone, str(r.body, "code"))) return fail(1, "验证码错误");
        if (m().byPhone(phone) != null) return fail(1, "该手机号已注册");
        m().smsCodes.remove(phone);
        Model.Account a = newAccount();
        a.phone = phone;
        a.password = password;
        a.nickName = "用户" + phone.substring(phone.length() - 4);
        return ok("注册成功", "data", user(a, true));
    }

    private static JsonObject userById(Backend.Req r) {
        Model.Account a = m().accounts.get(r.q("id"));
        if (a == null) return fail(1, "用户不存在");
        return ok("成功", "user", user(a, a == r.user));
    }

    private static JsonObject updateInfo(Backend.Req r) {
        r.user.registrationId = str(r.body, "registrationId");
        JsonObject data = new JsonObject();
        data.addProperty("id", r.user.id);
        data.addProperty("registrationId", r.user.registrationId);
        return ok("成功", "data", data);
    }

    private static Boolean flag(JsonObject body, String key) {
        String v = str(body, key);
        return v == null ? null : "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    private static JsonObject updateUser(Backend.Req r) {
        Model.Account a = r.user;
        JsonObject b = r.body;
        String id = str(b, "id");
        if (id != null && !id.equals(a.id)) return fail(403, "无权修改该用户");
        String nickName = str(b, "nickName");
        if (nickName != null && nickName.isEmpty()) return fail(1, "请输入昵称");
        String gender = str(b, "gender");
        if (gender != null && !gender.matches("[012]")) return fail(1, "性别有误");
        String pay = str(b, "paypassword");
        if (pay != null && !pay.matches("\\d{6}")) return fail(1, "支付密码须为6位数字");
        if (nickName != null) a.nickName = nickName;
        if (gender != null) a.gender = Integer.parseInt(gender);
        if (pay != null) a.paypassword = pay;
        if (b.has("avatarUrl")) a.avatarUrl = str(b, "avatarUrl");
        if (b.has("mediaId")) a.mediaId = str(b, "mediaId");
        if (b.has("dateOfBirth")) a.dateOfBirth = str(b, "dateOfBirth");
        if (flag(b, "messageType") != null) a.messageType = flag(b, "messageType");
        if (flag(b, "soundType") != null) a.soundType = flag(b, "soundType");
        if (flag(b, "shockType") != null) a.shockType = flag(b, "shockType");
        if (flag(b, "addFriend") != null) a.addFriend = flag(b, "addFriend");
        if (flag(b, "addPhone") != null) a.addPhone = flag(b, "addPhone");
        return ok("修改成功", "user", user(a, true));
    }

    /** Binds the phone to a logged-in account that has none, or else resets the phone's password. */
    private static JsonObject updatePhone(Backend.Req r) {
        String phone = str(r.body, "phone");
        String password = str(r.body, "password");
        if (empty(password)) return fail(1, "请输入密码");
        if (!codeMatches(phone, str(r.body, "code"))) return fail(1, "验证码错误");
        Model.Account owner = m().byPhone(phone);
        Model.Account a;
        if (r.user != null && r.user.phone == null) {
            if (owner != null) return fail(1, "该手机号已被其他账号绑定");
            a = r.user;
            a.phone = phone;
        } else {
            if (owner == null) return fail(1, "该手机号未注册");
            a = owner;
        }
        a.password = password;
        m().smsCodes.remove(phone);
        return ok("修改成功", "user", user(a, true));
    }

    private static Backend.Part filePart(Backend.Req r) {
        for (Backend.Part p : r.parts) {
            if ("file".equals(p.name) && p.bytes.length > 0) return p;
        }
        return null;
    }

    private static JsonObject upload(Backend.Req r) {
        Backend.Part p = filePart(r);
        if (p == null) return fail(1, "请选择文件");
        String url = Backend.store(p);
        JsonObject entity = new JsonObject();
        entity.addProperty("mediaId", "media/" + url.substring(url.lastIndexOf('/') + 1));
        JsonObject o = ok("上传成功", "entity", entity);
        o.addProperty("src", url);
        return o;
    }

    private static JsonObject uploadFile(Backend.Req r) {
        Backend.Part p = filePart(r);
        if (p == null) return fail(1, "请选择文件");
        JsonObject data = new JsonObject();
        data.addProperty("url", Backend.store(p));
        return ok("上传成功", "data", data);
    }

    private static JsonObject feedback(Backend.Req r) {
        String content = str(r.body, "content");
        if (empty(content)) return fail(1, "请输入反馈内容");
        Model.Feedback f = new Model.Feedback();
        f.userId = r.user.id;
        f.content = content;
        f.at = System.currentTimeMillis();
        m().feedback.add(f);
        return ok("感谢您的反馈");
    }

    /* ---- groups ---- */

    /** The group's record (a fresh one with every flag off when none is kept), or null for a bad gid. */
    private static Model.Group group(String gidText, boolean keep) {
        long gid;
        try {
            gid = Long.parseLong(gidText);
        } catch (RuntimeException e) {
            return null;
        }
        Model.Group g = m().groups.get(gid);
        if (g == null) {
            g = new Model.Group();
            g.gid = gid;
            if (keep) m().groups.put(gid, g);
        }
        return g;
    }

    private static JsonObject groupInfo(Backend.Req r) {
        Model.Group g = group(r.q("gid"), false);
        if (g == null) return fail(1, "群号有误");
        JsonObject o = new JsonObject();
        o.addProperty("gid", g.gid);
        o.addProperty("gname", g.gname);
        o.addProperty("avatar", g.avatar);
        o.addProperty("qrcode", g.qrcode);
        o.addProperty("scan", g.scan);
        o.addProperty("protect", g.protect);
        o.addProperty("qunGuan", g.qunGuan);
        o.addProperty("stopWord", g.stopWord);
        return ok("成功", "entity", o);
    }

    private static JsonObject saveGroup(Backend.Req r) {
        Model.Group g = group(str(r.body, "gid"), true);
        if (g == null) return fail(1, "群号有误");
        JsonObject b = r.body;
        if (flag(b, "stopWord") != null) g.stopWord = flag(b, "stopWord");
        if (flag(b, "scan") != null) g.scan = flag(b, "scan");
        if (flag(b, "protect") != null) g.protect = flag(b, "protect");
        if (flag(b, "qunGuan") != null) g.qunGuan = flag(b, "qunGuan");
        if (b.has("gname")) g.gname = str(b, "gname");
        if (b.has("avatar")) g.avatar = str(b, "avatar");
        if (b.has("qrcode")) g.qrcode = str(b, "qrcode");
        return ok("设置成功");
    }

    /* ---- red packets ---- */

    /** The amount in yuan with at most two decimals, or null. */
    private static BigDecimal money(String text) {
        try {
            BigDecimal v = new BigDecimal(text);
            if (v.signum() <= 0 || v.stripTrailingZeros().scale() > 2) return null;
            return v.setScale(2);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Splits fen into n random parts of at least one fen each (each at most twice the mean left). */
    private static List<BigDecimal> split(BigDecimal total, int n) {
        long left = total.movePointRight(2).longValueExact();
        List<BigDecimal> parts = new ArrayList<>();
        for (int k = n; k > 1; k--) {
            long max = Math.min(left - (k - 1), Math.max(1, left * 2 / k));
            long take = 1 + (long) (RANDOM.nextDouble() * max);
            take = Math.min(take, max);
            parts.add(BigDecimal.valueOf(take, 2));
            left -= take;
        }
        parts.add(BigDecimal.valueOf(left, 2));
        Collections.shuffle(parts, RANDOM);
        return parts;
    }

    private static Model.RedPacket newPacket(Model.Account sender, BigDecimal total, String remarks) {
        sender.balance = sender.balance.subtract(total);
        Model.RedPacket p = new Model.RedPacket();
        p.id = m().nextId();
        p.senderId = sender.id;
        p.total = total;
        p.remarks = remarks;
        p.sentAt = System.currentTimeMillis();
        m().redPackets.put(p.id, p);
        return p;
    }

    private static BigDecimal take(Model.RedPacket p, Model.Account a) {
        Model.Grab g = new Model.Grab();
        g.userId = a.id;
        g.money = p.parts.remove(0);
        g.at = System.currentTimeMillis();
        p.grabs.add(g);
        a.balance = a.balance.add(g.money);
        return g.money;
    }

    private static Model.Grab grabOf(Model.RedPacket p, String userId) {
        for (Model.Grab g : p.grabs) {
            if (g.userId.equals(userId)) return g;
        }
        return null;
    }

    private static JsonObject packetIdMoney(Model.RedPacket p, BigDecimal money) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("money", money.toPlainString());
        return o;
    }

    private static JsonObject sendRedPack(Backend.Req r) {
        BigDecimal total = money(str(r.body, "money"));
        if (total == null) return fail(1, "请输入正确的金额");
        int share;
        try {
            share = Integer.parseInt(str(r.body, "share"));
        } catch (RuntimeException e) {
            share = 0;
        }
        if (share < 1) return fail(1, "请输入红包个数");
        if (total.movePointRight(2).longValueExact() < share) return fail(1, "单个红包金额不可低于0.01元");
        if (r.user.balance.compareTo(total) < 0) return fail(1, "余额不足");
        Model.RedPacket p = newPacket(r.user, total, str(r.body, "remarks"));
        p.size = share;
        p.parts.addAll(split(total, share));
        try {
            p.gid = Long.parseLong(str(r.body, "gid"));
            p.mold = Integer.parseInt(str(r.body, "mold"));
        } catch (RuntimeException ignored) {
            // gid and mold are kept only as information
        }
        return ok("发送成功", "redPackageEntity", packetIdMoney(p, total));
    }

    private static JsonObject sendSingle(Backend.Req r) {
        Model.Account to = m().byIm(str(r.body, "bwechatId"));
        if (to == null) return fail(1, "收款人不存在");
        if (to == r.user) return fail(1, "不能给自己发红包");
        BigDecimal total = money(str(r.body, "money"));
        if (total == null) return fail(1, "请输入正确的金额");
        if (r.user.balance.compareTo(total) < 0) return fail(1, "余额不足");
        Model.RedPacket p = newPacket(r.user, total, str(r.body, "remarks"));
        p.single = true;
        p.recipientId = to.id;
        p.size = 1;
        p.parts.add(total);
        return ok("发送成功", "entity", packetIdMoney(p, total));
    }

    private static Model.RedPacket single(String id) {
        Model.RedPacket p = m().redPackets.get(id);
        return p != null && p.single ? p : null;
    }

    private static JsonObject singleInfo(Backend.Req r) {
        Model.RedPacket p = single(r.q("id"));
        if (p == null) return fail(1, "红包已失效");
        Model.Account to = m().accounts.get(p.recipientId);
        JsonObject e = new JsonObject();
        e.addProperty("id", p.id);
        e.addProperty("type", p.grabs.isEmpty() ? 1 : 2);
        e.addProperty("money", p.total.toPlainString());
        e.addProperty("remarks", p.remarks);
        e.addProperty("im", to.im);
        if (!p.grabs.isEmpty()) {
            e.addProperty("nick_name", to.nickName);
            e.addProperty("avatar", to.avatarUrl);
            e.addProperty("time", time(p.grabs.get(0).at));
        }
        return ok("成功", "entity", e);
    }

    private static JsonObject takeSingle(Backend.Req r) {
        Model.RedPacket p = single(r.q("id"));
        if (p == null) return fail(1, "红包已失效");
        if (!p.recipientId.equals(r.user.id) || !r.user.im.equals(r.q("im"))) return fail(1, "该红包不是发给你的");
        if (p.parts.isEmpty()) return fail(1, "红包已被领取");
        return ok("领取成功", "entity", packetIdMoney(p, take(p, r.user)));
    }

    private static JsonObject redPackInfo(Backend.Req r) {
        Model.RedPacket p = m().redPackets.get(r.q("id"));
        if (p == null) return fail(1, "红包已失效");
        JsonObject o = ok("成功");
        BigDecimal taken = BigDecimal.ZERO.setScale(2);
        JsonArray list = new JsonArray();
        for (Model.Grab g : p.grabs) {
            Model.Account a = m().accounts.get(g.userId);
            taken = taken.add(g.money);
            JsonObject e = new JsonObject();
            e.addProperty("im", a.im);
            e.addProperty("nick_name", a.nickName);
            e.addProperty("avatar", a.avatarUrl);
            e.addProperty("money", g.money.toPlainString());
            e.addProperty("time", time(g.at));
            list.add(e);
        }
        o.addProperty("zong", p.total);
        o.addProperty("lingqu", taken);
        o.addProperty("size", p.size);
        o.addProperty("remarks", p.remarks);
        if (list.size() > 0) o.add("entity", list);
        return o;
    }

    private static JsonObject redPackState(Backend.Req r) {
        Model.RedPacket p = m().redPackets.get(r.q("id"));
        if (p == null) return fail(1, "红包已失效");
        JsonObject o = ok("成功");
        o.addProperty("shengyu", p.parts.size());
        Model.Account a = m().byIm(r.q("im"));
        Model.Grab g = a == null ? null : grabOf(p, a.id);
        if (g != null) {
            JsonObject e = new JsonObject();
            e.addProperty("im", a.im);
            e.addProperty("nick_name", a.nickName);
            e.addProperty("money", g.money.toPlainString());
            o.add("entity", e);
        }
        return o;
    }

    private static JsonObject robRedPack(Backend.Req r) {
        Model.RedPacket p = m().redPackets.get(str(r.body, "redPackageId"));
        if (p == null || p.single) return fail(1, "红包已失效");
        if (grabOf(p, r.user.id) != null) return fail(1, "您已领取过该红包");
        if (p.parts.isEmpty()) return fail(400, "手慢了,红包派完了");
        BigDecimal got = take(p, r.user);
        JsonObject o = ok("抢到红包");
        o.addProperty("moeny", got.toPlainString());
        o.addProperty("last", p.parts.size());
        o.addProperty("time", (System.currentTimeMillis() - p.sentAt) / 1000);
        return o;
    }

    /* ---- short videos ---- */

    private static JsonObject video(Model.Video v, Model.Account viewer) {
        Model.Account author = m().accounts.get(v.authorId);
        Set<String> liked = m().likes.get(viewer.id);
        Set<String> followed = m().follows.get(viewer.id);
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("videoUrl", v.videoUrl);
        o.addProperty("videoCover", v.videoCover);
        o.addProperty("videoDescribe", v.videoDescribe);
        o.addProperty("discussSize", String.valueOf(v.comments.size()));
        o.addProperty("isLike", liked != null && liked.contains(v.id));
        o.addProperty("isFollow", followed != null && followed.contains(v.authorId));
        o.addProperty("createuser", v.authorId);
        o.addProperty("createtype", "1");
        JsonObject userTo = new JsonObject();
        userTo.addProperty("nickName", author.nickName);
        userTo.addProperty("avatar", author.avatarUrl);
        userTo.addProperty("createuser", author.id);
        userTo.addProperty("createtype", "1");
        o.add("userTo", userTo);
        return o;
    }

    private static JsonObject videos(Backend.Req r, String authorId) {
        JsonArray list = new JsonArray();
        for (Model.Video v : m().videos.values()) {
            if (authorId == null || authorId.equals(v.authorId)) list.add(video(v, r.user));
        }
        return ok("成功", "data", list);
    }

    private static JsonObject likedVideos(Backend.Req r) {
        List<String> ids = new ArrayList<>(m().likes.getOrDefault(r.user.id, new LinkedHashSet<>()));
        Collections.reverse(ids);
        JsonArray list = new JsonArray();
        for (String id : ids) {
            Model.Video v = m().videos.get(id);
            Model.Account author = m().accounts.get(v.authorId);
            JsonObject o = new JsonObject();
            o.addProperty("nickName", author.nickName);
            o.addProperty("avatar", author.avatarUrl);
            o.add("shortVideoEntity", video(v, r.user));
            list.add(o);
        }
        return ok("成功", "data", list);
    }

    private static Model.Video videoOf(String id) {
        return m().videos.get(id);
    }

    private static JsonObject comments(Backend.Req r) {
        Model.Video v = videoOf(r.q("videoId"));
        if (v == null) return fail(1, "视频不存在");
        int limit, page;
        try {
            limit = Math.max(1, Integer.parseInt(r.q("limit")));
            page = Math.max(1, Integer.parseInt(r.q("page")));
        } catch (RuntimeException e) {
            return fail(1, "分页参数有误");
        }
        List<Model.Comment> newest = new ArrayList<>(v.comments);
        Collections.reverse(newest);
        JsonArray list = new JsonArray();
        long from = (long) (page - 1) * limit;
        for (long i = from; i < Math.min(newest.size(), from + limit); i++) {
            Model.Comment c = newest.get((int) i);
            Model.Account a = m().accounts.get(c.userId);
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("comments", c.text);
            o.addProperty("nickName", a.nickName);
            o.addProperty("avatar", a.avatarUrl);
            o.addProperty("createuser", a.id);
            o.addProperty("createtime", time(c.at));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", newest.size());
        data.add("list", list);
        return ok("成功", "data", data);
    }

    private static JsonObject comment(Backend.Req r) {
        Model.Video v = videoOf(str(r.body, "videoId"));
        if (v == null) return fail(1, "视频不存在");
        String text = str(r.body, "comments");
        if (empty(text)) return fail(1, "请输入评论内容");
        Model.Comment c = new Model.Comment();
        c.id = m().nextId();
        c.userId = r.user.id;
        c.text = text;
        c.at = System.currentTimeMillis();
        v.comments.add(c);
        return ok("评论成功");
    }

    private static JsonObject share(Backend.Req r) {
        Model.Video v = videoOf(str(r.body, "videoId"));
        if (v == null) return fail(1, "视频不存在");
        Model.Share s = new Model.Share();
        s.userId = r.user.id;
        s.mold = str(r.body, "mold");
        s.courseType = str(r.body, "courseType");
        s.at = System.currentTimeMillis();
        v.shares.add(s);
        return ok("分享成功");
    }

    private static JsonObject follow(Backend.Req r) {
        String target = str(r.body, "followUserId");
        if (target == null || !m().accounts.containsKey(target)) return fail(1, "用户不存在");
        if (target.equals(r.user.id)) return fail(1, "不能关注自己");
        m().follows.computeIfAbsent(r.user.id, k -> new HashSet<>()).add(target);
        return ok("关注成功");
    }

    private static JsonObject like(Backend.Req r) {
        Model.Video v = videoOf(str(r.body, "videoId"));
        if (v == null) return fail(1, "视频不存在");
        m().likes.computeIfAbsent(r.user.id, k -> new LinkedHashSet<>()).add(v.id);
        return ok("点赞成功");
    }

    private static JsonObject unlike(Backend.Req r) {
        Model.Video v = videoOf(r.q("videoId"));
        if (v == null) return fail(1, "视频不存在");
        Set<String> liked = m().likes.get(r.user.id);
        if (liked != null) liked.remove(v.id);
        return ok("已取消点赞");
    }

    /* ---- identity verification ---- */

    private static JsonObject verify(Backend.Req r, int type) {
        JsonObject b = r.body;
        String phone = str(b, "phone");
        if (empty(str(b, "name")) || empty(str(b, "idCardNumber"))) return fail(1, "请填写姓名和身份证号");
        if (type == 2 && empty(str(b, "enterprise"))) return fail(1, "请填写企业名称");
        if (!codeMatches(phone, str(b, "verificationCode"))) return fail(1, "验证码错误");
        m().smsCodes.remove(phone);
        JsonObject record = new JsonObject();
        for (Entry<String, JsonElement> e : b.entrySet()) {
            if (!"verificationCode".equals(e.getKey())) record.add(e.getKey(), e.getValue());
        }
        record.addProperty("type", type);
        m().verifications.put(r.user.id + ":" + type, record);
        return ok("提交成功");
    }

    private static JsonObject verification(Backend.Req r) {
        JsonObject record = m().verifications.get(r.user.id + ":" + r.q("type"));
        if (record == null) return fail(1, "暂无认证信息");
        return ok("成功", "data", record.deepCopy());
    }

    /* ---- orders ---- */

    private interface OrderWork {
        JsonObject handle(Model.Order o);
    }

    private static JsonObject withOrder(Backend.Req r, OrderWork work) {
        Model.Order o = m().orders.get(r.q("orderId"));
        return o == null ? fail(1, "订单不存在") : work.handle(o);
    }

    private static JsonObject order(Model.Order o) {
        Model.Account a = m().accounts.get(o.launcherId);
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("orderType", o.orderType);
        j.addProperty("address", o.address);
        j.addProperty("goodsNames", o.goodsNames);
        j.addProperty("predictMoney", o.predictMoney);
        j.addProperty("name", a.nickName);
        j.addProperty("phone", a.phone);
        j.addProperty("launchuser", a.id);
        JsonObject launcher = new JsonObject();
        launcher.addProperty("nickName", a.nickName);
        launcher.addProperty("avatar", a.avatarUrl);
        launcher.addProperty("phone", a.phone);
        launcher.addProperty("createuser", a.id);
        launcher.addProperty("createtype", 1);
        j.add("launchUserTo", launcher);
        return j;
    }

    private static double[] lngLat(String text) {
        try {
            String[] two = text.split(",");
            if (two.length != 2) return null;
            double lng = Double.parseDouble(two[0].trim());
            double lat = Double.parseDouble(two[1].trim());
            if (Math.abs(lng) > 180 || Math.abs(lat) > 90) return null;
            return new double[]{lng, lat};
        } catch (RuntimeException e) {
            return null;
        }
    }
}
