package cn.seldarix.pony.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Map;

/**
 * Stands in for the backend's calls of the MID screens (screens the main version no longer opens;
 * part of the Backend stand-in): hotels, bus v1, the passenger rules and driver complaints (the day
 * charter forms are priced by HkCarRoutes). Orders go to the shared "orders" table (order_type
 * "hotel" or "bus_v1"); their WeChat/Alipay signing is PayRoutes'. The native train screens and the
 * data plan call no service. Seed data: the seed's "mid_" tables.
 */
final class MidRoutes {

    private MidRoutes() {
    }

    static void register(final Backend b) {
        registerHotels(b);
        registerBusV1(b);
        registerOthers(b);
    }

    static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    // ---- hotels (hotels/*, HotelPolicyActivity; their pay signing is PayRoutes') ----

    /** The customer whose scid is cid, or the failure the app shows. */
    static JsonObject customerByCid(Backend b, String cid) throws Backend.Failure {
        for (JsonElement e : b.table("customers")) {
            if (cid.equals(str(e.getAsJsonObject(), "scid"))) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.Failure(2, "用户不存在");
    }

    static JsonObject hotel(Backend b, String hotelId) throws Backend.Failure {
        for (JsonElement e : b.table("mid_hotels")) {
            if (e.getAsJsonObject().get("hotel_id").getAsString().equals(hotelId)) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.Failure(1, "酒店不存在");
    }

    /** Nights between the two days ("yyyy-MM-dd"), or the failure the app shows. */
    static long nights(String in, String out) throws Backend.Failure {
        try {
            long n = ChronoUnit.DAYS.between(LocalDate.parse(in), LocalDate.parse(out));
            if (n > 0) {
                return n;
            }
        } catch (RuntimeException ignored) {
        }
        throw new Backend.Failure(1, "入住日期不正确");
    }

    /** The price a night shows after the mark-up, as the app computes it: floor(price × (1 + rate)) + 1. */
    static int shownNightPrice(Backend b, int nightPrice) {
        return (int) Math.floor(nightPrice * (1 + b.object("mid_hotel_conf").get("plus_rate").getAsFloat())) + 1;
    }

    private static void registerHotels(final Backend b) {
        // Hot cities, the cities of a letter (by English name) or those matching a keyword.
        b.route("hotels/cities", r -> {
            String keyword = r.get("keyword") == null ? "" : r.get("keyword").trim();
            boolean hot = "1".equals(r.get("hot"));
            String initial = r.get("initial");
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("mid_hotel_cities")) {
                JsonObject c = e.getAsJsonObject();
                boolean match = !keyword.isEmpty()
                        ? str(c, "city_name_cn").contains(keyword) || str(c, "city_name").toLowerCase().contains(keyword.toLowerCase())
                        : hot ? "1".equals(str(c, "is_hot"))
                        : initial == null || initial.isEmpty() || str(c, "city_name").toUpperCase().startsWith(initial.toUpperCase());
                if (match) {
                    out.add(c);
                }
            }
            return out;
        });
        // Hotels of the city for the stay, filtered by keyword, shown price (lowest room a night),
        // star, breakfast ("1" with, "2" without), bed type and the persons a room must hold.
        b.route("hotels/search", r -> {
            nights(r.require("in_date"), r.require("out_date"));
            String city = r.require("city_code");
            String keyword = r.get("hotel_keyword") == null ? "" : r.get("hotel_keyword").trim();
            int from = r.get("price_from") == null || r.get("price_from").isEmpty() ? 0 : Integer.parseInt(r.get("price_from"));
            int to = r.get("price_to") == null || r.get("price_to").isEmpty() ? 0 : Integer.parseInt(r.get("price_to"));
            String star = r.get("star") == null || r.get("star").isEmpty() ? "0" : r.get("star");
            String breakfast = r.get("breakfast_type") == null ? "" : r.get("breakfast_type");
            String bed = r.get("bed_type") == null ? "" : r.get("bed_type");
            int persons = r.get("person_num") == null ? 1 : Integer.parseInt(r.get("person_num"));
            JsonArray hotels = new JsonArray();
            for (JsonElement e : b.table("mid_hotels")) {
                JsonObject h = e.getAsJsonObject();
                int hotelStar = num(h, "star");
                if (!city.equals(str(h, "city_code")) || !str(h, "hotel_name").contains(keyword)
                        || ("2".equals(star) ? hotelStar > 2 : !"0".equals(star) && hotelStar != Integer.parseInt(star))) {
                    continue;
                }
                int lowest = 0;
                for (JsonElement re : h.getAsJsonArray("rooms")) {
                    JsonObject room = re.getAsJsonObject();
                    if (num(room, "max_occupancy") < persons || (!bed.isEmpty() && !bed.equals(str(room, "bed_type")))
                            || ("1".equals(breakfast) && !"2".equals(str(room, "breakfast_type")))
                            || ("2".equals(breakfast) && "2".equals(str(room, "breakfast_type")))) {
                        continue;
                    }
                    int shown = shownNightPrice(b, num(room, "night_price"));
                    lowest = lowest == 0 ? shown : Math.min(lowest, shown);
                }
                if (lowest == 0 || lowest < from || (to > 0 && lowest > to)) {
                    continue;
                }
                JsonObject out = new JsonObject();
                for (String key : new String[]{"hotel_id", "hotel_name", "address", "image", "position"}) {
                    out.add(key, h.get(key));
                }
                out.addProperty("lowest_price", String.valueOf(lowest));
                hotels.add(out);
            }
            JsonObject data = new JsonObject();
            data.addProperty("star_rating", "0".equals(star) ? "" : star); // "0" would label every hotel 经济型
            data.add("hotels", hotels);
            return data;
        });
        // The rooms of the hotel for the stay that hold the persons of a room and have room_num
        // left, standard and deluxe; total_price is one room for all nights before the mark-up.
        b.route("hotels/room_search", r -> {
            JsonObject h = hotel(b, r.require("hotel_id"));
            String in = r.require("in_date");
            String out = r.require("out_date");
            long nights = nights(in, out);
            int rooms = Math.max(1, Integer.parseInt(r.require("room_num")));
            int persons = Integer.parseInt(r.require("adult_num")) + (r.get("children_num") == null ? 0 : Integer.parseInt(r.get("children_num")));
            int perRoom = (persons + rooms - 1) / rooms;
            JsonArray standard = new JsonArray();
            JsonArray deluxe = new JsonArray();
            for (JsonElement re : h.getAsJsonArray("rooms")) {
                JsonObject room = re.getAsJsonObject();
                if (num(room, "max_occupancy") < perRoom || num(room, "inventory_count") < rooms) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", str(room, "id"));
                item.addProperty("hotel_id", str(h, "hotel_id"));
                for (String key : new String[]{"rate_plan_id", "rate_plan_name", "bed_type", "breakfast_type", "max_occupancy", "standard_occupancy", "inventory_count"}) {
                    item.addProperty(key, str(room, key));
                }
                item.addProperty("room_status", "1");
                item.addProperty("currency", "CNY");
                item.addProperty("total_price", String.valueOf(num(room, "night_price") * nights));
                JsonArray prices = new JsonArray();
                for (long i = 0; i < nights; i++) {
                    JsonObject night = new JsonObject();
                    night.addProperty("price", str(room, "night_price"));
                    night.addProperty("stay_date", LocalDate.parse(in).plusDays(i).toString());
                    prices.add(night);
                }
                item.add("price_list", prices);
                JsonObject cancel = new JsonObject();
                cancel.addProperty("FromDate", LocalDate.parse(in).minusDays(1).toString());
                cancel.addProperty("Amount", str(room, "night_price"));
                JsonArray policy = new JsonArray();
                policy.add(cancel);
                item.add("cancellation_policy", policy);
                ("deluxe".equals(str(room, "group")) ? deluxe : standard).add(item);
            }
            JsonObject roomsOut = new JsonObject();
            roomsOut.addProperty("plus_rate", b.object("mid_hotel_conf").get("plus_rate").getAsString());
            roomsOut.add("standard", standard);
            roomsOut.add("deluxe", deluxe);
            JsonObject data = new JsonObject();
            data.addProperty("hotel_id", str(h, "hotel_id"));
            data.addProperty("in_date", in);
            data.addProperty("out_date", out);
            data.addProperty("room_num", rooms);
            data.addProperty("adult_num", r.require("adult_num"));
            data.addProperty("children_num", r.get("children_num"));
            data.add("rooms", roomsOut);
            return data;
        });
        b.route("hotels/description", r -> hotel(b, r.require("hotel_id")).get("description"));
        b.route("hotels/policy", r -> hotel(b, r.require("hotel_id")).get("policy"));
        b.route("hotels/facility", r -> hotel(b, r.require("hotel_id")).get("facilities"));
        b.route("hotels/images", r -> hotel(b, r.require("hotel_id")).get("images"));
        // The order: the rate plan must still have the rooms, and price (a room, all nights,
        // after the mark-up) and amount must be what the hotel asks now; otherwise the answer does
        // not match the model, which the app reads as "this price is offline". The rooms are taken
        // from the inventory.
        b.route("hotels/order", r -> {
            JsonObject customer = customerByCid(b, r.require("cid"));
            JsonObject h = hotel(b, r.require("hotel_id"));
            long nights = nights(r.require("in_date"), r.require("out_date"));
            int rooms = Integer.parseInt(r.require("rooms_num"));
            JsonObject plan = null;
            for (JsonElement re : h.getAsJsonArray("rooms")) {
                if (r.require("rate_plan").equals(str(re.getAsJsonObject(), "rate_plan_id"))) {
                    plan = re.getAsJsonObject();
                }
            }
            long price = plan == null ? -1 : nights * ((long) Math.floor(num(plan, "night_price") * nights
                    * (1 + b.object("mid_hotel_conf").get("plus_rate").getAsFloat()) / nights) + 1);
            if (plan == null || num(plan, "inventory_count") < rooms || !String.valueOf(price).equals(r.get("price"))
                    || !String.valueOf(price * rooms).equals(r.get("amount"))) {
                return new Backend.Raw("{\"code\":0,\"msg\":\"\",\"data\":\"该价格已下线\"}");
            }
            for (String field : new String[]{"contact", "mobile", "email", "room_contacts"}) {
                r.require(field);
            }
            plan.addProperty("inventory_count", String.valueOf(num(plan, "inventory_count") - rooms));
            JsonObject order = new JsonObject();
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                order.addProperty(e.getKey(), e.getValue());
            }
            order.addProperty("order_type", "hotel");
            order.addProperty("hotel_name", str(h, "hotel_name"));
            order.addProperty("rate_plan_name", str(plan, "rate_plan_name"));
            order.addProperty("customer_id", str(customer, "customer_id"));
            JsonObject data = new JsonObject();
            data.addProperty("order_id", b.addOrder(order));
            return data;
        });
    }

