/*
 * Packs many unrelated jobs into one Runnable. A kind code fixed at construction picks the job,
 * and three untyped public slots carry its inputs, which run() casts to the types that job needs.
 * Slot roles differ per kind: third usually holds the object that owns the work, while first and
 * second hold arguments, a future or a PendingResult to complete. Slots that do not match the kind
 * fail with ClassCastException only when run() executes, not at construction. Kinds 0 to 18 have
 * dedicated branches, and every other value falls to the JavaScript loading branch.
 */
package app.tasks;

import app.actions.CallbackAction;
import app.assurance.socket.TaskRunnable;
import app.bridge.RateLimitedSender;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.concurrent.futures.ResolvableFuture;
import androidx.core.util.Consumer;

import com.conviva.utils.Timer;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.internal.client.zzbu;
import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzb;
import com.google.android.gms.common.api.internal.zzd;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.common.internal.Asserts;
import com.google.android.gms.internal.ads.zzaqq;
import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzbjl;
import com.google.android.gms.internal.ads.zzccr;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.badge.BadgeDrawable;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.urbanairship.PendingResult;
import com.urbanairship.UALog;
import com.urbanairship.actions.ActionArguments;
import com.urbanairship.actions.ActionResult;
import com.urbanairship.automation.AutomationEngine;
import com.urbanairship.automation.Schedule;
import com.urbanairship.automation.W_2;
import com.urbanairship.automation.storage.AutomationDao;
import com.urbanairship.automation.storage.FullSchedule;
import com.urbanairship.javascript.JavaScriptEnvironment;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.ParentRunner;

