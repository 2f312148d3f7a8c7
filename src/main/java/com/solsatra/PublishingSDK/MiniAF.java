/*
 * Collects device, locale, network, storage and screen facts for the SDK, and holds the Google
 * advertising id. The advertising-id fields are written by refreshGoogleAdIdSync on a worker
 * thread and can be read by the getters from any thread. refreshGoogleAdIdAsync runs that refresh
 * on a new thread and then calls nativeOnChangeGoogleAdId so native code can read the result. Most
 * other lookups catch every exception and return an empty string, false or an unknown code, so
 * callers get a value even when a system service is missing.
 */
package com.solsatra.PublishingSDK;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import java.util.Locale;
import java.util.UUID;

class MiniAF {
    // region Google Ad Id
    public final static int GAID_STATUS_UNINITIALIZED = -1;
    /**
     * Together with UNINITIALIZED, these are the values getGoogleAdIdStatus can return;
     * NOT_FINISHED_LOADING marks a refresh in progress.
     */
    public final static int GAID_STATUS_SUCCESSFUL = 0;
    public final static int GAID_STATUS_USERDISABLED = 1;
    public final static int GAID_STATUS_GPS_UNAVAILABLE = 2;
    public final static int GAID_STATUS_NOT_FINISHED_LOADING = 3;
    public final static int GAID_STATUS_GPS_AVAILABLE_WITH_ERROR = 4;

    /**
     * Volatile because a worker thread writes these and other threads read them. Each refresh
     * outcome writes GoogleAdId before GoogleAdIdStatus, so a reader that sees SUCCESSFUL also
     * sees the id stored with it.
     */
    private static volatile int GoogleAdIdStatus = GAID_STATUS_UNINITIALIZED;
    private static volatile String GoogleAdId = "";

