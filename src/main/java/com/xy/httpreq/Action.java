/*
 * Event and place names that AdReqUtils.setEventsOther puts into its query.
 */
package com.xy.httpreq;

public enum Action {
    activity, splash
}
