// Stand-in for Amap search SDK (the real one needs Amap's servers): the answer to a driving route
// search; the app reads nothing of it.
package com.amap.api.services.route;

public class DriveRouteResult {
}
