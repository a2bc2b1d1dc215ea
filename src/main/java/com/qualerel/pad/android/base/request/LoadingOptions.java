/*
 * Loading settings, a string resource and a cancel flag, copied from a LoadingOptionsBuilder by
 * the package-private constructor and exposed read-only.
 */
package com.qualerel.pad.android.base.request;

public final class LoadingOptions {
    /** String resource of the loading message */
    private volatile int loadingMessage;

    /** whether Loading can cancel or not */
    private volatile boolean cancelable;

    /**
     * @param loadingOptionsBuilder {@link LoadingOptionsBuilder} for this OptionsBuilder
     */
    LoadingOptions(LoadingOptionsBuilder loadingOptionsBuilder) {
        // The values are copied, so later builder changes do not affect this instance.
        loadingMessage = loadingOptionsBuilder.loadingMessage;
        cancelable = loadingOptionsBuilder.cancelable;
    }

    public int getLoadingMessage() {
        return loadingMessage;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public String toString() {
        return "RequestInfo{" + "loadingMessage=" + loadingMessage + ", cancelable=" + cancelable + '}';
    }
}
