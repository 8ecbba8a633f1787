// Stand-in for Amap search SDK (the real one needs Amap's servers): the driving paths found for a
// query (one straight-line path in the stand-in).
package com.amap.api.services.route;

import java.util.List;

public class DriveRouteResult {
    private final List<DrivePath> paths;

    DriveRouteResult(List<DrivePath> paths) {
        this.paths = paths;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }
}
