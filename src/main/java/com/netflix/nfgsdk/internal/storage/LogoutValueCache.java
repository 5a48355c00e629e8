package com.netflix.nfgsdk.internal.storage;

/**
 * The logout record, written as JSON to the other games' stores.
 */
final class LogoutValueCache extends ValueCache<NgpStoreApi.LogoutStoreBlob> {
  LogoutValueCache(StoreBase base, NgpStoreApi.LogoutStoreBlob blob) {
    super(base, blob);
  }

  @Override
  protected String columnName() {
    return NgpStore.LOGOUT_COLUMN;
  }

  @Override
  protected String toValue(NgpStoreApi.LogoutStoreBlob blob) {
    return clientContext.getGson().toJson(blob);
  }
}
