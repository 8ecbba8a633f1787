package cn.seldarix.pony.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stands in for the backend's calls of the orders every booking ends in (orders/creation) and the
 * coupon a booking screen offers (part of the Backend stand-in).
 * Orders are kept in the "orders" table with the fields the app sent, an order_id, the
 * customer_id (beginner_id) and a status ("0" unpaid, "1" paid, "4" cancelled).
 */
final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(final Backend b) {
        b.route("orders/creation", r -> {
            JsonObject customer = b.customer(r.require("beginner_id"));
            JsonObject order = new JsonObject();
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                order.addProperty(e.getKey(), e.getValue());
            }
            order.addProperty("customer_id", customer.get("customer_id").getAsString());
            return b.addOrder(order);
        });
        // The customer's best unused coupon of the type: the highest amount; none is an empty coupon (no coupon_id),
        // but for carpool coupons (type 1) an empty list, which the carpool screens read as none.
        b.route("coupons/recommend_coupon", r -> {
            String customerId = r.require("customer_id");
            JsonObject best = null;
            for (JsonElement e : b.table("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (customerId.equals(c.get("customer_id").getAsString()) && "0".equals(c.get("status").getAsString())
                        && (r.get("type") == null || r.get("type").equals(c.get("type").getAsString()))
                        && (best == null || c.get("value").getAsDouble() > best.get("value").getAsDouble())) {
                    best = c;
                }
            }
            if (best == null && "1".equals(r.get("type"))) {
                return new JsonArray();
            }
            return best == null ? new JsonObject() : best;
        });
    }
}
