/*
 * Supplies the SPS client and a signature of the user agent, both switched between stage and
 * production values by a flag fixed at construction; the computed digest bytes are Base64-encoded
 * into a single line.
 */
package com.sky.sps.security;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.sky.sps.client.SpsClient;
import com.sky.sps.hmac.HmacProvider;

/**
 * Extending SpsNativeLibrary runs its static loader; the signature itself is computed by HmacCalculator.
 */
public class HMAC extends SpsNativeLibrary implements HmacProvider {

  private final boolean mStageEnvironment;

  /**
   * The no-argument form selects the production client and production signature.
   */
  public HMAC() {
    this(false);
  }

  public HMAC(final boolean stageEnvironment) {
    mStageEnvironment = stageEnvironment;
  }

  @Override
  @NonNull
  public SpsClient getClient() {
    return mStageEnvironment ? BuildConfig.SPS_CLIENT_STAGE : BuildConfig.SPS_CLIENT;
  }

  @Override
  @NonNull
  public String getSignature(@NonNull String userAgent) {
    final byte[] messageDigest = HmacCalculator.calculate(userAgent, mStageEnvironment);
    // NO_WRAP keeps the encoded signature free of line breaks.
    return Base64.encodeToString(messageDigest, Base64.NO_WRAP);
  }

  private static native byte[] calculate(String agent, boolean stage);
}
