package cn.seldarix.pony.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for the backend's calls of bus tickets and bus orders (part of the Backend stand-in).
 * Seed: bus2Regions (in_mainland "0" = Hong Kong), bus2Stations (per region, with a surcharge
 * "extra"), bus2Lines (region to region: price, ticket places, daily runs with their seats),
 * bus2ReturnRate (a return ticket costs that many single fares). Bus orders go into the shared
 * orders table with order_type "bus2"; the seats left on a run are its seats minus the tickets of
 * those orders on that day.
 */
final class BusRoutes {

    static final String ORDER_TYPE = "bus2";
    /** The order types orders2/customer_orders lists: bus2, bus v1 and airport-carpool seats. */
    private static final List<String> LISTED_TYPES = Arrays.asList(ORDER_TYPE, "bus_v1", "4");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");

    private BusRoutes() {
    }

    static void register(final Backend b) {
        b.route("bus2/regions", r -> b.table("bus2Regions"));
        // The stations of both areas when a line runs between them; no lists otherwise.
        b.route("bus2/stations", r -> {
            String from = r.require("from_region");
            String to = r.require("to_region");
            boolean open = line(b, from, to) != null;
            JsonObject out = new JsonObject();
            out.add("from_stations", open ? stations(b, from) : null);
            out.add("to_stations", open ? stations(b, to) : null);
            return out;
        });
        // The runs of the day with seats left, at the single fare, or the return fare when the
        // trip has a return leg; no runs list when none is left.
        b.route("bus2/runs", r -> {
            JsonObject from = station(b, r.require("departure_id"));
            JsonObject to = station(b, r.require("destination_id"));
            JsonObject line = openLine(b, from, to);
            LocalDate date = day(r.require("date"));
            if (date.isBefore(LocalDate.now())) {
                throw new Backend.Failure(1, "该日期不可预订");
            }
            String price = text(fare(b, line, from, to, "1".equals(r.get("is_return"))));
            JsonArray runs = new JsonArray();
            for (JsonElement e : line.getAsJsonArray("runs")) {
                JsonObject run = e.getAsJsonObject();
                boolean left = !date.equals(LocalDate.now()) || LocalTime.parse(run.get("start_time").getAsString()).isAfter(LocalTime.now());
                if (left && seatsLeft(b, run, date) > 0) {
                    JsonObject out = new JsonObject();
                    out.addProperty("run_id", run.get("run_id").getAsString());
                    out.addProperty("start_time", run.get("start_time").getAsString());
                    out.addProperty("prices", price);
                    out.addProperty("ticket_category_line_id", line.get("line_id").getAsString());
                    out.addProperty("supplier", line.get("supplier").getAsString());
                    runs.add(out);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("departure_origin_id", from.get("station_id").getAsString());
            out.addProperty("departure_origin_name", from.get("s_name").getAsString());
            out.addProperty("departure_destination_id", to.get("station_id").getAsString());
            out.addProperty("departure_destination_name", to.get("s_name").getAsString());
            out.addProperty("ticket_place", line.get("ticket_place").getAsString());
            if (runs.size() > 0) {
                out.add("runs", runs);
            }
            return out;
        });
        // One-way (bus2Order) or return (returnBus2Order, with the return_ fields). The fare, seats,
        // coupon and amount are checked against the seed and the orders already booked.
        b.route("bus2/order", r -> {
            JsonObject customer = b.customer(r.require("customer_id"));
            int numbers = Integer.parseInt(r.require("numbers"));
            if (numbers < 1) {
                throw new Backend.Failure(1, "请选择购票数量");
            }
            r.require("passengers");
            r.require("passenger_tels");
            JsonObject from = station(b, r.require("departure_origin_id"));
            JsonObject to = station(b, r.require("departure_destination_id"));
            JsonObject line = openLine(b, from, to);
            LocalDate date = day(r.require("departure_date"));
            JsonObject run = bookable(b, line, r.require("departure_run_id"), date, numbers);
            boolean isReturn = r.get("return_run_id") != null && !r.get("return_run_id").isEmpty();
            BigDecimal unit = fare(b, line, from, to, isReturn);
            JsonObject returnRun = null;
            LocalDate returnDate = null;
            if (isReturn) {
                JsonObject backFrom = station(b, r.require("return_origin_id"));
                JsonObject backTo = station(b, r.require("return_destination_id"));
                JsonObject backLine = openLine(b, backFrom, backTo);
                returnDate = day(r.require("return_date"));
                if (returnDate.isBefore(date)) {
                    throw new Backend.Failure(1, "请选择正确的返程日期");
                }
                returnRun = bookable(b, backLine, r.require("return_run_id"), returnDate, numbers);
                // The app shows and sends the return leg's return fare.
                unit = fare(b, backLine, backFrom, backTo, true);
            }
            if (!same(r.get("price"), unit)) {
                throw new Backend.Failure(1, "票价已变动,请重新查询");
            }
            BigDecimal amount = unit.multiply(BigDecimal.valueOf(numbers)).subtract(coupon(b, customer, r.get("coupon_id")));
            amount = amount.max(BigDecimal.ZERO);
            if (!same(r.get("amount"), amount)) {
                throw new Backend.Failure(1, "订单金额有误");
            }
            JsonObject order = new JsonObject();
            for (java.util.Map.Entry<String, String> e : r.params.entrySet()) {
                order.addProperty(e.getKey(), e.getValue());
            }
            order.addProperty("order_type", ORDER_TYPE);
            order.addProperty("customer_id", customer.get("customer_id").getAsString());
            order.addProperty("departure_date", date.toString());
            order.addProperty("start_time", run.get("start_time").getAsString());
            order.addProperty("departure_origin_name", from.get("s_name").getAsString());
            order.addProperty("departure_destination_name", to.get("s_name").getAsString());
            order.addProperty("ticket_place", line.get("ticket_place").getAsString());
            if (isReturn) {
                order.addProperty("return_date", returnDate.toString());
                order.addProperty("return_run_time", returnRun.get("start_time").getAsString());
            }
            order.addProperty("price", text(unit));
            order.addProperty("amount", text(amount));
            JsonObject out = new JsonObject();
            out.addProperty("order_id", b.addOrder(order));
            return out;
        });
        // The customer's bus orders of all flows (bus2, MidRoutes' bus v1 and CarpoolRoutes' airport-carpool
        // seats, order_type "4", booked through the same orders2/creation), newest first, ten a page.
        b.route("orders2/customer_orders", r -> {
            JsonObject customer = b.customer(r.require("customer_id"));
            int page = Integer.parseInt(r.require("page"));
            JsonArray mine = new JsonArray();
            JsonArray orders = b.table("orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i).getAsJsonObject();
                if (o.has("order_type") && LISTED_TYPES.contains(o.get("order_type").getAsString())
                        && customer.get("customer_id").getAsString().equals(o.get("customer_id").getAsString())) {
                    mine.add(o);
                }
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * 10; i >= 0 && i < Math.min(mine.size(), page * 10); i++) {
                JsonObject o = mine.get(i).getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("order_id", o.get("order_id").getAsString());
                row.addProperty("number", field(o, "numbers", "number"));
                row.addProperty("contact", field(o, "passengers", "contact"));
                row.addProperty("mobile", field(o, "passenger_tels", "mobile"));
                row.addProperty("avatar", customer.get("avatar").getAsString());
                row.addProperty("departure_address", field(o, "departure_origin_name", "departure"));
                row.addProperty("destination_address", field(o, "departure_destination_name", "destination"));
                row.addProperty("start_date", field(o, "departure_date", "start_date"));
                row.addProperty("start_time", o.get("start_time").getAsString());
                row.addProperty("ticket_place", o.get("ticket_place").getAsString());
                row.addProperty("price", o.get("price").getAsString());
                row.addProperty("amount", o.get("amount").getAsString());
                row.addProperty("status", o.get("status").getAsString());
                list.add(row);
            }
            return list;
        });
    }

    /** A bus2 order's field, else the bus v1 order's field of that meaning. */
    private static String field(JsonObject order, String bus2, String busV1) {
        return (order.has(bus2) ? order.get(bus2) : order.get(busV1)).getAsString();
    }

    private static boolean isBusOrder(JsonObject order) {
        return order.has("order_type") && ORDER_TYPE.equals(order.get("order_type").getAsString());
    }

    private static JsonObject line(Backend b, String fromRegion, String toRegion) {
        for (JsonElement e : b.table("bus2Lines")) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("from_region").getAsString().equals(fromRegion) && line.get("to_region").getAsString().equals(toRegion)) {
                return line;
            }
        }
        return null;
    }

