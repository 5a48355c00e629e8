/*
 * Supplies fixed string pieces through static getters; the static block runs a device utility call
 * once, then sets the prefix.
 */
package com.netflix.mediaclient.b;

import com.netflix.mediaclient.util.DeviceUtils;

public final class StoreConstants {
	
	/**
	 * Set only in the static block and never changed, since there is no setter.
	 */
	private static String prefix;
	private static final char dash = '-';
	private static final char underscore = '_';
	
	
	static {
		DeviceUtils.BuildConfig();
		prefix = "NFANDROID1-";
	}
	
	public static String getPrefix() {
		return prefix;
	}
	public static String getDash() {
		return String.valueOf( dash );
	}
	
	public static String getKey() {
		return "20MNetflix2010";
	}
	
	public static String getUnderscore() {
		return String.valueOf( underscore );
		
	}

}
