/*
 * A callback invoked when the user presses retry on an error panel.
 */
package com.qualerel.pad.util.errorpage;

/**
 * 错误页面的重试回调
 */
public interface ErrorPageListener {
	void onRetry();
}
