package com.galretec.adapter;

/**
 * Held by FeedvideoActivity, which lists no live videos yet.
 */
public class LiveVideoAdapter {
}
