/*
 * Pairs the URI of a failed request with the RequestException it raised, kept under the wider
 * Exception type.
 */
package app.actions;

import android.net.Uri;

import com.urbanairship.http.RequestException;

public final class RequestFailure {
    public final Uri uri;
    public final Exception exception;

    public RequestFailure(Uri uri, RequestException exception) {
        this.uri = uri;
        this.exception = exception;
    }
}
