// Stand-in for the legacy Sourcepoint GDPR consent library: its error type, with the no-internet case CmpRepository checks.
package com.sourcepoint.gdpr_cmplibrary;

public class ConsentLibException extends Exception {
    public final String consentLibErrorMessage;

    public ConsentLibException(String message) {
        super(message);
        consentLibErrorMessage = message;
    }

    public static class NoInternetConnectionException extends ConsentLibException {
        public NoInternetConnectionException() { super("Error trying to load url: no internet connection"); }
    }
}
