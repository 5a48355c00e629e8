/*
 * Holds three identity strings with value-based equality, and groups unrelated static helpers:
 * building request headers, reading this app's package info, hex encoding and decoding,
 * HMAC-SHA256 and PKCS#7 padding. Header building runs through addClientHeaders, which adds the
 * ESN prefix and client type and then calls addDeviceHeaders for version, form factor and memory
 * values. The static helpers share no state with each other or with instances. The instance fields
 * are public and can change after construction, which alters equals and hashCode results.
 */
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

public final class AuthorizationCredentials
{
  // userId
  public String userId;
  // netflixId
  public String netflixId;
  // secureNetflixId
  public String secureNetflixId;

  /**
   * Writes into the caller's map and returns that same map, so existing entries with these header
   * names are overwritten.
   */
  public static Map<String, String> addClientHeaders(Context context, Map<String, String> map, String esnPrefix)
  {
    // When the holder returns no game id, the client type falls back to "gamingSdk".
    String clientType = ServiceContextHolder.getContext().getGameUniqueId();
    map.put("X-Netflix.esnPrefix", esnPrefix);
    map.put("X-Netflix.clientType", clientType == null ? "gamingSdk" : clientType);
    addDeviceHeaders(context, map);
    return map;
  }

  /**
   * Mixes fixed literals with values computed per call by DeviceUtils.isTablet and HkdfParameters;
   * a missing key in the map is simply added.
   */
  public static void addDeviceHeaders(Context context, Map<String, String> headers)
  {
    headers.put("X-Netflix.appVer", "8.7.1");
    headers.put("X-Netflix.androidApi", HkdfParameters.getSdkVersion());
    boolean isTablet = DeviceUtils.isTablet(context);
    headers.put("X-Netflix.deviceFormFactor", isTablet? "TABLET" : "PHONE");
    // Plain concatenation of the version literal, a dot and the build literal, giving
    // "8.7.1.3471ff67".
    String str = "8.7.1" + "." + "3471ff67";
    headers.put("X-Netflix.ngpSdkVer", str);
    headers.put("X-Netflix.deviceMemoryLevel", HkdfParameters.determineMemoryClass(context));
  }

  // App version name, or null if it cannot be read
  public static String getVersionName(Context context)
  {
    // A null context fails fast, while any failure in the package lookup below only yields null.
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
  public static long getFirstInstallTime(Context context)
  {
    long installTime;
    try
    {
      // Only NameNotFoundException maps to the -1 sentinel; any other exception reaches the
      // caller.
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
  public static long getLastUpdateTime(Context context)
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
  public static Intent getLaunchIntent(Context context)
  {
    // A missing package or null PackageInfo gives null, as does the package manager when the
    // package has no launcher activity.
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
  public static byte[] hexToBytes(String hex)
  {
    // Reads two characters per byte, so an odd trailing character is ignored: "ABC" gives one
    // byte, 0xAB. Both letter cases parse, "FF" becomes 255 and byteValue narrows it to -1, and a
    // non-hex pair throws NumberFormatException.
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
  public static String bytesToHex(byte[] bytes)
  {
    // Null input returns an empty string instead of throwing.
    if (bytes == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (int i = 0; i < bytes.length; i++)
    {
      int b1 = bytes[i];
      // The shift binds tighter than the mask, so this picks the high nibble even for negative
      // bytes: 0xA5 is -91, -91 >> 4 is -6, and -6 & 0xF is 10, giving 'A', then -91 & 0xF is 5,
      // giving '5'.
      sb.append("0123456789ABCDEF".charAt(0xF & b1 >> 4));
      sb.append("0123456789ABCDEF".charAt(b1 & 0xF));
    }
    return sb.toString();
  }

  // HMAC-SHA256 of the data as upper-case hex
  public static String hmacSha256Hex(byte[] src, String key) throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException
  {
    Mac mac = Mac.getInstance("HmacSHA256");
    // The key text is encoded as UTF-8 bytes and used as the raw key; the 32-byte MAC becomes 64
    // upper-case hex characters, using the same nibble encoding as bytesToHex.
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
  public static byte[] pkcs7Pad(byte[] src)
  {
    if (src == null) {
      throw new IllegalArgumentException("Input array is null!");
    }
    // Padding is always 1 to 16 bytes: 5 input bytes get 11 bytes of value 11, while 16 or 0 input
    // bytes get a full block of 16 bytes of value 16.
    byte padding = (byte)(16 - src.length % 16);
    byte[] newBytes = new byte[src.length + padding];

    int i = 0;
    while (i < src.length)
    {
      newBytes[i] = src[i];
      i += 1;
    }
    // Each pad byte holds the pad length, so the padding can be stripped by reading the last byte.
    for (i = 0; i < padding; i++)
    {
      int tmpIndex = src.length + i;
      newBytes[tmpIndex] = padding;
    }
    return newBytes;
  }

  public AuthorizationCredentials() {}

  public AuthorizationCredentials(String userId, String netflixId, String secureNetflixId)
  {
    this.userId = userId;
    this.netflixId = netflixId;
    this.secureNetflixId = secureNetflixId;
  }

  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The class is final, so the getClass check just requires another AuthorizationCredentials.
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    AuthorizationCredentials that = (AuthorizationCredentials)o;
    boolean flag;
    // Each field is compared with null treated as equal to null; the first mismatch returns false,
    // so flag stays true only when all three match.
    if (this.userId != null ? this.userId.equals(that.userId):that.userId == null) {
      flag = true;
    }
    else {
      return false;
    }

    if (this.netflixId != null ? this.netflixId.equals(that.netflixId):that.netflixId == null)
      flag = true;
    else
      return false;
    if (this.secureNetflixId != null ? this.secureNetflixId.equals(that.secureNetflixId):that.secureNetflixId == null)
      flag = true;
    else {
      return false;
    }
    return flag;
  }

  public final int hashCode()
  {
    int result;
    // Combines the same three fields with multiplier 31 and nulls as 0, so objects that are equal
    // also hash equally.
    result = this.userId != null ? this.userId.hashCode() : 0;
    result = result * 31 + (this.netflixId != null ? this.netflixId.hashCode() : 0);
    result = result * 31 + (this.secureNetflixId != null ? this.secureNetflixId.hashCode() : 0);
    return result;
  }

  public final String toString()
  {
    return "AuthorizationCredentials{userId='" + this.userId + '\'' + "netflixId='" + this.netflixId + '\'' + ", secureNetflixId='" + this.secureNetflixId + '\'' + '}';
  }
}