    /**
     * Blocks while Play services looks up the id. On the main thread it returns at once and leaves
     * both fields unchanged, because the lookup may not run there. Limit-ad-tracking gives an
     * empty id with USERDISABLED, and missing Play services gives GPS_UNAVAILABLE. Any other
     * failure gives GPS_AVAILABLE_WITH_ERROR, and each failure case also clears the id.
     */
    static void refreshGoogleAdIdSync() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            // Lets anyone polling the status during the blocking call see that a refresh is under
            // way.
            GoogleAdIdStatus = GAID_STATUS_NOT_FINISHED_LOADING;
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient
                        .getAdvertisingIdInfo(Utils.getContext());
                if (adInfo.isLimitAdTrackingEnabled()) {
                    GoogleAdId = "";
                    GoogleAdIdStatus = GAID_STATUS_USERDISABLED;
                } else {
                    GoogleAdId = adInfo.getId();
                    GoogleAdIdStatus = GAID_STATUS_SUCCESSFUL;
                }
            } catch (GooglePlayServicesNotAvailableException e) {
                GoogleAdId = "";
                GoogleAdIdStatus = GAID_STATUS_GPS_UNAVAILABLE;
            } catch(Exception e) {
                GoogleAdId = "";
                GoogleAdIdStatus = GAID_STATUS_GPS_AVAILABLE_WITH_ERROR;
            }
        }
    }

    /**
     * The status is set on the caller's thread before the worker starts, so a read right after
     * this call already shows NOT_FINISHED_LOADING. The worker is never the main thread, so the
     * sync refresh always does its lookup, and the native callback runs only once the fields hold
     * the final outcome.
     */
    static void refreshGoogleAdIdAsync() {
        GoogleAdIdStatus = GAID_STATUS_NOT_FINISHED_LOADING;
        new Thread(new Runnable() {
            @Override
            public void run() {
                refreshGoogleAdIdSync();
                nativeOnChangeGoogleAdId();
            }
        }).start();
    }

    static String getGoogleAdId() {
        return GoogleAdId;
    }

    static int getGoogleAdIdStatus() {
        return GoogleAdIdStatus;
    }

    /**
     * Implemented in native code; it is called after each asynchronous refresh so the native side
     * can read the new id and status.
     */
    private static native void nativeOnChangeGoogleAdId();

    // endregion

    // region Device information

    static Boolean IsSimReady() {
        // Stays false for every SIM state except READY, and also when the telephony service cannot
        // be reached, since the catch keeps this default.
        Boolean isSimReady = false;

        try {
            TelephonyManager tm = (TelephonyManager) Utils.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            int simState = tm.getSimState();
            switch (simState) {
                case TelephonyManager.SIM_STATE_READY:
                    isSimReady = true;
                    break;
                case TelephonyManager.SIM_STATE_ABSENT:
                case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                case TelephonyManager.SIM_STATE_UNKNOWN:
                default:
                    break;
            }
        } catch (Exception e) {
        }

        return isSimReady;
    }

    /**
     * Returns the first non-empty country from three sources in order: the SIM country ISO code,
     * the configured resources locale, then the default locale. If all are empty or fail, it
     * returns "". The SIM code is lowercase while Locale.getCountry is uppercase, so the case of
     * the result depends on which source answered.
     */
    static String getDeviceCountry() {
        try {
            Context context = Utils.getApplicationContext();
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String simCountry = tm.getSimCountryIso();
                if (!TextUtils.isEmpty(simCountry)) {
                    return simCountry;
                }
            } catch (Exception e) {
            }

            try {
                Configuration conf = context.getResources().getConfiguration();
                String country = conf.locale.getCountry();
                if (!TextUtils.isEmpty(country)) {
                    return country;
                }
            } catch (Exception e) {
            }

            try {
                String locale = Locale.getDefault().getCountry();
                if (!TextUtils.isEmpty(locale)) {
                    return locale;
                }
            } catch (Exception e) {
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Takes the language of the configured resources locale, falling back to the default locale's
     * language when that is empty. The pt_BR check reads the default locale, not the configured
     * one, and overrides whatever was found; for example, configured "pt" with default pt_BR
     * returns "br".
     */
    static String getDeviceLanguage() {
        try {
            Context context = Utils.getApplicationContext();
            String locale = "";

            try {
                Locale defaultLocale = context.getResources().getConfiguration().locale;
                locale = defaultLocale.getLanguage();
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(locale)) {
                try {
                    locale = Locale.getDefault().getLanguage();  // fallback
                } catch (Exception e) {
                }
            }

            // Brazilian Portuguese is reported as "br"
            try {
                if (Locale.getDefault().toString().equals("pt_BR")) {
                    locale = "br";
                }
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(locale)) {
                return "";
            }
            return locale;
        } catch (Exception e) {
            return "";
        }
    }

    static String getDeviceManufacturer() {
        return Utils.ValidateStringforURL(Build.MANUFACTURER);
    }

    static String getDeviceModel() {
        return Utils.ValidateStringforURL(Build.MODEL);
    }

    /**
     * getSimOperator gives the SIM operator's numeric MCC+MNC string, not a display name; an empty
     * value or a failure gives "".
     */
    static String getCarrierName() {
        try {
            TelephonyManager tm = (TelephonyManager) Utils.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            String carrierName = tm.getSimOperator();
            if (!TextUtils.isEmpty(carrierName)) {
                return carrierName;
            } else {
                return "";
            }
        } catch (Exception e) {
        }
        return "";
    }

    static String getFirmware() {
        return Build.VERSION.RELEASE;
    }

    /**
     * getExternalFilesDir returns null when external storage is unavailable; the resulting
     * NullPointerException is caught and "" is returned.
     */
    static String getDataFolderPath() {
        try {
            return Utils.getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
        } catch (Exception e) {
        }
        return "";
    }

    static String getSaveFolderPath() {
        try {
            return Utils.getApplicationContext().getFilesDir().getAbsolutePath();
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Root of the primary external storage volume, not a folder specific to this app.
     */
    static String getSdCardPath() {
        try {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        } catch (Exception e) {
        }
        return "";
    }

    // endregion

    // region Connectivity
    private static final int ConnectionTypeNone = 0;
    /**
     * Integer codes returned by getConnectionType, together with ConnectionTypeNone = 0; callers
     * receive only the bare number.
     */
    private static final int ConnectionTypeWifi = 1;
    private static final int ConnectionTypeBlueTooth = 2;
    private static final int ConnectionTypeDummy = 3;
    private static final int ConnectionTypeEthernet = 4;
    private static final int ConnectionTypeWimax = 5;
    private static final int ConnectionType2g = 6;
    private static final int ConnectionType3g = 7;
    private static final int ConnectionType4g = 8;
    private static final int ConnectionTypeUnknown = 9;

    /**
     * Returns None when no active network is connected, then classifies the active network as
     * wifi, bluetooth, ethernet or wimax. Any other active network is treated as cellular and
     * classified by the telephony network type; for example, NETWORK_TYPE_HSPAP gives 7 and
     * NETWORK_TYPE_LTE gives 8. Unlisted telephony types and any exception end at Unknown (9).
     */
    static int getConnectionType() {
        try {
            if (!hasConnectivity()) {
                return ConnectionTypeNone;
            }
            Context context = Utils.getApplicationContext();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activenw = cm.getActiveNetworkInfo();

            // Checking for Wifi
            if (activenw.getType() == ConnectivityManager.TYPE_WIFI) {
                return ConnectionTypeWifi;
            }

            // Checking for BlueTooth device.
            if (activenw.getType() == ConnectivityManager.TYPE_BLUETOOTH) {
                return ConnectionTypeBlueTooth;
            }

            // Checking for Ethernet connection.
            if (activenw.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return ConnectionTypeEthernet;
            }

            // Checking for Wimax connection.
            if (activenw.getType() == ConnectivityManager.TYPE_WIMAX) {
                return ConnectionTypeWimax;
            }

            // Checking for mobile operator.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            switch (tm.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return ConnectionType2g;

                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return ConnectionType3g;

                case TelephonyManager.NETWORK_TYPE_LTE:
                    return ConnectionType4g;

                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    return ConnectionTypeUnknown;
            }
        } catch (Exception e) {
        }
        return ConnectionTypeUnknown;
    }

    /**
     * True only when a ConnectivityManager exists, it reports an active network, and that network
     * is connected; any other outcome, including an exception, is false.
     */
    static boolean hasConnectivity() {
        try {
            Context context = Utils.getApplicationContext();
            ConnectivityManager cm1 = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm1 == null) {
                return false;
            }
            NetworkInfo netInfo = cm1.getActiveNetworkInfo();
            if (netInfo == null) return false;
            return netInfo.isConnected();
        } catch (Exception e) {
        }
        return false;
    }

    // endregion

    // region Launch Browser

    static void LaunchBrowser(String url) {
        try {
            // Any app that handles ACTION_VIEW for this URI may open it. If none can,
            // startActivity throws and the failure is swallowed, so the caller gets no signal.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            Context context = Utils.getContext();
            context.startActivity(browserIntent);
        } catch (Exception e) {
        }
    }

    // endregion


    static String getMetaDataValue(String key) {
        // Reads a meta-data entry from the application's manifest. Non-string values go through
        // toString, so an integer 42 becomes "42". A missing key, an app with no meta-data bundle
        // (caught as an exception) or an empty value all return "".
        String result = "";
        try {
            Context context = Utils.getApplicationContext();
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);

            Object val = ai.metaData.get(key);
            if (val != null) {
                result = val.toString();
            }
            if (TextUtils.isEmpty(result)) {
                return "";
            }
            return result;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Reads from the app-private preferences file named by file. defaultValue comes back when the
     * key is absent or the read throws, for example when the stored value is not a string and
     * getString raises ClassCastException.
     */
    static String ReadSharedPreference(String key, String file, String defaultValue) {
        String result = defaultValue;
        try {
            Context context = Utils.getApplicationContext();
            SharedPreferences prefs = context.getSharedPreferences(file, Context.MODE_PRIVATE);

            result = prefs.getString(key, result);
        } catch (Exception e) {
        }
        return result;
    }


    // region Screen Information
    static float getWidthInInch() {
        // Pixels divided by horizontal dots per inch: 1080 px at an xdpi of 420 gives about 2.57
        // inches.
        DisplayMetrics dm = Utils.GetDisplayMetrics();

        float iWidth = getWidth();

        return iWidth / dm.xdpi;
    }

    static float getHeightInInch() {
        // The same conversion vertically with ydpi: 2340 px at 420 gives about 5.57 inches.
        DisplayMetrics dm = Utils.GetDisplayMetrics();

        float iHeight = getHeight();

        return iHeight / dm.ydpi;
    }

    /**
     * Returned as a float so the inch conversions divide in floating point.
     */
    static float getWidth() {
        WindowManager wm = (WindowManager) Utils.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        float iWidth;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // real screen size, including system decorations
            Point realSize = new Point();
            display.getRealSize(realSize);
            iWidth = realSize.x;
        } else {
            // Before API 17 there is no real-size query, so the older Display width is used.
            iWidth = display.getWidth();
        }
        return iWidth;
    }

    static float getHeight() {
        WindowManager wm = (WindowManager) Utils.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        float iHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // real screen size, including system decorations
            Point realSize = new Point();
            display.getRealSize(realSize);
            iHeight = realSize.y;
        } else {
            iHeight = display.getHeight();
        }

        return iHeight;
    }
    // endregion

    static String GenerateUUID() {
        // A random version 4 UUID in its 36-character hyphenated text form, new on each call.
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }
}
