/*
 * Holds a stack trace and a message, stored exactly as passed, with no copying or checks.
 */
package instrumentation;

public final class StackTraceInfo {

  public final String message;
  public final StackTraceElement[] stackTrace;

  public StackTraceInfo(StackTraceElement[] stackTrace, String message) {
    this.message = message;
    this.stackTrace = stackTrace;
  }
}
