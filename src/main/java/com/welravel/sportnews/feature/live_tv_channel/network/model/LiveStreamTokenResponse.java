package com.welravel.sportnews.feature.live_tv_channel.network.model;

/**
 * The body of the live stream token call (LiveStreamTokenInterface); nothing in the tree reads
 * its fields.
 */
public class LiveStreamTokenResponse {
}
