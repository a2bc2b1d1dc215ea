/*
 * Fluent builder whose package-visible fields start at R.string.request_loading and cancelable
 * true and are read directly by LoadingOptions.
 */
package com.qualerel.pad.android.base.request;

import com.qualerel.pad.R;

public class LoadingOptionsBuilder {
    int loadingMessage = R.string.request_loading;
    boolean cancelable = true;

    /**
     * Creates new instance of {@link LoadingOptions} with options that were previously set in this
     * OptionsBuilder.
     */
    public LoadingOptions build() {
        return new LoadingOptions(this);
    }

    public LoadingOptionsBuilder setLoadingMessage(int loadingMessage) {
        // Zero is rejected because it is never a valid Android resource id.
        if (loadingMessage == 0) {
            throw new IllegalArgumentException("loadingMessage must have value");
        }
        this.loadingMessage = loadingMessage;
        return this;
    }

    public LoadingOptionsBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }
}
