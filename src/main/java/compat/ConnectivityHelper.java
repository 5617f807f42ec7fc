/*
 * Reads a ConnectivityManager's background data restriction status in a separate static method
 * that is not inlined.
 */
package compat;

import android.net.ConnectivityManager;

import androidx.annotation.DoNotInline;

public abstract class ConnectivityHelper {
  @DoNotInline
  public static int restrictBackgroundStatus(ConnectivityManager connectivityManager) {
    return connectivityManager.getRestrictBackgroundStatus();
  }
}
