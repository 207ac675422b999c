package common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import client.RequestData;

/**
 * App-wide helpers. prefs is set up by MyApplication before any screen reads it.
 */
public abstract class AppUtils {
    public static SharedPreferences prefs;

    /** Packs an ad request for the ad loader: the app's package and when the request started. */
    public static Bundle buildRequest(Context context, RequestData data) {
        Bundle request = new Bundle();
        request.putString("package", context.getPackageName());
        request.putLong("requestTime", data.requestTime);
        return request;
    }
}
