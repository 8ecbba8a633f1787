package cn.seldarix.pony.backend;

/** The calls of carpools and airport-carpool seats. */
final class CarpoolRoutes {

    private CarpoolRoutes() {
    }

    static void register(final Backend b) {
    }
}
