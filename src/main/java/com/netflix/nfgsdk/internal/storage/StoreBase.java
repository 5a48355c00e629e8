/*
 * Holds the thread pool and the provider discovery that value objects built on this store share.
 * discoverUris asks the package manager for content providers answering the ngpdiscover action,
 * keeps packages signed like this app, drops those the configuration agent lists and maps each
 * remaining one to a store URI. Discovery runs again on every call, so nothing is cached between
 * updates.
 */
package com.netflix.nfgsdk.internal.storage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class StoreBase implements NgpStoreApi {
  /**
   * Core size is the processor count clamped to 2..32: 1 CPU gives 2, 8 CPUs give 8, 48 CPUs give
   * 32.
   */
  private static final int CORE_POOL_SIZE =
      Math.max(Math.min(Runtime.getRuntime().availableProcessors(), 32), 2);
  /**
   * Four times the core size, capped at 32: a core of 4 gives 16, a core of 16 gives 32.
   */
  private static final int MAX_POOL_SIZE = Math.min(CORE_POOL_SIZE << 2, 32);

  private final com.netflix.mediaclient.service.AgentServiceProvider serviceProvider;
  protected final PlatformClientContext clientContext;

  /**
   * Unbounded, so submissions are never refused for lack of room; surplus tasks wait here.
   */
  private final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
  protected final ExecutorService executor =
      new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 60, TimeUnit.SECONDS, taskQueue);

  public StoreBase(PlatformClientContext clientContext, com.netflix.mediaclient.service.AgentServiceProvider serviceProvider) {
    this.clientContext = clientContext;
    this.serviceProvider = serviceProvider;
  }

  // Finds the NGP store providers of installed packages signed with this app's certificate, skipping those excluded
  // by the configuration.
  protected final List<Uri> discoverUris() {
    ConfigurationAgent configurationAgent =
        serviceProvider.getAgent(ConfigurationAgent.class);
    Context context = clientContext.getContext();

    List<String> discovered = new ArrayList<>();

    Intent ngpStoreIntent = new Intent();
    ngpStoreIntent.setAction("com.netflix.android.action.ngpdiscover");

    List<ResolveInfo> providers =
        context.getPackageManager().queryIntentContentProviders(ngpStoreIntent, 0);
    // Null entries, missing provider info and missing package names are skipped instead of failing
    // the whole scan.
    for (ResolveInfo resolveInfo : providers) {
      if (resolveInfo == null)
        continue;

      ProviderInfo providerInfo = resolveInfo.providerInfo;
      if (providerInfo == null)
        continue;

      String packageName = providerInfo.packageName;
      if (packageName == null)
        continue;

      if (context.getPackageManager().checkSignatures(context.getPackageName(), packageName)
          != PackageManager.SIGNATURE_MATCH)
        continue;

      // A package listed by several matching providers is added once per entry, so its URI can
      // repeat.
      discovered.add(resolveInfo.providerInfo.packageName);
    }

    Collection<String> denied = configurationAgent.getRevokedPackages();

    List<Uri> uris = new ArrayList<>();
    for (String providerPkgName : discovered) {
      if (!denied.contains(providerPkgName)) {
        StringBuilder builder = new StringBuilder();
        builder.append("content://");
        builder.append(providerPkgName);
        builder.append("/ngp/ngpstore");
        uris.add(Uri.parse(builder.toString()));
      }
    }
    return Collections.unmodifiableList(uris);
  }
}
