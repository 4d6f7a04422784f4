package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient. start() reports the platform
 * LocationManager's last known position to the registered listeners every scan span, when there
 * is one.
 */
public class LocationClient implements Runnable {
	private final LocationManager locationManager;
	private final LocationClientOption option = new LocationClientOption();
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public LocationClient(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public LocationClientOption getLocOption() {
		return option;
	}

	public void start() {
		handler.post(this);
	}

	@Override
	public void run() {
		Location last = null;
		try {
			for (String provider : locationManager.getProviders(true)) {
				Location fix = locationManager.getLastKnownLocation(provider);
				if (fix != null && (last == null || fix.getTime() > last.getTime())) {
					last = fix;
				}
			}
		} catch (SecurityException e) {
			// no location permission: nothing to report
		}
		if (last != null) {
			// Positions pass through in the platform's coordinates, unconverted, whereas the Baidu
			// SDK reports them in its configured coordinate type.
			BDLocation location = new BDLocation();
			location.setLatitude(last.getLatitude());
			location.setLongitude(last.getLongitude());
			for (BDLocationListener listener : listeners) {
				listener.onReceiveLocation(location);
			}
		}
		// Any positive span repeats here, whereas the Baidu SDK treats a span under 1000 ms as a
		// single fix.
		if (option.getScanSpan() > 0) {
			handler.postDelayed(this, option.getScanSpan());
		}
	}
}
