package cn.seldarix.pony.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the backend's configs/, activities/recommended and notices/ calls (part of the
 * Backend stand-in): answered from the seed data.
 */
final class ConfigRoutes {

    private ConfigRoutes() {
    }

    static void register(final Backend b) {
        b.route("configs/global_conf", r -> b.object("global_conf"));
        // The splash media shown at the next start.
        b.route("configs/boot_media", r -> b.object("boot_media"));
        // The booking notice of an order type; none is an empty text.
        b.route("configs/order_notice", r -> {
            JsonElement notice = b.object("order_notices").get(r.require("type"));
            return notice == null ? "" : notice.getAsString();
        });
        // Hot regions of the asked level (countries are level 2), in seed order.
        b.route("configs/hot_regions", r -> {
            String level = r.require("level");
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("regions")) {
                JsonObject region = e.getAsJsonObject();
                if (region.get("hot").getAsBoolean() && level.equals(region.get("level").getAsString())) {
                    out.add(region);
                }
            }
            return out;
        });
        b.route("activities/recommended", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("activities")) {
                if (e.getAsJsonObject().get("recommended").getAsBoolean()) {
                    out.add(e);
                }
            }
            return out;
        });
        // Ten notices a page, newest first as stored.
        b.route("notices/all", r -> {
            int page = Integer.parseInt(r.require("page"));
            JsonArray all = b.table("notices");
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
                list.add(all.get(i));
            }
            JsonObject out = new JsonObject();
            out.addProperty("total", all.size());
            out.add("list", list);
            return out;
        });
    }
}
