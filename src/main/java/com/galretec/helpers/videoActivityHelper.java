package com.galretec.helpers;

/**
 * Held by FeedvideoActivity; it has no behaviour of its own yet.
 */
public class videoActivityHelper {
}
