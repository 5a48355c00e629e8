package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceEditor
{
  private SharedPreferences.Editor editor;
  private SharedPreferences preferences;
  private Context context;

  public PreferenceEditor(Context context) {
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
  public final boolean putFalse(String key)
  {
    // Returns false without writing when Request.Priority.isEmptyOrNull accepts the key.
    if (Request.Priority.isEmptyOrNull(key)) {
      return false;
    }
    boolean bool = true;
    try {
      // The edit is only staged until apply applies it.
      editor.putBoolean(key, false);
    } catch (Throwable localThrowable) {
      bool = false;
    }
    return bool;
  }

  // Removes the key
  public final boolean remove(String key)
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
  public final void apply() {
    // apply writes in the background and reports no result. It throws if the preferences could not
    // be opened.
    editor.apply();
  }
}
