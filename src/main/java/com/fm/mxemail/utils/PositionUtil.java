/*
 * Converts a GCJ-02 latitude and longitude to BD-09 in polar form. It turns and scales the point,
 * then shifts it by a fixed offset.
 */
package com.fm.mxemail.utils;

/**
 * Conversions between Chinese map coordinate systems.
 */
public class PositionUtil {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** GCJ-02 (Tencent/Amap) to BD-09 (Baidu). */
    public static Gps gcj02_To_Bd09(double gcjLat, double gcjLon) {
        double x = gcjLon;
        double y = gcjLat;
        // z and theta are the point's radius and angle, each nudged by a small term of the other
        // coordinate.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double bdLon = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new Gps(bdLat, bdLon);
    }
}