public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run(); it is final, so one task always performs the same job.
     */
    public final int kind;
	
	/**
	 * Job inputs whose types are fixed per kind in run(); they are public and mutable, so they can
	 * be set after construction.
	 */
	public Object first;
	public Object second;
	public Object third;

	/**
	 * Kind 4 with every slot null: before run(), first must hold a Callable, second a Consumer and
	 * third a Handler.
	 */
	public DispatchTask() {
    	kind = 4;
    }

    /**
     * The owner is the first parameter and the kind the last; the owner is stored in third.
     */
    public DispatchTask(Object owner, Object firstArg, Object secondArg, int kind) {
    	this.kind = kind;
    	this.third = owner;
    	this.first = firstArg;
    	this.second = secondArg;
    }

    /**
     * Same slots as the other constructor in a different parameter order; flag is not stored and
     * has no effect.
     */
    public DispatchTask(int kind, Object firstArg, Object secondArg, Object owner, boolean flag) {
    	this.kind = kind;
    	first = firstArg;
    	second = secondArg;
    	third = owner;
    }

	@Override
	public final  void run() {
		switch (this.kind) {
			case 0: {
				// Runs one child of the ParentRunner held in third, reporting to the notifier held
				// in second.
				ParentRunner parentRunner = (ParentRunner) this.third;
				Object child = this.first;
				RunNotifier runNotifier = (RunNotifier) this.second;
				parentRunner.runChild(child, runNotifier);
				return;
			}

            case 1: {
				Object obj = this.third;
				CrashlyticsReportWithSessionId crashlyticsReportWithSessionId = (CrashlyticsReportWithSessionId) this.first;
				TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
				RateLimitedSender rateLimitedSender = (RateLimitedSender) obj;
				// Sends the report, then resets the dropped-on-demand counter, then blocks this
				// thread for the computed delay before returning.
				rateLimitedSender.sendReport(crashlyticsReportWithSessionId, taskCompletionSource);
				rateLimitedSender.onDemandCounter.resetDroppedOnDemandExceptions();
				// Base interval in ms between uploads at the configured rate; the delay scales it
				// by backoffBase raised to the current rate. Example: 10 uploads per minute,
				// backoffBase 2 and current rate 3 give 6000 * 8 = 48000 ms, logged as "Delay for:
				// 48.00 s".
				double ceil2 = 60000.0d / rateLimitedSender.uploadRatePerMinute;
				double currentRate = rateLimitedSender.getCurrentRate();
				double pow = Math.pow(rateLimitedSender.backoffBase, currentRate);

				// Caps the delay at 3,600,000 ms, one hour, however large the exponent grows.
				double min = Math.min(3600000.0d, pow * ceil2);
				Logger logger = Logger.getLogger();
				StringBuilder sb = new StringBuilder("Delay for: ");
				Locale locale = Locale.US;

				// Formatted with Locale.US so the decimal separator in the log is a dot regardless
				// of device locale.
				Double valueOf = Double.valueOf(min / 1000.0d);
				String format = String.format(locale, "%.2f", new Object[]{valueOf});
				sb.append(format).append(" s for report: ");
				sb.append(crashlyticsReportWithSessionId.getSessionId());

				logger.d(sb.toString());
                try {
                    // An interrupt ends the sleep early and is swallowed; the task still returns
                    // normally.
                    Thread.sleep((long) min);
                } catch (InterruptedException ignored) {
                }
                return;
            }

			case 2: {
					final androidx.browser.browseractions.b holder = (androidx.browser.browseractions.b) second;
					final String charSequence = (String) first;

					Bitmap bitmap2 = null;
					// Applies the result only while the string in first still equals the holder's
					// current text, so a bitmap for text that has since changed is discarded.
					if (TextUtils.equals(charSequence, holder.b.getText())) {
						try {
							// Blocks on the future in third until it completes; a failed or
							// interrupted wait leaves bitmap2 null.
							bitmap2 = (Bitmap) ((ListenableFuture) this.third).get();
						} catch (ExecutionException | InterruptedException ignored) {
						}
						if (bitmap2 != null) {
							holder.a.setVisibility(View.VISIBLE);
							holder.a.setImageBitmap(bitmap2);
						} else {
							// A null result hides the holder's image and clears its bitmap instead
							// of keeping an older one.
							holder.a.setVisibility(View.INVISIBLE);
							holder.a.setImageBitmap(null);
						}
					}
					return;
			}

			case 3: {
				ResolvableFuture resolvableFuture = (ResolvableFuture) this.third;
				try {
					// Opens the Uri in second read-only through the ContentResolver in first; any
					// IOException from opening, decoding or closing fails the future in third.
					ParcelFileDescriptor parcelFileDescriptorOpenFileDescriptor = ((ContentResolver) this.first).openFileDescriptor((Uri) this.second, "r");
					// A null descriptor is reported to the future as FileNotFoundException.
					if (parcelFileDescriptorOpenFileDescriptor == null) {
						resolvableFuture.setException(new FileNotFoundException());
					} else {
						Bitmap bitmapDecodeFileDescriptor = BitmapFactory.decodeFileDescriptor(parcelFileDescriptorOpenFileDescriptor.getFileDescriptor());
						// Closed before the future is resolved, whether or not decoding succeeded.
						parcelFileDescriptorOpenFileDescriptor.close();
						// decodeFileDescriptor returns null for data it cannot decode, and that
						// case becomes an IOException.
						if (bitmapDecodeFileDescriptor == null) {
							resolvableFuture.setException(new IOException("File could not be decoded."));
						} else {
							resolvableFuture.set(bitmapDecodeFileDescriptor);
						}
					}
				} catch (IOException e) {
					resolvableFuture.setException(e);
				}
				return;
			}

			case 4: {
				Object obj3 = null;
				try {
					// Runs the Callable on this thread; if it throws, obj3 stays null and null is
					// still handed on below.
					obj3 = ((Callable) this.first).call();
				} catch (Exception e) {

				}
				// Wraps the result and the Consumer from second in a kind-7 TaskRunnable and posts
				// it to the Handler in third, instead of calling the consumer here.
				TaskRunnable taskRunnable = new TaskRunnable(7, (Consumer) this.second, obj3);
				((Handler) this.third).post(taskRunnable);
				return;
			}

			case 5:
				((CallbackAction) this.third).callback.onFinish((ActionArguments) this.first, (ActionResult) this.second);
				return;

			case 6: {
				Timer timer = (Timer) this.third;
				// With no exception catcher on the timer nothing runs. Otherwise a wrapper built
				// from this task runs under the catcher with the string in first, and any
				// exception that escapes is printed, not rethrown.
				if (timer._exceptionCatcher != null) {
					try {
						timer._exceptionCatcher.runProtected(new androidx.webkit.internal.g_2(this, 2), (String) ((Object) this.first));
						return;
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}
				}
				return;

			}

			case 7: {
				Bundle bundle = null;
				LifecycleCallback lifecycleCallback = (LifecycleCallback) this.first;
				// Replays lifecycle calls on the callback in first up to the value of the owner's
				// zza counter. Above 0 it calls onCreate with the Bundle stored under the key in
				// second, or null if the owner holds no bundle. At 2 or more it adds onStart, then
				// onResume at 3, onStop at 4 and onDestroy at 5. Example: a counter of 3 yields
				// onCreate, onStart, onResume in that order.
				if (zzb.zza((zzb) this.third) > 0) {
					if (zzb.zzb((zzb) this.third) != null) {
						bundle = zzb.zzb((zzb) this.third).getBundle((String) this.second);
					}

					lifecycleCallback.onCreate(bundle);
				}

				if (zzb.zza((zzb) this.third) >= 2) {
					lifecycleCallback.onStart();
				}
				if (zzb.zza((zzb) this.third) >= 3) {
					lifecycleCallback.onResume();
				}

				if (zzb.zza((zzb) this.third) >= 4) {
					lifecycleCallback.onStop();
				}

				if (zzb.zza((zzb) this.third) >= 5) {
					lifecycleCallback.onDestroy();

					return;
				}

				return;
			}

            case 8: {
				Bundle bundle2 = null;
				LifecycleCallback lifecycleCallback2 = (LifecycleCallback) this.first;
				// Same replay as kind 7, reading the counter and the bundle from a zzd owner
				// instead of a zzb.
				if (zzd.zza((zzd) this.third) > 0) {
					if (zzd.zzb((zzd) this.third) != null) {
						bundle2 = zzd.zzb((zzd) this.third).getBundle((String) this.second);
					}

					lifecycleCallback2.onCreate(bundle2);
				}

				if (zzd.zza((zzd) this.third) >= 2) {
					lifecycleCallback2.onStart();
				}

				if (zzd.zza((zzd) this.third) >= 3) {
					lifecycleCallback2.onResume();
				}

				if (zzd.zza((zzd) this.third) >= 4) {
					lifecycleCallback2.onStop();
				}

				if (zzd.zza((zzd) this.third) >= 5) {
					lifecycleCallback2.onDestroy();

					return;
				}

				return;
            }

            case 9: {
				// Decoding and the latch wait below both block, so this branch refuses to run on
				// the main thread.
				Asserts.checkNotMainThread("LoadBitmapFromDiskRunnable can't be executed in the main thread");
				Uri uri = (Uri) this.first;
				ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) this.second;
				Bitmap bitmap = null;
				if (parcelFileDescriptor != null) {
					try {
						// An OutOfMemoryError while decoding leaves bitmap null, and that null is
						// still posted below.
						bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
					} catch (OutOfMemoryError unused) {
						"OOM while loading bitmap for uri: ".concat(String.valueOf(uri));
					}

					try {
						// The descriptor is closed here whenever it was given, and a failing close
						// is ignored.
						parcelFileDescriptor.close();
					} catch (IOException e2) {

					}
				}

				// The latch goes to the runnable posted on the ImageManager's handler; await()
				// keeps this thread blocked until the count reaches zero, and an interrupt simply
				// ends the wait.
				CountDownLatch countDownLatch = new CountDownLatch(1);
				ImageManager imageManager = (ImageManager) third;
				ImageManager.zab(imageManager).post(new com.google.android.gms.common.images.b(imageManager, uri, bitmap, countDownLatch));
				try {
					countDownLatch.await();
					return;
				} catch (InterruptedException unused2) {
					"Latch interrupted while posting ".concat(String.valueOf(uri));
					return;
				}
            }

			case 10: {
				zzaqq request = (zzaqq) this.first;
				zzaqw response = (zzaqw) this.second;
				// The order is fixed: zzw on the request first, then zzo or zzn chosen by
				// response.zzc(), then zzm or zzp chosen by response.zzd, and only after that the
				// optional Runnable in third.
				request.zzw();
				if (response.zzc()) {
					request.zzo(response.zza);
				} else {
					request.zzn(response.zzc);
				}

				if (response.zzd) {
					request.zzm("intermediate-response");
				} else {
					request.zzp("done");
				}

				Object obj6 = this.third;
				// third is optional for this kind; when it is null the follow-up step is skipped.
				if (obj6 != null) {
					((Runnable) obj6).run();
				}

				return;
			}

			case 11: {
				AdManagerAdView adManagerAdView = (AdManagerAdView) this.first;
				zzbu adManager = (zzbu) this.second;
				// The listener on the zzbjl owner is notified only when zzb returns true;
				// otherwise only a log line is written.
				boolean match = adManagerAdView.zzb(adManager);
				if (match) {
					zzbjl.zzc((zzbjl) third).onAdManagerAdViewLoaded(adManagerAdView);
					return;
				}

				zzm.zzj("Could not bind.");
				return;
			}

            case 12: {

				String str = (String) this.first;
				Object owner = this.third;
				Object value = this.second;

				// Forwards the key in first and the String value in second only when the owner's
				// zzi target is present; otherwise the pair is dropped.
				if(zzccr.zzi((zzccr)owner) != null) {
					zzccr.zzi((zzccr)owner).zzb(str,((String)value));
				}

				return;
            }

			case 13:
				((BadgeDrawable) third).updateBadgeCoordinates((View) this.first, (FrameLayout) this.second);
				return;

			case 14: {
				Object webView = this.first;
				Object script = this.second;
				((com.iab.omid.library.amazon.internal.h_2) third).c((WebView) webView, (String) script);
				return;
			}

			case 15: {
				AutomationEngine engine = (AutomationEngine) this.third;
				Object pendingResult = this.first;
				// cleanSchedules runs before the lookup, so the result reflects the store after
				// that cleanup.
				engine.cleanSchedules();
				// Loads the schedules whose IDs are in the Set in second, converts them, and
				// completes the PendingResult in first.
				Collection collection = engine.convertSchedulesUnknownTypes(engine.dao.getSchedules((Set) this.second));
				((PendingResult) pendingResult).setResult(collection);
				return;
			}

            case 16: {
				AutomationEngine engine = (AutomationEngine) this.third;
				Object schedule = this.second;
				Object pendingResult = this.first;
				engine.cleanSchedules();
				// Rejects when the store already holds SCHEDULE_LIMIT or more. Example: with a
				// limit of 1000, 999 stored accepts and reaches 1000, while 1000 stored gives
				// false with nothing inserted.
				if (engine.dao.getScheduleCount() >= engine.SCHEDULE_LIMIT) {
					UALog.e("AutomationEngine - Unable to insert schedule due to schedule exceeded limit.");
					((PendingResult) pendingResult).setResult(Boolean.FALSE);

				} else {
					Object[] objArray = new Object[1];
					objArray[0] = (Schedule) schedule;
					FullSchedule fullSchedule = W_2.b((Schedule) schedule);
					// Insert, state subscription and new-schedule notification happen in this
					// order, before the PendingResult is set to true.
					engine.dao.insert(fullSchedule);
					engine.subscribeStateObservables(Collections.singletonList(fullSchedule));
					engine.notifyNewSchedule(Collections.singletonList((Schedule) schedule));
					UALog.v("Scheduled entries: %s", objArray);
					((PendingResult) pendingResult).setResult(Boolean.TRUE);
				}

				return;
            }

			case 17: {
				AutomationEngine engine = (AutomationEngine) this.third;
				// Unlike kind 16, first holds the schedule list and second the PendingResult.
				Object schedules = this.first;
				Object pendingResult = this.second;
				engine.cleanSchedules();

				AutomationDao automationDao = engine.dao;
				int count = automationDao.getScheduleCount();

				// Refuses the whole batch if it would go past the limit; reaching the limit
				// exactly is allowed. Example: limit 1000 with 998 stored accepts 2 new schedules,
				// but refuses 3 and inserts none.
				if (((List) schedules).size() + count > engine.SCHEDULE_LIMIT) {
					UALog.e("AutomationDataManager - Unable to insert schedule due to schedule exceeded limit.");
					((PendingResult) pendingResult).setResult(Boolean.FALSE);
				} else {
					ArrayList<FullSchedule> arrayList = new ArrayList<>();
					Iterator it = ((List) schedules).iterator();
					while (it.hasNext()) {
						FullSchedule fullSchedule = W_2.b((Schedule) it.next());

						arrayList.add(fullSchedule);
					}
					// An empty input list completes with false without touching the store.
					if (arrayList.isEmpty()) {
						((PendingResult) pendingResult).setResult(Boolean.FALSE);
					} else {
						automationDao = engine.dao;
						automationDao.insert(arrayList);
						engine.subscribeStateObservables(arrayList);
						Object[] objArray2 = new Object[1];
						// The converted list is both announced to listeners and logged.
						Collection convertSchedulesUnknownTypes = engine.convertSchedulesUnknownTypes(arrayList);
						objArray2[0] = convertSchedulesUnknownTypes;
						engine.notifyNewSchedule(convertSchedulesUnknownTypes);
						UALog.v("Scheduled entries: %s", objArray2);
						((PendingResult) pendingResult).setResult(Boolean.TRUE);
					}
				}

				return;
			}

            case 18: {
				AutomationEngine engine = (AutomationEngine) this.third;
				Object scheduleIds = this.first;
				Object pendingResult = this.second;
				// No cleanSchedules here; only schedules found for the given IDs are deleted and
				// reported.
				List<FullSchedule> schedules = engine.dao.getSchedules((java.util.Collection) scheduleIds);
				// If none of the IDs match, the result is false and no alarms are cancelled.
				if (schedules.isEmpty()) {
					((PendingResult) pendingResult).setResult(Boolean.FALSE);
				} else {
					Object[] objArray3 = new Object[1];
					objArray3[0] = scheduleIds;
					UALog.v("Cancelled schedules: %s", objArray3);
					engine.dao.deleteSchedules(schedules);
					engine.notifyCancelledSchedule(schedules);
					// Alarms are cancelled for every requested ID, including any that had no
					// stored schedule.
					engine.cancelScheduleAlarms((java.util.Collection) scheduleIds);
					((PendingResult) pendingResult).setResult(Boolean.TRUE);
				}

				return;
            }

			default: {
				// Reached by any kind outside 0 to 18: completes the PendingResult in first with
				// the JavaScript that the environment in second builds for the Context in third.
				JavaScriptEnvironment environment = (JavaScriptEnvironment) this.second;
				((PendingResult) this.first).setResult(environment.getJavaScript((Context) this.third));
				return;
			}
		}
	}

}
