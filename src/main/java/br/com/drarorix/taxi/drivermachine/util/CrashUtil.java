/*
 * Logs an exception with its stack trace under the CrashUtil tag.
 */
package br.com.drarorix.taxi.drivermachine.util;

import android.util.Log;

public class CrashUtil {

    public static void logException(Exception e) {
        Log.e("CrashUtil", "", e);
    }
}
