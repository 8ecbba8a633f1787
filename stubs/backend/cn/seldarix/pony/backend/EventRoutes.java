package cn.seldarix.pony.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's calls of event tickets and the order lists (part of the Backend
 * stand-in).
 *
 * Activities are the seed's "activities" (their detail fields in "event_details") and
 * "event_activities"; the region tree is the seed's "regions" with "event_regions" below them.
 * An activity order (orders3/creation) goes into the shared orders table with order_kind
 * "activity"; the charter order lists read the orders that carry a c_type. Order status: "0"
 * unpaid, "1" paid, "2" under way, "3" finished, "4" cancelled; a removed order keeps its row
 * with deleted "1" (order ids count the rows).
 */
final class EventRoutes {

    /** Activities of a kind per page. */
    static final int ACTIVITY_PAGE = 5;
    /** Orders per page. */
    static final int ORDER_PAGE = 10;

    private static final String[] LIST_PATHS = {"concerts", "marathons", "golves", "travels"};
    private static final String[] DETAIL_PATHS = {"concerts_details", "marathon_details", "golf_details", "travel_details"};
    /** Status tab of the charter order list → the order statuses it shows. */
    private static final String[][] TAB_STATUSES = {{"0"}, {"1", "2"}, {"3"}, {"4"}};

    private EventRoutes() {
    }

