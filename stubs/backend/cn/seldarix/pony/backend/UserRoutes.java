/*
 * Registers log-in and profile handlers on a Backend, keeping all state in its smsCodes map and
 * customers table. A six-digit code for an 11-digit mobile beginning with 1 is stored under that
 * mobile and removed by the login that matches it. A login with an unknown mobile appends a
 * customer whose id is one above the highest present. The profile update reads a multipart body,
 * with request params overriding its parts; an image part only sets the avatar path, and its bytes
 * are not stored.
 */
package cn.seldarix.pony.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stands in for the backend's calls of log-in (SMS codes) and the profile (part of the Backend stand-in). */
final class UserRoutes {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern PART_NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Random RANDOM = new Random();

    private UserRoutes() {
    }

    static void register(final Backend b) {
        // The code goes nowhere but b.smsCodes; the answer does not carry it.
        Backend.Route sendCode = r -> {
            String mobile = r.require("mobile");
            if (!MOBILE.matcher(mobile).matches()) {
                throw new Backend.Failure(1, "手机号格式不正确");
            }
            b.smsCodes.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
            return "验证码已发送";
        };
        b.route("customers/vcode", sendCode);
        b.route("customers/phone_verify", sendCode);

        // The code is used up by a login; a mobile not known yet becomes a new customer.
        b.route("customers/login", r -> {
            String mobile = r.require("mobile");
            String code = r.require("verify_code");
            if (!code.equals(b.smsCodes.get(mobile))) {
                throw new Backend.Failure(1, "验证码错误");
            }
            b.smsCodes.remove(mobile);
            JsonObject customer = byMobile(b, mobile);
            if (customer == null) {
                customer = b.object("user_new_customer").deepCopy();
                int last = 0;
                for (JsonElement e : b.table("customers")) {
                    last = Math.max(last, e.getAsJsonObject().get("customer_id").getAsInt());
                }
                String id = String.valueOf(last + 1);
                customer.addProperty("customer_id", id);
                customer.addProperty("scid", "c" + id);
                customer.addProperty("mobile", mobile);
                customer.addProperty("name", mobile.substring(0, 3) + "****" + mobile.substring(7));
                b.table("customers").add(customer);
            }
            if (r.get("xg_token") != null) {
                customer.addProperty("xg_token", r.get("xg_token"));
            }
            return customer;
        });

        // The app sends its scid here under the name customer_id; the customer id works too.
        b.route("customers/profile", r -> {
            JsonObject customer = byIdOrScid(b, r.require("customer_id"));
            JsonObject out = new JsonObject();
            for (String key : new String[]{"mobile", "name", "sex", "avatar"}) {
                out.add(key, customer.get(key));
            }
            return out;
        });

        // Multipart: customer_id, name, sex and an optional image part "userfile".
        b.route("customers/update_profile", r -> {
            Map<String, String> form = multipart(r.body);
            form.putAll(r.params);
            String id = form.get("customer_id");
            if (id == null || id.isEmpty()) {
                throw new Backend.Failure(1, "缺少参数 customer_id");
            }
            JsonObject customer = b.customer(id);
            if (form.get("name") != null && !form.get("name").trim().isEmpty()) {
                customer.addProperty("name", form.get("name").trim());
            }
            if (form.get("sex") != null) {
                customer.addProperty("sex", "1".equals(form.get("sex")) ? "1" : "0");
            }
            if (form.containsKey("userfile")) {
                customer.addProperty("avatar", b.data.get("user_avatar_base").getAsString() + id + ".jpg");
                customer.addProperty("is_uploaded_avatar", "1");
            }
            JsonObject out = new JsonObject();
            for (String key : new String[]{"avatar", "name", "sex"}) {
                out.add(key, customer.get(key));
            }
            return out;
        });
    }

    private static JsonObject byMobile(Backend b, String mobile) {
        for (JsonElement e : b.table("customers")) {
            if (mobile.equals(e.getAsJsonObject().get("mobile").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject byIdOrScid(Backend b, String id) throws Backend.Failure {
        for (JsonElement e : b.table("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (id.equals(c.get("customer_id").getAsString()) || id.equals(c.get("scid").getAsString())) {
                return c;
            }
        }
        throw new Backend.Failure(2, "用户不存在");
    }

    /** The parts of a multipart/form-data body by name: read as UTF-8 text. */
    static Map<String, String> multipart(byte[] body) {
        Map<String, String> out = new HashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        int lineEnd = all.indexOf("\r\n");
        if (!all.startsWith("--") || lineEnd < 0) {
            return out;
        }
        String delimiter = "\r\n" + all.substring(0, lineEnd);
        for (String part : ("\r\n" + all).split(Pattern.quote(delimiter))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            Matcher name = PART_NAME.matcher(part.substring(0, headEnd).replace("\r\n", ";"));
            if (name.find()) {
                String content = part.substring(headEnd + 4);
                out.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }
}
