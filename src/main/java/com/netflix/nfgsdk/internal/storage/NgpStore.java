package com.netflix.nfgsdk.internal.storage;

import android.database.Cursor;
import android.net.Uri;

import com.netflix.mediaclient.service.AgentServiceProvider;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * The store that the platform makes: each blob is kept as JSON in its own column of the other
 * games' stores (content://<package>/ngp/ngpstore).
 */
final class NgpStore extends StoreBase {
  static final String SSO_COLUMN = "sso";
  static final String LOGOUT_COLUMN = "logout";

  NgpStore(PlatformClientContext clientContext, AgentServiceProvider serviceProvider) {
    super(clientContext, serviceProvider);
  }

  @Override
  public void readSsoStore(values<NgpSsoStoreBlob> listener) {
    read(SSO_COLUMN, NgpSsoStoreBlob.class, listener);
  }

  @Override
  public void readLogoutStore(values<LogoutStoreBlob> listener) {
    read(LOGOUT_COLUMN, LogoutStoreBlob.class, listener);
  }

  @Override
  public void writeLogoutStore(LogoutStoreBlob blob) {
    new LogoutValueCache(this, blob).update();
  }

  // Hands the listener the first blob that it accepts, in the order the stores were found.
  private <T> void read(String column, Class<T> type, values<T> listener) {
    executor.execute(() -> {
      T found = null;
      for (Uri uri : discoverUris()) {
        T blob = query(uri, column, type);
        if (listener.isResponseValid(blob)) {
          found = blob;
          break;
        }
      }
      listener.onNgpStoreReadDone(found);
    });
  }

  private <T> T query(Uri uri, String column, Class<T> type) {
    try (Cursor cursor = clientContext.NetworkError().getContentResolver()
        .query(uri, new String[] {column}, null, null, null)) {
      if (cursor == null || !cursor.moveToFirst())
        return null;
      String json = cursor.getString(cursor.getColumnIndexOrThrow(column));
      return json == null ? null : clientContext.AuthFailureError().fromJson(json, type);
    } catch (Exception e) {
      // A store that is gone or does not answer is skipped, as on writes.
      return null;
    }
  }
}
