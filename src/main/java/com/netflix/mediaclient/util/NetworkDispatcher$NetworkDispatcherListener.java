package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class NetworkDispatcher$NetworkDispatcherListener
{
  private SharedPreferences.Editor editor;
  private SharedPreferences preferences;
  private Context context;

  public NetworkDispatcher$NetworkDispatcherListener(Context context) {
    this.context = context;
    initPreferences();
  }

  private boolean initPreferences() {
    boolean bool = false;
    try
    {
      // Mode 0 is private to this app. On failure editor stays null, so later edits fail.
      preferences = context.getSharedPreferences("nfxpref", 0);
      editor = preferences.edit();
      bool = true;
    }
    catch (Throwable localThrowable) {
    }
    return bool;
  }

  // Stores false for the key
  public final boolean CacheDispatcher(String key)
  {
    // Returns false without writing when Request$Priority.CacheDispatcher accepts the key.
    if (Request.Priority.isEmptyOrNull(key)) {
      return false;
    }
    boolean bool = true;
    try {
      // The edit is only staged until BuildConfig applies it.
      editor.putBoolean(key, false);
    } catch (Throwable localThrowable) {
      bool = false;
    }
    return bool;
  }

  // Removes the key
  public final boolean Cache(String key)
  {
    if (Request.Priority.isEmptyOrNull(key)) {
      return false;
    }
    boolean bool = true;
    try {
      editor.remove(key);
    }
    catch (Throwable localThrowable) {
      bool = false;
    }
    return bool;
  }

  // Applies pending edits
  public final void BuildConfig() {
    // apply writes in the background and reports no result. It throws if the preferences could not
    // be opened.
    editor.apply();
  }
}
