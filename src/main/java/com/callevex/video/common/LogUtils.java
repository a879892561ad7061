package com.callevex.video.common;

/**
 * The video module's name for the shared logger.
 */
public class LogUtils extends com.ly.common.utils.LogUtils {
}
