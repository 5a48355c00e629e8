package com.netflix.msl.client.a;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Class to process the MSL error "Entity auth rate limit tripped."
 */
final class EntityAuthRateLimitError extends BaseErrorHandler {


    /** MSL error code. */
    static int ERROR_CODE = 204055;

    /**
     * Constructs a new {@code EntityAuthRateLimitError} object.
     * 
     * @param mslError the error.
     * @param mslClient the MSL client.
     * @throws IllegalArgumentException In case the error code is not the one we handle
     */
    EntityAuthRateLimitError(final com.netflix.msl.d.NetworkError mslError, final com.netflix.msl.client.MslClient mslClient)
    {
        super(mslError, mslClient);
    }

    /**
     * @see com.netflix.msl.client.a.BaseErrorHandler#errorCode()
     */
    @Override
    final int errorCode() {
        // This must equal the code the factory dispatches on, or the base constructor throws.
        return EntityAuthRateLimitError.ERROR_CODE;
    }

    /**
     * @see com.netflix.msl.client.a.ErrorHandler#handle()
     */
    @Override
	public void handle() {
        // Retrieve context information
        final com.netflix.msl.i.valueOf masterToken = this.client.getStore().NetworkError();
        final boolean masterTokenExist     = masterToken != null;
        // This is true only when a master token exists. The short-circuit keeps valueOf from ever
        // receiving null.
        final boolean cryptoContextExists  = masterTokenExist
                                             && this.client.getStore()
                                                          .valueOf(masterToken) != null;


        final File dataDir = Environment.getDataDirectory();
        final StatFs stat = new StatFs(dataDir.getAbsolutePath());
        // Free bytes on the data partition are available blocks times block size, e.g. 1000 blocks
        // of 4096 bytes gives 4096000. The long getters need API level 18.
        final long availableFileSystemSize
            = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();


        // Set context information
        final Map<String, String> context = new HashMap<String, String>();
        context.put("masterTokenExist", String.valueOf(masterTokenExist));
        context.put("cryptoContextExists", String.valueOf(cryptoContextExists));
        context.put("availableFileSystem", String.valueOf(availableFileSystemSize));
        client.getAppCallbacks().reportError("MSL error 204055: Entity auth rate limit tripped.");
    }

}
