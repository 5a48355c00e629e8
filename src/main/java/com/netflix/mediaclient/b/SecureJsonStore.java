/*
 * Keeps string pairs in one in-memory JSON object and saves it as a single encrypted, Base64
 * encoded preference entry. The base constructor calls init, which builds the cipher by reflection
 * from the ESN provider and then loads and parses the saved entry. Each put that changes a value
 * writes the whole object back through store, while get reads only the in-memory copy. Each value
 * is Base64 encoded inside the JSON before the whole text is encrypted.
 */
package com.netflix.mediaclient.b;

import android.content.Context;
import android.media.AudioTrack;
import android.text.TextUtils;

import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.Request.Priority;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.json.JSONException;
import org.json.JSONObject;

public final class SecureJsonStore extends SecureStoreBase {
	
	/**
	 * Preference key under which the encrypted, Base64 encoded JSON text is saved.
	 */
	private static final String PREF_SECURE_STORE = "pref_secure_store";
	
	/**
	 * Assigned in init, which runs from the superclass constructor; neither field has an
	 * initializer, so the values set there are kept.
	 */
	private Crypto cipher;
	private JSONObject json;
	
	
	SecureJsonStore( Context context, com.netflix.mediaclient.service.configuration.esn.EsnProvider esnProvider ) throws JSONException {
		super( context, esnProvider );

	}
	

	/**
	 * Creates the cipher and loads the stored data.
	 */
	@Override
	protected final void init( ) throws JSONException{

		// The cipher implementation class is resolved at runtime
		try {
			// Argument array for the resolved class's constructor, which takes one EsnProvider.
			Object[] args = { esnProvider };
			int first = android.os.Process.getThreadPriority( 0 ) + 20 >> 6;
			int second = TextUtils.indexOf( "", "", 0 ) + 38;
			float maxVolume = AudioTrack.getMaxVolume();
			// The cast requires the resolved class to implement Crypto; any reflection failure
			// falls into the catch below.
			cipher = (Crypto) ((Class<?>) NoConnectionError.AuthFailureError( first, second,
					(char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1) ))
					.getDeclaredConstructor( com.netflix.mediaclient.service.configuration.esn.EsnProvider.class )
					.newInstance( args );
		} catch ( Throwable t ) {
			// Reflection wraps constructor failures in InvocationTargetException, so the cause is
			// rethrown unwrapped when present.
			Throwable cause = t.getCause();
			if ( cause != null ) {
				throw rethrow( cause );
			}
			throw rethrow( t );
		}
		
		// Decrypting uses the cipher, so loading has to come after the cipher is created.
		String data = load(context);

		// No saved data or unreadable data gives an empty object; text that is not valid JSON
		// throws JSONException out of the constructor.
		if (Priority.isNotEmptyOrNull(data)) {
			json = new JSONObject(data);
		} else {
			json = new JSONObject();
		}


	}


	/**
	 * Stores a value encoded; null keys or values are ignored.
	 */
	public final synchronized void put( String key, String value ) {
		if ( key == null || value == null ) return; // no-op
		
		try {
			// Uses the platform default charset while get decodes as UTF-8; on Android the default
			// is UTF-8, so the two agree.
			String encoded = com.netflix.mediaclient.util.Base64Utils.encode( value.getBytes());
			// When the encoded value already matches what is stored, nothing is written; opt gives
			// null for a missing key.
			if ( Priority.equalStrings(encoded, (String) json.opt(key)))
				return;
			// no-op
			
			json.put( key, encoded );
			
			// Encrypts and saves the whole JSON object, not just this key.
			store();

		} catch ( Throwable t ) {
			// Errors are not reported; json.put has already run, so get returns the new value even
			// if store threw.
			return;
		}
		
	}


	/**
	 * Gets a decoded value, or null if it is missing or can not be decoded.
	 */
	@Override
	public final synchronized String get(String key) {
		if (key == null) return null;
		// put stores only Strings, so the cast holds for values this class wrote.
		String encoded = (String) json.opt(key);
		if (encoded == null) return null;
		
		try {
			// A decoding error returns null, the same as a missing key.
			String base64decoded = new String( com.netflix.mediaclient.util.Base64Utils.decode( encoded ), "UTF-8" );
			return base64decoded;
		} catch ( Throwable t ) {
			return null;
		}
	}


	@Override
	protected final synchronized String load(Context context) {
		// A missing preference yields null, which init turns into an empty object.
		String data = PreferenceUtils.getStringPref( context, PREF_SECURE_STORE, null );
		if ( Priority.isEmptyOrNull(data) ) {
			return null; //no-op
		}

		try {
			data = new String(cipher.decrypt( com.netflix.mediaclient.util.Base64Utils.decode( data ) ), "UTF8" );
			
		} catch ( Throwable t ) {
			// data that can not be decrypted is removed from the preferences
			PreferenceUtils.removePref( context, PREF_SECURE_STORE );
			// Null here makes init start from an empty JSON object.
			data = null;
		}
		return data;
	}


	@Override
	protected final synchronized void store( ) throws JSONException, IOException, GeneralSecurityException {
		// Encrypt and store data ...
		byte[] data = json.toString().getBytes();
		// Base64 lets the encrypted bytes be saved as a string preference.
		String encoded = com.netflix.mediaclient.util.Base64Utils.encode( cipher.encrypt( data ) );
		PreferenceUtils.putStringPref( context, PREF_SECURE_STORE, encoded );
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T {
		// The unchecked generic cast lets a checked exception escape without a throws clause; the
		// return type lets callers write throw rethrow(...).
		throw (T) thrown;
	}
}