    private static JsonObject openLine(Backend b, JsonObject from, JsonObject to) throws Backend.Failure {
        JsonObject line = line(b, from.get("region_id").getAsString(), to.get("region_id").getAsString());
        if (line == null) {
            throw new Backend.Failure(1, "当前线路暂未开通");
        }
        return line;
    }

    private static JsonArray stations(Backend b, String region) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.table("bus2Stations")) {
            if (e.getAsJsonObject().get("region_id").getAsString().equals(region)) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject station(Backend b, String id) throws Backend.Failure {
        for (JsonElement e : b.table("bus2Stations")) {
            if (e.getAsJsonObject().get("station_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.Failure(1, "站点不存在");
    }

    private static LocalDate day(String text) throws Backend.Failure {
        try {
            return LocalDate.parse(text.trim(), DAY);
        } catch (DateTimeParseException e) {
            throw new Backend.Failure(1, "日期格式有误");
        }
    }

    /** Line price plus both stations' surcharges; times the return rate for a return ticket. */
    private static BigDecimal fare(Backend b, JsonObject line, JsonObject from, JsonObject to, boolean isReturn) {
        BigDecimal single = line.get("price").getAsBigDecimal().add(from.get("extra").getAsBigDecimal()).add(to.get("extra").getAsBigDecimal());
        return isReturn ? single.multiply(b.data.get("bus2ReturnRate").getAsBigDecimal()) : single;
    }

    /** The run of the line with that id, if it has that many seats left on the day. */
    private static JsonObject bookable(Backend b, JsonObject line, String runId, LocalDate date, int numbers) throws Backend.Failure {
        for (JsonElement e : line.getAsJsonArray("runs")) {
            JsonObject run = e.getAsJsonObject();
            if (run.get("run_id").getAsString().equals(runId)) {
                if (seatsLeft(b, run, date) < numbers) {
                    throw new Backend.Failure(1, "余票不足");
                }
                return run;
            }
        }
        throw new Backend.Failure(1, "班次不存在");
    }

    /** Seats of the run minus the tickets of the bus orders (not cancelled) on it that day. */
    static int seatsLeft(Backend b, JsonObject run, LocalDate date) {
        String runId = run.get("run_id").getAsString();
        int left = run.get("seats").getAsInt();
        for (JsonElement e : b.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!isBusOrder(o) || "4".equals(o.get("status").getAsString())) {
                continue;
            }
            if (runId.equals(o.get("departure_run_id").getAsString()) && date.toString().equals(o.get("departure_date").getAsString())) {
                left -= o.get("numbers").getAsInt();
            }
            if (o.has("return_date") && runId.equals(o.get("return_run_id").getAsString()) && date.toString().equals(o.get("return_date").getAsString())) {
                left -= o.get("numbers").getAsInt();
            }
        }
        return left;
    }

    /** The value of the customer's unused bus coupon (type "3") with that id; zero without one. */
    private static BigDecimal coupon(Backend b, JsonObject customer, String couponId) throws Backend.Failure {
        if (couponId == null || couponId.isEmpty()) {
            return BigDecimal.ZERO;
        }
        for (JsonElement e : b.table("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (couponId.equals(c.get("id").getAsString()) && "0".equals(c.get("status").getAsString()) && "3".equals(c.get("type").getAsString())
                    && customer.get("customer_id").equals(c.get("customer_id"))) {
                return c.get("value").getAsBigDecimal();
            }
        }
        throw new Backend.Failure(1, "优惠券不可用");
    }

    /** The app sends float arithmetic as text ("162.0"): equal to the cent. */
    private static boolean same(String sent, BigDecimal value) {
        try {
            return sent != null && new BigDecimal(sent).subtract(value).abs().compareTo(new BigDecimal("0.01")) < 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String text(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }
}
