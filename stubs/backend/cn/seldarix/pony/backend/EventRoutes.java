package cn.seldarix.pony.backend;

/** The calls of event tickets and the order lists. */
final class EventRoutes {

    private EventRoutes() {
    }

    static void register(final Backend b) {
    }
}
