/*
 * Holds one process-wide mutable flag that stays false until some code sets it.
 */
package com.skt.tmode.settings;

public class FeatureFlags {

	public static boolean enabled = false;
	
}
