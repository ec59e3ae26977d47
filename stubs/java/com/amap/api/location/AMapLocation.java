// Stand-in for the AMap location SDK (see AMapLocationListener): one fix, or the error that
// stopped one.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** No error: the fix holds a position. */
    public static final int LOCATION_SUCCESS = 0;
    /** The app may not read the position (permission refused). */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode = LOCATION_SUCCESS;
    private String poiName;

    AMapLocation(Location location, String poiName) {
        super(location);
        this.poiName = poiName;
    }

    AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The name of the place at the fix: the geocoder's, else the coordinates. */
    public String getPoiName() {
        return poiName;
    }
}
