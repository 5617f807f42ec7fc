/*
 * Holds an error message together with its severity as one immutable value.
 */
package com.conviva.sdk;

import com.conviva.api.ConvivaConstants;

public final class ErrorDetails {
  public final String message;
  public final ConvivaConstants.ErrorSeverity severity;
  public ErrorDetails(String message, ConvivaConstants.ErrorSeverity severity) {
    this.message = message;
    this.severity = severity;
  }
}
