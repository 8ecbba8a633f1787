package cn.seldarix.pony.backend;

import static cn.seldarix.pony.backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the backend's calls of overseas airport transfers, day charters, custom trips,
 * country pages and the maps paths (part of the Backend stand-in). Countries are the level-2 rows
 * of the shared "regions" table; the seed's "ovs_" tables add their areas (fees and car rates),
 * cities, airports and a small table of places. Cities and areas name their country, so they follow
 * the regions table's ids.
 */
final class OverseasRoutes {

    /** The body a price call answers for a line that is not served: the app reads it as that signal. */
    private static final String NOT_OPEN = "{\"code\":0,\"msg\":\"当前线路暂未开通\",\"data\":\"当前线路暂未开通\"}";
    private static final Pattern CLOCK = Pattern.compile("\\s(\\d{1,2}):(\\d{1,2})");

    private OverseasRoutes() {
    }

    static void register(final Backend b) {
        // The region tree of the car services: continent, country and (range 3) city.
        b.route("configs/car_regions", r -> {
            boolean withCities = "3".equals(r.get("range"));
            String keyword = r.get("keyword") == null ? "" : r.get("keyword");
            JsonArray out = new JsonArray();
            if (r.get("internal") != null && !"0".equals(r.get("internal"))) {
                return out;
            }
            for (JsonObject continent : rows(b, "regions")) {
                if (!"1".equals(str(continent, "level"))) {
                    continue;
                }
                JsonArray countries = new JsonArray();
                for (JsonObject country : rows(b, "regions")) {
                    if (!"2".equals(str(country, "level")) || !str(continent, "region_id").equals(str(country, "parent_id"))) {
                        continue;
                    }
                    boolean countryMatches = str(country, "name").contains(keyword);
                    JsonArray cities = new JsonArray();
                    for (JsonObject city : rows(b, "ovs_cities")) {
                        if (str(city, "country").equals(str(country, "name"))
                                && (countryMatches || str(city, "name").contains(keyword) || str(city, "alias").contains(keyword))) {
                            JsonObject row = region(str(city, "city_id"), str(country, "region_id"), str(city, "name"));
                            row.addProperty("area_id", str(city, "area_id"));
                            row.addProperty("city_id", str(city, "city_id"));
                            row.addProperty("time_limit", str(city, "time_limit"));
                            row.add("entities", new JsonArray());
                            cities.add(row);
                        }
                    }
                    if (countryMatches || cities.size() > 0) {
                        JsonObject row = region(str(country, "region_id"), str(continent, "region_id"), str(country, "name"));
                        JsonObject area = areaOfCountry(b, str(country, "name"));
                        if (area != null) {
                            row.addProperty("area_id", str(area, "area_id"));
                        }
                        row.addProperty("img_banner", str(country, "img_banner"));
                        if (withCities) {
                            row.add("entities", cities);
                        }
                        countries.add(row);
                    }
                }
                if (countries.size() > 0) {
                    JsonObject row = region(str(continent, "region_id"), "0", str(continent, "name"));
                    row.add("entities", countries);
                    out.add(row);
                }
            }
            return out;
        });

        // The cities of an overseas country (or area) that take bookings; another area's answer
        // comes first where it has one.
        final Backend.Route earlierCities = b.routeOf("configs/cities");
        b.route("configs/cities", r -> {
            String country = countryName(b, r.get("country"));
            Object theirs = answerOf(earlierCities, r);
            if (theirs != null || (country == null && area(b, r.get("area")) == null)) {
                return theirs != null ? theirs : new JsonArray();
            }
            JsonArray out = new JsonArray();
            for (JsonObject city : rows(b, "ovs_cities")) {
                if ((country == null || country.equals(str(city, "country")))
                        && (r.get("area") == null || r.get("area").equals(str(city, "area_id")))) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"city_id", "name", "alias", "area_id", "time_limit"}) {
                        row.addProperty(key, str(city, key));
                    }
                    row.addProperty("area_name", str(city, "country"));
                    row.addProperty("region_id", countryId(b, str(city, "country")));
                    out.add(row);
                }
            }
            return out;
        });

        // Overseas airports (all of them for internal=0, else of one country, where another area's
        // route has none), grouped by initial.
        final Backend.Route earlierAirports = b.routeOf("configs/airports");
        b.route("configs/airports", r -> {
            String country = countryName(b, r.get("country"));
            Object theirs = "0".equals(r.get("internal")) ? null : answerOf(earlierAirports, r);
            if (theirs != null || (!"0".equals(r.get("internal")) && country == null)) {
                if (theirs != null) {
                    return theirs;
                }
                throw new Backend.Failure(1, "暂无机场");
            }
            String keyword = r.get("keyword") == null ? "" : r.get("keyword").trim().toLowerCase();
            Map<String, JsonArray> groups = new TreeMap<>();
            for (JsonObject airport : rows(b, "ovs_airports")) {
                JsonObject city = find(b, "ovs_cities", "city_id", str(airport, "city_id"));
                boolean matches = (str(airport, "name") + str(airport, "alias") + str(airport, "city") + str(airport, "code"))
                        .toLowerCase().contains(keyword);
                if ((country == null || country.equals(str(city, "country"))) && matches) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"id", "name", "alias", "area_id", "city_id", "city", "district", "latitude", "longitude"}) {
                        row.addProperty(key, str(airport, key));
                    }
                    row.addProperty("time_limit", str(city, "time_limit"));
                    groups.computeIfAbsent(str(airport, "initial"), k -> new JsonArray()).add(row);
                }
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("initial", e.getKey());
                group.add("airports", e.getValue());
                out.add(group);
            }
            return out;
        });

        // The settings of an overseas area: fees, working time, lead time, payment tips.
        final Backend.Route earlierArea = b.routeOf("configs/area");
        b.route("configs/area", r -> {
            JsonObject area = area(b, r.get("aid"));
            if (area == null) {
                if (earlierArea != null) {
                    return earlierArea.answer(r);
                }
                throw new Backend.Failure(1, "地区不存在");
            }
            JsonObject out = new JsonObject();
            for (String key : new String[]{"area_id", "name", "tel_code", "area_code", "language_code", "working_time",
                    "none_working_time_fee", "child_seat_fee", "extra_fee", "rush_begin", "rush_end", "rush_time_fee",
                    "apts_pay_tips", "drts_pay_tips"}) {
                out.addProperty(key, str(area, key));
            }
            out.addProperty("car_charter_order_time_limit", str(area, "time_limit"));
            return out;
        });

        // Pickup or drop-off prices of every car type of the airport's area for the trip's
        // distance (km), start time and child seats.
        b.route("prices/airport", r -> {
            JsonObject airport = find(b, "ovs_airports", "id", r.require("airport"));
            if (airport == null || !str(airport, "city_id").equals(r.get("city"))) {
                throw new Backend.Failure(1, "机场不存在");
            }
            JsonObject area = area(b, str(airport, "area_id"));
            JsonObject rates = area == null ? null : area.getAsJsonObject("airport");
            double km = Double.parseDouble(r.require("distance"));
            if (rates == null || km > rates.get("max_km").getAsDouble()) {
                return new Backend.Raw(NOT_OPEN);
            }
            int overDistance = (int) Math.ceil(Math.max(0, km - rates.get("included_km").getAsDouble())) * rates.get("per_km").getAsInt();
            JsonObject out = fees(area, r.require("start_time"), r.get("child_seat_num"), overDistance);
            JsonArray list = new JsonArray();
            for (JsonElement e : rates.getAsJsonArray("cars")) {
                JsonObject car = e.getAsJsonObject();
                JsonObject row = price(area, car, car.get("base").getAsInt(), out);
                row.addProperty("apts_id", str(airport, "id") + str(car, "car_type_id"));
                row.addProperty("car_type_id", str(car, "car_type_id"));
                list.add(row);
            }
            out.add("price_list", list);
            return out;
        });

        // Day-charter prices of every car type of the city's area for the start time and child seats.
        final Backend.Route earlierDayRent = b.routeOf("prices/dayrent");
        b.route("prices/dayrent", r -> {
            JsonObject city = find(b, "ovs_cities", "city_id", r.get("begin_city"));
            if (city == null) {
                if (earlierDayRent != null) {
                    return earlierDayRent.answer(r);
                }
                throw new Backend.Failure(1, "城市不存在");
            }
            JsonObject area = area(b, str(city, "area_id"));
            JsonObject rates = area == null ? null : area.getAsJsonObject("dayrent");
            if (rates == null || !str(city, "area_id").equals(r.get("area"))
                    || (r.get("end_city") != null && !r.get("end_city").equals(r.get("begin_city")))) {
                return new Backend.Raw(NOT_OPEN);
            }
            JsonObject out = fees(area, r.require("start_time"), r.get("child_seat_num"), 0);
            JsonArray list = new JsonArray();
            for (JsonElement e : rates.getAsJsonArray("cars")) {
                JsonObject car = e.getAsJsonObject();
                JsonObject row = price(area, car, car.get("day_price").getAsInt(), out);
                row.addProperty("drts_id", str(city, "city_id") + str(car, "type_id"));
                row.addProperty("type_id", str(car, "type_id"));
                list.add(row);
            }
            out.add("price_list", list);
            return out;
        });

        // Maps: the places of a city (the text starts with the city's name, then the keyword),
        // a place by keyword anywhere, a place's details and the distance between two points.
        b.route("maps/g_place_nearby", r -> places(b, r.get("text"), true));
        b.route("/auto", r -> places(b, r.get("text"), false));
        b.route("/details", r -> {
            JsonObject place = find(b, "ovs_places", "place_id", r.require("text"));
            if (place == null) {
                throw new Backend.Failure(1, "地点不存在");
            }
            JsonObject out = envelope();
            out.add("result", place(place));
            return new Backend.Raw(out.toString());
        });
        b.route("maps/g_place_distance", r -> {
            double[] from = point(b, r.require("origin"));
            double[] to = point(b, r.require("destination"));
            JsonObject element = new JsonObject();
            if (from == null || to == null) {
                element.addProperty("status", "NOT_FOUND");
            } else {
                long metres = Math.round(greatCircle(from, to));
                JsonObject distance = new JsonObject();
                distance.addProperty("value", String.valueOf(metres));
                distance.addProperty("text", String.format("%.1f 公里", metres / 1000.0));
                element.add("distance", distance);
                element.addProperty("status", "OK");
            }
            JsonArray elements = new JsonArray();
            elements.add(element);
            JsonObject row = new JsonObject();
            row.add("elements", elements);
            JsonArray rows = new JsonArray();
            rows.add(row);
            JsonObject out = envelope();
            out.add("rows", rows);
            return new Backend.Raw(out.toString());
        });

        // Custom trips: the options to choose from, and the requests, stored.
        b.route("activities/travel_planning_options", r -> b.table("ovs_planning_options"));
        b.route("activities/create_travel_planning", r -> {
            JsonObject order = new JsonObject();
            for (String key : new String[]{"name", "mobile", "services", "destination", "date"}) {
                r.require(key);
            }
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                order.addProperty(e.getKey(), e.getValue());
            }
            JsonArray orders = b.table("ovs_planning_orders");
            synchronized (orders) {
                order.addProperty("id", String.valueOf(orders.size() + 1));
                order.addProperty("created_at", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                orders.add(order);
            }
            return order.get("id");
        });
    }

    /** What an earlier route answers when it knows the request (a list with rows), else null. */
    private static Object answerOf(Backend.Route earlier, Backend.Request r) {
        if (earlier == null) {
            return null;
        }
        try {
            Object out = earlier.answer(r);
            return out instanceof JsonArray && ((JsonArray) out).size() == 0 ? null : out;
        } catch (Backend.Failure f) {
            return null;
        }
    }

    /** The surcharges of a trip: child seats, outside working time, over distance. */
    private static JsonObject fees(JsonObject area, String startTime, String childSeats, int overDistance) {
        Matcher m = CLOCK.matcher(startTime);
        if (!m.find()) {
            throw new IllegalArgumentException("start_time " + startTime);
        }
        int minute = Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2));
        String[] work = str(area, "working_time").split("-");
        boolean working = minute >= minutes(work[0]) && minute < minutes(work[1]);
        int seats = childSeats == null || childSeats.isEmpty() ? 0 : Integer.parseInt(childSeats);
        JsonObject out = new JsonObject();
        out.addProperty("none_working_time_fee", working ? "0" : str(area, "none_working_time_fee"));
        out.addProperty("rush_hour_fee", "0");
        out.addProperty("child_seat_fee", String.valueOf(seats * Integer.parseInt(str(area, "child_seat_fee"))));
        out.addProperty("extra_fee", str(area, "extra_fee"));
        out.addProperty("over_distance_fee", String.valueOf(overDistance));
        return out;
    }

    /** One car type's row: its base price plus every surcharge, and the trade fee on it. */
    private static JsonObject price(JsonObject area, JsonObject car, int base, JsonObject fees) {
        int price = base;
        for (String fee : new String[]{"none_working_time_fee", "rush_hour_fee", "child_seat_fee", "extra_fee", "over_distance_fee"}) {
            price += Integer.parseInt(str(fees, fee));
        }
        JsonObject row = new JsonObject();
        for (String key : new String[]{"name", "desc", "seat_count"}) {
            row.addProperty(key, str(car, key));
        }
        row.addProperty("img", "");
        row.addProperty("price", String.valueOf(price));
        row.addProperty("trade_fee", String.valueOf(Math.round(price * Double.parseDouble(str(area, "trade_rate")))));
        return row;
    }

    private static int minutes(String clock) {
        String[] parts = clock.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /** Places whose name or address holds the keyword; with inCity the text starts with the city's name. */
    private static Backend.Raw places(Backend b, String text, boolean inCity) {
        String query = text == null ? "" : text.trim();
        JsonArray results = new JsonArray();
        for (JsonObject place : rows(b, "ovs_places")) {
            String keyword = query;
            if (inCity) {
                if (!query.startsWith(str(place, "city"))) {
                    continue;
                }
                keyword = query.substring(str(place, "city").length()).trim();
            }
            if (str(place, "name").contains(keyword) || str(place, "formatted_address").contains(keyword)) {
                results.add(place(place));
            }
        }
        JsonObject out = envelope();
        out.add("results", results);
        return new Backend.Raw(out.toString());
    }

    private static JsonObject place(JsonObject place) {
        JsonObject location = new JsonObject();
        location.add("lat", place.get("lat"));
        location.add("lng", place.get("lng"));
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        JsonObject out = new JsonObject();
        out.addProperty("place_id", str(place, "place_id"));
        out.addProperty("name", str(place, "name"));
        out.addProperty("formatted_address", str(place, "formatted_address"));
        out.add("geometry", geometry);
        return out;
    }

    /** "lat,lng", or the name of a place or an airport. */
    private static double[] point(Backend b, String text) {
        String[] parts = text.split(",");
        try {
            if (parts.length == 2) {
                return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
            }
        } catch (NumberFormatException e) {
            // a name
        }
        JsonObject place = find(b, "ovs_places", "name", text);
        if (place != null) {
            return new double[]{place.get("lat").getAsDouble(), place.get("lng").getAsDouble()};
        }
        for (JsonObject airport : rows(b, "ovs_airports")) {
            if (text.equals(str(airport, "name")) || text.equals(str(airport, "alias"))) {
                return new double[]{Double.parseDouble(str(airport, "latitude")), Double.parseDouble(str(airport, "longitude"))};
            }
        }
        return null;
    }

    /** Great-circle distance in metres (haversine, mean earth radius). */
    private static double greatCircle(double[] from, double[] to) {
        double lat1 = Math.toRadians(from[0]);
        double lat2 = Math.toRadians(to[0]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to[1] - from[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
    }

    /** The maps answers carry their lists beside code and msg, not under data. */
    private static JsonObject envelope() {
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("msg", "成功");
        return out;
    }

    private static JsonObject region(String id, String parentId, String name) {
        JsonObject row = new JsonObject();
        row.addProperty("region_id", id);
        row.addProperty("parent_id", parentId);
        row.addProperty("name", name);
        return row;
    }

    /** The name of the overseas country with that region id, or null. */
    private static String countryName(Backend b, String regionId) {
        for (JsonObject region : rows(b, "regions")) {
            if ("2".equals(str(region, "level")) && str(region, "region_id").equals(regionId)) {
                return str(region, "name");
            }
        }
        return null;
    }

    private static String countryId(Backend b, String name) {
        JsonObject region = find(b, "regions", "name", name);
        return region == null ? "" : str(region, "region_id");
    }

    private static JsonObject area(Backend b, String areaId) {
        return areaId == null ? null : find(b, "ovs_areas", "area_id", areaId);
    }

    private static JsonObject areaOfCountry(Backend b, String country) {
        return find(b, "ovs_areas", "country", country);
    }

    private static JsonObject find(Backend b, String table, String key, String value) {
        for (JsonObject row : rows(b, table)) {
            if (str(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static List<JsonObject> rows(Backend b, String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table(table)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }
}
