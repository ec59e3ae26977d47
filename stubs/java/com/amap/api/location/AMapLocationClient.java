// Stand-in for the AMap location SDK (see AMapLocationListener): a location client on Android's
// LocationManager. startLocation reports the last known fix, then each new one from the enabled
// providers on the main thread (only the first with a single fix); a fix's place name comes from
// Android's Geocoder when the option asks for an address and one is found, else it is the
// coordinates. A refused permission is reported as an error.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private final Context context;
    private final LocationManager locationManager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        try {
            Location last = null;
            for (String provider : locationManager.getProviders(true)) {
                Location known = locationManager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
            if (last != null) {
                report(last);
            }
            if (started) {
                for (String provider : locationManager.getProviders(true)) {
                    locationManager.requestLocationUpdates(provider, option.getInterval(), 0, updates, Looper.getMainLooper());
                }
            }
        } catch (SecurityException refused) {
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation(LocationManager.GPS_PROVIDER,
                        AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION));
            }
        }
    }

    public void stopLocation() {
        started = false;
        locationManager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report(Location location) {
        if (!started || listener == null) {
            return;
        }
        if (option.isOnceLocation()) {
            stopLocation();
        }
        listener.onLocationChanged(new AMapLocation(location, placeName(location)));
    }

    private String placeName(Location location) {
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty() && found.get(0).getFeatureName() != null) {
                    return found.get(0).getFeatureName();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return String.format(Locale.ROOT, "%.5f, %.5f", location.getLatitude(), location.getLongitude());
    }
}
