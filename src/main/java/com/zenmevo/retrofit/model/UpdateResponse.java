/*
 * Carries an ad version, boxed so that it can be null.
 */
package com.zenmevo.retrofit.model;

public final class UpdateResponse {
	public Integer version;
}
