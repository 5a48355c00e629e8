/*
 * A string map that starts with one entry: keyVersion as decimal text, so 3 becomes "3".
 */
package com.netflix.msl.client.e;

import java.util.HashMap;

class NetworkError$2 extends HashMap<String, String> {
	NetworkError$2(NetworkError owner, final int keyVersion) {
		super();
		this.owner = owner;
		this.keyVersion = keyVersion;
		this.put("keyVersion", Integer.toString(this.keyVersion));
	}

	final NetworkError owner;
	final int keyVersion;
}
