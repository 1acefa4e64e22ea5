/*
 * Replacement of the app's backend server, in memory, for the start and the tests: a JDK HTTP
 * server on 127.0.0.1 that answers the app's form POSTs with {"code","msg","data"}; the "token"
 * header names the user.
 */
package com.bridario.backend;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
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
        data.put("canTryVip", me != null && !me.triedVip && me.vipUntil == 0);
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
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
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

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
