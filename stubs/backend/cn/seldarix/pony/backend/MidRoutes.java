package cn.seldarix.pony.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The calls of the MID screens (screens the main version no longer opens): the day charter by car
 * type, hotels, bus v1, trains and the cross-border data plan. Seed data: seed-mid.json (keys
 * prefixed "mid_").
 */
final class MidRoutes {

    private MidRoutes() {
    }

    static void register(final Backend b) {
        registerDayCharter(b);
    }

    /**
     * The route registered before this class for a path, or null. prices/dayrent is shared: the
     * day charter forms of the main version send no car_type and are answered by their own area.
     */
    @SuppressWarnings("unchecked")
    private static Backend.Route before(Backend b, String path) {
        try {
            Field routes = Backend.class.getDeclaredField("routes");
            routes.setAccessible(true);
            return ((Map<String, Backend.Route>) routes.get(b)).get(path);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    /** "08:30" as minutes of the day. */
    static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    // ---- day charter (DayCharterOrderActivity, HKDayCharterOrderActivity) ----

    private static void registerDayCharter(final Backend b) {
        // The car types of an area (2 Hong Kong, 7 Macao, 3 overseas), from its day rates.
        b.route("cars/types", r -> {
            String area = r.require("area");
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("mid_day_rates")) {
                JsonObject rate = e.getAsJsonObject();
                if (area.equals(str(rate, "area"))) {
                    JsonObject type = new JsonObject();
                    type.addProperty("type_id", str(rate, "type_id"));
                    type.addProperty("name", str(rate, "name"));
                    type.addProperty("seat_count", str(rate, "seat_count"));
                    out.add(type);
                }
            }
            if (out.size() == 0) {
                throw new Backend.Failure(1, "该区域暂无车型");
            }
            return out;
        });
        // The day price of every car type of the area: day rate, plus the cross-city fee when the
        // day ends in another city, the child seats, and the non-working-time fee when the start
        // hour is outside the config's working time. A city pair with no cross-city fee is not
        // served: the answer does not match the model, which the screens read as "line not open".
        final Backend.Route mainVersion = before(b, "prices/dayrent");
        b.route("prices/dayrent", r -> {
            if (r.get("car_type") == null && mainVersion != null) {
                return mainVersion.answer(r);
            }
            String area = r.require("area");
            boolean crossCity = !r.require("begin_city").equals(r.require("end_city"));
            JsonObject conf = b.object("global_conf").getAsJsonObject("app_config");
            String[] work = conf.get("working_time").getAsString().split("-");
            String[] clock = r.require("start_time").split(" ")[1].split(":");
            int minute = Integer.parseInt(clock[0]) * 60 + Integer.parseInt(clock[1]);
            boolean working = minute >= minutes(work[0]) && minute < minutes(work[1]);
            int nonWorkingFee = working ? 0 : conf.get("none_working_time_fee").getAsInt();
            int seats = r.get("child_seat_num") == null ? 0 : Integer.parseInt(r.get("child_seat_num"));
            int seatFee = b.object("mid_day_fees").get("child_seat_fee").getAsInt();
            int crossFee = 0;
            JsonArray list = new JsonArray();
            for (JsonElement e : b.table("mid_day_rates")) {
                JsonObject rate = e.getAsJsonObject();
                if (!area.equals(str(rate, "area"))) {
                    continue;
                }
                if (crossCity && !rate.has("cross_city_fee")) {
                    return new Backend.Raw("{\"code\":0,\"msg\":\"\",\"data\":\"当前线路暂未开通\"}");
                }
                crossFee = crossCity ? num(rate, "cross_city_fee") : 0;
                JsonObject item = new JsonObject();
                item.addProperty("drts_id", str(rate, "drts_id"));
                item.addProperty("type_id", str(rate, "type_id"));
                item.addProperty("name", str(rate, "name"));
                item.addProperty("desc", str(rate, "name"));
                item.addProperty("img", "");
                item.addProperty("seat_count", str(rate, "seat_count"));
                item.addProperty("price", String.valueOf(num(rate, "day_price") + crossFee + seats * seatFee + nonWorkingFee));
                item.addProperty("trade_fee", "0");
                list.add(item);
            }
            if (list.size() == 0) {
                return new Backend.Raw("{\"code\":0,\"msg\":\"\",\"data\":\"当前线路暂未开通\"}");
            }
            JsonObject out = new JsonObject();
            out.addProperty("rush_hour_fee", "0");
            out.addProperty("none_working_time_fee", String.valueOf(nonWorkingFee));
            out.addProperty("extra_fee", String.valueOf(crossFee));
            out.addProperty("child_seat_fee", String.valueOf(seatFee));
            out.addProperty("over_distance_fee", "0");
            out.add("price_list", list);
            return out;
        });
    }
}
