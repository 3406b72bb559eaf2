// Stand-in for the AMap location SDK: a location fix with AMap's extras (error code, city, fix type).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    int errorCode;
    String city;
    int locationType;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }

    public int getLocationType() {
        return locationType;
    }
}
