/*
 * Runs Hauler.get with the parser and requests on a background thread. It then delivers the result
 * to the listener on the main thread, unless the request id is marked cancelled in Hauler's shared
 * cancel tracker. The tracker entry is deleted afterwards in either case, so a cancel flag lasts
 * for only one execution.
 */
package app.network3;

import android.os.AsyncTask;

import ch.nth.networking.hauler.Hauler;
import ch.nth.networking.hauler.Listener;
import ch.nth.networking.hauler.Parser;
import ch.nth.networking.hauler.Request;
import ch.nth.networking.hauler.Result;

public final class NetworkRequestTask extends AsyncTask<Void, Integer, Result> {
    public final int requestId;
    public final Listener listener;
    public final Parser parser;
    public final Request[] requests;

    public NetworkRequestTask(Parser parser, Request[] requests, int requestId, Listener listener) {
        this.parser = parser;
        this.requests = requests;
        this.requestId = requestId;
        this.listener = listener;
    }

    @Override
    public final Result doInBackground(Void... voids) {
        return Hauler.get(this.parser, this.requests);
    }

    @Override
    public final void onPostExecute(Result result) {

        boolean cancel = Hauler.sCancelTracker.get(this.requestId);

        // A null listener means the result is dropped.
        if (this.listener != null && !cancel) {
            this.listener.onResult(result);
        }

        // remove the entry of the cancel tracker
        Hauler.sCancelTracker.delete(this.requestId);
    }
}
