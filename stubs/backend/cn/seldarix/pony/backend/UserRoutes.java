package cn.seldarix.pony.backend;

/** The calls of log-in, profile, notices and messages. */
final class UserRoutes {

    private UserRoutes() {
    }

    static void register(final Backend b) {
    }
}
