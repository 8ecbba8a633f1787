package cn.seldarix.pony.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Random;

/**
 * Stands in for the backend's calls of payments, wallet, coupons and invoices (part of the Backend
 * stand-in).
 *
 * Orders are paid from the shared "orders" table (the amount due is the order's "amount", else its
 * "price"), invoices' tax fees from "pay_invoices". Balance payment: customers/verify_id sends an
 * SMS code (kept in b.smsCodes), the pay_by_credit call of the pay type checks it, marks the order
 * paid (status "1") and lowers the customer's balance. WeChat and Alipay signing store an unpaid
 * pay request in "pay_requests" and answer with the parameters the app hands to the SDK; no money
 * moves until the billing side reports back, which here it never does. An unpaid order older than
 * EXPIRY, or a cancelled one, has expired: its signing answers a body whose data does not match the
 * model, which the app reads as "order expired"; a wrong SMS code answers field errors in msg,
 * which the app reads as "wrong code".
 */
final class PayRoutes {

    static final Duration EXPIRY = Duration.ofMinutes(30);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm[:ss]");
    private static final int PAGE = 10;
    private static final Random RANDOM = new SecureRandom();

    private PayRoutes() {
    }

    static void register(final Backend b) {
        b.route("customers/credit", r -> money(balance(customer(b, r.require("customer_id")))));
        b.route("customers/verify_id", r -> {
            JsonObject customer = customer(b, r.require("customer_id"));
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            b.smsCodes.put(customer.get("mobile").getAsString(), code);
            return true;
        });
        b.route("customers/charges", r -> {
            JsonObject customer = customer(b, r.require("customer_id"));
            int page = Integer.parseInt(r.require("page"));
            JsonArray mine = new JsonArray();
            for (JsonElement e : b.table("pay_charges")) {
                if (id(customer).equals(e.getAsJsonObject().get("customer_id").getAsString())) {
                    mine.add(e);
                }
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE; i < Math.min(mine.size(), page * PAGE); i++) {
                list.add(mine.get(i));
            }
            JsonObject out = new JsonObject();
            out.addProperty("credit", money(balance(customer)));
            out.add("charges_list", list);
            return out;
        });

        // Balance payment of each pay type.
        b.route("orders/pay_by_credit", r -> payByCredit(b, r, "order_id", "customer_id"));
        b.route("orders3/credit_pay", r -> payByCredit(b, r, "order_id", "customer_id"));
        b.route("invoices/pay_by_credit", r -> payByCredit(b, r, "invoice_id", "cid"));

        // WeChat and Alipay signing of each pay type: {path, id parameter, customer parameter}.
        String[][] signings = {
                {"order_pay", "order_id", "customer_id"},
                {"activity", "order_id", "cid"},
                {"hotel", "order_id", "cid"},
                {"bus_pay", "order_id", "customer_id"},
                {"bus2", "order_id", "customer_id"},
                {"invoice", "invoice_id", "cid"}};
        for (final String[] s : signings) {
            b.route("wx_pay/" + s[0], r -> signPayable(b, r, s[1], s[2], true));
            b.route("ali_pay/" + s[0], r -> signPayable(b, r, s[1], s[2], false));
        }
        // Top up: the amount asked for, signed like an order.
        b.route("wx_pay/charge_pay", r -> signCharge(b, r, true));
        b.route("ali_pay/charge_pay", r -> signCharge(b, r, false));

        // An allowance card: serial + password → the card's amount onto the balance, card used.
        b.route("cash_coupons/charge", r -> {
            JsonObject customer = customer(b, r.require("customer_id"));
            String serial = r.require("serial");
            String password = r.require("password");
            JsonObject card = null;
            for (JsonElement e : b.table("pay_allowance_cards")) {
                if (serial.equalsIgnoreCase(e.getAsJsonObject().get("serial").getAsString())) {
                    card = e.getAsJsonObject();
                }
            }
            if (card == null) {
                throw new Backend.Failure(11, "序列号不存在");
            }
            if (!password.equals(card.get("password").getAsString())) {
                throw new Backend.Failure(12, "密码错误");
            }
            if ("1".equals(card.get("used").getAsString())) {
                throw new Backend.Failure(13, "该津贴已兑换");
            }
            BigDecimal amount = new BigDecimal(card.get("amount").getAsString());
            card.addProperty("used", "1");
            card.addProperty("customer_id", id(customer));
            setBalance(customer, balance(customer).add(amount));
            addCharge(b, customer, amount, "4");
            return money(balance(customer));
        });

        // The customer's unused coupons, of the type asked for (all types when none is given).
        b.route("coupons/customer_coupons", r -> {
            String customerId = id(customer(b, r.require("customer_id")));
            String type = r.get("type");
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (customerId.equals(c.get("customer_id").getAsString()) && "0".equals(c.get("status").getAsString())
                        && (type == null || type.isEmpty() || type.equals(c.get("type").getAsString()))) {
                    out.add(c);
                }
            }
            return out;
        });

