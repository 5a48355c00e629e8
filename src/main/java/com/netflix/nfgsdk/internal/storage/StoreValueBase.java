/*
 * Gives value objects the executor, client context and URI discovery of the store they were built
 * from, whichever of the two store kinds it is.
 */
package com.netflix.nfgsdk.internal.storage;

import android.content.Context;
import android.net.Uri;

import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.List;
import java.util.concurrent.ExecutorService;

public abstract class StoreValueBase {
  protected final ExecutorService executor;
  protected final PlatformClientContext clientContext;

  private final StoreBase storage;
  /**
   * Exactly one of these two is non-null, set by the constructor used; contentUris relies on that
   * to pick the discovery source.
   */
  private final StoreEntry entryStorage;

  public StoreValueBase(StoreBase base) {
    clientContext = base.clientContext;
    executor = base.executor;
    storage = base;
    entryStorage = null;
  }

  public StoreValueBase(StoreEntry base) {
    clientContext = base.clientContext;
    executor = base.executor;
    storage = null;
    entryStorage = base;
  }

  protected final List<Uri> contentUris() {
    return storage != null ? storage.discoverUris() : entryStorage.discoverUris();
  }

  protected final Context context() {
    return clientContext.getContext();
  }
}
