/*
 * Part of stubs/backend, the stand-in for the delivery platform's server that the shop app calls: the platform's
 * data (regions, routes and their fees, shops, orders, messages, recharges, version, agreement pages), read from
 * seed.json beside this file and then kept in memory, and the fee rules worked out from the route data.
 */
package backend;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

final class Data {

    static final long MIN = 60_000L;

    static final class Region { String id, name; double lat, lng, radiusKm; }
    static final class Category { String id, name; }
    static final class Station { String id, name, regionId; }
    /** A stretch of a road route: house numbers from..to cost psMoney. */
    static final class Segment { String id, psMoney; int from, to; }
    /** A second-level address of an estate/school route (a building) and its fee. */
    static final class Second { String id, addr, psMoney; }
    /** A named place on a route: on a road at roadNo, or in an estate at secondId. */
    static final class Place { String id, name, nameSn, roadNo, secondId; }
    static final class Route {
        String id, route, routeSn, stationId, type, fixedIncrease = "", subsidy = "";
        int qdMinutes, psMinutes;
        List<Segment> segments = new ArrayList<>();
        List<Second> seconds = new ArrayList<>();
        List<Place> places = new ArrayList<>();
    }
    static final class Special { String period, money; }
    static final class Fees { int freeKg; String perKg; List<Special> specialTimes = new ArrayList<>(); }
    static final class Rider { String id, name, tel; }
    static final class Hot { String routeId; }
    static final class Shop {
        String id, username, password, name, company, companyPhone, catalogId, address, position, prov, city, county,
                sex, licenseNo, idCards, regionId, lat, lng, userStatus, balance = "0";
        int createdDaysAgo;
        Map<String, String> photos = new LinkedHashMap<>();
        List<Hot> hot = new ArrayList<>();
        transient long createTim;
        transient String token;
    }
    static final class Order {
        String orderNo, shop, routeId, secondId = "", roadNo, chooseAddr = "", thirdName = "", weight = "1",
                orderSource = "0", sourceNo = "", state, rider = "", image = "", riderImage = "", isWrong = "0",
                wrongNote = "";
        Integer createdMinAgo, takenMinAgo, pickedMinAgo, doneMinAgo;
        transient long createTim, jDTime, qDTime, doneTime;
        transient String money;
        transient int urged;
    }
    static final class Message { String title, content, to = ""; int minAgo; transient long createTim; }
    static final class Pack { String id, consumeMoneyRmb, rechargeMoney; }
    static final class Recharge {
        String orderNo, shop, packageId, payType = "";
        boolean paid;
        int minAgo;
        transient long createTim;
    }
    static final class Pay { String appid, partnerid, key; }
    static final class Version { String versionCode, versionName, isForce, versionNote; int apkKb; }
    static final class Page { String title, body; }
    static final class Feedback { String shop, name, phone, content; long time; }

    List<Region> regions = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Station> stations = new ArrayList<>();
    List<Route> routes = new ArrayList<>();
    Fees fees = new Fees();
    List<Rider> riders = new ArrayList<>();
    List<Shop> shops = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    List<Pack> packages = new ArrayList<>();
    List<Recharge> recharges = new ArrayList<>();
    Pay pay = new Pay();
    Version version = new Version();
    Map<String, Page> pages = new LinkedHashMap<>();
    transient List<Feedback> feedback = new ArrayList<>();
    /** Served bytes by path under /service/files/: seed images, uploads, the update package. */
    transient Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** Reads the classpath resource backend/seed.json and the images it names, and dates it from now. */
    static Data load() {
        Data d;
        try (InputStream in = resource("seed.json")) {
            d = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read backend/seed.json", e);
        }
        d.feedback = new ArrayList<>();
        d.files = new ConcurrentHashMap<>();
        long now = System.currentTimeMillis();
        for (Shop s : d.shops) {
            s.createTim = now - s.createdDaysAgo * 1440 * MIN;
            for (String image : s.photos.values()) d.seedFile(image);
        }
        for (Order o : d.orders) {
            o.createTim = ago(now, o.createdMinAgo);
            o.jDTime = ago(now, o.takenMinAgo);
            o.qDTime = ago(now, o.pickedMinAgo);
            o.doneTime = ago(now, o.doneMinAgo);
            d.seedFile(o.image);
            d.seedFile(o.riderImage);
            o.money = money(d.orderFee(o));
        }
        for (Message m : d.messages) m.createTim = now - m.minAgo * MIN;
        for (Recharge r : d.recharges) r.createTim = now - r.minAgo * MIN;
        // the update package: generated bytes of the announced size, served under files/
        byte[] apk = new byte[d.version.apkKb * 1024];
        new Random(d.version.versionCode.hashCode()).nextBytes(apk);
        d.files.put(d.apkPath(), apk);
        return d;
    }

    private static long ago(long now, Integer minutes) {
        return minutes == null ? 0 : now - minutes * MIN;
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = Data.class.getResourceAsStream(name);
        if (in == null) throw new IOException("missing resource backend/" + name);
        return in;
    }

