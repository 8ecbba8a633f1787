package cn.seldarix.pony.backend;

/** The calls of Hong Kong/Macau car bookings and their pickers. */
final class HkCarRoutes {

    private HkCarRoutes() {
    }

    static void register(final Backend b) {
    }
}
