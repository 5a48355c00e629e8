package com.netflix.nfgsdk.internal.storage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Map;

/**
 * The store this game serves to the others at content://<package>/ngp/ngpstore (declared in the
 * manifest for the discover action): the values they write are kept in the game's preferences, one
 * column each, and read back as one row.
 */
public final class NgpStoreProvider extends ContentProvider {
  private SharedPreferences preferences() {
    return getContext().getSharedPreferences("ngp_store", Context.MODE_PRIVATE);
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    Map<String, ?> stored = preferences().getAll();
    String[] columns = projection != null ? projection : stored.keySet().toArray(new String[0]);
    Object[] row = new Object[columns.length];
    for (int i = 0; i < columns.length; i++)
      row[i] = stored.get(columns[i]);
    MatrixCursor cursor = new MatrixCursor(columns, 1);
    cursor.addRow(row);
    return cursor;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    SharedPreferences.Editor editor = preferences().edit();
    for (String column : values.keySet())
      editor.putString(column, values.getAsString(column));
    editor.apply();
    return values.size();
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }
}
