/*
 * Wraps one Android MediaDrm object, created from a scheme UUID, behind the CacheDispatcher
 * interface. Most methods forward to the matching MediaDrm call: event listener, session open and
 * close, offline key requests and responses, provisioning, key restore and removal, properties and
 * crypto sessions. Key requests and crypto sessions are returned in small nested wrappers that
 * expose only the request data, or the encrypt, decrypt, sign and verify calls. Key requests and
 * crypto sessions take the session id from the session-open method, and all calls share the single
 * drm field until it is released.
 */
package com.netflix.mediaclient.b;

import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;
import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.b.d.CacheDispatcher;

import java.util.HashMap;
import java.util.UUID;

/**
 * DRM wrapper
 *
 *
 */



public class DrmWrapper implements CacheDispatcher {

	/**
	 * Returned by the base security-level method; DrmManager overrides that method to report a
	 * real device level.
	 */
	public static final int SECURITY_LEVEL_UNPROTECTED  = -1; 
	/**
	 * Used by every forwarding method; it is freed by the no-argument CacheDispatcher method,
	 * which subclasses may override.
	 */
	protected final MediaDrm drm;

	
	
	/**
	 * The MediaDrm constructor throws UnsupportedSchemeException when the device lacks the
	 * requested scheme.
	 */
	DrmWrapper( UUID schemeUUID ) throws UnsupportedSchemeException {
		

		// A null UUID fails early here with IllegalStateException instead of reaching MediaDrm.
		if ( schemeUUID == null ) {
			throw new IllegalStateException( "UUID can not be null" );
		}
			
		drm = new MediaDrm( schemeUUID );

	}

	
	//
	// Forwards MediaDrm events to the listener
	// ----------------------------------------------------------------------------------
	//

	@Override
	public final void CacheDispatcher( final CacheDispatcher_2 listener ) {
			// Replaces any listener set before; each event is passed on with this wrapper as its
			// source in place of the raw MediaDrm.
			drm.setOnEventListener( new MediaDrm.OnEventListener() {

				public void onEvent( MediaDrm md, byte[] sessionId,
						int event, int extra, byte[] data ) {
					listener.CacheDispatcher( DrmWrapper.this, sessionId, event, extra, data );
				}
			});
	}

	//
	// Opens a new session
	// ----------------------------------------------------------------------------------
	//

	@Override
	public final byte[] Cache( )
			throws NotProvisionedException, ResourceBusyException {
			// The returned session id bytes are what the close, key request and crypto session
			// methods expect.
			return drm.openSession( );
	}

	//
	// Closes a session
	// ----------------------------------------------------------------------------------
	//

	@Override
	public final void AuthFailureError( byte[] sessionId ) {
		// IllegalStateException from MediaDrm is swallowed, so a failing close never reaches the
		// caller.
		try {
			drm.closeSession( sessionId );
		} catch ( IllegalStateException ise ) {
			// ignored
		}

	}

	//
	// Offline key request
	// ----------------------------------------------------------------------------------
	//

	@Override
	public final AuthFailureError Cache( byte[] scope,
			byte[] init, String mimeType, HashMap<String, String> optionalParameters )
			throws NotProvisionedException {

		// Key type 2 is MediaDrm.KEY_TYPE_OFFLINE, so the license can be kept and restored later;
		// scope is the session id here.
		MediaDrm.KeyRequest keyRequest = drm.getKeyRequest( scope, init, mimeType, 2, optionalParameters );
		return new KeyRequestWrapper( keyRequest );

	}

	//
	// Key response
	// ----------------------------------------------------------------------------------
	//

	@Override
	public final byte[] Cache( byte[] scope,
			byte[] response ) throws NotProvisionedException,
			DeniedByServerException {
		// For an offline request, the returned bytes are the key set id that the restore and
		// remove methods take later.
		return drm.provideKeyResponse( scope, response );

	}

	//
	// Provision request
	// ----------------------------------------------------------------------------------
	//
	@Override
	public final CacheDispatcher.Cache AuthFailureError_4() {
		// Needs no session; the request is fetched once and captured by the returned anonymous
		// object.
		final MediaDrm.ProvisionRequest provisionRequest = drm.getProvisionRequest();

		return new CacheDispatcher.Cache() {

			@Override
			public byte[] BuildConfig() {
				// Data to send to the provisioning server at the URL given by the method below.
				return provisionRequest.getData();
			}

			@Override
			public String AuthFailureError() {
				return provisionRequest.getDefaultUrl();
			}

		};
	}