    static void register(final Backend b) {
        b.route("configs/regions", r -> regionTree(b, "0", Integer.parseInt(r.get("range") == null ? "3" : r.get("range"))));
        for (int i = 0; i < LIST_PATHS.length; i++) {
            final String type = String.valueOf(i + 1);
            b.route("activities/" + LIST_PATHS[i], r -> listActivities(b, type, r));
            b.route("activities/" + DETAIL_PATHS[i], r -> {
                JsonObject a = activity(b, r.require("id"));
                if (!type.equals(a.get("type").getAsString())) {
                    throw new Backend.Failure(1, "活动不存在");
                }
                return a;
            });
        }
        b.route("activities/details", r -> activity(b, r.require("id")));
        b.route("activities/consult", r -> {
            activity(b, r.require("id"));
            JsonObject consult = new JsonObject();
            consult.addProperty("activity_id", r.get("id"));
            consult.addProperty("customer_id", b.customer(r.require("customer_id")).get("customer_id").getAsString());
            consult.addProperty("success", r.get("success"));
            consult.addProperty("time", r.get("time"));
            b.table("event_consults").add(consult);
            return null;
        });
        b.route("activities/concert_items", r -> {
            String id = activity(b, r.require("id")).get("id").getAsString();
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("event_concert_items")) {
                if (id.equals(e.getAsJsonObject().get("activity_id").getAsString())) {
                    out.add(e);
                }
            }
            return out;
        });
        b.route("orders3/creation", r -> createActivityOrder(b, r));
        b.route("orders3/my", r -> {
            String customerId = customerByCid(b, r.require("cid")).get("customer_id").getAsString();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : orders(b, customerId)) {
                if ("activity".equals(text(o, "order_kind"))) {
                    mine.add(o);
                }
            }
            return page(mine, r.get("page"), ORDER_PAGE);
        });

        // The charter orders: list by status tab, detail, cancel, message, comment, remove.
        b.route("orders/my", r -> {
            JsonObject customer = b.customer(r.require("customer_id"));
            int tab = Integer.parseInt(r.require("type"));
            if (tab < 1 || tab > TAB_STATUSES.length) {
                throw new Backend.Failure(1, "订单类型有误");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : orders(b, customer.get("customer_id").getAsString())) {
                if (o.has("c_type") && List.of(TAB_STATUSES[tab - 1]).contains(text(o, "status"))) {
                    list.add(listEntity(b, o, customer));
                }
            }
            return page(list, r.get("page"), ORDER_PAGE);
        });
        // Anyone may view an order (a carpool's joiners view the one who launched it).
        b.route("orders/details", r -> {
            JsonObject order = null;
            for (JsonElement e : b.table("orders")) {
                if (e.getAsJsonObject().get("order_id").getAsString().equals(r.require("order_id"))) {
                    order = e.getAsJsonObject();
                }
            }
            if (order == null || "1".equals(text(order, "c_type"))) {
                return CarpoolRoutes.details(b, r);
            }
            if ("1".equals(text(order, "deleted"))) {
                throw new Backend.Failure(3, "订单不存在");
            }
            return orderDetail(b, order, b.customer(r.require("customer_id")));
        });
        b.route("orders/join_item_cancel", r -> {
            JsonObject order = ownOrder(b, r);
            String status = text(order, "status");
            if (!"0".equals(status) && !"1".equals(status)) {
                throw new Backend.Failure(1, "该订单不能取消");
            }
            order.addProperty("status", "4");
            order.addProperty("cancel_reason", r.get("reason"));
            order.addProperty("cancelled_at", now());
            return null;
        });
        b.route("order_words/add", r -> {
            JsonObject order = ownOrder(b, r);
            String content = r.require("content");
            if (content.length() > 70) {
                throw new Backend.Failure(1, "留言不能超过70字");
            }
            JsonObject customer = b.customer(r.get("customer_id"));
            JsonObject word = new JsonObject();
            word.addProperty("order_id", order.get("order_id").getAsString());
            word.addProperty("c_id", customer.get("customer_id").getAsString());
            word.addProperty("content", content);
            word.addProperty("created_at", now());
            word.addProperty("customer_name", text(customer, "name"));
            word.addProperty("customer_sex", text(customer, "sex"));
            word.addProperty("customer_avatar", text(customer, "avatar"));
            b.table("event_order_words").add(word);
            return content;
        });
        b.route("comments/add", r -> {
            JsonObject order = ownOrder(b, r);
            if (!"3".equals(text(order, "status"))) {
                throw new Backend.Failure(1, "订单完成后才能评价");
            }
            if ("1".equals(text(order, "commented"))) {
                throw new Backend.Failure(1, "该订单已评价");
            }
            int stars = Integer.parseInt(r.require("stars"));
            if (stars < 1 || stars > 5) {
                throw new Backend.Failure(1, "评分有误");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("order_id", order.get("order_id").getAsString());
            comment.addProperty("customer_id", r.get("customer_id"));
            comment.addProperty("stars", String.valueOf(stars));
            comment.addProperty("tags", r.require("tags"));
            comment.addProperty("content", r.require("content"));
            comment.addProperty("created_at", now());
            b.table("event_comments").add(comment);
            order.addProperty("commented", "1");
            return null;
        });
        b.route("orders/remove", r -> {
            JsonObject order = ownOrder(b, r);
            if (!"0".equals(text(order, "status"))) {
                throw new Backend.Failure(1, "只能删除待付款的订单");
            }
            order.addProperty("deleted", "1");
            return null;
        });

        // One page of a customer's hotel orders: those booked in the hotel flow (MidRoutes'
        // hotels/order, in the shared orders table), newest first, then the seeded ones.
        b.route("hotels/orders", r -> {
            JsonObject customer = customerByCid(b, r.require("cid"));
            String cid = customer.get("scid").getAsString();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : orders(b, text(customer, "customer_id"))) {
                if ("hotel".equals(text(o, "order_type"))) {
                    out.add(names(hotelOrder(o), text(o, "contact")));
                }
            }
            for (JsonElement e : b.table("event_hotel_orders")) {
                if (cid.equals(e.getAsJsonObject().get("cid").getAsString())) {
                    out.add(e.getAsJsonObject());
                }
            }
            return page(out, r.get("page"), ORDER_PAGE);
        });
        b.route("hotels/order_details", r -> {
            String orderNo = r.require("order_no");
            JsonArray guests = new JsonArray();
            for (JsonElement e : b.table("event_hotel_guests")) {
                if (orderNo.equals(e.getAsJsonObject().get("order_no").getAsString())) {
                    guests.add(e);
                }
            }
            // A booked order's guests: one a room, its name from room_contacts, its persons from rooms.
            for (JsonElement e : b.table("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (orderNo.equals(text(o, "order_id")) && "hotel".equals(text(o, "order_type"))) {
                    String[] contacts = text(o, "room_contacts").split(",");
                    JsonArray rooms = JsonParser.parseString(text(o, "rooms")).getAsJsonArray();
                    for (int i = 0; i < Math.min(contacts.length, rooms.size()); i++) {
                        guests.add(names(rooms.get(i).getAsJsonObject().deepCopy(), contacts[i]));
                    }
                }
            }
            if (guests.size() == 0) {
                throw new Backend.Failure(3, "订单不存在");
            }
            return guests;
        });
    }

    /** The regions below parent, `levels` deep, each with its entities. */
    private static JsonArray regionTree(Backend b, String parent, int levels) {
        JsonArray out = new JsonArray();
        if (levels <= 0) {
            return out;
        }
        for (JsonObject region : regions(b)) {
            if (parent.equals(region.get("parent_id").getAsString())) {
                JsonObject node = new JsonObject();
                node.addProperty("region_id", text(region, "region_id"));
                node.addProperty("parent_id", parent);
                node.addProperty("name", text(region, "name"));
                node.addProperty("img_banner", text(region, "img_banner"));
                node.add("entities", regionTree(b, text(region, "region_id"), levels - 1));
                out.add(node);
            }
        }
        return out;
    }

    private static List<JsonObject> regions(Backend b) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : b.table("regions")) {
            all.add(e.getAsJsonObject());
        }
        for (JsonElement e : b.table("event_regions")) {
            all.add(e.getAsJsonObject());
        }
        return all;
    }

    /** Whether the region lies in (or is) the asked one; "0" or none asks for all. */
    private static boolean inRegion(Backend b, String regionId, String asked) {
        if (asked == null || asked.isEmpty() || "0".equals(asked)) {
            return true;
        }
        Map<String, String> parents = new HashMap<>();
        for (JsonObject region : regions(b)) {
            parents.put(text(region, "region_id"), text(region, "parent_id"));
        }
        for (String r = regionId; r != null && !"0".equals(r); r = parents.get(r)) {
            if (r.equals(asked)) {
                return true;
            }
        }
        return false;
    }

    /** The live row of each activity: the seed's and this area's. */
    private static List<JsonObject> activityRows(Backend b) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.table("activities")) {
            rows.add(e.getAsJsonObject());
        }
        for (JsonElement e : b.table("event_activities")) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** Where an activity's detail fields (and its stock) live. */
    private static JsonObject details(Backend b, JsonObject row) {
        JsonObject more = b.object("event_details").getAsJsonObject(row.get("id").getAsString());
        return more != null ? more : row;
    }

    /** An activity with its detail fields, or the failure the app shows. */
    private static JsonObject activity(Backend b, String id) throws Backend.Failure {
        for (JsonObject row : activityRows(b)) {
            if (id.equals(row.get("id").getAsString())) {
                JsonObject a = row.deepCopy();
                for (Map.Entry<String, JsonElement> e : details(b, row).entrySet()) {
                    a.add(e.getKey(), e.getValue());
                }
                return a;
            }
        }
        throw new Backend.Failure(1, "活动不存在");
    }

    /** One page of the activities of a type in the asked region whose title or subtitle holds the search. */
    private static JsonArray listActivities(Backend b, String type, Backend.Request r) throws Backend.Failure {
        String search = r.get("search") == null ? "" : r.get("search").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : activityRows(b)) {
            JsonObject a = activity(b, row.get("id").getAsString());
            if (type.equals(text(a, "type")) && inRegion(b, text(a, "region_id"), r.get("region_id"))
                    && (text(a, "title").contains(search) || text(a, "subtitle").contains(search))) {
                found.add(a);
            }
        }
        return page(found, r.get("page"), ACTIVITY_PAGE);
    }

    /**
     * orders3/creation: checks the activity is on sale, the price against the session's tiers (or
     * the activity's price), the count against the stock and the amount; stores the order and
     * takes the tickets from the stock.
     */
    private static String createActivityOrder(Backend b, Backend.Request r) throws Backend.Failure {
        JsonObject customer = b.customer(r.require("customer_id"));
        String activityId = r.require("activity_id");
        JsonObject a = activity(b, activityId);
        String type = r.require("type");
        if (!type.equals(text(a, "type"))) {
            throw new Backend.Failure(1, "活动类型有误");
        }
        if (!"1".equals(text(a, "status")) || "2".equals(text(a, "tradable"))) {
            throw new Backend.Failure(1, "该活动暂不可预订");
        }
        r.require("contact");
        r.require("mobile");
        if ("1".equals(type)) {
            r.require("receiver_address");
        }
        BigDecimal price = new BigDecimal(r.require("price"));
        String ticketType = "";
        String itemId = r.get("item_id");
        if (itemId != null) {
            JsonObject item = null;
            for (JsonElement e : b.table("event_concert_items")) {
                JsonObject i = e.getAsJsonObject();
                if (itemId.equals(text(i, "id")) && activityId.equals(text(i, "activity_id"))) {
                    item = i;
                }
            }
            if (item == null) {
                throw new Backend.Failure(1, "场次不存在");
            }
            String[] tiers = {"inner_seat_price", "outer_seat_price", "outer_stand_price"};
            for (int t = 0; t < tiers.length; t++) {
                BigDecimal tier = new BigDecimal(text(item, tiers[t]));
                if (tier.signum() > 0 && tier.compareTo(price) == 0) {
                    ticketType = String.valueOf(t + 1);
                }
            }
            if (ticketType.isEmpty()) {
                throw new Backend.Failure(1, "票价已变更");
            }
        } else if (new BigDecimal(text(a, "price")).compareTo(price) != 0) {
            throw new Backend.Failure(1, "票价已变更");
        }
        int number = Integer.parseInt(r.require("number"));
        JsonObject stockHolder = details(b, row(b, activityId));
        int stock = Integer.parseInt(text(stockHolder, "stock"));
        if (number < 1 || number > stock) {
            throw new Backend.Failure(1, "余票不足");
        }
        BigDecimal amount = price.multiply(BigDecimal.valueOf(number));
        if (amount.compareTo(new BigDecimal(r.require("amount"))) != 0) {
            throw new Backend.Failure(1, "订单金额有误");
        }
        JsonObject order = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            order.addProperty(e.getKey(), e.getValue());
        }
        order.addProperty("order_kind", "activity");
        order.addProperty("customer_id", customer.get("customer_id").getAsString());
        order.addProperty("amount", amount.stripTrailingZeros().toPlainString());
        order.addProperty("ticket_type", ticketType);
        for (String field : new String[] {"title", "subtitle", "country", "city"}) {
            order.addProperty(field, text(a, field));
        }
        stockHolder.addProperty("stock", String.valueOf(stock - number));
        return b.addOrder(order);
    }

    private static JsonObject row(Backend b, String id) throws Backend.Failure {
        for (JsonObject row : activityRows(b)) {
            if (id.equals(row.get("id").getAsString())) {
                return row;
            }
        }
        throw new Backend.Failure(1, "活动不存在");
    }

    /** The customer's orders that are not removed, newest first. */
    private static List<JsonObject> orders(Backend b, String customerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (customerId.equals(text(o, "customer_id")) && !"1".equals(text(o, "deleted"))) {
                out.add(0, o);
            }
        }
        return out;
    }

    /** The order the request names, if it is the requesting customer's. */
    private static JsonObject ownOrder(Backend b, Backend.Request r) throws Backend.Failure {
        JsonObject order = b.order(r.require("order_id"));
        if (!r.require("customer_id").equals(text(order, "customer_id")) || "1".equals(text(order, "deleted"))) {
            throw new Backend.Failure(3, "订单不存在");
        }
        return order;
    }

    private static JsonObject customerByCid(Backend b, String cid) throws Backend.Failure {
        for (JsonElement e : b.table("customers")) {
            if (cid.equals(text(e.getAsJsonObject(), "scid"))) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.Failure(2, "用户不存在");
    }

    /** A charter order as the order list shows it. */
    private static JsonObject listEntity(Backend b, JsonObject o, JsonObject customer) {
        JsonObject e = new JsonObject();
        e.addProperty("order_id", text(o, "order_id"));
        e.addProperty("order_type", text(o, "c_type"));
        e.addProperty("status", text(o, "status"));
        e.addProperty("beginner_id", text(o, "customer_id"));
        e.addProperty("name", text(customer, "name"));
        e.addProperty("sex", text(customer, "sex"));
        e.addProperty("avatar", text(customer, "avatar"));
        e.addProperty("joined_number", text(o, "passenger_number"));
        e.addProperty("car_type", carType(b, o));
        e.addProperty("price", o.has("amount") ? text(o, "amount") : text(o, "price"));
        for (String field : new String[] {"title", "apts_id", "drts_id", "latitude", "longitude", "minimum_passenger",
                "maximum_passenger", "departure", "destination", "start_time"}) {
            if (!text(o, field).isEmpty()) { // an empty id would not parse as a number
                e.addProperty(field, text(o, field));
            }
        }
        return e;
    }

    /**
     * orders/details: the order (fields of both detail models), its messages and who joined it,
     * first the one who placed it.
     */
    private static JsonObject orderDetail(Backend b, JsonObject o, JsonObject viewer) throws Backend.Failure {
        JsonObject customer = b.customer(text(o, "customer_id"));
        JsonObject order = listEntity(b, o, customer);
        order.addProperty("cid", text(o, "customer_id"));
        order.addProperty("name", o.has("contact") ? text(o, "contact") : text(customer, "name"));
        order.addProperty("is_joined", text(viewer, "customer_id").equals(text(o, "customer_id")) ? "1" : "0");
        order.addProperty("allow_join", text(o, "allow_join"));
        for (String field : new String[] {"way_point", "message_words", "custom_name", "car_type_id", "child_seat_num",
                "driver_name", "driver_mobile", "did"}) {
            order.addProperty(field, text(o, field));
        }
        JsonArray words = new JsonArray();
        for (JsonElement e : b.table("event_order_words")) {
            if (text(o, "order_id").equals(text(e.getAsJsonObject(), "order_id"))) {
                words.add(e);
            }
        }
        JsonObject beginner = new JsonObject();
        beginner.addProperty("c_id", text(o, "customer_id"));
        beginner.addProperty("customer_name", text(customer, "name"));
        beginner.addProperty("customer_sex", "1".equals(text(customer, "sex")) ? "男" : "女");
        beginner.addProperty("customer_avatar", text(customer, "avatar"));
        beginner.addProperty("mobile", o.has("mobile") ? text(o, "mobile") : text(customer, "mobile"));
        beginner.addProperty("created_at", text(o, "created_at"));
        beginner.addProperty("passenger_number", o.has("passenger_number") ? text(o, "passenger_number") : "1");
        beginner.addProperty("is_beginner", "1");
        beginner.addProperty("l_visa", o.has("l_visa") ? text(o, "l_visa") : "0");
        JsonArray joined = new JsonArray();
        joined.add(beginner);
        JsonObject data = new JsonObject();
        data.add("order", order);
        data.addProperty("status", text(o, "status"));
        data.add("order_words", words);
        data.add("join_items", joined);
        data.add("order_join_items", joined);
        return data;
    }

    private static String carType(Backend b, JsonObject o) {
        if (o.has("car_type")) {
            return text(o, "car_type");
        }
        JsonElement name = b.object("event_car_types").get(text(o, "car_type_id"));
        return name == null ? "" : name.getAsString();
    }

    /** A hotel order of the shared orders table in the fields of the hotel order list. */
    private static JsonObject hotelOrder(JsonObject o) {
        JsonObject e = new JsonObject();
        String[] kv = {"order_no", "order_id", "status", "status", "name", "hotel_name", "name_cn", "rate_plan_name",
                "check_in_date", "in_date", "check_out_date", "out_date", "rooms_num", "rooms_num", "amount", "amount",
                "mobile", "mobile", "email", "email"};
        for (int i = 0; i < kv.length; i += 2) {
            e.addProperty(kv[i], text(o, kv[i + 1]));
        }
        return e;
    }

    /** Adds a name typed as "FAMILY/GIVEN" as the hotel models' family_name and given_name. */
    private static JsonObject names(JsonObject into, String name) {
        String[] parts = name.split("/", 2);
        into.addProperty("family_name", parts[0]);
        into.addProperty("given_name", parts.length > 1 ? parts[1] : "");
        return into;
    }

    /** One page (from 1) of a list; no page asks for the first. */
    private static JsonArray page(List<JsonObject> all, String page, int size) {
        int p = page == null || page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * size; i < Math.min(all.size(), p * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }
}
