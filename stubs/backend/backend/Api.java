/*
 * Part of stubs/backend, the stand-in for the delivery platform's server that the shop app calls: the endpoints of
 * app.deliver.ShopApi (paths of app.deliver.ApiConstants, relative to /service/), each answering the JSON the app's
 * screens read. Every scalar is a string, lists are never null, success is {"status":"1",...}, a failure
 * {"status":"0","type":"error","error":"..."} and a missing or replaced login {"status":"0","type":"notLogin",...}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import backend.Data.Fee;
import backend.Data.Order;
import backend.Data.Place;
import backend.Data.Recharge;
import backend.Data.Route;
import backend.Data.Segment;
import backend.Data.Shop;

import static backend.Data.MIN;
import static backend.Data.money;

final class Api {

    /** One request: the form/query fields, the uploaded parts, the server's base URL as the client reached it. */
    static final class Req {
        final Map<String, String> p;
        final Map<String, byte[]> files;
        final String base;
        Shop shop;

        Req(Map<String, String> p, Map<String, byte[]> files, String base) {
            this.p = p;
            this.files = files;
            this.base = base;
        }

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }
    }

    interface Handler {
        JsonObject handle(Req r);
    }

    /** A refused call: type "error" (shown to the user) or "notLogin". */
    static final class Fail extends RuntimeException {
        final String type;

        Fail(String type, String message) {
            super(message, null, false, false);
            this.type = type;
        }
    }

    private static final class Code {
        String code, purpose;
        long expires;
    }

    private final Data data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> open = new HashMap<>();
    private final Map<String, Handler> authed = new HashMap<>();
    private final Map<String, Shop> tokens = new HashMap<>();
    private final Set<String> replacedTokens = new HashSet<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Set<String> regVerified = new HashSet<>();
    private final Map<String, Long> pwdVerified = new HashMap<>();
    private final Map<String, String> pwdCodes = new HashMap<>();
    private int orderSeq, rechargeSeq;

    Api(Data data) {
        this.data = data;
        // before login (no token)
        open.put("deliver/shop/status", this::shopStatus);
        open.put("deliver/user/info/shop/login", this::loginOrProfile);
        open.put("deliver/oauth/shop/info", this::loginOrProfile);
        open.put("deliver/oauth/shop/login/tel-code/get", this::loginCodeGet);
        open.put("deliver/oauth/shop/login/tel-code/by", this::loginByCode);
        open.put("deliver/user/info/passwd/update/telcode/get", this::passwordCodeGet);
        open.put("deliver/user/info/check/update/telCode/by", this::passwordCodeCheck);
        open.put("deliver/user/info/passwd/update/telcode/by", this::passwordReset);
        open.put("deliver/shop/get/region", this::region);
        open.put("deliver/shop/list", this::categories);
        open.put("deliver/shop/reg/tel-code/get", this::regCodeGet);
        open.put("deliver/shop/check/telCode", this::regCodeCheck);
        open.put("deliver/check/shop/licenseNo", this::licenseCheck);
        open.put("deliver/check/shop/idCards", this::idCardsCheck);
        open.put("deliver/reg", this::register);
        open.put("deliver/user/protocol", this::protocol);
        open.put("version/get/new/shop/azb/info", this::version);
        // after login (field or query parameter "token")
        authed.put("deliver/user/info/update/password", this::passwordChange);
        authed.put("deliver/shop/get/addr/list", this::routeGroups);
        authed.put("deliver/shop/commonly/address", this::hotRoutes);
        authed.put("deliver/shop/update/commonly/address", this::saveHotRoutes);
        authed.put("deliver/shop/addr/list", this::searchPlaces);
        authed.put("deliver/shop/addr/third/list", this::thirdPlaces);
        authed.put("deliver/shop/addr/second/info", this::secondAddrs);
        authed.put("deliver/shop/station/route/get/psMoney/one", this::roadFee);
        authed.put("deliver/shop/check/addr", this::checkAddr);
        authed.put("deliver/check/shop/balance", this::balanceCheck);
        authed.put("deliver/freight/detail", this::roadFreight);
        authed.put("deliver/second/info/freight/detail", this::secondFreight);
        authed.put("deliver/special/time/money", this::specialTimes);
        authed.put("deliver/order/add", this::addOrder);
        authed.put("deliver/order/add/one", this::addOrder);
        authed.put("deliver/order/add/two", this::addOrder);
        authed.put("deliver/order/shop/untake/list", r -> list(r, "untaken"));
        authed.put("deliver/order/shop/undone/list", r -> list(r, "taken"));
        authed.put("deliver/order/shop/get/order/list", r -> list(r, "delivering"));
        authed.put("deliver/order/shop/done/list", this::doneList);
        authed.put("deliver/order/cancel", this::cancel);
        authed.put("deliver/shop/cd", this::urge);
        authed.put("deliver/shop/get/order/info", r -> ok(row(own(r), r.base)));
        authed.put("deliver/shop/submit/order", this::reportOrder);
        authed.put("deliver/shop/historical/bill", this::bills);
        authed.put("deliver/shop/get/historical/order", this::dayOrders);
        authed.put("deliver/message/list", this::messages);
        authed.put("deliver/opinion/add", this::feedback);
        authed.put("deliver/user/info/wallet", this::wallet);
        authed.put("deliver/recharge/recording", this::rechargeRecords);
        authed.put("deliver/recharge/list", this::packages);
        authed.put("deliver/recharge/shop/order/add", this::rechargeOrder);
        authed.put("deliver/recharge/shop/order/sign", this::rechargeSign);
        authed.put("deliver/recharge/shop/order/pay/notify", this::rechargeNotify);
    }

    /** Answers one call, or null for a path that is no endpoint. */
    JsonObject call(String path, Req r) {
        Handler h = open.get(path);
        boolean needsLogin = h == null;
        if (needsLogin) h = authed.get(path);
        if (h == null) return null;
        try {
            if (needsLogin) r.shop = auth(r.get("token"));
            return h.handle(r);
        } catch (Fail f) {
            return error(f.type, f.getMessage());
        }
    }

    static JsonObject error(String type, String message) {
        return obj("status", "0", "type", type, "error", message);
    }

    private static Fail fail(String message) {
        return new Fail("error", message);
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return o;
    }

    private static JsonObject ok() {
        return obj("status", "1");
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    private static String time(long t) {
        return t == 0 ? "" : String.valueOf(t);
    }

    private static String url(String base, String file) {
        return file == null || file.isEmpty() ? "" : base + "files/" + file;
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static <T> List<T> page(List<T> all, String page, String size) {
        int n = Math.max(1, number(page, 1)), s = Math.max(1, number(size, 10));
        int from = Math.min(all.size(), (n - 1) * s);
        return all.subList(from, Math.min(all.size(), from + s));
    }

    // ---- accounts, SMS codes, tokens ----

    String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    private void sendCode(String phone, String purpose) {
        if (!phone.matches("1\\d{10}")) throw fail("手机号输入有误！");
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.purpose = purpose;
        c.expires = System.currentTimeMillis() + 5 * MIN;
        codes.put(phone, c);
        lastCodes.put(phone, c.code);
        System.out.println("短信 -> " + phone + "：【配送平台】您的验证码是" + c.code + "，5分钟内有效。");
    }

    private void checkCode(String phone, String purpose, String code) {
        Code c = codes.get(phone);
        if (c == null || !c.purpose.equals(purpose) || System.currentTimeMillis() > c.expires) {
            throw fail("验证码已失效，请重新获取");
        }
        if (!c.code.equals(code)) throw fail("验证码错误");
        codes.remove(phone);
    }

    private Shop auth(String token) {
        if (token.isEmpty()) throw new Fail("notLogin", "请先登录");
        Shop s = tokens.get(token);
        if (s == null) {
            throw new Fail("notLogin", replacedTokens.contains(token) ? "您的账号在别处登录,请重新登录！" : "登录已失效，请重新登录");
        }
        return s;
    }

    private Shop existing(String username) {
        Shop s = data.shop(username);
        if (s == null) throw fail("该账号不存在");
        return s;
    }

    /** A new token for the shop; the one it had before answers notLogin from now on. */
    private JsonObject login(Shop s, Req r) {
        if ("0".equals(s.userStatus)) throw fail("店铺审核中，请耐心等待");
        if (!"1".equals(s.userStatus) && !"-1".equals(s.userStatus)) throw fail("对不起，店铺审核不通过");
        if (s.token != null) {
            tokens.remove(s.token);
            replacedTokens.add(s.token);
        }
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x));
        s.token = t.toString();
        tokens.put(s.token, s);
        JsonObject o = ok(profile(s, r.base));
        o.addProperty("token", s.token);
        return o;
    }

    private JsonObject profile(Shop s, String base) {
        String region = "", industry = "";
        for (Data.Region g : data.regions) if (g.id.equals(s.regionId)) region = g.name;
        for (Data.Category c : data.categories) if (c.id.equals(s.catalogId)) industry = c.name;
        return obj("id", s.id, "username", s.username, "name", s.name, "phone", s.username,
                "address", s.address, "company", s.company, "createTim", time(s.createTim), "idCards", s.idCards,
                "img_idCards01", url(base, s.photos.get("file01")), "img_idCards02", url(base, s.photos.get("file02")),
                "img_other01", url(base, s.photos.get("file03")), "level", "1", "position", s.position,
                "prov", s.prov, "city", s.city, "county", s.county, "regionId", s.regionId, "sex", s.sex,
                "industry", industry, "shopRegion", region, "shopRegionId", s.regionId, "userType", "shop",
                "delFlag", "0", "userStatus", s.userStatus, "iconUrl", url(base, s.photos.get("file04")));
    }

    private JsonObject shopStatus(Req r) {
        return ok(obj("userStatus", existing(r.get("username")).userStatus));
    }

    /** Password login; with a token and no password it answers the logged-in shop's profile. */
    private JsonObject loginOrProfile(Req r) {
        if (!r.p.containsKey("password")) return ok(profile(auth(r.get("token")), r.base));
        Shop s = data.shop(r.get("username"));
        if (s == null || s.password == null || !s.password.equals(r.p.get("password"))) throw fail("账号或密码错误");
        return login(s, r);
    }

    private JsonObject loginCodeGet(Req r) {
        sendCode(existing(r.get("username")).username, "login");
        return ok();
    }

    private JsonObject loginByCode(Req r) {
        Shop s = existing(r.get("username"));
        checkCode(s.username, "login", r.get("telCode"));
        return login(s, r);
    }

    private JsonObject passwordCodeGet(Req r) {
        sendCode(existing(r.get("username")).username, "password");
        return ok();
    }

    private JsonObject passwordCodeCheck(Req r) {
        Shop s = existing(r.get("username"));
        checkCode(s.username, "password", r.get("telCode"));
        pwdVerified.put(s.username, System.currentTimeMillis() + 10 * MIN);
        pwdCodes.put(s.username, r.get("telCode"));
        return ok();
    }

    /** The new password after a checked code, which comes along again. */
    private JsonObject passwordReset(Req r) {
        Shop s = existing(r.get("username"));
        Long until = pwdVerified.get(s.username);
        if (until == null || System.currentTimeMillis() > until) throw fail("请先验证手机号");
        if (!r.get("telCode").equals(pwdCodes.get(s.username))) throw fail("验证码错误");
        if (r.get("password").isEmpty()) throw fail("密码不能为空");
        pwdVerified.remove(s.username);
        s.password = r.get("password");
        return ok();
    }

    private JsonObject passwordChange(Req r) {
        if (r.shop.password == null || !r.shop.password.equals(r.p.get("password"))) throw fail("原密码错误");
        if (r.get("newPassword").isEmpty()) throw fail("新密码不能为空");
        r.shop.password = r.get("newPassword");
        return ok();
    }

    // ---- registration ----

    private JsonObject region(Req r) {
        double lat, lng;
        try {
            lat = Double.parseDouble(r.get("lat"));
            lng = Double.parseDouble(r.get("lng"));
        } catch (NumberFormatException e) {
            throw fail("定位失败，请重新定位");
        }
        Data.Region best = null;
        double bestKm = Double.MAX_VALUE;
        for (Data.Region g : data.regions) {
            double dLat = Math.toRadians(g.lat - lat), dLng = Math.toRadians(g.lng - lng);
            double a = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(g.lat)) * Math.pow(Math.sin(dLng / 2), 2);
            double km = 2 * 6371 * Math.asin(Math.sqrt(a));
            if (km <= g.radiusKm && km < bestKm) {
                best = g;
                bestKm = km;
            }
        }
        JsonObject o = ok(best == null ? new JsonObject() : obj("id", best.id, "name", best.name));
        o.addProperty("flag", best == null ? "0" : "1");
        return o;
    }

    private JsonObject categories(Req r) {
        JsonArray a = new JsonArray();
        for (Data.Category c : data.categories) a.add(obj("id", c.id, "name", c.name));
        return ok(a);
    }

    private JsonObject regCodeGet(Req r) {
        if (data.shop(r.get("username")) != null) throw fail("该手机号已注册");
        sendCode(r.get("username"), "register");
        return ok();
    }

    private JsonObject regCodeCheck(Req r) {
        checkCode(r.get("username"), "register", r.get("telCode"));
        regVerified.add(r.get("username"));
        return ok();
    }

    private void checkLicense(String licenseNo) {
        if (licenseNo.isEmpty()) throw fail("营业执照号不能为空");
        for (Shop s : data.shops) if (licenseNo.equalsIgnoreCase(s.licenseNo)) throw fail("该营业执照已注册");
    }

    /** An 18-character resident ID: 17 digits and the ISO 7064 check character; not yet used by a shop. */
    private void checkIdCards(String id) {
        boolean valid = id.matches("\\d{17}[\\dXx]");
        if (valid) {
            int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            int sum = 0;
            for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
            valid = "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
        }
        if (!valid) throw fail("身份证号码有误");
        for (Shop s : data.shops) if (id.equalsIgnoreCase(s.idCards)) throw fail("该身份证已注册");
    }

    private JsonObject licenseCheck(Req r) {
        checkLicense(r.get("licenseNo"));
        return ok();
    }

    private JsonObject idCardsCheck(Req r) {
        checkIdCards(r.get("idCards"));
        return ok();
    }

    /** Stores the new shop with its five photos, under review (userStatus 0) and without a password. */
    private JsonObject register(Req r) {
        String username = r.get("username");
        if (data.shop(username) != null) throw fail("该手机号已注册");
        if (!regVerified.contains(username)) throw fail("请先验证手机号");
        if (r.get("name").isEmpty()) throw fail("店铺名称不能为空");
        if (r.get("company").isEmpty()) throw fail("法人姓名不能为空");
        if (r.get("address").isEmpty()) throw fail("详细地址不能为空");
        checkLicense(r.get("licenseNo"));
        checkIdCards(r.get("idCards"));
        boolean served = false;
        for (Data.Region g : data.regions) served |= g.id.equals(r.get("regionId"));
        if (!served) throw fail("对不起，店铺所在位置暂未开通快送服务！");
        for (int i = 1; i <= 5; i++) {
            byte[] photo = r.files.get("file0" + i);
            if (photo == null || photo.length == 0) throw fail("请上传完整的照片");
        }
        Shop s = new Shop();
        s.id = String.valueOf(data.shops.size() + 1);
        s.username = username;
        s.name = r.get("name");
        s.company = r.get("company");
        s.companyPhone = r.get("companyPhone");
        s.catalogId = r.get("catalogId");
        s.address = r.get("address");
        s.position = r.get("position");
        s.prov = r.get("prov");
        s.city = r.get("city");
        s.county = r.get("county");
        s.sex = r.get("sex");
        s.licenseNo = r.get("licenseNo");
        s.idCards = r.get("idCards");
        s.regionId = r.get("regionId");
        s.lat = r.get("lat");
        s.lng = r.get("lng");
        s.userStatus = "0";
        s.createTim = System.currentTimeMillis();
        for (int i = 1; i <= 5; i++) {
            String path = "shops/" + username + "/file0" + i + ".jpg";
            data.files.put(path, r.files.get("file0" + i));
            s.photos.put("file0" + i, path);
        }
        data.shops.add(s);
        regVerified.remove(username);
        return ok();
    }

    Map<String, String> shopInfo(String username) {
        Shop s = data.shop(username);
        if (s == null) return null;
        Map<String, String> m = new LinkedHashMap<>();
        String[] kv = {"username", s.username, "name", s.name, "company", s.company, "companyPhone", s.companyPhone,
                "catalogId", s.catalogId, "address", s.address, "position", s.position, "prov", s.prov, "city", s.city,
                "county", s.county, "sex", s.sex, "licenseNo", s.licenseNo, "idCards", s.idCards,
                "regionId", s.regionId, "lat", s.lat, "lng", s.lng, "userStatus", s.userStatus, "balance", s.balance};
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        for (Map.Entry<String, String> e : s.photos.entrySet()) m.put(e.getKey(), "files/" + e.getValue());
        return m;
    }

    // ---- routes, addresses and fees ----

    private Route ownRoute(Shop s, Route r) {
        if (r == null || !data.routesOf(s).contains(r)) throw fail("超出配送范围");
        return r;
    }

    private JsonObject routeGroups(Req r) {
        Map<String, JsonArray> groups = new TreeMap<>();
        for (Route route : data.routesOf(r.shop)) {
            JsonArray g = groups.get(route.routeSn);
            if (g == null) groups.put(route.routeSn, g = new JsonArray());
            g.add(obj("id", route.id, "route", route.route, "routeSn", route.routeSn,
                    "stationId", route.stationId, "type", route.type));
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            JsonObject g = obj("routeSn", e.getKey());
            g.add("stationRouteInfoPO3List", e.getValue());
            a.add(g);
        }
        return ok(a);
    }

    private JsonObject hotRoutes(Req r) {
        JsonArray a = new JsonArray();
        for (Data.Hot h : r.shop.hot) {
            Route route = data.route(h.routeId);
            if (route != null) {
                a.add(obj("route", route.route, "routeId", route.id, "stationId", route.stationId, "type", route.type));
            }
        }
        return ok(a);
    }

    private JsonObject saveHotRoutes(Req r) {
        List<Data.Hot> hot = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(r.get("lists")).getAsJsonArray()) {
                String id = e.getAsJsonObject().get("routeId").getAsString();
                ownRoute(r.shop, data.route(id));
                boolean seen = false;
                for (Data.Hot h : hot) seen |= h.routeId.equals(id);
                if (seen) continue;
                Data.Hot h = new Data.Hot();
                h.routeId = id;
                hot.add(h);
            }
        } catch (RuntimeException e) {
            if (e instanceof Fail) throw e;
            throw fail("常用线路有误");
        }
        r.shop.hot = hot;
        return ok();
    }

    /** A place row as the search list and the third-address list show it, with today's fee. */
    private JsonObject placeRow(Route route, Place p, String addrId) {
        String name = Data.addrName(route, p);
        String fee = money(data.fee(route, Data.baseFee(route, addrId), System.currentTimeMillis()).need());
        String station = "";
        for (Data.Station s : data.stations) if (s.id.equals(route.stationId)) station = s.name;
        return obj("id", p.id, "name", p.name, "nameSn", p.nameSn, "type", route.type,
                "firstId", route.id, "firstAddrName", route.route, "secondId", addrId, "secondAddrName", name,
                "firstAndSecondAddrName", route.route + " " + name + ("2".equals(route.type) ? "号" : ""),
                "psMoney", fee, "stationId", route.stationId, "stationName", station);
    }

    private JsonObject searchPlaces(Req r) {
        String key = r.get("nameSn").toLowerCase();
        JsonArray a = new JsonArray();
        for (Route route : data.routesOf(r.shop)) {
            for (Place p : route.places) {
                String addrId = Data.addrIdOf(route, p);
                if (addrId != null && (p.nameSn.toLowerCase().contains(key) || p.name.contains(key))) {
                    a.add(placeRow(route, p, addrId));
                }
            }
        }
        return ok(a);
    }

    private JsonObject thirdPlaces(Req r) {
        Route route = data.route(r.get("routeId"));
        if (route == null) route = data.routeNamed(r.get("routeName"));
        ownRoute(r.shop, route);
        JsonArray a = new JsonArray();
        for (Place p : route.places) {
            String addrId = Data.addrIdOf(route, p);
            if (addrId != null && (r.get("addrId").isEmpty() || r.get("addrId").equals(addrId))) {
                a.add(placeRow(route, p, addrId));
            }
        }
        return ok(a);
    }

    private JsonObject secondAddrs(Req r) {
        Route route = ownRoute(r.shop, data.routeNamed(r.get("route")));
        JsonArray a = new JsonArray();
        long now = System.currentTimeMillis();
        for (Data.Second s : route.seconds) {
            a.add(obj("id", s.id, "routeId", route.id, "addr", s.addr,
                    "psMoney", money(data.fee(route, s.psMoney, now).need())));
        }
        return ok(a);
    }

    /** The stretch of a named road route that a house number lies in. */
    private Segment roadSegment(Req r, Route route) {
        Segment s = Data.segment(ownRoute(r.shop, route), r.get("roadNo"));
        if (s == null) throw fail("超出配送范围");
        return s;
    }

    private JsonObject roadFee(Req r) {
        Route route = data.routeNamed(r.get("route"));
        Segment s = roadSegment(r, route);
        return ok(obj("psMoney", money(data.fee(route, s.psMoney, System.currentTimeMillis()).need()),
                "routeId", route.id, "id", s.id));
    }

    /** The address id (road stretch or estate building) that an order's fields name. */
    private String orderAddr(Req r, Route route) {
        if (route.seconds.isEmpty()) return roadSegment(r, route).id;
        if (Data.second(route, r.get("secondId")) == null) throw fail("请选择配送地址");
        return r.get("secondId");
    }

    private JsonObject checkAddr(Req r) {
        Route route = data.route(r.get("firstId"));
        if (route == null) route = data.routeNamed(r.get("route"));
        String addrId = orderAddr(r, ownRoute(r.shop, route));
        return ok(obj("psMoney", money(data.fee(route, Data.baseFee(route, addrId), System.currentTimeMillis()).need())));
    }

    private JsonObject balanceCheck(Req r) {
        String addrId = r.get("stationId");
        Route route = data.routeOfAddr(addrId);
        if (route == null) throw fail("请先选择配送地址");
        BigDecimal need = data.fee(route, Data.baseFee(route, addrId), System.currentTimeMillis()).need();
        return ok(new JsonPrimitive(new BigDecimal(r.shop.balance).compareTo(need) >= 0 ? "1" : "0"));
    }

    private static String part(BigDecimal m) {
        return m.signum() == 0 ? "" : money(m);
    }

    private JsonObject freight(Route route, String base) {
        Fee f = data.fee(route, base, System.currentTimeMillis());
        return ok(obj("needMoney", money(f.need()), "baseMoney", money(f.base),
                "temporaryIncreaseMoney", part(f.temporary), "fixedIncreaseMoney", part(f.fixed),
                "subsidyMoney", part(f.subsidy)));
    }

    private JsonObject roadFreight(Req r) {
        Route route = data.routeNamed(r.get("route"));
        return freight(route, roadSegment(r, route).psMoney);
    }

    private JsonObject secondFreight(Req r) {
        Route route = ownRoute(r.shop, data.routeOfAddr(r.get("addrId")));
        return freight(route, Data.baseFee(route, r.get("addrId")));
    }

    private JsonObject specialTimes(Req r) {
        JsonArray a = new JsonArray();
        for (Data.Special s : data.fees.specialTimes) a.add(obj("period", s.period, "money", s.money));
        return ok(a);
    }

    // ---- orders ----

    /** Creates an untaken order from the send screens' fields and photo, paid from the shop's balance. */
    private JsonObject addOrder(Req r) {
        Route route = data.route(r.get("firstId"));
        if (route == null) throw fail("请选择配送线路");
        if (r.get("roadNo").isEmpty()) throw fail("必填项不能为空");
        String addrId = orderAddr(r, ownRoute(r.shop, route));
        String source = r.get("orderSource").isEmpty() ? "0" : r.get("orderSource");
        if (!source.matches("[012]")) throw fail("订单来源有误");
        if (number(r.get("weight"), 0) < 1) throw fail("重量有误");
        byte[] image = r.files.get("image");
        if (image == null || image.length == 0) throw fail("请上传小票照片");
        Order o = new Order();
        o.shop = r.shop.username;
        o.routeId = route.id;
        o.secondId = route.seconds.isEmpty() ? "" : addrId;
        o.roadNo = r.get("roadNo");
        o.chooseAddr = r.get("chooseAddr");
        o.thirdName = r.get("thirdName");
        o.weight = String.valueOf(number(r.get("weight"), 1));
        o.orderSource = source;
        o.sourceNo = r.get("sourceNo");
        o.state = "untaken";
        o.createTim = System.currentTimeMillis();
        BigDecimal cost = data.orderFee(o), balance = new BigDecimal(r.shop.balance);
        if (balance.compareTo(cost) < 0) throw fail("您的余额不足，请先充值");
        r.shop.balance = money(balance.subtract(cost));
        o.money = money(cost);
        o.orderNo = "D" + new SimpleDateFormat("yyyyMMdd").format(new Date(o.createTim)) + String.format("%04d", ++orderSeq);
        o.image = "orders/" + o.orderNo + ".jpg";
        data.files.put(o.image, image);
        data.orders.add(o);
        return ok(obj("orderNo", o.orderNo, "orderMoney", o.money));
    }

    private Order own(Req r) {
        for (Order o : data.orders) {
            if (o.orderNo.equals(r.get("orderNo")) && o.shop.equals(r.shop.username)) return o;
        }
        throw fail("订单不存在");
    }

    private List<Order> orders(Shop s, String state, Comparator<Order> order) {
        List<Order> list = new ArrayList<>();
        for (Order o : data.orders) if (o.shop.equals(s.username) && o.state.equals(state)) list.add(o);
        list.sort(order);
        return list;
    }

    private static final Comparator<Order> NEWEST = (a, b) -> Long.compare(b.createTim, a.createTim);

    /**
     * One order as every list and the detail screens read it. djsTime: for an untaken order the time it has
     * waited; for a taken (or picked-up) one the time left to pick it up (or deliver it) within the route's
     * limit, isFlag "1" once that is over. qdFlag/psFlag "1": picked up / delivered later than the limit.
     */
    private JsonObject row(Order o, String base) {
        Route route = data.route(o.routeId);
        Data.Rider rider = data.rider(o.rider);
        Shop shop = data.shop(o.shop);
        long now = System.currentTimeMillis(), djs = 0;
        if (o.state.equals("untaken")) djs = now - o.createTim;
        if (o.state.equals("taken")) djs = o.jDTime + route.qdMinutes * MIN - now;
        if (o.state.equals("delivering")) djs = o.qDTime + route.psMinutes * MIN - now;
        long qdOver = o.qDTime == 0 ? 0 : (o.qDTime - o.jDTime) / MIN - route.qdMinutes;
        long psOver = o.doneTime == 0 ? 0 : (o.doneTime - o.qDTime) / MIN - route.psMinutes;
        String station = "", region = "";
        for (Data.Station s : data.stations) if (s.id.equals(route.stationId)) station = s.name;
        for (Data.Region g : data.regions) if (g.id.equals(shop.regionId)) region = g.name;
        String address = route.route + " " + o.roadNo + ("2".equals(route.type) ? "号 " : " ") + o.chooseAddr;
        return obj("id", o.orderNo, "orderNo", o.orderNo, "orderSource", o.orderSource,
                "sourceNo", o.sourceNo.isEmpty() ? "-1" : o.sourceNo, "rouTeAdd", address.trim(),
                "orderMoney", o.money, "createTim", time(o.createTim), "createTime", time(o.createTim),
                "djsTime", String.valueOf(Math.max(0, djs)), "isFlag", djs < 0 ? "1" : "0",
                "jDTime", time(o.jDTime), "qDTime", time(o.qDTime), "doneTime", time(o.doneTime),
                "orderType", route.type, "delFlag", "0", "isWrong", o.isWrong, "wrongNote", o.wrongNote,
                "route", route.route, "routeId", route.id, "station", station, "stationId", route.stationId,
                "regionId", shop.regionId, "riderName", rider.name, "riderTel", rider.tel,
                "riderImage", url(base, o.riderImage), "shopName", shop.name, "shopTel", shop.username,
                "shopUsername", shop.username, "shopImage", url(base, o.image), "shopAdd", shop.address,
                "shopAddress", shop.address, "shopRegion", region, "shopRegionId", shop.regionId,
                "qdTimeLimit", String.valueOf(route.qdMinutes), "psTimeLimit", String.valueOf(route.psMinutes),
                "qdFlag", qdOver > 0 ? "1" : "0", "qdFlagTime", qdOver > 0 ? String.valueOf(qdOver) : "",
                "psFlag", psOver > 0 ? "1" : "0", "psFlagTime", psOver > 0 ? String.valueOf(psOver) : "");
    }

    private JsonObject rows(List<Order> list, String base) {
        JsonArray a = new JsonArray();
        for (Order o : list) a.add(row(o, base));
        return ok(a);
    }

    private JsonObject list(Req r, String state) {
        List<Order> list = orders(r.shop, state, NEWEST);
        JsonObject o = rows(list, r.base);
        o.addProperty("size", String.valueOf(list.size()));
        return o;
    }

    private JsonObject doneList(Req r) {
        List<Order> done = orders(r.shop, "done", (a, b) -> Long.compare(b.doneTime, a.doneTime));
        return rows(page(done, r.get("page"), r.get("size")), r.base);
    }

    private JsonObject cancel(Req r) {
        Order o = own(r);
        if (!o.state.equals("untaken")) throw fail("骑士已接单，无法取消");
        o.state = "cancelled";
        r.shop.balance = money(new BigDecimal(r.shop.balance).add(new BigDecimal(o.money)));
        return ok();
    }

    private JsonObject urge(Req r) {
        Order o = own(r);
        if (!o.state.equals("taken") && !o.state.equals("delivering")) throw fail("该订单当前不能催单");
        o.urged++;
        return ok();
    }

    /** The shop reports that the rider's receipt does not match the order. */
    private JsonObject reportOrder(Req r) {
        Order o = own(r);
        if (o.riderImage.isEmpty()) throw fail("骑士尚未上传小票");
        if (o.isWrong.equals("1")) throw fail("该订单已提交，请勿重复提交");
        o.isWrong = "1";
        o.wrongNote = "发单地址与实际小票地址不符";
        return ok();
    }

    private static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    /** Per day (the day the orders were sent): the delivered orders and what they cost. */
    private JsonObject bills(Req r) {
        Map<String, List<Order>> days = new LinkedHashMap<>();
        for (Order o : orders(r.shop, "done", NEWEST)) {
            List<Order> d = days.get(day(o.createTim));
            if (d == null) days.put(day(o.createTim), d = new ArrayList<>());
            d.add(o);
        }
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<String, List<Order>> e : days.entrySet()) {
            BigDecimal sum = BigDecimal.ZERO;
            for (Order o : e.getValue()) sum = sum.add(new BigDecimal(o.money));
            all.add(obj("dayTime", e.getKey(), "countOrder", String.valueOf(e.getValue().size()),
                    "sumShopMoney", money(sum), "delFlag", "0"));
        }
        JsonArray a = new JsonArray();
        for (JsonObject o : page(all, r.get("page"), r.get("size"))) a.add(o);
        return ok(a);
    }

    private JsonObject dayOrders(Req r) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders(r.shop, "done", NEWEST)) if (day(o.createTim).equals(r.get("time"))) list.add(o);
        return rows(page(list, r.get("page"), r.get("size")), r.base);
    }

    // ---- messages, feedback ----

    private JsonObject messages(Req r) {
        List<Data.Message> list = new ArrayList<>();
        for (Data.Message m : data.messages) if (m.to.isEmpty() || m.to.equals(r.shop.username)) list.add(m);
        list.sort((a, b) -> Long.compare(b.createTim, a.createTim));
        JsonArray a = new JsonArray();
        for (Data.Message m : page(list, r.get("pageNo"), r.get("pageSize"))) {
            a.add(obj("title", m.title, "content", m.content, "createTim", time(m.createTim)));
        }
        return ok(a);
    }

    private JsonObject feedback(Req r) {
        if (r.get("name").isEmpty()) throw fail("名字不能为空");
        if (r.get("phone").isEmpty()) throw fail("手机号不能为空");
        if (r.get("content").isEmpty()) throw fail("反馈内容不能为空");
        Data.Feedback f = new Data.Feedback();
        f.shop = r.shop.username;
        f.name = r.get("name");
        f.phone = r.get("phone");
        f.content = r.get("content");
        f.time = System.currentTimeMillis();
        data.feedback.add(f);
        return ok();
    }

    Map<String, String> orderInfo(String orderNo) {
        for (Order o : data.orders) {
            if (!o.orderNo.equals(orderNo)) continue;
            Map<String, String> m = new LinkedHashMap<>();
            m.put("state", o.state);
            m.put("urged", String.valueOf(o.urged));
            m.put("isWrong", o.isWrong);
            m.put("money", o.money);
            return m;
        }
        return null;
    }

    List<Map<String, String>> feedbackList() {
        List<Map<String, String>> list = new ArrayList<>();
        for (Data.Feedback f : data.feedback) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("shop", f.shop);
            m.put("name", f.name);
            m.put("phone", f.phone);
            m.put("content", f.content);
            list.add(m);
        }
        return list;
    }

    // ---- wallet and recharge ----

    private JsonObject wallet(Req r) {
        return ok(obj("balance", r.shop.balance, "name", r.shop.name, "username", r.shop.username));
    }

    /** The shop's paid recharges: what was paid (rechargeMoney) and what reached the balance (consumeMoneyRmb). */
    private JsonObject rechargeRecords(Req r) {
        List<Recharge> list = new ArrayList<>();
        for (Recharge c : data.recharges) if (c.paid && c.shop.equals(r.shop.username)) list.add(c);
        list.sort((a, b) -> Long.compare(b.createTim, a.createTim));
        JsonArray a = new JsonArray();
        for (Recharge c : list) {
            Data.Pack p = data.pack(c.packageId);
            a.add(obj("id", c.orderNo, "payTime", time(c.createTim), "payType", c.payType,
                    "consumeMoneyRmb", money(new BigDecimal(p.consumeMoneyRmb).add(new BigDecimal(p.rechargeMoney))),
                    "rechargeMoney", money(new BigDecimal(p.consumeMoneyRmb))));
        }
        return ok(a);
    }

    private JsonObject packages(Req r) {
        JsonArray a = new JsonArray();
        for (Data.Pack p : data.packages) {
            a.add(obj("id", p.id, "consumeMoneyRmb", p.consumeMoneyRmb, "rechargeMoney", p.rechargeMoney));
        }
        return ok(a);
    }

    private JsonObject rechargeOrder(Req r) {
        Data.Pack p = data.pack(r.get("rechargeId"));
        if (p == null) throw fail("请选取充值金额！");
        String paid = r.get("consumeMoneyRmb");
        if (!paid.matches("\\d+(\\.\\d+)?") || new BigDecimal(paid).compareTo(new BigDecimal(p.consumeMoneyRmb)) != 0) {
            throw fail("充值金额有误");
        }
        Recharge c = new Recharge();
        c.orderNo = "R" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", ++rechargeSeq);
        c.shop = r.shop.username;
        c.packageId = p.id;
        c.createTim = System.currentTimeMillis();
        data.recharges.add(c);
        return ok(obj("orderNo", c.orderNo));
    }

    private Recharge ownRecharge(Req r) {
        for (Recharge c : data.recharges) {
            if (c.orderNo.equals(r.get("orderNo")) && c.shop.equals(r.shop.username)) return c;
        }
        throw fail("订单不存在");
    }

    /** WeChat app-pay parameters for a recharge order, signed (MD5, upper case) with the merchant key. */
    private JsonObject rechargeSign(Req r) {
        Recharge c = ownRecharge(r);
        if (c.paid) throw fail("该订单已支付");
        if (!r.get("payType").equals("wx")) throw fail("暂不支持该支付方式");
        c.payType = "wx";
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder nonce = new StringBuilder();
        for (byte x : b) nonce.append(String.format("%02x", x));
        Map<String, String> req = new TreeMap<>();
        req.put("appid", data.pay.appid);
        req.put("noncestr", nonce.toString());
        req.put("package", "Sign=WXPay");
        req.put("partnerid", data.pay.partnerid);
        // This stub builds the prepayid itself from the order number and nonce; WeChat Pay issues
        // it from the merchant's unified order request, so these parameters start no real payment.
        req.put("prepayid", "wx" + c.orderNo + nonce.substring(0, 8));
        req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : req.entrySet()) plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
        plain.append("key=").append(data.pay.key);
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : req.entrySet()) o.addProperty(e.getKey(), e.getValue());
        o.addProperty("sign", md5(plain.toString()));
        return ok(o);
    }

    private static String md5(String s) {
        try {
            StringBuilder h = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                h.append(String.format("%02X", x));
            }
            return h.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** No payment provider stands behind this server, so no recharge order is ever paid. */
    private JsonObject rechargeNotify(Req r) {
        if (!ownRecharge(r).paid) throw fail("订单未支付");
        return ok();
    }

    // ---- agreement pages, version ----

    private JsonObject protocol(Req r) {
        if (!data.pages.containsKey(r.get("type"))) throw fail("协议不存在");
        return ok(new JsonPrimitive(r.base + "protocol/" + r.get("type") + ".html"));
    }

    String page(String type) {
        Data.Page p = data.pages.get(type);
        if (p == null) return null;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p.title + "</title></head>"
                + "<body><h2>" + p.title + "</h2><p>" + p.body + "</p></body></html>";
    }

    private JsonObject version(Req r) {
        Data.Version v = data.version;
        if (number(v.versionCode, 0) <= number(r.get("versionCode"), 0)) return ok(obj("isForce", "-1"));
        int kb = data.files.get(data.apkPath()).length / 1024;
        return ok(obj("isForce", v.isForce, "path", r.base + "files/" + data.apkPath(), "versionCode", v.versionCode,
                "versionName", v.versionName, "fileSize", kb >= 1024 ? money(new BigDecimal(kb).divide(new BigDecimal(1024), 1, RoundingMode.HALF_UP)) + "MB"
                        : kb + "KB",
                "versionNote", v.versionNote));
    }

    /** The platform publishes a version of the app: "1" forces installing it, "0" offers it. */
    void publishVersion(String versionCode, String isForce) {
        data.version.versionCode = versionCode;
        data.version.isForce = isForce;
    }

    void withdrawMessages() {
        data.messages.clear();
    }

    byte[] file(String path) {
        return data.files.get(path);
    }
}
