/*
 * Stand-in for the ad service's request (the ad service itself is not rebuilt here).
 * It only keeps the testing flag it is given.
 */
package com.google.ads;

public class AdRequest {
	private boolean testing;

	public void setTesting(boolean testing) {
		this.testing = testing;
	}
}
