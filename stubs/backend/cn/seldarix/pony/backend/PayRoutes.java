package cn.seldarix.pony.backend;

/** The calls of payments, wallet, coupons and invoices. */
final class PayRoutes {

    private PayRoutes() {
    }

    static void register(final Backend b) {
    }
}
