/*
 * Holds a static queue of outgoing HTTP requests that need retrying and sends them while the
 * service is running. onCreate stores the static instance and onStartCommand marks the state
 * STARTED; both must happen before sendRequest queues anything. With retry requested and the
 * service started, sendRequest queues the request and flushes; otherwise it sends once directly. A
 * flush goes over a snapshot of the queue and drops only requests that got status 200, so the rest
 * wait for the next flush on start or on data connection.
 */
package com.telvoto.adagiosdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.http.cookie.Cookie;

public class CommunicationManagerService extends Service {
	
	/**
	 * Set in onCreate; null until the system creates the service.
	 */
	private static CommunicationManagerService instance = null;
	
	enum ServiceState {
		STOPPED, STARTING, STARTED
	}
	
	public static ServiceState state = ServiceState.STOPPED;
	/**
	 * Shared by every caller; the blocking queue lets threads add and remove concurrently.
	 */
	static LinkedBlockingQueue<QueuedRequest> pendingRequests = new LinkedBlockingQueue<QueuedRequest>();
	
	public static CommunicationManagerService getInstance() {
		return instance;
	}
	
	public CommunicationManagerService() {
		
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null; 
	}
	
	@Override 
	public void onCreate() {
		
		synchronized(this) {
			super.onCreate();
			instance = this; 
		}
	}
	
	PhoneStateListener dataConnectionListener = new PhoneStateListener() {

        @Override
        public void onDataConnectionStateChanged(int state) {
            // When mobile data connects, queued requests are resent through the static instance.
            if (state == TelephonyManager.DATA_CONNECTED) {
            	getInstance().flushPendingRequests();
            }
        }
	};
	
	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		synchronized(this) {
			super.onStartCommand(intent, flags, startId);
			
			state = ServiceState.STARTED;
			
			flushPendingRequests();

		}
		// START_STICKY asks the system to recreate the service if it is killed.
		return Service.START_STICKY;
	}
	
	/**
	 * Works on a copy, so requests added during a flush wait for the next one. Each send holds the
	 * service lock.
	 */
	private void flushPendingRequests() {
		if (pendingRequests.size() > 0) {
			LinkedBlockingQueue<QueuedRequest> requestQueue = new LinkedBlockingQueue<QueuedRequest>();
			copyPendingRequests(requestQueue);

			for (;;) {
				QueuedRequest request = requestQueue.peek();
				
				if(request == null) {
					break; // no more elements in the queue
				}
				
				synchronized(CommunicationManagerService.this) {
					int status = AdAgioHelper.sendRequest(request.context, request.url, request.cookies, request.data);
						// On a 200 status this request is removed from the shared queue. On any
						// other status the request stays queued.
						if (status == 200)
							{
								try {
								pendingRequests.remove(request);
								} catch (NoSuchElementException n) {
									n.printStackTrace();
								}
							}
						
					// The snapshot's head is removed whatever the status, so each request is tried
					// at most once per flush.
					requestQueue.remove();
				}
				
			}
		}
	}

	private void copyPendingRequests(LinkedBlockingQueue<QueuedRequest> requestQueue) {
		for (QueuedRequest request : pendingRequests) {
			requestQueue.add(request);
		}
	}
	
	public static boolean isStopped() {
	  return state == ServiceState.STOPPED; 
	}
	
	/**
	 * Locks on the class. If retry is off or the service is not started, the request is sent once
	 * and its status is discarded. The return value is always an empty string.
	 */
	static synchronized String sendRequest(final Context context, final String url, List<Cookie> cookies,final String data, boolean retryOnFailure) {
		
		if (retryOnFailure && state == ServiceState.STARTED) {
			pendingRequests.add(new QueuedRequest(context, url, cookies, data));

			if (state == ServiceState.STARTED) {
				getInstance().flushPendingRequests();
			}
		}
		else {
			AdAgioHelper.sendRequest(context, url, cookies, data);
		}
		
		return "";
	}

	/**
	 * Keeps the send arguments for later retry. It has no equals override, so remove(request)
	 * removes that exact object.
	 */
	private static class QueuedRequest {
		String data;
		String url;
		Context context;
		List<Cookie> cookies;
		
		QueuedRequest(Context context, String url, List<Cookie> cookies, String data) {
			this.context = context;
			this.url = url;
			this.cookies = cookies;
			this.data = data;
		}
		
	}
}
