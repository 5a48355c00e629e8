package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.netflix.mediaclient.service.ServiceContextHolder;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class JSONException
{
  // userId
  public String NetworkError;
  // netflixId
  public String JSONException;
  // secureNetflixId
  public String valueOf_3;

  /**
   * Writes into the caller's map and returns that same map. A null client type falls back to
   * "gamingSdk".
   */
  public static Map<String, String> values(Context context, Map<String, String> map, String esnPrefix)
  {
    String clientType = ServiceContextHolder.getContext().JSONException();
    map.put("X-Netflix.esnPrefix", esnPrefix);
    map.put("X-Netflix.clientType", clientType == null ? "gamingSdk" : clientType);
    AuthFailureError(context, map);
    return map;
  }

  /**
   * Overwrites any existing values under these header names. ngpSdkVer is the app version plus the
   * suffix, giving "8.7.1.3471ff67".
   */
  public static void AuthFailureError(Context context, Map<String, String> headers)
  {
    headers.put("X-Netflix.appVer", "8.7.1");
    headers.put("X-Netflix.androidApi", HkdfParameters.getSdkVersion());
    boolean isTablet = DeviceUtils.isTablet(context);
    headers.put("X-Netflix.deviceFormFactor", isTablet? "TABLET" : "PHONE");
    String str = "8.7.1" + "." + "3471ff67";
    headers.put("X-Netflix.ngpSdkVer", str);
    headers.put("X-Netflix.deviceMemoryLevel", HkdfParameters.determineMemoryClass(context));
  }

  // App version name, or null if it cannot be read
  public static String JSONException(Context context)
  {
    // A null context throws rather than returning null. Any failure while reading the package info
    // returns null.
    if (context == null) {
      throw new IllegalArgumentException("Context cannot be null!");
    }
    try
    {
      PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      if (pi == null) {
        return null;
      }
      return pi.versionName;
    }
    catch (Throwable localThrowable) {
    }
    return null;
  }

  // First install time, or -1 if unknown
  public static long valueOf(Context context)
  {
    // Only NameNotFoundException maps to -1. A null context still throws.
    long installTime;
    try
    {
      PackageManager pm = context.getPackageManager();
      int flags = 0;
      PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), flags);
      installTime = packageInfo.firstInstallTime;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      return -1;
    }
    return installTime;
  }

  // Last update time, or -1 if unknown
  public static long AuthFailureError(Context context)
  {
    long updateTime;
    try
    {
      PackageManager manager = context.getPackageManager();
      int flags = 0;
      PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), flags);
      updateTime = packageInfo.lastUpdateTime;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      return -1;
    }
    return updateTime;
  }

  // Launch intent for this app's own package
  public static Intent NetworkError(Context context)
  {
    // Returns null when the package info is missing or the package has no launch activity.
    try
    {
      PackageManager manager = context.getPackageManager();
      int flags = 0;
      PackageInfo info = manager.getPackageInfo(context.getPackageName(), flags);

      if (info == null) {
        return null;
      }

      return context.getPackageManager().getLaunchIntentForPackage(info.packageName);
    }
    catch (PackageManager.NameNotFoundException e) {
    }
    return null;
  }

  // Hex string to bytes
  public static byte[] values(String hex)
  {
    // Reads two characters per byte, so an odd trailing character is ignored. A non-hex pair
    // throws NumberFormatException. "0aFF" gives {0x0A, -1}, because byteValue wraps 255 to -1.
    byte[] bytesTemp = new byte[hex.length() / 2];
    for (int i = 0; i < bytesTemp.length; i++)
    {
      int begIndex = i * 2;
      int endIndex = begIndex + 2;
      String tmpStr = hex.substring(begIndex, endIndex);
      bytesTemp[i] = Integer.valueOf(tmpStr, 16).byteValue();
    }
    return bytesTemp;
  }

  // Bytes to upper-case hex string
  public static String JSONException(byte[] bytes)
  {
    if (bytes == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (int i = 0; i < bytes.length; i++)
    {
      // The byte sign-extends to an int, but the 0xF masks keep each nibble in 0..15, so -1
      // encodes as "FF".
      int b1 = bytes[i];
      sb.append("0123456789ABCDEF".charAt(0xF & b1 >> 4));
      sb.append("0123456789ABCDEF".charAt(b1 & 0xF));
    }
    return sb.toString();
  }

  // HMAC-SHA256 of the data as upper-case hex
  public static String JSONException(byte[] src, String key) throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException
  {
    Mac mac = Mac.getInstance("HmacSHA256");
    // The key is encoded as UTF-8. The 32-byte digest becomes 64 hex characters.
    SecretKeySpec secret = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256");
    mac.init(secret);
    byte[] tmpBytes = mac.doFinal(src);
    StringBuilder sb = new StringBuilder(tmpBytes.length * 2);

    for (int i = 0; i < tmpBytes.length; i++)
    {
      int newVar = tmpBytes[i];
      sb.append("0123456789ABCDEF".charAt(0xF & newVar >> 4));
      sb.append("0123456789ABCDEF".charAt(newVar & 0xF));
    }

    return sb.toString();
  }

  // PKCS#7 padding to a 16-byte block
  public static byte[] valueOf(byte[] src)
  {
    if (src == null) {
      throw new IllegalArgumentException("Input array is null!");
    }
    // Always adds 1 to 16 bytes, so 5 bytes pad to 16 (eleven 0x0B bytes), and 16 bytes gain a
    // full block to make 32.
    byte padding = (byte)(16 - src.length % 16);
    byte[] newBytes = new byte[src.length + padding];

    int i = 0;
    while (i < src.length)
    {
      newBytes[i] = src[i];
      i += 1;
    }
    for (i = 0; i < padding; i++)
    {
      int tmpIndex = src.length + i;
      newBytes[tmpIndex] = padding;
    }
    return newBytes;
  }

  public JSONException() {}

  public JSONException(String userId, String netflixId, String secureNetflixId)
  {
    this.NetworkError = userId;
    this.JSONException = netflixId;
    this.valueOf_3 = secureNetflixId;
  }

  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    JSONException that = (JSONException)o;
    boolean flag;
    // All three fields must match, with null equal only to null. This agrees with hashCode below.
    if (this.NetworkError != null ? this.NetworkError.equals(that.NetworkError):that.NetworkError == null) {
      flag = true;
    }
    else {
      return false;
    }

    if (this.JSONException != null ? this.JSONException.equals(that.JSONException):that.JSONException == null)
      flag = true;
    else
      return false;
    if (this.valueOf_3 != null ? this.valueOf_3.equals(that.valueOf_3):that.valueOf_3 == null)
      flag = true;
    else {
      return false;
    }
    return flag;
  }

  public final int hashCode()
  {
    int result;
    result = this.NetworkError != null ? this.NetworkError.hashCode() : 0;
    result = result * 31 + (this.JSONException != null ? this.JSONException.hashCode() : 0);
    result = result * 31 + (this.valueOf_3 != null ? this.valueOf_3.hashCode() : 0);
    return result;
  }

  public final String toString()
  {
    return "AuthorizationCredentials{userId='" + this.NetworkError + '\'' + "netflixId='" + this.JSONException + '\'' + ", secureNetflixId='" + this.valueOf_3 + '\'' + '}';
  }
}
