/*
 * Gives DrmWrapper init, load and store hooks that throw AbstractMethodError, so a subclass must
 * override any it calls. The constructor passes the scheme UUID through to DrmWrapper.
 */
package com.netflix.mediaclient.b;

import android.content.Context;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

public class DrmBase extends DrmWrapper {
	 protected void init( ) 
	 {
	        throw new AbstractMethodError();
	 }
	 protected String load( Context context ) {
	        throw new AbstractMethodError();
	    }
	 protected void store( ) {
	        throw new AbstractMethodError();
	    }
	 DrmBase( UUID schemeUUID ) throws UnsupportedSchemeException {
		 super( schemeUUID );
	 }
}
