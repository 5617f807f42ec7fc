/*
 * Exposes callbacks that the page inside the socket WebView calls through the JavaScript bridge,
 * and turns them into socket state changes and session actions. Incoming messages are parsed into
 * events and queued on the session. Open, close and error notices set the host's ready state
 * first; open and close then, if a listener is registered, drive the session through its connect,
 * disconnect or reconnect handling. The listener is cast to AssuranceSession, so a listener of any
 * other type throws when a callback arrives. WebView calls these annotated methods on its own
 * bridge thread, not on the UI thread.
 */
package app.assurance.socket;

import android.webkit.JavascriptInterface;

import com.adobe.marketing.mobile.assurance.internal.AssuranceConstants;
import com.adobe.marketing.mobile.assurance.internal.AssuranceEvent;
import com.adobe.marketing.mobile.assurance.internal.AssuranceSession;
import com.adobe.marketing.mobile.assurance.internal.AssuranceSessionStatusListener;
import com.adobe.marketing.mobile.assurance.internal.AssuranceWebViewSocket$SocketReadyState;
import com.adobe.marketing.mobile.assurance.internal.u_2;
import com.adobe.marketing.mobile.services.Log;

import java.lang.ref.WeakReference;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;

public final class SocketJsBridge {
    /**
     * Host whose ready state and listener every callback uses; it is held strongly, unlike
     * socketRef.
     */
    public final AssuranceSocketHost socket;

    /**
     * Weak reference to a host that is read only for its socketUrl when the socket opens.
     */
    public final WeakReference<AssuranceSocketHost> socketRef;

    public SocketJsBridge(final AssuranceSocketHost socket, AssuranceSocketHost host) {
        this.socket = socket;
        this.socketRef = new WeakReference<>(host);
    }

    @JavascriptInterface
    public void log(final String log) {
        Log.trace("Assurance", "AssuranceWebViewSocket", "JSLog: " + log);
    }

    @JavascriptInterface
    public void onMessageReceived(final String msg) {
        SocketEventListener listener = socket.socketListener;
        if (listener != null) {
            AssuranceSession session = (AssuranceSession) listener;
            try {
                AssuranceEvent event = new AssuranceEvent(msg);
                if (!session.f.offer(event)) {
                    Log.warning("Assurance", "AssuranceSession",
                            "Cannnot process the inbound Assurance event from server, problem queuing event in inboundEventsQueue");
                }
            } catch (UnsupportedCharsetException e) {
                Log.warning("Assurance", "AssuranceSession",
                        "Unable to marshal inbound event due to encoding. Error - " + e.getLocalizedMessage());
            } catch (JSONException e) {
                Log.warning("Assurance", "AssuranceSession",
                        "Unable to marshal inbound event due to json format. Error - " + e.getLocalizedMessage());
            }
        }
    }

    @JavascriptInterface
    public void onSocketClosed(final String reason, final short code, final boolean wasClean) {
        // The socket is marked closed before any listener work, whatever the close code is.
        socket.setSocketState(AssuranceWebViewSocket$SocketReadyState.CLOSED);

        SocketEventListener listener = socket.socketListener;
        if (listener != null) {
            AssuranceSession session = (AssuranceSession) listener;
            // Code 1000 ends the session cleanly: each status listener is told with a null error
            // and then removed, so it is notified only once.
            if (code == 1000) {
                // normal closure
                session.a();
                session.k.onSessionDisconnected(code);
                session.j_2.b();
                HashSet<AssuranceSessionStatusListener> listeners = (HashSet<AssuranceSessionStatusListener>) session.l;
                Iterator<AssuranceSessionStatusListener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    AssuranceSessionStatusListener statusListener = iterator.next();
                    if (statusListener != null) {
                        statusListener.onSessionDisconnected(null);
                        iterator.remove();
                    }
                }
            } else if (code == 4400 || (code >= 4900 && code <= 4903)) {
                // close codes that end the session
                session.a();
                session.k.onSessionDisconnected(code);
                session.j_2.a(code);
                session.j_2.b();
                AssuranceConstants.AssuranceConnectionError error = AssuranceConstants.SocketCloseCode.toAssuranceConnectionError(code);
                HashSet<AssuranceSessionStatusListener> listeners = (HashSet<AssuranceSessionStatusListener>) session.l;
                Iterator<AssuranceSessionStatusListener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    AssuranceSessionStatusListener statusListener = iterator.next();
                    if (statusListener != null) {
                        statusListener.onSessionDisconnected(error);
                        iterator.remove();
                    }
                }
            } else {
                // Any other code counts as abnormal. On the first such close, while o is false,
                // the listeners receive the error but are kept, and then o is set and reconnecting
                // is announced, unless isAuthorizingPresentationActive is true, in which case the
                // method returns without posting a reconnect.
                Log.warning("Assurance", "AssuranceSession",
                        "Abnornmal closure of websocket. Reason - " + reason + " and closeCode - " + (int) code);
                if (!session.o) {
                    session.e.j_2 = false;
                    session.j_2.a(code);
                    AssuranceConstants.AssuranceConnectionError error = AssuranceConstants.SocketCloseCode.toAssuranceConnectionError(code);
                    for (AssuranceSessionStatusListener statusListener : (HashSet<AssuranceSessionStatusListener>) session.l) {
                        if (statusListener != null) {
                            statusListener.onSessionDisconnected(error);
                        }
                    }
                    if (session.k.isAuthorizingPresentationActive()) {
                        return;
                    }
                    session.o = true;
                    session.k.onSessionReconnecting();
                    Log.warning("Assurance", "AssuranceSession",
                            "Assurance disconnected, attempting to reconnect..");
                }
                // reconnect with a delay once a reconnect attempt is in progress
                long delay = session.o ? AssuranceSession.r : 0L;
                session.i.postDelayed(new SessionTask(session, 0), delay);
            }
        }
    }

    @JavascriptInterface
    public void onSocketError() {
        // An error only marks the socket closed; no listener is notified.
        socket.setSocketState(AssuranceWebViewSocket$SocketReadyState.CLOSED);
    }

    @JavascriptInterface
    public void onSocketOpened() {
        // Opening clears the reconnect flag o, passes the host's URL to m and starts the inbound
        // queue before the outbound worker is touched.
        socket.setSocketState(AssuranceWebViewSocket$SocketReadyState.OPEN);
        SocketEventListener listener = socket.socketListener;
        if (listener != null) {
            AssuranceSocketHost host = socketRef.get();
            AssuranceSession session = (AssuranceSession) listener;
            Log.debug("Assurance", "AssuranceSession", "Websocket connected.");
            session.o = false;
            session.m.a(host.socketUrl);
            session.f.start();
            u_2 worker = session.e;
            boolean started;
            // The worker's flag d is tested and set under the lock e, so only one caller sees
            // started as true. A fresh start runs b and then a, while an already running worker
            // only gets b.
            synchronized (worker.e) {
                if (worker.d) {
                    Log.debug("Assurance", "EventChunker", "EventQueueWorker is already running.");
                    started = false;
                } else {
                    worker.d = true;
                    started = true;
                }
            }
            if (started) {
                worker.b();
                worker.a();
            } else {
                session.e.b();
            }
        }
    }
}
