/*
 * Serves the carpool and airport-carpool calls registered on the Backend: each handler reads the
 * request's parameters, looks up rows of the backend's JSON tables, checks them and returns JSON,
 * or the id that addOrder gives a new order. Airport-carpool seat orders are counted per route,
 * day and time against the route's seats; orders with status "4" are skipped. Carpools are
 * gathered by carpools() from launched orders and seeded rows. members() rebuilds each carpool's
 * beginner and joins from the orders table on every call, so the joined counts and join checks
 * follow the current table. Seeded carpools get their start_time only from seedStartTimes. Amounts
 * use double arithmetic, and money() formats them with negatives clamped to zero.
 */
package cn.seldarix.pony.backend;

import static cn.seldarix.pony.backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the backend's calls of carpools and airport-carpool seats (part of the Backend
 * stand-in).
 *
 * Airport-carpool seats: the fixed routes of "carpool_car_routes" (bus/car_routes), each run
 * on the weekdays of schedule_weekday (1 Monday .. 7 Sunday) at the times of schedule_time with
 * `seats` seats; a seat order (orders2/creation) is stored in "orders" with order_type "4".
 *
 * Carpools: the carpools launched through orders/creation with c_type 1 (rows of
 * "orders") and the seeded ones of "carpool_seeded" (start day given as days from today; members
 * and their words inline; type "2" is a charter that shares its seats). Joining
 * (orders/join_carpool_order) stores a join order in "orders" with c_type 1 and carpool_order_id;
 * a carpool's joined number is its beginner's passengers plus those of its joins. The seat price
 * of a new carpool (prices/carpool) comes from the mainland city's rates in "carpool_rates" and
 * the road distance between the two points.
 */
