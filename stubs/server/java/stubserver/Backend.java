// Stands in for the app's backend: the in-memory state and the rules behind each API endpoint.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

class Backend {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter TIME_IN = DateTimeFormatter.ofPattern("yyyy-M-d H:m:s");
    static final DateTimeFormatter TIME_STR = DateTimeFormatter.ofPattern("MM月dd日 HH:mm");
    // order_status_str by fine status 1..10 (texts of common/enums/OrderStatus where it has them)
    static final String[] STATUS_TEXT = {"", "新订单", "分配司机", "已接单", "已接单", "司机已到始发地",
            "司机已驶离始发地", "司机已到达目的地", "已付款", "已完成", "已取消"};
    static final long CAPTCHA_MILLIS = 5 * 60 * 1000;

    /** A business failure: sent as {"code":4,"msg":message,"data":null}. */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    record Captcha(String code, long expires) {
    }

    static class Order {
        String orderid, userid, carTypeId, carTypeName, payMode, totalMoney, couponId = "", serial, driverId;
        String remark, serviceAdd, assignMode, userMoney;
        JsonArray addresses;
        double aroundMoney, driverFee;
        int payWay, fine = 1, star, notifyCount;
        boolean commented;
        LocalDateTime issued, execution, paid;
    }

    final String mBase;
    final JsonObject mSeed;
    final Map<String, JsonObject> mCarTypes = new LinkedHashMap<>();
    final Map<String, JsonObject> mDrivers = new LinkedHashMap<>();
    final Map<String, int[]> mRatings = new HashMap<>();
    final Map<Long, JsonObject> mGoods = new LinkedHashMap<>();
    final Map<String, JsonObject> mUsers = new LinkedHashMap<>();
    final Map<String, Captcha> mCaptchas = new HashMap<>();
    final Map<Integer, JsonObject> mAddresses = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> mCoupons = new HashMap<>();
    final Map<String, Order> mOrders = new LinkedHashMap<>();
    final Random mRandom = new Random();
    int mSeq = 1000;

    Backend(String base, String seedJson) {
        mBase = base;
        mSeed = JsonParser.parseString(seedJson.replace("{base}", base)).getAsJsonObject();
        for (JsonElement e : mSeed.getAsJsonArray("carTypes")) {
            JsonObject t = e.getAsJsonObject();
            t.add("car_typeid", t.get("id"));
            mCarTypes.put(str(t, "id"), t);
        }
        for (JsonElement e : mSeed.getAsJsonArray("drivers")) {
            JsonObject d = e.getAsJsonObject();
            d.addProperty("car_typename", str(mCarTypes.get(str(d, "car_typeid")), "title"));
            mDrivers.put(str(d, "id"), d);
            mRatings.put(str(d, "id"), new int[]{Integer.parseInt(str(d, "comment_star")), 1});
        }
        for (JsonElement e : mSeed.getAsJsonArray("goods")) {
            mGoods.put(e.getAsJsonObject().get("product_id").getAsLong(), e.getAsJsonObject());
        }
    }

    JsonElement call(String path, Map<String, String> p) {
        switch (path) {
            case "homePage/all": return home();
            case "homePage/discover": return obj("bannerList", mSeed.get("discoverBanners"), "typeList", mSeed.get("discover"));
            case "homePage/mineinfo": return mSeed.get("mine");
            case "homePage/cities": return mSeed.get("cities");
            case "goods/getGoodsListByType": return goodsList(p.get("id"), p.get("page"));
            case "goods/getGoodsDetailById": return goodsDetail(p.get("id"));
            case "ylmember/identify": return captcha(p.get("cMob"));
            case "ylmember/login": return login(p);
            case "ylmember/findUserAddressList": return addressList(str(user(p.get("userid")), "userid"));
            case "ylmember/updateUserAddress": return updateAddress(p.get("addressInfo"));
            case "ylmember/deleteUserAddress": return deleteAddress(p.get("addr_id"));
            case "ylmember/upateUserDeviceToken": return deviceToken(p);
            case "juan/selectByUid": return usableCoupons(str(user(p.get("userid")), "userid"));
            case "order/submit": return submit(p);
            case "order/ylconfirmOrder": return confirm(p);
            case "order/findOrderByOrderid": return orderJson(order(p.get("orderid")));
            case "order/findOrderByStatusSet": return orderList(p);
            case "order/updateOrderStatusById": return userStatus(p);
            case "driverOrder/reciveOrderById": return receive(p);
            case "driverOrder/updateOrderStatusById": return driverStatus(p);
            default: throw new Fail("接口不存在");
        }
    }

