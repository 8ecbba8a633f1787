package cn.seldarix.pony.backend;

/** The calls of overseas airport transfers, day charters, custom trips, country pages and the maps paths. */
final class OverseasRoutes {

    private OverseasRoutes() {
    }

    static void register(final Backend b) {
    }
}
