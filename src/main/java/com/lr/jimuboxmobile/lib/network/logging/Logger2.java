/*
 * Wraps android.util.Log with matching tag, message and throwable overloads, each writing only
 * when isEnabled() returns true. Since isEnabled() returns false, every call is a no-op, and each
 * method returns -1 instead of the byte count Log would report.
 */
package com.lr.jimuboxmobile.lib.network.logging;

import android.util.Log;

public class Logger2 {
  public static int verbose(String tag, String msg){
    if (isEnabled()) Log.v(tag,msg);
    // Returns -1 whether or not anything was logged, so callers cannot use the result to tell.
    return -1;
  }

  public static int verbose(String tag, String msg,Throwable throwable){
    if (isEnabled()) Log.v(tag,msg,throwable);
    return -1;
  }

  public static int debug(String tag, String msg){
    if (isEnabled()) Log.d(tag,msg);
    return -1;
  }

  public static int debug(String tag, String msg,Throwable throwable){
    if (isEnabled()) Log.d(tag,msg,throwable);
    return -1;
  }

  public static int info(String tag, String msg){
    if (isEnabled()) Log.i(tag,msg);
    return -1;
  }

  public static int info(String tag, String msg,Throwable throwable) {
    if (isEnabled()) Log.i(tag,msg,throwable);
    return -1;
  }
  public static int warn(String tag, String msg) {
    if (isEnabled()) Log.w(tag,msg);
    return -1;
  }
  public static int warn(String tag, String msg,Throwable throwable) {
    if (isEnabled()) Log.w(tag,msg,throwable);
    return -1;
  }
  /**
   * This overload passes only the throwable, so Log.w prints its stack trace with no message.
   */
  public static int warn(String tag, Throwable throwable) {
    if (isEnabled()) Log.w(tag,throwable);
    return -1;
  }
  public static int error(String tag, String msg) {
    if (isEnabled()) Log.e(tag,msg);
    return -1;
  }
  public static int error(String tag, String msg,Throwable throwable) {
    if (isEnabled()) Log.e(tag,msg,throwable);
    return -1;
  }

  // Logging is switched off.
  private static boolean isEnabled(){
    return false;
  }
}
