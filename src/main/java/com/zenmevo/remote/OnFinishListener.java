/*
 * RemoteLoader calls onFinish when a load ends, whether it succeeded or failed.
 */
package com.zenmevo.remote;

public interface OnFinishListener {
	void onFinish();
}
