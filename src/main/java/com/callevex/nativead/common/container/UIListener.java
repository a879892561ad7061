/*
 * Events from a native ad's view: clicked, built, failed to build, closed.
 */
package com.callevex.nativead.common.container;

import android.view.View;

public interface UIListener {

    void onClicked(View v);

    void onViewInitSuccess();

    void onViewInitFailed(String errorMsg);

    void onClosed();
}
