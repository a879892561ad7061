/*
 * Callback that tells the caller whether a native ad loaded, with a failure message.
 */
package com.callevex.nativead.common.container;

public interface ADLoadListener {

    void onADLoadSuccess();

    void onADLoadFailed(String errorMsg);
}