	//
	// Provision response
	// ----------------------------------------------------------------------------------
	//
	@Override
	public final void Cache$Entry( byte[] response )
			throws DeniedByServerException {
		// Once this succeeds, opening a session can proceed on a device that was not provisioned
		// before.
		drm.provideProvisionResponse( response );

	}
	
	//
	// Restores keys
	// ----------------------------------------------------------------------------------
	//
	
	@Override
	public final void BuildConfig( byte[] offlineLicenseId, byte[] licenseKeySetId ) {
		// Loads the keys saved under the key set id into the given session.
		drm.restoreKeys( offlineLicenseId, licenseKeySetId );

	}
	
	//
	// String property
	// ----------------------------------------------------------------------------------
	//
	
	@Override
	public final String Cache$Entry( String strPropertyName ) {
		return drm.getPropertyString( strPropertyName );

	}
	
	//
	// Byte array property
	// ----------------------------------------------------------------------------------
	//
	
	@Override
	public final byte[] CacheDispatcher( String strPropertyName ) {
		return drm.getPropertyByteArray( strPropertyName );

	}
	
	//
	// Sets a string property
	// ----------------------------------------------------------------------------------
	//
	@Override
	public final void Cache$Entry( String strPropertyName, String strPropertyValue ) {
		drm.setPropertyString( strPropertyName, strPropertyValue );

	}
	
	//
	// Crypto session
	// ----------------------------------------------------------------------------------
	//
	@Override
	public final BuildConfig AuthFailureError( byte[] sessionId, String strAlgorithm, String strMacAlgorithm ) {
				
		// The session id must come from the session-open method, and both algorithm names must be
		// ones MediaDrm accepts for crypto sessions.
		return new CryptoSessionWrapper( drm.getCryptoSession( sessionId, strAlgorithm, strMacAlgorithm ) );
	
	}
	
	//
	// Removes keys
	// ----------------------------------------------------------------------------------
	//
	
	@Override
	public final void Cache( byte[] keySetId ) {
		// MediaDrm accepts either a session id or an offline key set id here.
		drm.removeKeys( keySetId );

	}
	

	//
	// Releases the MediaDrm object
	// ----------------------------------------------------------------------------------
	//

	@Override
	public void CacheDispatcher() {
		// After release the drm field must not be used again; DrmManager overrides this to call
		// close instead.
		drm.release();

	}
	
	
	@Override
	public int Cache$Entry( ) {
		// This base does not query the device, so it reports unprotected; DrmManager returns
		// MediaDrm.getMaxSecurityLevel instead.
		return SECURITY_LEVEL_UNPROTECTED;
	}
	

	//
	// DRM helpers
	// ----------------------------------------------------------------------------------
	//
	public static final class KeyRequestWrapper implements AuthFailureError {

		/**
		 * Only the request data is exposed; the default URL and request type stay hidden.
		 */
		private MediaDrm.KeyRequest keyRequest;

		KeyRequestWrapper( MediaDrm.KeyRequest keyRequest ) {
			this.keyRequest = keyRequest;
		}

		@Override
		public final byte[] BuildConfig() {
			return keyRequest.getData();
		}
	}
	
	/**
	 * Not static, so each instance also keeps a reference to the DrmWrapper that created it.
	 */
	public final class CryptoSessionWrapper implements BuildConfig {

		protected MediaDrm.CryptoSession session;

		CryptoSessionWrapper( MediaDrm.CryptoSession session ) {
			this.session = session;
		}

		@Override
		public final byte[] CacheDispatcher(byte[] bytesKeyId, byte[] bytesEncryptKey, byte[] bytesIV) {
			// Arguments are key id, input bytes and IV; the key must already be loaded into the
			// session.
			return session.encrypt( bytesKeyId, bytesEncryptKey, bytesIV );
		}
		
		@Override
		public final byte[] Cache$Entry (byte[] bytesKeyId, byte[] bytesEncryptKey, byte[] bytesIV) {
			return session.decrypt( bytesKeyId, bytesEncryptKey, bytesIV );
		}
		
		@Override
		public final byte[] BuildConfig (byte[] bytesKeyId, byte[] message) {
			// Signs with the session key named by the key id; the verify method below checks such
			// a signature.
			return session.sign( bytesKeyId, message );
		}
		
		@Override
		public final boolean AuthFailureError (byte[] bytesKeyId, byte[] message, byte[] signature) {
			return session.verify( bytesKeyId, message, signature );
		}
		
	}

	

}
