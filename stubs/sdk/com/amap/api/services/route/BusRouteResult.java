// Stand-in for Amap search SDK (the real one needs Amap's servers): result type of a bus route
// search, which the stand-in does not perform (the app only implements the callback).
package com.amap.api.services.route;

public class BusRouteResult {
}
