package cn.seldarix.pony.backend;

import static cn.seldarix.pony.backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stands in for the backend's calls of Hong Kong/Macau car bookings and their pickers (part of the
 * Backend stand-in): area configs, cities, airports, car types, and the prices of one-way/airport
 * trips (prices/car_charter) and of day charters (prices/dayrent), computed from the seed's rates
 * (its "hk_" tables), the trip's distance, the start time (the global config's working time and
 * fees, the area's rush hours), child seats, the bridge crossing and the way point.
 */
final class HkCarRoutes {

    /** What the app reads as "this line is not run": a body whose data is not the price model. */
    static final String LINE_NOT_OPEN = "{\"code\":1,\"msg\":\"当前线路暂未开通\",\"data\":\"当前线路暂未开通\"}";

    private HkCarRoutes() {
    }

    static void register(final Backend b) {
        b.route("configs/area", r -> {
            String id = r.require("aid");
            for (JsonElement e : b.table("hk_areas")) {
                if (id.equals(str(e, "area_id"))) {
                    return e;
                }
            }
            throw new Backend.Failure(1, "区域不存在");
        });
        // Cities of a country (and of an area when asked).
        b.route("configs/cities", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("hk_cities")) {
                if (matches(r.get("country"), str(e, "country_id")) && matches(r.get("area"), str(e, "area_id"))) {
                    out.add(e);
                }
            }
            return out;
        });
        // Airports of a country whose name or city holds the keyword, grouped by initial.
        b.route("configs/airports", r -> {
            String keyword = r.get("keyword") == null ? "" : r.get("keyword").trim();
            Map<String, JsonArray> groups = new TreeMap<>();
            for (JsonElement e : b.table("hk_airports")) {
                if (matches(r.get("country"), str(e, "country_id")) && matches(r.get("area"), str(e, "area_id"))
                        && (str(e, "name").contains(keyword) || str(e, "city").contains(keyword))) {
                    groups.computeIfAbsent(str(e, "initial"), k -> new JsonArray()).add(e);
                }
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("initial", g.getKey());
                group.add("airports", g.getValue());
                out.add(group);
            }
            return out;
        });
        b.route("cars/types", r -> carTypes(b, r.require("area")));

        // One-way and airport trips between a HK/Macau point and a mainland point: every car type
        // of the area, or (car_type given) the one type as a route price.
        b.route("prices/car_charter", r -> {
            String area = r.require("area");
            JsonObject route = null;
            for (JsonElement e : b.table("hk_routes")) {
                if (area.equals(str(e, "area_id")) && shortCity(str(e, "m_city")).equals(shortCity(r.get("m_city")))) {
                    route = e.getAsJsonObject();
                }
            }
            if (route == null || carTypes(b, area).size() == 0) {
                return new Backend.Raw(LINE_NOT_OPEN);
            }
            double[] hk = point(r.require("hk_lat_lng"));
            double[] m = point(r.require("m_lat_lng"));
            String wayPoint = r.get("way_point_lat_lng");
            double km = wayPoint == null || wayPoint.isEmpty() ? km(hk, m) : km(hk, point(wayPoint)) + km(point(wayPoint), m);
            Fees fees = new Fees(b, area, r.require("start_time"), r.get("child_seat_num"));
            int bridge = "1".equals(r.get("by_cross_sea_bridge")) ? num(route, "bridge_fee") : 0;

            JsonArray list = new JsonArray();
            for (JsonElement e : carTypes(b, area)) {
                JsonObject car = e.getAsJsonObject();
                long fare = Math.round(num(car, "base_fare") + num(car, "per_km") * km);
                JsonObject item = car.deepCopy();
                item.addProperty("price", String.valueOf(fare + bridge + fees.total()));
                item.addProperty("trade_fee", "0");
                list.add(item);
            }
            JsonObject data = fees.json();
            data.addProperty("route_id", str(route, "route_id"));
            data.addProperty("distance", String.valueOf(Math.round(km)));
            if (r.get("car_type") == null) {
                data.add("price_list", list);
                return data;
            }
            for (JsonElement e : list) {
                if (r.get("car_type").equals(str(e, "type_id"))) {
                    data.addProperty("price", str(e, "price"));
                    data.addProperty("trade_fee", "0");
                    return data;
                }
            }
            throw new Backend.Failure(1, "该车型暂不提供服务");
        });

        // HK/Macau day charters: the area's day rate of every car type, plus the crossing fee when
        // the car is picked up on the mainland, the night fee and the child seats.
        b.route("prices/dayrent", r -> {
            String area = r.require("area");
            JsonObject service = null;
            for (JsonElement e : b.table("hk_day_charters")) {
                if (area.equals(str(e, "area_id")) && str(e, "end_city").equals(r.get("end_city"))) {
                    service = e.getAsJsonObject();
                }
            }
            if (service == null) {
                return new Backend.Raw(LINE_NOT_OPEN);
            }
            Fees fees = new Fees(b, area, r.require("start_time"), r.get("child_seat_num"));
            JsonArray list = new JsonArray();
            for (JsonElement e : carTypes(b, area)) {
                if (r.get("car_type") == null || r.get("car_type").equals(str(e, "type_id"))) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    item.addProperty("drts_id", str(service, "drts_id"));
                    item.addProperty("price", String.valueOf(num(item, "day_rate") + num(service, "cross_fee") + fees.total()));
                    item.addProperty("trade_fee", "0");
                    list.add(item);
                }
            }
            JsonObject data = fees.json();
            data.add("price_list", list);
            return data;
        });
    }

    /** The fees of a trip, from the global config's working time and the area's rates. */
    private static final class Fees {
        final int night;
        final int rush;
        final int childSeats;

        Fees(Backend b, String areaId, String startTime, String childSeatNum) throws Backend.Failure {
            JsonObject area = null;
            for (JsonElement e : b.table("hk_areas")) {
                if (areaId.equals(str(e, "area_id"))) {
                    area = e.getAsJsonObject();
                }
            }
            if (area == null) {
                throw new Backend.Failure(1, "区域不存在");
            }
            JsonObject conf = b.object("global_conf").getAsJsonObject("app_config");
            int minute = minuteOfDay(startTime);
            night = within(minute, str(conf, "working_time")) ? 0 : num(conf, "none_working_time_fee");
            rush = within(minute, str(area, "rush_begin") + "-" + str(area, "rush_end")) ? num(area, "rush_time_fee") : 0;
            int seats = childSeatNum == null || childSeatNum.isEmpty() ? 0 : Integer.parseInt(childSeatNum);
            childSeats = seats * num(area, "child_seat_fee");
        }

        int total() {
            return night + rush + childSeats;
        }

        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("none_working_time_fee", String.valueOf(night));
            o.addProperty("rush_hour_fee", String.valueOf(rush));
            o.addProperty("child_seat_fee", String.valueOf(childSeats));
            o.addProperty("extra_fee", "0");
            o.addProperty("over_distance_fee", "0");
            return o;
        }
    }

    /** The car types of an area as the app reads them (the rates stay with the stand-in). */
    private static JsonArray carTypes(Backend b, String area) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.table("hk_car_types")) {
            if (area.equals(str(e, "area_id"))) {
                out.add(e);
            }
        }
        return out;
    }

    private static int num(JsonElement e, String key) {
        String v = str(e, key);
        return v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    /** A filter that is not given matches everything. */
    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    private static String shortCity(String name) {
        if (name == null) {
            return "";
        }
        for (String suffix : new String[]{"特别行政区", "市"}) {
            if (name.endsWith(suffix)) {
                return name.substring(0, name.length() - suffix.length());
            }
        }
        return name;
    }

    /** {lat, lng} of "lng,lat", the order the price call takes: a latitude above 90 is refused. */
    static double[] point(String pair) throws Backend.Failure {
        try {
            String[] p = pair.split(",");
            double a = Double.parseDouble(p[0].trim());
            double c = Double.parseDouble(p[1].trim());
            if (Math.abs(c) > 90) {
                throw new Backend.Failure(1, "坐标无效");
            }
            return new double[]{c, a};
        } catch (RuntimeException e) {
            throw new Backend.Failure(1, "坐标无效");
        }
    }

    /** Road distance in km: the great-circle distance times 1.3. */
    static double km(double[] from, double[] to) {
        double dLat = Math.toRadians(to[0] - from[0]);
        double dLng = Math.toRadians(to[1] - from[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 1.3 * 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** Minute of the day of "2027-1-5 9:5:00" or "2027-01-05 09:05:00". */
    static int minuteOfDay(String dateTime) throws Backend.Failure {
        String[] p = dateTime.trim().split("[^0-9]+");
        if (p.length < 5) {
            throw new Backend.Failure(1, "用车时间无效");
        }
        return Integer.parseInt(p[3]) * 60 + Integer.parseInt(p[4]);
    }

    /** Whether the minute lies in "HH:mm-HH:mm" (an empty window holds nothing). */
    static boolean within(int minute, String window) {
        String[] p = window.split("[^0-9]+");
        if (p.length < 4) {
            return false;
        }
        int from = Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
        int to = Integer.parseInt(p[2]) * 60 + Integer.parseInt(p[3]);
        return minute >= from && minute < to;
    }
}
