/*
 * Reports whether an active network is available and connected, using Android's
 * ConnectivityManager.
 */
package com.dev.puffjump;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * One shared instance. getInstance only records ctx's application context, and isOnline queries
 * the context passed to it.
 */
public class NetworkStatus {
	private static NetworkStatus instance = new NetworkStatus(); 
	static Context context;
	ConnectivityManager connectivityManager;
	NetworkInfo wifiInfo, mobileInfo;
	boolean connected = false;

	public static NetworkStatus getInstance(Context ctx) {
		context = ctx.getApplicationContext();
		return instance;
	}

	public boolean isOnline(Context con) {
		try {
			connectivityManager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// A null active network, such as when no connection exists, yields false.
			connected = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
			return connected;

		} catch (Exception e) {
			Log.v("connectivity", e.toString());
		}
		// When the query throws, returns the result of the last successful check, or false if none
		// has run.
		return connected;
	}
}
