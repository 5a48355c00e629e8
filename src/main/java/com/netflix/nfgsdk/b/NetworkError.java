/*
 * Declares a result-reporting interface whose callback has only a success path and a failure path.
 */
package com.netflix.nfgsdk.b;

import androidx.annotation.NonNull;

public interface NetworkError {

  void onResult(@NonNull Callback callback);

  interface Callback {
    void onSuccess();
    void onFailure();
  }
}
