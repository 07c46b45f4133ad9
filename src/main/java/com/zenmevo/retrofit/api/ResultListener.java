/*
 * Outcome callback: the tests show retry on a failed check and onSuccess with an untyped result.
 */
package com.zenmevo.retrofit.api;

public interface ResultListener {
	void retry();

	void onSuccess(Object result);
}
