// Stand-in for the AMap location SDK (com.amap.api.location; the served version needs its key and
// its own servers, and its client's constructor declares an exception the app does not catch):
// only the members this app calls. The client hands on to Android's LocationManager.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
