package com.netflix.mediaclient.b;

import android.content.Context;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

/**
 * 
 * DRM Manager. Responsible for creation of MediaDrm objects based on schemeUUID.
 * It also provides abstraction point for drm in General
 * 
 * 
 *
 */



public final class DrmManager extends DrmBase implements com.netflix.mediaclient.b.d.Cache$Entry {
	
	/**
	 * Not supported for DRM objects.
	 *
	 */
    protected void init( ) {
        // init, load and store always throw AbstractMethodError. Calling store methods on a DRM
        // object fails at once.
        throw new AbstractMethodError();
    }
 
    /**
     * Not supported for DRM objects.
     */
    
    protected String load( Context context )  {
        throw new AbstractMethodError();
    }
    
	/**
	 * Not supported for DRM objects.
	 */
    protected void store( )  {
        throw new AbstractMethodError();
	}


	/**
	 * Highest DRM security level supported by the device
	 * 
	 */

	@Override
	public final int Cache$Entry( ) {
		// Overrides the -1 returned by DrmWrapper, which means unprotected.
		return MediaDrm.getMaxSecurityLevel( );
	}

	/**
	 * Closes the MediaDrm object
	 */
	@Override
	public final void CacheDispatcher( ) {
		// Uses close() where DrmWrapper calls release(); either one ends this MediaDrm object.
		drm.close();
	}

	/**
     * 
     * @param schemeUUID
     * @throws UnsupportedSchemeException
     */
    DrmManager( UUID schemeUUID ) throws UnsupportedSchemeException {
    	// Throws UnsupportedSchemeException when the device cannot handle this scheme.
    	super( schemeUUID );
    	
	}
}