    private void seedFile(String path) {
        if (path == null || path.isEmpty() || files.containsKey(path)) return;
        try (InputStream in = resource(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            files.put(path, out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    String apkPath() {
        return "app/boss-" + version.versionName + ".apk";
    }

    // ---- look-ups ----

    Shop shop(String username) {
        for (Shop s : shops) if (s.username.equals(username)) return s;
        return null;
    }

    Route route(String id) {
        for (Route r : routes) if (r.id.equals(id)) return r;
        return null;
    }

    Route routeNamed(String name) {
        for (Route r : routes) if (r.route.equals(name)) return r;
        return null;
    }

    Rider rider(String id) {
        for (Rider r : riders) if (r.id.equals(id)) return r;
        return new Rider();
    }

    Pack pack(String id) {
        for (Pack p : packages) if (p.id.equals(id)) return p;
        return null;
    }

    /** The routes of the stations in the shop's region. */
    List<Route> routesOf(Shop shop) {
        List<Route> list = new ArrayList<>();
        for (Route r : routes)
            for (Station s : stations)
                if (s.id.equals(r.stationId) && s.regionId.equals(shop.regionId)) list.add(r);
        return list;
    }

    /** The stretch of a road route that holds the house number ("12", "12A": its leading digits). */
    static Segment segment(Route r, String roadNo) {
        String digits = roadNo == null ? "" : roadNo.trim().replaceFirst("^(\\d*).*$", "$1");
        if (digits.isEmpty() || digits.length() > 6) return null;
        int n = Integer.parseInt(digits);
        for (Segment s : r.segments) if (n >= s.from && n <= s.to) return s;
        return null;
    }

    static Second second(Route r, String id) {
        for (Second s : r.seconds) if (s.id.equals(id)) return s;
        return null;
    }

    /** The base fee of a segment or second address id on a route, or null. */
    static String baseFee(Route r, String addrId) {
        for (Segment s : r.segments) if (s.id.equals(addrId)) return s.psMoney;
        Second s = second(r, addrId);
        return s == null ? null : s.psMoney;
    }

    /** The route that holds a segment or second address id. */
    Route routeOfAddr(String addrId) {
        for (Route r : routes) if (baseFee(r, addrId) != null) return r;
        return null;
    }

    /** The segment or second address id that a place lies in. */
    static String addrIdOf(Route r, Place p) {
        if (p.secondId != null) return p.secondId;
        Segment s = segment(r, p.roadNo);
        return s == null ? null : s.id;
    }

    /** The name of a segment (the house number) or second address as the app shows it. */
    static String addrName(Route r, Place p) {
        if (p.secondId != null) {
            Second s = second(r, p.secondId);
            return s == null ? "" : s.addr;
        }
        return p.roadNo;
    }

    // ---- fees ----

    /** Fee parts: base from the route's stretch/building, special-time surcharge, the route's fixed surcharge and subsidy. */
    static final class Fee {
        BigDecimal base, temporary, fixed, subsidy;

        BigDecimal need() {
            BigDecimal n = base.add(temporary).add(fixed).subtract(subsidy);
            return n.signum() < 0 ? BigDecimal.ZERO : n;
        }
    }

    Fee fee(Route r, String base, long when) {
        Fee f = new Fee();
        f.base = new BigDecimal(base);
        f.temporary = specialMoney(when);
        f.fixed = amount(r.fixedIncrease);
        f.subsidy = amount(r.subsidy);
        return f;
    }

    /** The surcharge of the special time periods ("22:00-06:00") that hold the given moment. */
    BigDecimal specialMoney(long when) {
        LocalTime t = Instant.ofEpochMilli(when).atZone(ZoneId.systemDefault()).toLocalTime();
        BigDecimal sum = BigDecimal.ZERO;
        for (Special s : fees.specialTimes) {
            String[] p = s.period.split("-");
            LocalTime from = LocalTime.parse(p[0].trim()), to = LocalTime.parse(p[1].trim());
            boolean in = from.isBefore(to) ? !t.isBefore(from) && t.isBefore(to) : !t.isBefore(from) || t.isBefore(to);
            if (in) sum = sum.add(new BigDecimal(s.money));
        }
        return sum;
    }

    /** The extra for the weight above the free kilograms. */
    BigDecimal weightMoney(int kg) {
        return new BigDecimal(Math.max(0, kg - fees.freeKg)).multiply(new BigDecimal(fees.perKg));
    }

    /** What an order costs the shop: the address fee at the time it was placed plus the weight extra. */
    BigDecimal orderFee(Order o) {
        Route r = route(o.routeId);
        String addrId = o.secondId.isEmpty() ? segment(r, o.roadNo).id : o.secondId;
        return fee(r, baseFee(r, addrId), o.createTim).need().add(weightMoney(Integer.parseInt(o.weight)));
    }

    static BigDecimal amount(String s) {
        return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    /** "5" -> "5.0", "5.25" -> "5.25": money as the app shows it. */
    static String money(BigDecimal m) {
        BigDecimal s = m.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return (s.scale() < 1 ? s.setScale(1) : s).toPlainString();
    }
}