final class CarpoolRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAGE_SIZE = 10;

    private CarpoolRoutes() {
    }

    /** The seeded carpools start on days counted from today (run on each load of the seed data). */
    static void seedStartTimes(Backend b) {
        for (JsonElement e : b.table("carpool_seeded")) {
            JsonObject c = e.getAsJsonObject();
            LocalDate day = LocalDate.now().plusDays(c.get("days_ahead").getAsLong());
            c.addProperty("start_time", day + " " + c.get("clock").getAsString());
        }
    }

    static void register(final Backend b) {

        b.route("bus/car_routes", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("carpool_car_routes")) {
                if (!"1".equals(str(e.getAsJsonObject(), "is_delete"))) {
                    out.add(e);
                }
            }
            return out;
        });

        b.route("orders2/creation", r -> {
            JsonObject customer = b.customer(r.require("customer_id"));
            JsonObject route = carRoute(b, r.require("route_id"));
            LocalDate day = parseTime(r.require("start_date")).toLocalDate();
            String time = r.require("start_time");
            if (!Arrays.asList(str(route, "schedule_weekday").split(",")).contains(String.valueOf(day.getDayOfWeek().getValue()))
                    || !Arrays.asList(str(route, "schedule_time").split(",")).contains(time)) {
                throw new Backend.Failure(1, "该日无此班次");
            }
            if (parseTime(day + " " + time).isBefore(LocalDateTime.now())) {
                throw new Backend.Failure(1, "该班次已发车");
            }
            int number = positive(r.require("number"), "人数有误");
            int booked = 0;
            for (JsonElement e : b.table("orders")) {
                JsonObject o = e.getAsJsonObject();
                if ("4".equals(str(o, "order_type")) && str(route, "id").equals(str(o, "route_id"))
                        && day.toString().equals(str(o, "start_date")) && time.equals(str(o, "start_time"))
                        && !"4".equals(str(o, "status"))) {
                    booked += Integer.parseInt(str(o, "number"));
                }
            }
            if (booked + number > Integer.parseInt(str(route, "seats"))) {
                throw new Backend.Failure(1, "该班次余座不足");
            }
            double unit = Double.parseDouble(str(route, "1".equals(r.get("is_children")) ? "children_price" : "price"));
            JsonObject order = form(r);
            order.addProperty("order_type", "4");
            order.addProperty("customer_id", str(customer, "customer_id"));
            order.addProperty("departure", str(route, "departure_point"));
            order.addProperty("destination", str(route, "destination_point"));
            order.addProperty("ticket_place", str(route, "ticket_place"));
            order.addProperty("amount", money(unit * number - couponValue(b, r, customer)));
            return b.addOrder(order);
        });

        b.route("prices/carpool", r -> {
            String city = r.require("m_city");
            JsonObject rate = null;
            for (JsonElement e : b.table("carpool_rates")) {
                if (city.equals(str(e.getAsJsonObject(), "m_city"))) {
                    rate = e.getAsJsonObject();
                }
            }
            if (rate == null) {
                throw new Backend.Failure(1, "当前线路暂未开通");
            }
            String hkDistrict = r.require("hk_district");
            boolean island = false;
            for (JsonElement e : b.object("global_conf").getAsJsonObject("address").getAsJsonArray("hk")) {
                if (hkDistrict.equals(str(e.getAsJsonObject(), "district"))) {
                    island = "1".equals(str(e.getAsJsonObject(), "pass_island"));
                }
            }
            LocalDateTime start = parseTime(r.require("start_time"));
            String[] working = str(b.object("global_conf").getAsJsonObject("app_config"), "working_time").split("-");
            String clock = String.format("%02d:%02d", start.getHour(), start.getMinute());
            boolean night = clock.compareTo(working[0]) < 0 || clock.compareTo(working[1]) >= 0;
            double km = roadKm(r.require("m_lat_lng"), r.require("hk_lat_lng"));
            double nightFee = night ? Double.parseDouble(str(rate, "night_fee")) : 0;
            double seat = Math.round(Double.parseDouble(str(rate, "base")) + Double.parseDouble(str(rate, "per_km")) * km)
                    + (island ? Double.parseDouble(str(rate, "island_fee")) : 0) + nightFee;
            JsonObject out = new JsonObject();
            out.addProperty("route_id", str(rate, "route_id"));
            out.addProperty("price", money(seat));
            out.addProperty("none_working_time_fee", money(nightFee));
            out.addProperty("rush_hour_fee", "0");
            out.addProperty("extra_fee", "0");
            out.addProperty("minimum_passenger", str(rate, "minimum_passenger"));
            out.addProperty("maximum_passenger", str(rate, "maximum_passenger"));
            return out;
        });

        // Carpools of the direction that start on or after the day, nearest first, ten a page.
        b.route("orders/search_carpool_orders", r -> {
            String toHk = r.require("to_hk");
            LocalDateTime from = parseTime(r.require("start_time"));
            if (from.isBefore(LocalDateTime.now())) {
                from = LocalDateTime.now();
            }
            String here = r.require("start_address_latitude") + "," + r.require("start_address_longitude");
            int page = positive(r.require("page"), "页码有误");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : carpools(b)) {
                if (toHk.equals(str(c, "to_hk")) && !parseTime(str(c, "start_time")).isBefore(from)) {
                    JsonObject row = new JsonObject();
                    JsonObject beginner = members(b, c).get(0);
                    for (String key : new String[]{"type", "order_id", "title", "departure", "destination", "price",
                            "latitude", "longitude", "maximum_passenger", "minimum_passenger"}) {
                        row.addProperty(key, str(c, key));
                    }
                    row.addProperty("start_time", parseTime(str(c, "start_time")).format(TIME));
                    row.addProperty("beginner_id", str(beginner, "c_id"));
                    row.addProperty("name", str(beginner, "customer_name"));
                    row.addProperty("sex", str(beginner, "sex"));
                    row.addProperty("avatar", str(beginner, "customer_avatar"));
                    row.addProperty("joined_number", String.valueOf(joined(b, c)));
                    row.addProperty("distance", String.valueOf(Math.round(km(here, str(c, "latitude") + "," + str(c, "longitude")) * 1000)));
                    found.add(row);
                }
            }
            found.sort(Comparator.comparingLong(o -> Long.parseLong(str(o, "distance"))));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
                out.add(found.get(i));
            }
            return out;
        });

        b.route("orders/car_charter_order_details", r -> {
            JsonObject c = carpool(b, r.require("order_id"));
            JsonObject beginner = members(b, c).get(0);
            JsonObject order = new JsonObject();
            for (String key : new String[]{"price", "car_type", "car_type_id", "departure", "destination", "driver_mobile",
                    "driver_name", "minimum_passenger", "maximum_passenger", "custom_name"}) {
                order.addProperty(key, str(c, key));
            }
            order.addProperty("start_time", parseTime(str(c, "start_time")).format(TIME));
            order.addProperty("beginner_id", str(beginner, "c_id"));
            order.addProperty("name", str(beginner, "customer_name"));
            order.addProperty("sex", str(beginner, "sex"));
            order.addProperty("joined_number", String.valueOf(joined(b, c)));
            order.addProperty("is_joined", isJoined(b, c, r.require("customer_id")) ? "1" : "0");
            JsonArray items = new JsonArray();
            for (JsonObject m : members(b, c)) {
                items.add(joinItem(m));
            }
            JsonObject out = new JsonObject();
            out.add("order", order);
            out.addProperty("status", str(c, "status"));
            out.add("join_items", items);
            return out;
        });

        // A join order for the customer's passengers, while the carpool has the seats.
        b.route("orders/join_carpool_order", r -> {
            JsonObject c = carpool(b, r.require("order_id"));
            JsonObject customer = b.customer(r.require("customer_id"));
            int number = positive(r.require("passenger_number"), "人数有误");
            if (isJoined(b, c, str(customer, "customer_id"))) {
                throw new Backend.Failure(1, "您已参与该拼车");
            }
            if (parseTime(str(c, "start_time")).isBefore(LocalDateTime.now())) {
                throw new Backend.Failure(1, "该拼车已出发");
            }
            if (joined(b, c) + number > Integer.parseInt(str(c, "maximum_passenger"))) {
                throw new Backend.Failure(1, "剩余座位不足");
            }
            JsonObject order = form(r);
            order.remove("order_id");
            order.addProperty("carpool_order_id", str(c, "order_id"));
            order.addProperty("c_type", "1");
            order.addProperty("customer_id", str(customer, "customer_id"));
            for (String key : new String[]{"title", "departure", "destination", "to_hk"}) {
                order.addProperty(key, str(c, key));
            }
            order.addProperty("start_time", parseTime(str(c, "start_time")).format(TIME));
            order.addProperty("price", str(c, "price"));
            order.addProperty("amount", money(Double.parseDouble(str(c, "price")) * number - couponValue(b, r, customer)));
            return b.addOrder(order);
        });
    }

    /** The launched carpools (orders with c_type 1 that are not joins) and the seeded ones, not cancelled. */
    private static List<JsonObject> carpools(Backend b) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if ("1".equals(str(o, "c_type")) && !o.has("carpool_order_id") && !"4".equals(str(o, "status"))) {
                JsonObject c = o.deepCopy();
                c.addProperty("type", "1");
                out.add(c);
            }
        }
        for (JsonElement e : b.table("carpool_seeded")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject carpool(Backend b, String orderId) throws Backend.Failure {
        for (JsonObject c : carpools(b)) {
            if (orderId.equals(str(c, "order_id"))) {
                return c;
            }
        }
        throw new Backend.Failure(3, "订单不存在");
    }

    /** Beginner first, then the joins in order; each as c_id, customer_name, sex, mobile, passenger_number, l_visa, is_beginner, customer_avatar, created_at, words. */
    private static List<JsonObject> members(Backend b, JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        if (c.has("members")) {
            for (JsonElement e : c.getAsJsonArray("members")) {
                out.add(e.getAsJsonObject());
            }
        } else {
            out.add(member(b, c, "1", "message_words"));
        }
        for (JsonElement e : b.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(c, "order_id").equals(str(o, "carpool_order_id")) && !"4".equals(str(o, "status"))) {
                out.add(member(b, o, "0", "order_words"));
            }
        }
        return out;
    }

    private static JsonObject member(Backend b, JsonObject order, String beginner, String wordsKey) {
        JsonObject m = new JsonObject();
        m.addProperty("c_id", str(order, "customer_id"));
        try {
            JsonObject customer = b.customer(str(order, "customer_id"));
            m.addProperty("customer_name", str(customer, "name"));
            m.addProperty("sex", str(customer, "sex"));
            m.addProperty("customer_avatar", str(customer, "avatar"));
        } catch (Backend.Failure f) {
            m.addProperty("customer_name", str(order, "contact"));
            m.addProperty("sex", "1");
            m.addProperty("customer_avatar", "");
        }
        m.addProperty("mobile", str(order, "mobile"));
        m.addProperty("passenger_number", str(order, "passenger_number"));
        m.addProperty("l_visa", str(order, "l_visa").isEmpty() ? "0" : str(order, "l_visa"));
        m.addProperty("is_beginner", beginner);
        m.addProperty("created_at", str(order, "created_at"));
        m.addProperty("words", str(order, wordsKey));
        return m;
    }

    private static JsonObject joinItem(JsonObject m) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"c_id", "customer_name", "mobile", "l_visa", "is_beginner", "passenger_number",
                "customer_avatar", "created_at"}) {
            item.addProperty(key, str(m, key));
        }
        item.addProperty("customer_sex", sexText(str(m, "sex")));
        return item;
    }

    private static int joined(Backend b, JsonObject c) {
        int n = 0;
        for (JsonObject m : members(b, c)) {
            n += Integer.parseInt(str(m, "passenger_number"));
        }
        return n;
    }

    private static boolean isJoined(Backend b, JsonObject c, String customerId) {
        for (JsonObject m : members(b, c)) {
            if (customerId.equals(str(m, "c_id"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject carRoute(Backend b, String id) throws Backend.Failure {
        for (JsonElement e : b.table("carpool_car_routes")) {
            JsonObject route = e.getAsJsonObject();
            if (id.equals(str(route, "id")) && !"1".equals(str(route, "is_delete"))) {
                return route;
            }
        }
        throw new Backend.Failure(1, "线路不存在");
    }

    /** The value of the customer's unused coupon the request names (0 without one). */
    private static double couponValue(Backend b, Backend.Request r, JsonObject customer) throws Backend.Failure {
        String couponId = r.get("coupon_id");
        if (couponId == null || couponId.isEmpty()) {
            return 0;
        }
        for (JsonElement e : b.table("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (couponId.equals(str(coupon, "id")) && str(customer, "customer_id").equals(str(coupon, "customer_id"))
                    && "0".equals(str(coupon, "status"))) {
                return Double.parseDouble(str(coupon, "value"));
            }
        }
        throw new Backend.Failure(1, "优惠券不可用");
    }

    private static JsonObject form(Backend.Request r) {
        JsonObject order = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            order.addProperty(e.getKey(), e.getValue());
        }
        return order;
    }

    private static String sexText(String sex) {
        return "0".equals(sex) ? "女" : "男";
    }

    private static int positive(String n, String failure) throws Backend.Failure {
        try {
            int v = Integer.parseInt(n.trim());
            if (v > 0) {
                return v;
            }
        } catch (NumberFormatException ignored) {
            // reported below
        }
        throw new Backend.Failure(1, failure);
    }

    private static String money(double v) {
        v = Math.max(0, v);
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    /** "yyyy-M-d", "yyyy-M-d H:m" or "yyyy-M-d H:m:s", digits padded or not. */
    static LocalDateTime parseTime(String text) throws Backend.Failure {
        Matcher m = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:\\s+(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?)?").matcher(text.trim());
        if (!m.matches()) {
            throw new Backend.Failure(1, "时间格式有误");
        }
        return LocalDateTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
                m.group(4) == null ? 0 : Integer.parseInt(m.group(4)), m.group(5) == null ? 0 : Integer.parseInt(m.group(5)),
                m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
    }

    /** Road kilometres between two "lat,lng" points: the great-circle distance times 1.3. */
    private static double roadKm(String from, String to) throws Backend.Failure {
        return km(from, to) * 1.3;
    }

    /** Great-circle kilometres between two "lat,lng" points. */
    private static double km(String from, String to) throws Backend.Failure {
        try {
            String[] a = from.split(",");
            String[] c = to.split(",");
            double lat1 = Math.toRadians(Double.parseDouble(a[0].trim()));
            double lat2 = Math.toRadians(Double.parseDouble(c[0].trim()));
            double dLat = lat2 - lat1;
            double dLng = Math.toRadians(Double.parseDouble(c[1].trim()) - Double.parseDouble(a[1].trim()));
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return 6371 * 2 * Math.asin(Math.sqrt(h));
        } catch (RuntimeException e) {
            throw new Backend.Failure(1, "位置有误");
        }
    }

    /** A carpool's detail (orders/details for a carpool: the order lists hand those here). */
    static Object details(Backend b, Backend.Request r) throws Backend.Failure {
        JsonObject c = carpool(b, r.require("order_id"));
        String customerId = r.require("customer_id");
        JsonObject order = new JsonObject();
        for (String key : new String[]{"title", "departure", "destination", "driver_name", "driver_mobile",
                "maximum_passenger", "minimum_passenger", "price"}) {
            order.addProperty(key, str(c, key));
        }
        order.addProperty("start_time", parseTime(str(c, "start_time")).format(TIME));
        order.addProperty("is_joined", isJoined(b, c, customerId) ? "1" : "0");
        order.addProperty("name", str(members(b, c).get(0), "customer_name"));
        JsonArray items = new JsonArray();
        JsonArray words = new JsonArray();
        for (JsonObject m : members(b, c)) {
            items.add(joinItem(m));
            if (!str(m, "words").isEmpty()) {
                JsonObject w = new JsonObject();
                w.addProperty("c_id", str(m, "c_id"));
                w.addProperty("customer_name", str(m, "customer_name"));
                w.addProperty("customer_avatar", str(m, "customer_avatar"));
                w.addProperty("customer_sex", sexText(str(m, "sex")));
                w.addProperty("created_at", str(m, "created_at"));
                w.addProperty("content", str(m, "words"));
                words.add(w);
            }
        }
        JsonObject out = new JsonObject();
        out.add("order", order);
        out.addProperty("status", str(c, "status"));
        out.add("order_words", words);
        out.add("order_join_items", items);
        out.add("join_items", items);
        return out;
    }

}
