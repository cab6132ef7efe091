/*
 * Static helpers for three device facts: the app's version name, the battery charge as a percent,
 * and a device identifier. The identifier is the phone's IMEI when the telephony service gives
 * one, else the Android id.
 */
package com.zentadex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Facts about this device and app that requests carry.
 */
public class DeviceInfo {

    public static String getApplicationVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string is returned if the package cannot be found.
            return "";
        }
    }

    /**
     * Battery charge in percent, or -1 when unknown.
     */
    public static double getBatteryStatus(Context context) {
        // Registering a null receiver only returns the last sticky battery broadcast, without
        // subscribing to updates.
        Intent battery = context.getApplicationContext().registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // A negative level or a non-positive scale gives -1, which also avoids dividing by zero.
        // For example, level 45 on scale 50 gives 90.0.
        return level < 0 || scale <= 0 ? -1 : level * 100.0 / scale;
    }

    /**
     * The phone's IMEI where the platform still gives it to apps, else the device's Android id.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEINumber(Context context) {
        try {
            // Without the needed permission, getDeviceId throws SecurityException; it is logged
            // and the Android id is used.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            if (imei != null && imei.length() > 0) {
                return imei;
            }
        } catch (SecurityException e) {
            Logger.print("No access to the IMEI: " + e.getMessage());
        }
        // Reached when there is no telephony service, no IMEI, an empty IMEI, or no access to it.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
