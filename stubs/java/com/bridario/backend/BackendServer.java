/*
 * Replacement of the app's backend server, in memory, for the start and the tests: a JDK HTTP
 * server on 127.0.0.1 that answers the app's form POSTs with {"code","msg","data"}; the "token"
 * header names the user.
 */
package com.bridario.backend;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
    public final Map<String, User> usersByPhone = new LinkedHashMap<>();
    public final Map<Integer, User> users = new HashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, List<Map<String, Object>>> banners = new HashMap<>();
    /** The install referrers the app reported (Huawei channel), in order. */
    public final List<String> hwInstalls = new ArrayList<>();
    /** Settings the init data hands to the app. */
    public String imei = "", qqService = "", weixinService = "", phoneService = "", serviceTime = "";
    public boolean audit, switchAudit, free, bPhoneAudit;
    public int showUiType;
    private int nextId = 1;
    private HttpServer server;

    /** Starts on 127.0.0.1 at the port (0 = a free one) and returns the port. */
    public int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::exchange);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The user with this phone number, created when new. */
    public synchronized User register(String phone) {
        User user = usersByPhone.get(phone);
        if (user == null) {
            user = new User(nextId++, phone, UUID.randomUUID().toString().replace("-", ""));
            usersByPhone.put(phone, user);
            users.put(user.id, user);
        }
        return user;
    }

    public synchronized void addBanner(String scene, String title, String picUrl, String linkUrl, int openType) {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("title", title);
        banner.put("picUrl", picUrl);
        banner.put("linkUrl", linkUrl);
        banner.put("openType", openType);
        banners.computeIfAbsent(scene, k -> new ArrayList<>()).add(banner);
    }

    private void exchange(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            serve(ex);
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Object data = handle(ex.getRequestURI().getPath(), form(ex.getRequestBody()),
                    ex.getRequestHeaders().getFirst("token"));
            reply.put("code", 200);
            reply.put("msg", "ok");
            reply.put("data", data);
        } catch (ApiError e) {
            reply.put("code", e.code);
            reply.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            reply.put("code", 500);
            reply.put("msg", "服务器错误：" + e);
        }
        byte[] body = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    synchronized Object handle(String path, Map<String, String> p, String token) {
        User me = token == null ? null : tokens.get(token);
        switch (path) {
            case "/v1/user/login":
                return login(p.get("phone"));
            case "/v1/init/getInitData":
                return initData(me, p);
            case "/v1/user/baseInfo":
                return baseInfo(need(me));
            case "/v1/user/loginOut":
                tokens.remove(need(me).token);
                me.token = null;
                return null;
            case "/v1/user/deleteSelf":
                deleteUser(need(me));
                return null;
            case "/v1/watch/getList":
                List<Object> friends = new ArrayList<>();
                for (Integer id : need(me).friends.keySet()) {
                    friends.add(person(me, users.get(id)));
                }
                return friends;
            case "/v1/watch/getSomeApplyData":
                List<Object> applies = new ArrayList<>();
                for (Integer id : need(me).applies.keySet()) {
                    User from = users.get(id);
                    Map<String, Object> apply = new LinkedHashMap<>();
                    apply.put("uid", from.id);
                    apply.put("phone", from.phone);
                    apply.put("name", from.name);
                    apply.put("avatar", from.avatar);
                    applies.add(apply);
                }
                return applies;
            case "/v1/innerAd/getBannerData":
                return banners.getOrDefault(p.get("scene"), new ArrayList<>());
            case "/v1/attribute/hw":
                hwInstalls.add(p.get("jsonData"));
                return null;
            case "/v1/vip/getGoodsList":
                return plans;
            case "/v1/vip/createOrder":
                return createOrder(need(me), p.get("goodsId"), p.get("payType"));
            case "/v1/watch/setAddressRemind":
                return setAddressRemind(need(me), p);
            case "/v1/watch/getTrackNew":
                return trackNew(need(me), p);
            case "/v1/watch/getTrack":
                return geos(need(me), p);
            case "/v1/sos/send":
                return sos(need(me), p);
            case "/v1/watch/checkPhoneWatchRelation":
                return relation(need(me), usersByPhone.get(p.get("phone")));
            case "/v1/watch/add":
                return addFriend(need(me), usersByPhone.get(p.get("phone")), p.get("remarkName"));
            case "/v1/watch/agree":
                return agree(need(me), users.get(Integer.valueOf(p.get("uid"))));
            case "/v1/watch/changeRemarkName":
                if (!need(me).friends.containsKey(Integer.valueOf(p.get("uid")))) throw new ApiError(400, "对方不是您的好友");
                me.friends.put(Integer.valueOf(p.get("uid")), p.get("remarkName"));
                return null;
            case "/v1/watch/delete":
                User exFriend = users.get(Integer.valueOf(p.get("uid")));
                if (exFriend != null) {
                    need(me).friends.remove(exFriend.id);
                    me.places.remove(exFriend.id);
                    exFriend.friends.remove(me.id);
                    exFriend.places.remove(me.id);
                }
                return null;
            case "/v1/notice/getFriendMessage":
                List<Map<String, Object>> messages = new ArrayList<>();
                for (Map<String, Object> m : need(me).messages) {
                    Map<String, Object> message = new LinkedHashMap<>(m);
                    message.put("canAgree", me.applies.containsKey(m.get("applyUid")));
                    messages.add(0, message);
                }
                return messages;
            case "/v1/notice/getSystemNotice":
                need(me);
                List<Map<String, Object>> notices = new ArrayList<>(systemNotices);
                java.util.Collections.reverse(notices);
                return notices;
            case "/v1/user/changeInfo":
                changeInfo(need(me), p.get("newInfoJson"));
                return null;
            case "/v1/user/applyTryVip":
                return applyTryVip(need(me));
            case "/v1/remind/add":
                return addRemind(need(me), p);
            case "/v1/remind/getList":
                return remindList(need(me), p.get("typeName"));
            case "/v1/remind/delete":
                Map<String, Object> remind = reminds.get(number(p.get("remindId")));
                if (remind == null || !remind.get("uid").equals(need(me).id)) {
                    throw new ApiError(404, "提醒不存在");
                }
                reminds.remove(remind.get("id"));
                return null;
            default:
                throw new ApiError(404, "没有这个接口：" + path);
        }
    }

    static User need(User user) {
        if (user == null) {
            throw new ApiError(401, "请先登录");
        }
        return user;
    }

    public synchronized Object login(String phone) {
        if (phone == null || phone.length() < 11) {
            throw new ApiError(400, "请输入正确的手机号");
        }
        User user = register(phone);
        if (user.token == null) {
            user.token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(user.token, user);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", user.token);
        data.put("uid", user.id);
        data.put("nimAccid", user.nimAccid);
        data.put("nimToken", user.nimToken);
        return data;
    }

    private Object initData(User me, Map<String, String> p) {
        if (me != null && p.get("lat") != null && p.get("lng") != null) {
            me.track.add(new User.Point(Double.parseDouble(p.get("lat")), Double.parseDouble(p.get("lng")),
                    System.currentTimeMillis()));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("IMEI", imei);
        data.put("qqService", qqService);
        data.put("weixinService", weixinService);
        data.put("phoneService", phoneService);
        data.put("serviceTime", serviceTime);
        data.put("isAudit", audit);
        data.put("switchAudit", switchAudit);
        data.put("free", free);
        data.put("canTryVip", me != null && me.canTryVip());
        data.put("showUiType", showUiType);
        data.put("bPhoneAudit", bPhoneAudit);
        return data;
    }

    private Object baseInfo(User me) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", me.id);
        data.put("name", me.name);
        data.put("phone", me.phone);
        data.put("avatar", me.avatar);
        data.put("isVip", me.isVip() ? 1 : 0);
        data.put("vipLimitTime", me.vipUntil == 0 ? "" : time(me.vipUntil));
        return data;
    }

    /** The friend as PersonListInfo for the user watching: last position and its time. */
    Map<String, Object> person(User me, User friend) {
        User.Point last = friend.lastPoint();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", friend.id);
        data.put("phone", friend.phone);
        data.put("remarkName", me.friends.getOrDefault(friend.id, ""));
        data.put("avatar", friend.avatar);
        data.put("onlineTime", last == null ? "" : time(last.time));
        data.put("geo", last == null ? "" : last.geo());
        data.put("geoDesc", last == null ? "" : last.geo());
        data.put("inOutLocations", me.places.getOrDefault(friend.id, new ArrayList<>()));
        return data;
    }

    private void deleteUser(User me) {
        tokens.remove(me.token);
        usersByPhone.remove(me.phone);
        users.remove(me.id);
        for (User other : users.values()) {
            other.friends.remove(me.id);
            other.applies.remove(me.id);
            other.places.remove(me.id);
        }
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /** VIP plans (VIPAndDiamondInfo-shaped, with their days). */
    final List<Map<String, Object>> plans = new ArrayList<>();
    /** Unpaid order number -> {user id, plan days}. */
    final Map<String, int[]> orders = new HashMap<>();
    private int nextSerial = 1;

    {
        plan(1, "1个月", 30, 30, 45, "", 0);
        plan(2, "3个月", 90, 68, 135, "推荐", 1);
        plan(3, "12个月", 365, 198, 540, "超值", 0);
    }

    private void plan(int id, String name, int days, int realAmount, int originAmount, String tag, int isDefault) {
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("id", id);
        plan.put("name", name);
        plan.put("days", days);
        plan.put("realAmount", "" + realAmount);
        plan.put("originAmount", "" + originAmount);
        plan.put("pricePerDay", String.format(java.util.Locale.ROOT, "%.2f", realAmount / (double) days));
        plan.put("descri", "查看家人位置和轨迹，" + days + "天");
        plan.put("tag", tag);
        plan.put("isDefault", isDefault);
        plans.add(plan);
    }

    private Object createOrder(User me, String goodsId, String payType) {
        if (!"1".equals(payType) && !"2".equals(payType)) {
            throw new ApiError(400, "请选择支付方式");
        }
        for (Map<String, Object> plan : plans) {
            if (String.valueOf(plan.get("id")).equals(goodsId)) {
                String orderNo = "VIP" + System.currentTimeMillis() + "-" + nextSerial++;
                orders.put(orderNo, new int[]{me.id, (Integer) plan.get("days")});
                return orderNo;
            }
        }
        throw new ApiError(400, "请选择会员套餐");
    }

    /** The payment service's word that an order is paid: its user is VIP for the plan's days more. */
    public synchronized void orderPaid(String orderNo) {
        int[] order = orders.remove(orderNo);
        if (order == null) {
            throw new ApiError(400, "没有这个订单");
        }
        User user = users.get(order[0]);
        user.vipUntil = Math.max(user.vipUntil, System.currentTimeMillis()) + order[1] * 86400000L;
    }

    private Object setAddressRemind(User me, Map<String, String> p) {
        int uid = Integer.parseInt(p.get("uid"));
        if (!me.friends.containsKey(uid)) {
            throw new ApiError(400, "TA还不是你的好友");
        }
        Map<String, Object> place = new LinkedHashMap<>();
        place.put("id", nextSerial++);
        place.put("address", p.get("address"));
        place.put("geo", p.get("geo"));
        place.put("radius", Integer.parseInt(p.get("radius")));
        me.places.computeIfAbsent(uid, k -> new ArrayList<>()).add(place);
        return place;
    }

    /** The points of a friend (or oneself) between startTime and endTime ("yyyy-MM-dd HH:mm", minutes included). */
    private List<Object> geos(User me, Map<String, String> p) {
        User user = users.get(Integer.parseInt(p.getOrDefault("uid", "0")));
        if (user == null || user != me && !me.friends.containsKey(user.id)) {
            throw new ApiError(403, "对方还不是你的好友");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setLenient(false);
        long start, end;
        try {
            start = format.parse(p.getOrDefault("startTime", "")).getTime();
            end = format.parse(p.getOrDefault("endTime", "")).getTime() + 60000;
        } catch (java.text.ParseException e) {
            throw new ApiError(400, "时间格式错误");
        }
        List<Object> geos = new ArrayList<>();
        for (User.Point point : user.track) {
            if (point.time >= start && point.time < end) {
                geos.add(java.util.Collections.singletonMap("geo", point.geo()));
            }
        }
        return geos;
    }

    /** NewTrackBean: the points; with none, the last day that has points as the suggested range. */
    private Object trackNew(User me, Map<String, String> p) {
        List<Object> geos = geos(me, p);
        User.Point last = users.get(Integer.parseInt(p.get("uid"))).lastPoint();
        String day = last == null ? "" : time(last.time).substring(0, 10);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("geos", geos);
        data.put("showMsg", !geos.isEmpty() ? "" : last == null ? "对方暂无轨迹信息" : "查询期间暂无轨迹信息，对方最近有轨迹的时段：");
        data.put("startTime", geos.isEmpty() && last != null ? day + " 00:00" : "");
        data.put("endTime", geos.isEmpty() && last != null ? day + " 23:59" : "");
        return data;
    }

    /** Puts the SOS with the sender's position among each friend's friend messages. */
    private Object sos(User me, Map<String, String> p) {
        String who = me.name.isEmpty() ? me.phone : me.name;
        String address = p.get("address") == null || p.get("address").isEmpty() ? "" : p.get("address") + "，";
        for (Integer id : me.friends.keySet()) {
            User friend = users.get(id);
            friend.addMessage(who + " 发出紧急求助！位置：" + address + "纬度 " + p.get("lat") + "，经度 " + p.get("lng"));
        }
        return me.friends.size();
    }

    /** System notices to every user, {id, content, time}; see addSystemNotice. */
    public final List<Map<String, Object>> systemNotices = new ArrayList<>();

    /** status 0 unregistered, 1 can add, 2 request sent, 3 friends (with the friend's fields). */
    private Object relation(User me, User other) {
        Map<String, Object> data = new LinkedHashMap<>();
        if (other != null && me.friends.containsKey(other.id)) {
            data.putAll(person(me, other));
        }
        data.put("status", other == null ? 0 : me.friends.containsKey(other.id) ? 3 : other.applies.containsKey(me.id) ? 2 : 1);
        return data;
    }

    private Object addFriend(User me, User other, String remarkName) {
        if (other == null) throw new ApiError(400, "对方尚未注册");
        if (other == me || me.friends.containsKey(other.id)) throw new ApiError(400, "不能添加自己或已是好友的人");
        if (!other.applies.containsKey(me.id)) {
            other.applies.put(me.id, remarkName == null ? "" : remarkName);
            other.addMessage(me.phone + " 请求添加您为好友").put("applyUid", me.id);
        }
        return null;
    }

    /** Accepts the request from the user: both become friends, each with the remark name given. */
    private Object agree(User me, User from) {
        if (from == null || !me.applies.containsKey(from.id)) throw new ApiError(400, "没有这个好友申请");
        from.friends.put(me.id, me.applies.remove(from.id));
        me.friends.put(from.id, "");
        return null;
    }

    public synchronized void addSystemNotice(String content) {
        User.append(systemNotices, content);
    }

    /** Reminders by id: owner uid, typeName, toUid, remindTime, isValidForRestDay. */
    public final Map<Integer, Map<String, Object>> reminds = new LinkedHashMap<>();
    private int nextRemindId = 1;
    /** Length of the free VIP trial. */
    public int trialDays = 3;
    /** Upyun-style storage: the operator and password the app signs its uploads with; files by path. */
    public String upyunOperator = "operator", upyunPassword = "password";
    public final Map<String, byte[]> files = new HashMap<>();
    static final Map<String, String> PAGES = new HashMap<>();

    static {
        PAGES.put("userAgreement", "用户协议");
        PAGES.put("privacyAgreement", "隐私协议");
        PAGES.put("vipAgreement", "会员服务协议");
        PAGES.put("service", "在线客服");
        PAGES.put("guidance", "使用教程");
        PAGES.put("optimization", "优化设置");
        PAGES.put("download", "下载");
    }

    private void changeInfo(User me, String json) {
        com.alibaba.fastjson.JSONObject info = json == null ? null : JSON.parseObject(json);
        if (info == null || info.isEmpty()) {
            throw new ApiError(400, "没有要修改的资料");
        }
        if (info.containsKey("name")) {
            me.name = info.getString("name");
        }
        if (info.containsKey("avatar")) {
            me.avatar = info.getString("avatar");
        }
    }

    /** A trial only for a user who never had one nor was VIP (the init data's canTryVip). */
    private Object applyTryVip(User me) {
        if (!me.canTryVip()) {
            throw new ApiError(400, "您已试用过会员");
        }
        me.triedVip = true;
        me.vipUntil = System.currentTimeMillis() + trialDays * 86400000L;
        return baseInfo(me);
    }

    public synchronized Object addRemind(User me, Map<String, String> p) {
        Integer to = number(p.get("toUid"));
        if (to == null || !me.friends.containsKey(to)) {
            throw new ApiError(400, "请选择关心的人");
        }
        if (p.get("remindTime") == null || !p.get("remindTime").matches("([01]\\d|2[0-3]):[0-5]\\d")) {
            throw new ApiError(400, "请选择提醒时间");
        }
        if (p.get("typeName") == null || p.get("typeName").isEmpty()) {
            throw new ApiError(400, "请选择提醒类型");
        }
        Map<String, Object> remind = new LinkedHashMap<>();
        remind.put("id", nextRemindId++);
        remind.put("uid", me.id);
        remind.put("typeName", p.get("typeName"));
        remind.put("toUid", to);
        remind.put("remindTime", p.get("remindTime"));
        remind.put("isValidForRestDay", "1".equals(p.get("isValidForRestDay")) ? 1 : 0);
        reminds.put((Integer) remind.get("id"), remind);
        return remind;
    }

    /** The user's reminders of one type, with the person's phone and avatar (NoticeListInfo). */
    private Object remindList(User me, String typeName) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> remind : reminds.values()) {
            User to = users.get(remind.get("toUid"));
            if (remind.get("uid").equals(me.id) && remind.get("typeName").equals(typeName) && to != null) {
                Map<String, Object> item = new LinkedHashMap<>(remind);
                item.put("toPhone", to.phone);
                item.put("toAvatar", to.avatar);
                list.add(item);
            }
        }
        return list;
    }

    static Integer number(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** GET of a web page (/h5/<name>) or a stored file; PUT of a file signed as Upyun's REST API signs. */
    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        byte[] body = files.get(path);
        if ("PUT".equals(ex.getRequestMethod())) {
            byte[] data = ex.getRequestBody().readAllBytes();
            String sign;
            try {
                sign = com.upyun.UpYunUtils.sign("PUT", ex.getRequestHeaders().getFirst("Date"), path, upyunOperator,
                        com.upyun.UpYunUtils.md5(upyunPassword), ex.getRequestHeaders().getFirst("Content-MD5"));
            } catch (com.upyun.UpException | RuntimeException e) {
                sign = null;
            }
            boolean signed = sign != null && sign.equals(ex.getRequestHeaders().getFirst("Authorization"));
            if (signed) {
                files.put(path, data);
            }
            body = (signed ? "{}" : "{\"msg\":\"sign error\"}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(signed ? 200 : 401, body.length);
        } else if (path.startsWith("/h5/") && PAGES.containsKey(path.substring(4))) {
            String title = PAGES.get(path.substring(4));
            body = ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                    + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
        } else if (body != null) {
            String type = java.net.URLConnection.guessContentTypeFromName(path);
            ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            ex.sendResponseHeaders(200, body.length);
        } else {
            body = new byte[0];
            ex.sendResponseHeaders(404, -1);
        }
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