        // Paid car orders of the customer that no invoice holds yet.
        b.route("invoices/orders", r -> {
            String customerId = id(customer(b, r.require("cid")));
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (invoiceable(order, customerId)) {
                    out.add(invoiceEntry(order));
                }
            }
            return out;
        });
        // An invoice over paid orders; the tax fee (amount × the type's rate) is paid next.
        b.route("invoices/creation", r -> {
            JsonObject customer = customer(b, r.require("cid"));
            String type = r.require("type");
            BigDecimal amount = BigDecimal.ZERO;
            JsonArray orderIds = new JsonArray();
            for (String orderId : r.require("orders").split(",")) {
                JsonObject order = b.order(orderId.trim());
                if (!invoiceable(order, id(customer))) {
                    throw new Backend.Failure(21, "订单" + orderId + "不可开票");
                }
                amount = amount.add(new BigDecimal(order.get("paid_amount").getAsString()));
                orderIds.add(orderId.trim());
            }
            if (amount.compareTo(new BigDecimal(r.require("amount"))) != 0) {
                throw new Backend.Failure(22, "开票金额与订单不符");
            }
            String rate = b.object("global_conf").getAsJsonObject("app_config")
                    .get("1".equals(type) ? "tax_rate" : "adval_tax_rate").getAsString();
            require(r, "company", "receiver", "mobile", "address", "taxes_no");
            if (!"1".equals(type)) {
                require(r, "company_tel", "company_address", "bank_name", "bank_account");
            }
            JsonArray invoices = b.table("pay_invoices");
            JsonObject invoice = new JsonObject();
            String invoiceId = String.valueOf(5000 + invoices.size() + 1);
            invoice.addProperty("invoice_id", invoiceId);
            invoice.addProperty("customer_id", id(customer));
            invoice.addProperty("type", type);
            invoice.addProperty("status", "0");
            invoice.addProperty("amount", money(amount));
            invoice.addProperty("tax_fee", money(amount.multiply(new BigDecimal(rate))));
            invoice.addProperty("created_at", now());
            invoice.add("orders", orderIds);
            for (String field : new String[]{"company", "taxes_no", "company_address", "company_tel", "bank_name",
                    "bank_account", "receiver", "mobile", "address", "content", "email"}) {
                invoice.addProperty(field, r.get(field) == null ? "" : r.get(field));
            }
            invoices.add(invoice);
            for (JsonElement orderId : orderIds) {
                b.order(orderId.getAsString()).addProperty("invoice_id", invoiceId);
            }
            return invoiceId;
        });
        // The customer's invoices, newest first.
        b.route("invoices/histories", r -> {
            String customerId = id(customer(b, r.require("cid")));
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("pay_invoices")) {
                if (customerId.equals(e.getAsJsonObject().get("customer_id").getAsString())) {
                    out.add(e);
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = out.size() - 1; i >= 0; i--) {
                newestFirst.add(out.get(i));
            }
            return newestFirst;
        });
    }

    /** The invoice with that id, or the failure the app shows. */
    static JsonObject invoice(Backend b, String invoiceId) throws Backend.Failure {
        for (JsonElement e : b.table("pay_invoices")) {
            if (e.getAsJsonObject().get("invoice_id").getAsString().equals(invoiceId)) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.Failure(23, "发票不存在");
    }

    /** The customer named by customer_id or by scid (callers send either). */
    private static JsonObject customer(Backend b, String idOrScid) throws Backend.Failure {
        for (JsonElement e : b.table("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("scid") != null && c.get("scid").getAsString().equals(idOrScid)) {
                return c;
            }
        }
        return b.customer(idOrScid);
    }

    private static String id(JsonObject customer) {
        return customer.get("customer_id").getAsString();
    }

    /** An order or an invoice, with what is due on it, checked against the payer. */
    private static JsonObject payable(Backend b, String idParam, String id, JsonObject customer) throws Backend.Failure {
        // A joined carpool is paid by the carpool's id: that is the payer's unpaid join order of it.
        for (JsonElement e : "invoice_id".equals(idParam) ? new JsonArray() : b.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("carpool_order_id") && id.equals(o.get("carpool_order_id").getAsString())
                    && id(customer).equals(o.get("customer_id").getAsString()) && "0".equals(o.get("status").getAsString())) {
                id = o.get("order_id").getAsString();
            }
        }
        JsonObject payable = "invoice_id".equals(idParam) ? invoice(b, id) : b.order(id);
        if (!id(customer).equals(payable.get("customer_id").getAsString())) {
            throw new Backend.Failure(3, "invoice_id".equals(idParam) ? "发票不存在" : "订单不存在");
        }
        if ("1".equals(payable.get("status").getAsString())) {
            throw new Backend.Failure(4, "订单已支付");
        }
        return payable;
    }

    private static BigDecimal due(JsonObject payable) {
        for (String field : new String[]{"tax_fee", "amount", "price"}) {
            JsonElement v = payable.get(field);
            if (v != null && !v.getAsString().isEmpty()) {
                return new BigDecimal(v.getAsString());
            }
        }
        return BigDecimal.ZERO;
    }

    /** An unpaid order left longer than EXPIRY, or a cancelled one. Invoices do not expire. */
    private static boolean expired(String idParam, JsonObject payable) {
        if ("invoice_id".equals(idParam)) {
            return false;
        }
        if ("4".equals(payable.get("status").getAsString())) {
            return true;
        }
        JsonElement created = payable.get("created_at");
        return created != null && LocalDateTime.parse(created.getAsString(), TIME).plus(EXPIRY).isBefore(LocalDateTime.now());
    }

    private static Object payByCredit(Backend b, Backend.Request r, String idParam, String customerParam) throws Backend.Failure {
        JsonObject customer = customer(b, r.require(customerParam));
        String mobile = customer.get("mobile").getAsString();
        String code = b.smsCodes.get(mobile);
        if (code == null || !code.equals(r.get("verify_code"))) {
            return new Backend.Raw("{\"code\":1,\"msg\":{\"verify_code\":[\"验证码不正确\"]}}");
        }
        JsonObject payable = payable(b, idParam, r.require(idParam), customer);
        if (expired(idParam, payable)) {
            throw new Backend.Failure(5, "订单已过期,请重新下单");
        }
        BigDecimal due = due(payable);
        if (balance(customer).compareTo(due) < 0) {
            throw new Backend.Failure(6, "余额不足,请充值");
        }
        b.smsCodes.remove(mobile);
        setBalance(customer, balance(customer).subtract(due));
        payable.addProperty("status", "1");
        payable.addProperty("pay_channel", "balance");
        payable.addProperty("paid_amount", money(due));
        payable.addProperty("paid_at", now());
        // The coupon the order was booked with is used up by the payment.
        JsonElement couponId = payable.get("coupon_id");
        if (couponId != null) {
            for (JsonElement e : b.table("coupons")) {
                if (couponId.getAsString().equals(e.getAsJsonObject().get("id").getAsString())) {
                    e.getAsJsonObject().addProperty("status", "1");
                }
            }
        }
        return money(balance(customer));
    }

    private static Object signPayable(Backend b, Backend.Request r, String idParam, String customerParam, boolean weChat)
            throws Backend.Failure {
        JsonObject customer = customer(b, r.require(customerParam));
        JsonObject payable = payable(b, idParam, r.require(idParam), customer);
        if (expired(idParam, payable)) {
            // data is a plain string where the model expects an object.
            return new Backend.Raw("{\"code\":1,\"msg\":\"订单已过期\",\"data\":\"\"}");
        }
        return sign(b, r.path, payable.get(idParam).getAsString(), customer, due(payable), weChat);
    }

    private static Object signCharge(Backend b, Backend.Request r, boolean weChat) throws Backend.Failure {
        JsonObject customer = customer(b, r.require("customer_id"));
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.require("total_fee"));
        } catch (NumberFormatException e) {
            throw new Backend.Failure(31, "充值金额有误");
        }
        if (amount.signum() <= 0) {
            throw new Backend.Failure(31, "充值金额有误");
        }
        return sign(b, r.path, "", customer, amount, weChat);
    }

    /** Stores an unpaid pay request and answers what the app hands to WeChat or Alipay. */
    private static JsonObject sign(Backend b, String path, String id, JsonObject customer, BigDecimal amount, boolean weChat) {
        JsonArray requests = b.table("pay_requests");
        String payId = String.valueOf(900000 + requests.size() + 1);
        JsonObject request = new JsonObject();
        request.addProperty("order_pay_id", payId);
        request.addProperty("path", path);
        request.addProperty("order_id", id);
        request.addProperty("customer_id", id(customer));
        request.addProperty("amount", money(amount));
        request.addProperty("status", "0");
        request.addProperty("created_at", now());
        requests.add(request);

        JsonObject data = new JsonObject();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (weChat) {
            JsonObject p = new JsonObject();
            p.addProperty("appid", "YOUR_WX_APP_ID");
            p.addProperty("partnerid", "1900000109");
            // The prepayid is built here from the time and the pay id, whereas WeChat Pay issues
            // it from its unified-order call. The sign below is the upper-case MD5 of the fields
            // alone, whereas WeChat Pay's MD5 signing appends "&key=" and the merchant key before
            // hashing.
            p.addProperty("prepayid", "wx" + timestamp + payId);
            p.addProperty("noncestr", Long.toHexString(RANDOM.nextLong()));
            p.addProperty("timestamp", timestamp);
            p.addProperty("sign", digest("MD5", "appid=" + p.get("appid").getAsString() + "&noncestr="
                    + p.get("noncestr").getAsString() + "&package=Sign=WXPay&partnerid=1900000109&prepayid="
                    + p.get("prepayid").getAsString() + "&timestamp=" + timestamp).toUpperCase());
            p.addProperty("signtype", "MD5");
            data.add("jsApiParameters", p);
        } else {
            String biz = "{\"out_trade_no\":\"" + payId + "\",\"total_amount\":\"" + money(amount)
                    + "\",\"subject\":\"" + (id.isEmpty() ? "余额充值" : "订单" + id) + "\"}";
            String params = "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(now(), StandardCharsets.UTF_8) + "&version=1.0";
            data.addProperty("order_id", id);
            data.addProperty("order_pay_id", payId);
            // The sign is Base64 of a hex SHA-256 digest, taken with no key over the string whose
            // values are already URL-encoded. RSA2, which sign_type names, is instead a
            // SHA256withRSA signature made with the merchant's private key over the sorted,
            // unencoded parameters.
            data.addProperty("Alipay_url_param", params + "&sign=" + URLEncoder.encode(
                    Base64.getEncoder().encodeToString(digest("SHA-256", params).getBytes(StandardCharsets.UTF_8)),
                    StandardCharsets.UTF_8));
        }
        return data;
    }

    /** A car order: booked with a c_type, or a carpool seat (order_type "4"); not tickets, hotels or buses. */
    private static boolean invoiceable(JsonObject order, String customerId) {
        return customerId.equals(order.get("customer_id").getAsString()) && "1".equals(order.get("status").getAsString())
                && order.has("paid_amount") && !order.has("invoice_id")
                && (order.has("c_type") || order.has("order_type") && "4".equals(order.get("order_type").getAsString()));
    }

    /** An order as the invoice list shows it. */
    private static JsonObject invoiceEntry(JsonObject order) {
        JsonObject out = new JsonObject();
        out.addProperty("order_id", order.get("order_id").getAsString());
        out.addProperty("price", order.get("paid_amount").getAsString());
        out.addProperty("is_pay", "1");
        out.addProperty("status", order.get("status").getAsString());
        out.addProperty("order_type", (order.has("c_type") ? order.get("c_type") : order.get("order_type")).getAsString());
        for (String field : new String[]{"departure", "destination", "start_time", "apts_id", "drts_id", "title"}) {
            if (order.has(field)) {
                out.addProperty(field, order.get(field).getAsString());
            }
        }
        return out;
    }

    private static void require(Backend.Request r, String... fields) throws Backend.Failure {
        for (String field : fields) {
            r.require(field);
        }
    }

    private static BigDecimal balance(JsonObject customer) {
        return new BigDecimal(customer.get("balance").getAsString());
    }

    private static void setBalance(JsonObject customer, BigDecimal balance) {
        customer.addProperty("balance", money(balance));
    }

    private static void addCharge(Backend b, JsonObject customer, BigDecimal amount, String platform) {
        JsonArray charges = b.table("pay_charges");
        JsonObject charge = new JsonObject();
        charge.addProperty("id", String.valueOf(charges.size() + 1));
        charge.addProperty("customer_id", id(customer));
        charge.addProperty("amount", money(amount));
        charge.addProperty("platform", platform);
        charge.addProperty("transaction_id", "T" + System.currentTimeMillis());
        charge.addProperty("created_at", now());
        charge.addProperty("updated_at", now());
        // Newest first, as the records are listed.
        JsonArray reordered = new JsonArray();
        reordered.add(charge);
        reordered.addAll(charges);
        while (charges.size() > 0) {
            charges.remove(0);
        }
        charges.addAll(reordered);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static String digest(String algorithm, String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", x));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