    // ---- home, discover, goods, pages

    JsonElement home() {
        JsonArray types = mSeed.getAsJsonArray("carTypes"), main = new JsonArray();
        for (int i = 0; i < Math.min(3, types.size()); i++) {
            main.add(types.get(i));
        }
        return obj("mainCategoryList", main, "categoryList", types, "bannerList", mSeed.get("banners"),
                "chargeDetailUrl", mBase + "/pages/charge");
    }

    JsonElement goodsList(String typeId, String page) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject g : mGoods.values()) {
            if (str(g, "type").equals(typeId)) {
                JsonObject first = g.getAsJsonArray("products").get(0).getAsJsonObject();
                rows.add(0, obj("product_id", g.get("product_id"), "image", "goods/" + g.get("product_id") + ".png",
                        "name", g.get("name"), "sold", g.get("sold"), "price", first.get("price"), "mkt_price", first.get("mkt_price")));
            }
        }
        return paged(rows, page, "goodsList", "page");
    }

    JsonObject goods(String id) {
        JsonObject g = null;
        try {
            g = mGoods.get(Long.parseLong(id));
        } catch (RuntimeException ignored) {
        }
        if (g == null) throw new Fail("商品不存在");
        return g;
    }

    JsonElement goodsDetail(String id) {
        JsonObject g = goods(id);
        String pid = g.get("product_id").getAsString();
        JsonArray images = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            images.add(obj("path", mBase + "/img/goods-" + pid + "-" + i + ".png"));
        }
        JsonObject info = obj("id", pid, "name", g.get("name"), "sold", g.get("sold"), "hotline", mSeed.get("hotline"),
                "detailUrl", mBase + "/pages/goods/" + pid, "producing_area", g.get("area"), "shop_id", "1");
        return obj("info", info, "images", images, "products", g.get("products"), "isShow", "1");
    }

    /** HTML of a page link, or null if there is no such page. */
    String page(String name) {
        String title, body;
        if (name.equals("charge")) {
            title = "收费标准";
            StringBuilder sb = new StringBuilder("<table border=\"1\"><tr><th>车型</th><th>起步价</th><th>超公里费</th><th>载重</th><th>长*宽*高</th></tr>");
            for (JsonObject t : mCarTypes.values()) {
                sb.append("<tr><td>").append(str(t, "title")).append("</td><td>").append(str(t, "price")).append("元(")
                        .append(str(t, "unit")).append("公里)</td><td>").append(str(t, "beyond_unit")).append("元/公里</td><td>")
                        .append(str(t, "weight")).append("</td><td>").append(str(t, "capacity")).append("</td></tr>");
            }
            body = sb.append("</table>").toString();
        } else if (name.startsWith("goods/")) {
            JsonObject g;
            try {
                g = goods(name.substring(6));
            } catch (Fail f) {
                return null;
            }
            title = str(g, "name");
            StringBuilder sb = new StringBuilder("<p>产地：" + str(g, "area") + "</p><ul>");
            for (JsonElement e : g.getAsJsonArray("products")) {
                JsonObject pr = e.getAsJsonObject();
                sb.append("<li>").append(str(pr, "pdt_spec")).append("：￥").append(str(pr, "price")).append("/").append(str(pr, "unit")).append("</li>");
            }
            body = sb.append("</ul>").toString();
        } else {
            JsonObject pg = mSeed.getAsJsonObject("pages").getAsJsonObject(name);
            if (pg == null) return null;
            title = str(pg, "title");
            body = "<p>" + str(pg, "body") + "</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    // ---- captcha, login, users

    JsonElement captcha(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCaptchas.put(mobile, new Captcha(code, System.currentTimeMillis() + CAPTCHA_MILLIS));
        System.out.println("stubserver: captcha for " + mobile + " is " + code);
        return obj("code", code);
    }

    String captchaOf(String mobile) {
        Captcha c = mCaptchas.get(mobile);
        return c == null ? null : c.code();
    }

    JsonElement login(Map<String, String> p) {
        String mobile = p.get("cMob");
        Captcha c = mCaptchas.get(mobile);
        if (c == null || !c.code().equals(p.get("code")) || c.expires() < System.currentTimeMillis()) {
            throw new Fail("验证码错误或已过期");
        }
        mCaptchas.remove(mobile);
        JsonObject u = null;
        for (JsonObject x : mUsers.values()) {
            if (str(x, "mobile").equals(mobile)) u = x;
        }
        if (u == null) {
            String uid = String.valueOf(10001 + mUsers.size());
            u = obj("userid", uid, "mobile", mobile, "nickname", "用户" + mobile.substring(7));
            mUsers.put(uid, u);
            seedCoupons(uid);
        }
        u.addProperty("deviceId", p.get("deviceId"));
        u.addProperty("deviceType", p.get("deviceType"));
        return u;
    }

    JsonObject user(String uid) {
        JsonObject u = uid == null ? null : mUsers.get(uid);
        if (u == null) throw new Fail("用户不存在，请重新登录");
        return u;
    }

    JsonElement deviceToken(Map<String, String> p) {
        JsonObject u = user(p.get("userid"));
        u.addProperty("device_token", p.get("device_token"));
        u.addProperty("device_type", p.get("device_type"));
        return new JsonObject();
    }

    // ---- saved routes

    JsonElement addressList(String uid) {
        JsonArray list = new JsonArray();
        for (JsonObject a : mAddresses.values()) {
            if (str(a, "userid").equals(uid)) list.add(a);
        }
        return list;
    }

    JsonElement updateAddress(String base64) {
        JsonObject a;
        try {
            a = JsonParser.parseString(decode(base64)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail("地址数据错误");
        }
        String uid = str(user(str(a, "userid")), "userid");
        int status = intOf(str(a, "addr_status"), -1), id = intOf(str(a, "id"), 0);
        JsonObject old = mAddresses.get(id);
        if (status == 0 || status == 2) {
            if (old == null || !str(old, "userid").equals(uid)) throw new Fail("地址不存在");
            if (status == 0) {
                mAddresses.remove(id);
                return addressList(uid);
            }
        } else if (status == 1) {
            id = mAddresses.isEmpty() ? 1 : Collections.max(mAddresses.keySet()) + 1;
        } else {
            throw new Fail("无效操作");
        }
        if (str(a, "title").isEmpty()) throw new Fail("请填写路线名称");
        a.add("addr_list", stops(a.get("addr_list")));
        a.addProperty("id", id);
        mAddresses.put(id, a);
        return addressList(uid);
    }

    JsonElement deleteAddress(String addrId) {
        JsonObject a = mAddresses.remove(intOf(addrId, 0));
        if (a == null) throw new Fail("地址不存在");
        return addressList(str(a, "userid"));
    }

    /** Checks 2..5 stops with name and coordinates, and numbers them 1 start, 2 waypoint, 3 destination. */
    static JsonArray stops(JsonElement e) {
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() < 2) throw new Fail("请填写始发地和目的地");
        JsonArray list = e.getAsJsonArray();
        if (list.size() > 5) throw new Fail("最多只能添加4个目的地");
        for (int i = 0; i < list.size(); i++) {
            JsonObject s = list.get(i).getAsJsonObject();
            if (str(s, "addr_name").isEmpty() || dbl(s, "latitude") == 0 || dbl(s, "longitude") == 0) {
                throw new Fail("地址信息不完整");
            }
            s.addProperty("type", i == 0 ? 1 : i == list.size() - 1 ? 3 : 2);
        }
        return list;
    }

    // ---- coupons

    void seedCoupons(String uid) {
        List<JsonObject> list = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (JsonElement e : mSeed.getAsJsonArray("coupons")) {
            JsonObject t = e.getAsJsonObject();
            String start = today.plusDays(t.get("fromDays").getAsInt()).atStartOfDay().format(TIME);
            String end = today.plusDays(t.get("toDays").getAsInt()).atTime(23, 59, 59).format(TIME);
            list.add(obj("c_id", String.valueOf(++mSeq), "c_titles", t.get("c_titles"), "cashed", t.get("cashed"),
                    "expenditure", t.get("expenditure"), "c_stime", start, "c_etime", end, "c_enable", "1", "c_order", "",
                    "c_lid", uid, "c_pname", "", "canReceive", "0", "get_type", "1", "is_ontime", "1", "mileages", "0"));
        }
        mCoupons.put(uid, list);
    }

    static boolean valid(JsonObject c) {
        String now = LocalDateTime.now().format(TIME);
        return str(c, "c_enable").equals("1") && str(c, "c_stime").compareTo(now) <= 0 && now.compareTo(str(c, "c_etime")) <= 0;
    }

    JsonElement usableCoupons(String uid) {
        JsonArray list = new JsonArray();
        for (JsonObject c : mCoupons.getOrDefault(uid, List.of())) {
            if (valid(c)) list.add(c);
        }
        return list;
    }

    JsonObject coupon(String uid, String cid) {
        for (JsonObject c : mCoupons.getOrDefault(uid, List.of())) {
            if (str(c, "c_id").equals(cid)) return c;
        }
        return null;
    }

    // ---- orders

    Order order(String id) {
        Order o = id == null ? null : mOrders.get(id);
        if (o == null) throw new Fail("订单不存在");
        return o;
    }

    JsonElement submit(Map<String, String> p) {
        String uid = str(user(p.get("userid")), "userid");
        JsonObject type = mCarTypes.get(p.getOrDefault("car_typeid", ""));
        if (type == null) throw new Fail("请选择车型");
        JsonArray stops;
        try {
            stops = JsonParser.parseString(decode(p.get("addressList"))).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail("地址数据错误");
        }
        stops = stops(stops);
        double around = money(p.get("around_money")), total = money(p.get("total_money")), cashed = 0;
        if (around <= 0) throw new Fail("预估价格有误");
        String cid = p.getOrDefault("couponid", "");
        if (!cid.isEmpty()) {
            JsonObject c = coupon(uid, cid);
            if (c == null || !valid(c) || Double.parseDouble(str(c, "expenditure")) > around) throw new Fail("优惠券不可用");
            cashed = Double.parseDouble(str(c, "cashed"));
        }
        double tip = round2(total - (around - cashed));
        if (tip < 0 || tip > 200) throw new Fail("订单金额有误");
        String remark = p.get("user_remark");
        if (remark != null && remark.length() > 60) throw new Fail("留言不能超过60个字");
        LocalDateTime now = LocalDateTime.now().withNano(0), exec = now;
        String when = p.get("execution_timestamp");
        if (when != null && !when.isEmpty()) {
            try {
                exec = LocalDateTime.parse(when.trim(), TIME_IN);
            } catch (RuntimeException e) {
                throw new Fail("用车时间有误");
            }
        }
        Order o = new Order();
        o.orderid = now.format(DateTimeFormatter.ofPattern("yyMMdd")) + (++mSeq);
        o.userid = uid;
        o.carTypeId = str(type, "id");
        o.carTypeName = str(type, "title");
        o.addresses = stops;
        o.aroundMoney = around;
        o.driverFee = tip;
        o.totalMoney = String.format(Locale.ROOT, "%.2f", total);
        o.couponId = cid;
        o.payMode = String.valueOf(intOf(p.get("pay_mode"), -1));
        o.payWay = o.payMode.equals("3") ? 3 : 0;
        o.userMoney = p.getOrDefault("user_money", "0");
        o.remark = remark;
        o.serviceAdd = p.getOrDefault("service_add", "");
        o.assignMode = p.getOrDefault("assign_driver_mode", "2");
        o.issued = now;
        o.execution = exec;
        mOrders.put(o.orderid, o);
        return orderJson(o);
    }

    /** Never fails for a known order; takes the total and coupon while the order is new, and dispatches a cash order on its first call. */
    JsonElement confirm(Map<String, String> p) {
        Order o = order(p.get("orderid"));
        if (o.fine == 1) {
            try {
                o.totalMoney = String.format(Locale.ROOT, "%.2f", money(p.get("total_money")));
            } catch (Fail ignored) {
            }
            releaseCoupon(o);
            JsonObject c = coupon(o.userid, p.getOrDefault("couponid", ""));
            if (c != null && valid(c)) {
                c.addProperty("c_enable", "0");
                c.addProperty("c_order", o.orderid);
                o.couponId = str(c, "c_id");
            } else {
                o.couponId = "";
            }
            if (o.serial == null) {
                o.serial = "YL" + o.orderid;
                if (o.payWay == 3) dispatch(o);
            }
        }
        return orderJson(o);
    }

    /** Gives the coupon that the order holds back to its user. */
    void releaseCoupon(Order o) {
        JsonObject c = coupon(o.userid, o.couponId);
        if (c != null && str(c, "c_order").equals(o.orderid)) {
            c.addProperty("c_enable", "1");
            c.addProperty("c_order", "");
        }
    }

    void dispatch(Order o) {
        o.fine = 2;
        o.notifyCount = 0;
        for (JsonObject d : mDrivers.values()) {
            if (str(d, "car_typeid").equals(o.carTypeId) && str(d, "work_status").equals("1")) o.notifyCount++;
        }
    }

    /** Coarse state (order_action.order_status): 1 未付款/待接单 2 未服务 3 服务中 4 服务完成 5 已取消 6 已评论. */
    static int coarse(Order o) {
        if (o.commented) return 6;
        return o.fine <= 2 ? 1 : o.fine <= 4 ? 2 : o.fine <= 7 ? 3 : o.fine <= 9 ? 4 : 5;
    }

    JsonObject orderJson(Order o) {
        int c = coarse(o);
        boolean unpaid = o.fine == 1 && o.payWay != 3;
        String action = c == 1 ? "1001" : c <= 4 ? "100" + c : "0";
        String actionStr = c == 1 ? (unpaid ? "去支付" : "取消订单") : c == 4 ? "评价" : "无";
        String text = o.commented ? "已评价" : unpaid ? "待支付" : STATUS_TEXT[o.fine];
        JsonObject detail = obj("orderid", o.orderid, "id", o.orderid, "userid", o.userid,
                "around_money", o.aroundMoney, "total_money", o.totalMoney, "driver_fee", o.driverFee,
                "user_money", o.userMoney, "pay_mode", o.payMode, "pay_way", o.payWay, "pay_serial_number", o.serial,
                "order_status", o.fine, "notifyDriverCount", o.notifyCount, "car_typeid", o.carTypeId,
                "car_typename", o.carTypeName, "driver_id", o.driverId, "service_add", o.serviceAdd,
                "user_remark", o.remark, "assign_driver_mode", o.assignMode, "couponid", o.couponId, "comment_star", o.star,
                "issue_timestamp", fmt(o.issued, TIME), "issue_timestamp_str", fmt(o.issued, TIME_STR),
                "paid_timestamp", fmt(o.paid, TIME), "paid_timestamp_str", fmt(o.paid, TIME_STR),
                "execution_timestamp", fmt(o.execution, TIME), "execution_timestamp_str", fmt(o.execution, TIME_STR),
                "order_action", obj("user_action", action, "user_action_str", actionStr, "driver_action", "0",
                        "driver_action_str", "无", "order_status", c, "order_status_str", text));
        JsonElement driver = JsonNull.INSTANCE;
        if (o.driverId != null) {
            JsonObject info = obj("driver_data", mDrivers.get(o.driverId));
            for (String k : new String[]{"handcard_image", "insurance_image", "carface_image", "carlicence_image", "card_image", "drivinglicence_image"}) {
                info.add(k, new JsonArray());
            }
            driver = info;
        }
        return obj("addressList", o.addresses, "order_detail", detail, "driver_info", driver);
    }

    /** status_set: 0 all, 1 in progress (coarse 1-3), 2 awaiting comment (4), 3 cancelled (5), 4/5/6 that coarse state. */
    JsonElement orderList(Map<String, String> p) {
        String uid = str(user(p.get("userid")), "userid");
        int set = intOf(p.get("status_set"), 0);
        List<JsonElement> rows = new ArrayList<>();
        for (Order o : mOrders.values()) {
            int c = coarse(o);
            boolean in = set == 0 || set == 1 && c <= 3 || set == 2 && c == 4 || set == 3 && c == 5 || set >= 4 && c == set;
            if (o.userid.equals(uid) && in) rows.add(0, orderJson(o));
        }
        return paged(rows, p.get("page"), "dataList", "pageInfo");
    }

    /** The user's actions: 1001 cancels before a driver takes the order, 1004 rates a finished one. */
    JsonElement userStatus(Map<String, String> p) {
        Order o = order(p.get("orderid"));
        String status = p.getOrDefault("status", "");
        if (status.equals("1001")) {
            if (coarse(o) != 1) throw new Fail("订单当前状态不可取消");
            o.fine = 10;
            releaseCoupon(o);
        } else if (status.equals("1004")) {
            int star = intOf(p.get("comment_star"), 0);
            if (coarse(o) != 4) throw new Fail("订单当前状态不可评价");
            if (star < 1 || star > 5) throw new Fail("请选择评分");
            o.commented = true;
            o.star = star;
            int[] r = mRatings.get(o.driverId);
            r[0] += star;
            r[1]++;
            mDrivers.get(o.driverId).addProperty("comment_star", String.valueOf(Math.round((float) r[0] / r[1])));
        } else {
            throw new Fail("无效操作");
        }
        return new JsonObject();
    }

    // ---- driver side

    JsonObject driver(String id) {
        JsonObject d = id == null ? null : mDrivers.get(id);
        if (d == null) throw new Fail("司机不存在");
        return d;
    }

    /** recivedOrderFlag "1" takes a dispatching order of the driver's car type; anything else declines it. */
    JsonElement receive(Map<String, String> p) {
        JsonObject d = driver(p.get("driverid"));
        Order o = order(p.get("orderid"));
        if (!"1".equals(p.get("recivedOrderFlag"))) return new JsonObject();
        if (o.fine != 2) throw new Fail("订单已被抢或不可接");
        if (!str(d, "car_typeid").equals(o.carTypeId)) throw new Fail("车型不符，不能接单");
        o.driverId = str(d, "id");
        o.fine = 3;
        return new JsonObject();
    }

    /** status = the next fine status 4..9 (forward only): 4 接单确认 5 到达始发地 6 驶离 7 到达目的地 8 已收款 9 完成. */
    JsonElement driverStatus(Map<String, String> p) {
        Order o = order(p.get("orderid"));
        int status = intOf(p.get("status"), 0);
        if (o.driverId == null) throw new Fail("订单尚未被接");
        if (status < 4 || status > 9 || status <= o.fine) throw new Fail("订单状态不可变更");
        o.fine = status;
        if (status >= 8 && o.paid == null) o.paid = LocalDateTime.now().withNano(0);
        return new JsonObject();
    }

    // ---- helpers

    JsonObject paged(List<JsonElement> rows, String pageStr, String listKey, String pageKey) {
        int size = mSeed.get("pageSize").getAsInt();
        int totalPage = Math.max(1, (rows.size() + size - 1) / size);
        int page = Math.min(Math.max(1, intOf(pageStr, 1)), totalPage + 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            list.add(rows.get(i));
        }
        return obj(pageKey, obj("currentPage", page, "pageSize", size, "totalCount", rows.size(),
                "totalPage", totalPage, "refresh", page <= 1), listKey, list);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static int intOf(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            throw new Fail("数值有误");
        }
    }

    static double money(String s) {
        return round2(num(s));
    }

    static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String fmt(LocalDateTime t, DateTimeFormatter f) {
        return t == null ? null : t.format(f);
    }

    static String decode(String base64) {
        return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
    }
}
