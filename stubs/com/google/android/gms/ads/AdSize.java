/*
 * Stand-in for the ad service's banner size: the height in dp of the strip AdView shows.
 */
package com.google.android.gms.ads;

public class AdSize {

	/**
	 * Real BANNER is 320 by 50 dp; no width here.
	 */
	public static final AdSize BANNER = new AdSize(50);

	final int height;

	AdSize(int height) {
		this.height = height;
	}
}
