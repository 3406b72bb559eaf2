// Stand-in for the AMap location SDK (a device stand-in): startLocation reports one fixed location in Beijing.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The Context and option are ignored, and each startLocation posts exactly one fix to the main
 * thread; the real client keeps reporting at the option's interval by default.
 */
public class AMapLocationClient {
    // AMap's code for a satellite fix
    private static final int LOCATION_TYPE_GPS = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;
    private boolean destroyed;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                AMapLocation location = new AMapLocation("gps");
                location.setLatitude(39.908823);
                location.setLongitude(116.397470);
                location.setAccuracy(30f);
                location.setTime(System.currentTimeMillis());
                location.errorCode = 0;
                location.city = "北京市";
                location.locationType = LOCATION_TYPE_GPS;
                listener.onLocationChanged(location);
            }
        });
    }

    public void onDestroy() {
        destroyed = true;
        listener = null;
    }
}