    // ---- bus v1 (StepAreaRouteListFragment → ... → BusConfirmPayActivity) ----

    static JsonObject busRoute(Backend b, String id) throws Backend.Failure {
        for (JsonElement e : b.table("mid_bus_routes")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.Failure(1, "线路不存在");
    }

    static boolean isBusRoute(Backend b, String id) {
        for (JsonElement e : b.table("mid_bus_routes")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** Seats of the route already sold for the day. */
    static int busSeatsTaken(Backend b, String routeId, String day) {
        int taken = 0;
        for (JsonElement e : b.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if ("bus_v1".equals(str(o, "order_type")) && routeId.equals(str(o, "route_id")) && day.equals(str(o, "start_date"))
                    && !"4".equals(str(o, "status"))) {
                taken += Integer.parseInt(str(o, "number"));
            }
        }
        return taken;
    }

    private static void registerBusV1(final Backend b) {
        // The mainland cities with buses, Hong Kong, and the boarding points of each.
        b.route("bus/cities", r -> b.object("mid_bus_cities"));
        // The runs between the two cities in the asked direction on the day, from the asked time
        // ("HH:mm") or within the asked part of the day (1 night, 2 morning, 3 afternoon,
        // 4 evening), at the asked points, package runs only when asked; 10 a page.
        b.route("bus/routes", r -> {
            String[] when = r.require("time").split(" ");
            LocalDate day = LocalDate.parse(when[0]);
            String slot = when.length > 1 ? when[1] : "00:00";
            String from = slot.contains(":") ? slot : String.format("%02d:00", (Integer.parseInt(slot) - 1) * 6);
            String until = slot.contains(":") ? "24:00" : String.format("%02d:00", Integer.parseInt(slot) * 6);
            int page = r.get("page") == null ? 1 : Integer.parseInt(r.get("page"));
            JsonArray all = new JsonArray();
            for (JsonElement e : b.table("mid_bus_routes")) {
                JsonObject route = e.getAsJsonObject();
                String weekday = String.valueOf(day.getDayOfWeek().getValue());
                if (r.require("departure_city").equals(str(route, "departure_city_id"))
                        && r.require("destination_city").equals(str(route, "destination_city_id"))
                        && r.require("to_hk").equals(str(route, "to_hk"))
                        && (r.get("departure_address") == null || r.get("departure_address").equals(str(route, "departure_id")))
                        && (r.get("destination_address") == null || r.get("destination_address").equals(str(route, "destination_id")))
                        && (!"1".equals(r.get("package")) || "1".equals(str(route, "pack")))
                        && str(route, "schedule_weekday").contains(weekday)
                        && str(route, "time").compareTo(from) >= 0 && str(route, "time").compareTo(until) < 0) {
                    all.add(route);
                }
            }
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
                out.add(all.get(i));
            }
            return out;
        });
        // A booking of the run for the day: seats must be left, the price must be the run's
        // (children's price for a child ticket) and the amount the price times the persons less
        // the customer's unused coupon, which the order then holds. data is the order id.
        // Shared: the carpool area books its car routes through it too.
        final Backend.Route carRoutes = b.routeOf("orders2/creation");
        b.route("orders2/creation", r -> {
            if (carRoutes != null && !isBusRoute(b, r.get("route_id"))) {
                return carRoutes.answer(r);
            }
            JsonObject customer = b.customer(r.require("customer_id"));
            JsonObject route = busRoute(b, r.require("route_id"));
            String day = r.require("start_date");
            int number = Integer.parseInt(r.require("number"));
            if (number < 1 || number > 4) {
                throw new Backend.Failure(1, "每单限购1至4张");
            }
            if (busSeatsTaken(b, str(route, "id"), day) + number > num(route, "seats")) {
                throw new Backend.Failure(1, "该班次余票不足");
            }
            String price = "1".equals(r.get("is_children")) ? str(route, "children_price") : str(route, "price");
            double coupon = 0;
            if (r.get("coupon_id") != null) {
                JsonObject c = unusedCoupon(b, r.get("coupon_id"), str(customer, "customer_id"));
                coupon = c.get("value").getAsDouble();
            }
            if (Double.parseDouble(price) != Double.parseDouble(r.require("price"))
                    || Math.abs(Double.parseDouble(price) * number - coupon - Double.parseDouble(r.require("amount"))) > 0.001) {
                throw new Backend.Failure(1, "价格已变动，请重新下单");
            }
            r.require("contact");
            r.require("mobile");
            JsonObject order = new JsonObject();
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                order.addProperty(e.getKey(), e.getValue());
            }
            order.addProperty("order_type", "bus_v1");
            order.addProperty("departure", str(route, "departure_point"));
            order.addProperty("destination", str(route, "destination_point"));
            order.addProperty("ticket_place", str(route, "ticket_place"));
            return b.addOrder(order);
        });
        // Balance pay of an unpaid bus order of the customer with the SMS code last sent to the
        // customer's mobile: the amount leaves the balance, the coupon is used, the order is paid.
        b.route("orders2/pay_by_credit", r -> {
            JsonObject customer = b.customer(r.require("customer_id"));
            JsonObject order = b.order(r.require("order_id"));
            if (!"bus_v1".equals(str(order, "order_type")) || !str(customer, "customer_id").equals(str(order, "customer_id"))) {
                throw new Backend.Failure(3, "订单不存在");
            }
            if (!"0".equals(str(order, "status"))) {
                throw new Backend.Failure(4, "订单已支付");
            }
            String code = b.smsCodes.get(str(customer, "mobile"));
            if (code == null || !code.equals(r.get("verify_code"))) {
                throw new Backend.Failure(5, "验证码不正确");
            }
            double balance = customer.get("balance").getAsDouble();
            double amount = Double.parseDouble(str(order, "amount"));
            if (amount > balance) {
                throw new Backend.Failure(6, "余额不足,请充值");
            }
            customer.addProperty("balance", String.format("%.2f", balance - amount));
            if (order.has("coupon_id")) {
                unusedCoupon(b, str(order, "coupon_id"), str(customer, "customer_id")).addProperty("status", "1");
            }
            order.addProperty("status", "1");
            order.addProperty("pay_channel", "balance");
            b.smsCodes.remove(str(customer, "mobile"));
            return new JsonObject();
        });
    }

    static JsonObject unusedCoupon(Backend b, String couponId, String customerId) throws Backend.Failure {
        for (JsonElement e : b.table("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (couponId.equals(str(c, "id")) && customerId.equals(str(c, "customer_id")) && "0".equals(str(c, "status"))) {
                return c;
            }
        }
        throw new Backend.Failure(1, "优惠券不可用");
    }

    // ---- the other MID screens (CharterRuleActivity, ComplainDriverActivity) ----

    private static void registerOthers(final Backend b) {
        // The passenger rules of the country, or the general ones (country_id "0").
        b.route("configs/passenger_rules", r -> {
            JsonObject general = null;
            for (JsonElement e : b.table("mid_passenger_rules")) {
                JsonObject rules = e.getAsJsonObject();
                if (str(rules, "country_id").equals(r.get("country"))) {
                    return rules;
                }
                if ("0".equals(str(rules, "country_id"))) {
                    general = rules;
                }
            }
            return general;
        });
        // A complaint about the driver of one of the customer's orders, kept with the order.
        b.route("complains/add", r -> {
            JsonObject order = b.order(r.require("order_id"));
            if (!r.require("customer_id").equals(str(order, "customer_id"))) {
                throw new Backend.Failure(3, "订单不存在");
            }
            JsonObject complaint = new JsonObject();
            complaint.addProperty("order_id", str(order, "order_id"));
            complaint.addProperty("customer_id", r.get("customer_id"));
            complaint.addProperty("content", r.require("content"));
            b.table("mid_complaints").add(complaint);
            return new JsonObject();
        });
    }
}
