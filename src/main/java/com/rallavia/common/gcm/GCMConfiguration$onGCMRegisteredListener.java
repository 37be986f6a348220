/*
 * Callback fired after background registration leaves a stored registration token.
 */
package com.rallavia.common.gcm;

public interface GCMConfiguration$onGCMRegisteredListener {
	void onRegistered();
}
