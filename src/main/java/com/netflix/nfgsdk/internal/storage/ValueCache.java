package com.netflix.nfgsdk.internal.storage;

import android.content.ContentValues;
import android.net.Uri;

/**
 * A value that is written to the NGP store content providers of other
 * installed packages.
 *
 * @param <T> The type of the value. Converted to a String by {@link #toValue}
 */
public abstract class ValueCache<T> extends StoreValueBase {
  private T value;

  public ValueCache(StoreBase base, T arg) {
    super(base);
    value = arg;
  }

  protected abstract String columnName();
  protected abstract String toValue(T arg);

  public final void update() {
    executor.execute(() -> updateAll());
  }

  private void updateAll() {
    String col = columnName();
    String val = toValue(value);
    for (Uri uri : contentUris())
      executor.execute(() -> updateUri(uri, col, val));
  }

  private void updateUri(Uri uri, String col, String val) {
    ContentValues vals = new ContentValues();
    vals.put(col, val);
    try {
      context().getContentResolver().update(uri, vals, null, null);
    } catch (Exception e) {
      // Ignore
    }
  }
}
