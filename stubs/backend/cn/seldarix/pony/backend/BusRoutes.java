package cn.seldarix.pony.backend;

/** The calls of bus tickets and bus orders. */
final class BusRoutes {

    private BusRoutes() {
    }

    static void register(final Backend b) {
    }
}
