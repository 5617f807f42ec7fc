/*
 * Wraps an optional TokenError; getErrorCode returns an empty string when none was parsed.
 */
package com.welravel.sportnews.feature.live_tv_channel.network.model;

public class LiveStreamTokenError {
  private TokenError error;

  public String getErrorCode() {
    return error != null ? error.getCode() : "";
  }
}
