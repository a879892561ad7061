/*
 * Kinds, actions and places of ad reports, sent by name in AdReqUtils.setRecord.
 */
package com.xy.httpreq;

public enum AdType {
    // kinds
    banner, spot, spot1280, splash, reward,
    // actions
    request, show, onclick,
    // where in the app's life
    unknown, first, onRestart
}
