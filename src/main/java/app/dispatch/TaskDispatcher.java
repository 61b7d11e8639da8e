/*
 * Routes many unrelated callbacks through one class. These include camera capture failure and
 * success, image reader wrapping, location update registration, a cloud messaging send, crash
 * report sending or deletion, foreground notifications, share method calls and cipher setup after
 * biometric authentication. Each constructor fixes kind and fills the untyped slots first and
 * second with the objects its branch later casts back, so a method works only for the kinds whose
 * slots hold the expected types. onFailure, accept, then and onSuccess switch on kind; the other
 * methods assume one fixed slot layout. Capture paths share state: a kind 25 failure clears the
 * request that a dispatcher's wrapImage would attach to its next frame.
 */
package app.dispatch;

import common.ComponentInit;
import common.ThreadCheck;
import common.TaskUtils;

import registry.ClientInit;

import bootstrap.ServiceInit;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Trace;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.google.android.gms.location.LocationRequest;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One instance serves only the interfaces whose methods match its kind; calling a method meant for
 * another layout fails with a ClassCastException on the first slot cast.
 */
public final class TaskDispatcher
implements remote.RemoteInvocation,
plugin.ResultCallback,
extractorfactory.ExtractorSource,
tasks.SuccessStep,
channel.CallHandler,
futures.FutureListener,
imageimpl.ImageSource {
	// Selects which behaviour the shared callbacks perform.
	public final int kind;
	/**
	 * Its meaning depends on kind: for example a Context for kinds 7 and 28, a CallbackHolder for
	 * kind 26, an ExtensionLoader for kind 12.
	 */
	public Object first;
	/**
	 * It is mutable because wrapImage and onFailure clear it to end a pending capture request.
	 */
	public Object second;

	@Override
	public void onFailure(Throwable error) {
		// Only kind 25 has its own branch; every other kind falls through to the capture-callback
		// path after the switch.
		switch (this.kind) {
			// Here first is the failed request and second the shared capture state.
			case 25: {
				ThreadCheck.checkMainThread();
				capture.CaptureRequest request = (capture.CaptureRequest)this.first;
				pipeline.CaptureState captureState = (pipeline.CaptureState)this.second;
				// Compares by identity, so a failure for a request that has already been replaced
				// leaves the newer one untouched.
				if (request == captureState.currentRequest) {
					common.CameraLog.debug("CaptureNode", "request aborted, id=" + captureState.currentRequest.requestId);
					// Clearing the dispatcher's second stops its wrapImage from tagging a later
					// frame with the aborted request.
					TaskDispatcher pending = captureState.dispatcher;
					if (pending != null) {
						pending.second = null;
					}
					captureState.currentRequest = null;
				}
				return;
			}
		}
		// On this path first is another dispatcher whose first is the list of capture configs and
		// whose second is the capture bundle.
		capture.CaptureCallbacks callbacks = (capture.CaptureCallbacks)this.second;
		capture.CaptureBundle captureBundle = (capture.CaptureBundle)((TaskDispatcher)this.first).second;
		// An aborted bundle reports nothing and leaves the session unfinished.
		if (captureBundle.aborted) return;
		ArrayList list = (ArrayList)((TaskDispatcher)this.first).first;
		// The id is read from the first config only; a missing tag gives -1, so an untagged
		// request is reported as config -1.
		Object value = ((imageimpl.CaptureConfig)list.get(0)).tagBundle.tags.get("CAPTURE_CONFIG_ID_KEY");
		int configId = value == null ? -1 : (Integer)value;
		// Any throwable that is not already a CaptureException is wrapped with code 2 and a fixed
		// message, so the error consumer always receives a CaptureException.
		if (!(error instanceof image.CaptureException)) {
			ComponentHost host = callbacks.host;
			image.CaptureException captureException = new image.CaptureException("Failed to submit capture request", 2, error);
			capture.CaptureError captureError = new capture.CaptureError(configId, captureException);
			ThreadCheck.checkMainThread();
			host.captureListeners.errorConsumer.accept(captureError);
			// The session is finished only after the error has been delivered.
			callbacks.session.finish();
			return;
		}
		ComponentHost host = callbacks.host;
		image.CaptureException captureException = (image.CaptureException)error;
		capture.CaptureError captureError = new capture.CaptureError(configId, captureException);
		ThreadCheck.checkMainThread();
		host.captureListeners.errorConsumer.accept(captureError);
		callbacks.session.finish();
	}

	@Override
	public int getImageFormat() {
		// Apart from the two acquire calls, each image-source method forwards unchanged to the
		// holder in first.
		return ((location.CallbackHolder)this.first).getImageFormat();
	}

	@Override
	public void close() {
		((location.CallbackHolder)this.first).close();
	}

	@Override
	public void clearOnImageAvailableListener() {
		((location.CallbackHolder)this.first).clearOnImageAvailableListener();
	}

	/**
	 * The holder gets a relay built from this dispatcher and the caller's listener rather than the
	 * listener itself.
	 */
	@Override
	public void setOnImageAvailableListener(imageimpl.ImageAvailableListener listener, Executor executor) {
		((location.CallbackHolder)this.first).setOnImageAvailableListener(new image.ListenerRelay(4, this, listener), executor);
	}

	@Override
	public int getMaxImages() {
		return ((location.CallbackHolder)this.first).getMaxImages();
	}

	/**
	 * Null frames pass through as null. A non-null frame gets its original width and height, the
	 * frame's own timestamp and a tag bundle taken from the pending request in second.
	 */
	public image.WrappedImageFrame wrapImage(image.ImageFrame frame) {
		imageimpl.TagBundle tagBundle;
		if (frame == null) return null;
		capture.CaptureRequest request = (capture.CaptureRequest)this.second;
		// With no pending request, the frame carries the shared empty tag bundle.
		if (request == null) {
			tagBundle = imageimpl.TagBundle.EMPTY;
		} else {
			ArrayMap arrayMap = new ArrayMap();
			// Only the first stage id is used; for example, stageIds [7, 9] give the map {tagKey:
			// 7}.
			arrayMap.put(request.tagKey, request.stageIds.get(0));
			tagBundle = new imageimpl.TagBundle(arrayMap);
		}
		// The request tags exactly one frame; the next frame gets the empty bundle unless second
		// is set again.
		this.second = null;
		Size size = new Size(frame.getWidth(), frame.getHeight());
		frameinfo.FrameInfo frameInfo = new frameinfo.FrameInfo(null, tagBundle, frame.getImageInfo().getTimestamp());
		imagemeta.ImageInfoHolder infoHolder = new imagemeta.ImageInfoHolder(frameInfo);
		return new image.WrappedImageFrame(frame, size, infoHolder);
	}

	/**
	 * Passes errors straight to the callback held in first.
	 */
	@Override
	public void onError(Exception exception) {
		((plugin.ResultCallback)this.first).onError(exception);
	}

	/**
	 * Generic constructor; the caller decides what the slots mean for the given kind.
	 */
	public TaskDispatcher(int kindValue, Object firstValue, Object secondValue) {
		this.kind = kindValue;
		this.first = firstValue;
		this.second = secondValue;
	}

	/**
	 * Kinds 20, 14 and 15 each pair their object with a ClientOptions of a different value and run
	 * a different loader's ensureLoaded once the fields are set.
	 */
	public TaskDispatcher(ComponentHost host) {
		this.kind = 20;
		this.second = new pipeline.ClientOptions(3);
		this.first = host;
		ServiceInit.ensureLoaded();
	}

	public TaskDispatcher(pipeline.CaptureState captureState) {
		this.kind = 14;
		this.second = new pipeline.ClientOptions(1);
		this.first = captureState;
		ComponentInit.ensureLoaded();
	}

	public TaskDispatcher(plugin.BreadcrumbReceiver receiver) {
		this.kind = 15;
		this.second = new pipeline.ClientOptions(2);
		this.first = receiver;
		ClientInit.ensureLoaded();
	}

	/**
	 * The manager is checked before any field is assigned, so a null manager fails without a
	 * half-built instance.
	 */
	public TaskDispatcher(ComponentHost host, share.ShareManager manager) {
		this.kind = 22;
		checks.Checks.checkParameter(manager, "manager");
		this.first = host;
		this.second = manager;
	}

	public TaskDispatcher(Context context, String name) {
		this.kind = 9;
		// first holds the per-name preferences and second the shared configuration.
		this.first = context.getSharedPreferences("FlutterSecureStorageConfiguration:" + name, Context.MODE_PRIVATE);
		this.second = context.getSharedPreferences("FlutterSecureStorageConfiguration", Context.MODE_PRIVATE);
	}

	/**
	 * Kind 19 gets two atomic counters; every other kind, including 6, gets a lock with an
	 * insertion-ordered map.
	 */
	public TaskDispatcher(int kindValue) {
		this.kind = kindValue;
		// Case 19 has no body and falls out of the switch to the counter assignments below.
		switch (kindValue) {
			default: {
				this.first = new ReentrantLock();
				this.second = new LinkedHashMap();
				return;
			}
			case 19: 
		}
		this.first = new AtomicInteger();
		this.second = new AtomicInteger();
	}

	/**
	 * The builder is stored before applyNotification runs because that method reads both slots;
	 * passing false configures the builder without posting anything.
	 */
	public TaskDispatcher(Context context, geolocation.NotificationOptions options) {
		this.kind = 28;
		this.first = context;
		notification.NotificationBuilder builder = new notification.NotificationBuilder(context, "geolocator_channel_01");
		builder.priority = Notification.PRIORITY_HIGH;
		this.second = builder;
		this.applyNotification(options, false);
	}

	public TaskDispatcher(Context context) {
		this.kind = 7;
		this.first = context;
		this.second = null;
	}

	/**
	 * The slot order is swapped compared with the three-argument constructor, and flag is ignored.
	 */
	public TaskDispatcher(Object secondValue, Object firstValue, int kindValue, boolean flag) {
		this.kind = kindValue;
		this.second = secondValue;
		this.first = firstValue;
	}

	/**
	 * The inner dispatcher uses kind 6, so it holds a fresh lock and map.
	 */
	public TaskDispatcher(extractorfactory.ExtractorOptions extractorOptions) {
		this.kind = 10;
		TaskDispatcher inner = new TaskDispatcher(6);
		this.first = extractorOptions;
		this.second = inner;
	}

	public TaskDispatcher(location.CallbackHolder callbackHolder) {
		this.kind = 26;
		this.first = callbackHolder;
	}

	/**
	 * settingsValue is not checked and may be null.
	 */
	public TaskDispatcher(cameraconfig.CameraConfig config, cameraconfig.CameraSettings settingsValue) {
		this.kind = 3;
		checks.Checks.checkParameter(config, "config");
		this.first = config;
		this.second = settingsValue;
	}

	public TaskDispatcher(provider.ValueProvider cameraManager, cameraio.CameraThreads threads) {
		this.kind = 0;
		checks.Checks.checkParameter(cameraManager, "cameraManager");
		checks.Checks.checkParameter(threads, "threads");
		this.first = cameraManager;
		this.second = threads;
	}

	/**
	 * Both slots stay null; flag is ignored.
	 */
	public TaskDispatcher(int kindValue, boolean flag) {
		this.kind = kindValue;
	}

	public TaskDispatcher(media.MediaComponent component) {
		this.kind = 5;
		this.second = component;
	}

	/**
	 * The flag starts false, so newExtractor tries to load the constructor on its first call.
	 */
	public TaskDispatcher(extension.ExtensionLoader loader) {
		this.kind = 12;
		this.first = loader;
		AtomicBoolean atomicBoolean = new AtomicBoolean(false);
		this.second = atomicBoolean;
	}

	/**
	 * Builds a kind 14 dispatcher around a new, empty capture state.
	 */
	public static TaskDispatcher create() {
		TaskDispatcher dispatcher = new TaskDispatcher(new pipeline.CaptureState());
		return dispatcher;
	}

	/**
	 * Creates an empty file named by first inside the store's root directory. An existing file is
	 * left as it is, and an IOException is logged rather than thrown.
	 */
	public void createMarker() {
		String markerName = (String)this.first;
		try {
			crashfiles.FileStore fileStore = (crashfiles.FileStore)this.second;
			new File(fileStore.rootDir, markerName).createNewFile();
			return;
		}
		catch (IOException exception) {
			Log.e("FirebaseCrashlytics", "Error creating marker: ".concat(markerName), exception);
			return;
		}
	}

	/**
	 * The whole body is wrapped so that checked exceptions, such as remote call failures, leave
	 * this method unchecked.
	 */
	@Override
	public void accept(Object client, Object taskSource) {
		try {
			boolean useCallbackApi = false;
			switch (this.kind) {
				case 1: {
					cloudmsg.MessagingRpc rpc = (cloudmsg.MessagingRpc)this.first;
					tasks.TaskSource source = (tasks.TaskSource)taskSource;
					com.google.android.gms.common.internal.f_2 gmsClient = (cloudmsg.MessagingClient)client;
					cloudmsg.ReplyBinder replyBinder = new cloudmsg.ReplyBinder(rpc, source);
					// If the package lookup fails, the version code sent with the message stays 0.
					int versionCode = 0;
					try {
						versionCode = wrappers.PackageWrapper.of(rpc.getApplicationContext()).getPackageInfo(0, rpc.getApplicationContext().getPackageName()).versionCode;
					}
					catch (PackageManager.NameNotFoundException exception) {
						// the version code stays 0
					}
					messaging.CloudMessage message = (messaging.CloudMessage)this.second;
					message.appVersionCode = versionCode;
					cloudmsg.MessagingService service = (cloudmsg.MessagingService)gmsClient.getService();
					com.google.android.gms.common.api.j_2 options = new com.google.android.gms.common.api.j_2(-1, -1, 0, true);
					com.google.android.gms.common.api.i initialOptions = new com.google.android.gms.common.api.i(options, false);
					initialOptions.C = false;
					com.google.android.gms.common.api.j_2 baseOptions = initialOptions.A_3;
					boolean flag = initialOptions.C;
					com.google.android.gms.common.api.i sendOptions = new com.google.android.gms.common.api.i(baseOptions, true);
					sendOptions.C = flag;
					// Write order: interface token, reply binder, marker, message, marker,
					// options. The receiving side reads in this order, so the steps must not be
					// reordered.
					Parcel parcel = Parcel.obtain();
					parcel.writeInterfaceToken("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
					parcel.writeStrongBinder(replyBinder);
					parcel.writeInt(cloudmsg.ParcelSupport.MARKER);
					message.writeToParcel(parcel, 0);
					parcel.writeInt(cloudmsg.ParcelSupport.MARKER);
					sendOptions.writeToParcel(parcel, 0);
					Parcel reply = Parcel.obtain();
					try {
						// readException turns a failure reported in the reply into a thrown
						// exception, which the outer catch passes on.
						service.remoteBinder.transact(1, parcel, reply, 0);
						reply.readException();
					}
					finally {
						// Both parcels are recycled even when the transaction throws.
						parcel.recycle();
						reply.recycle();
					}
					return;
				}
				// Every kind except 1 registers location updates: first holds the callback holder
				// and second the LocationRequest.
				default: {
					tasks.TaskSource source = (tasks.TaskSource)taskSource;
					location.LocationClient locationClient = (location.LocationClient)client;
					location.CallbackHolder callbackHolder = (location.CallbackHolder)this.first;
					LocationRequest request = (LocationRequest)this.second;
					remote.ListenerHandle handle = callbackHolder.getHandle();
					remote.ListenerKey key = handle.key;
					// A handle without a key fails here, before any listener state is touched.
					Objects.requireNonNull(key);
					features.ApiFeature[] availableFeatures = locationClient.getAvailableFeatures();
					if (availableFeatures != null) {
						int index = 0;
						features.ApiFeature feature;
						// Linear search for the named feature; if it is not found, feature ends as
						// null.
						while (true) {
							if (index >= availableFeatures.length) {
								feature = null;
								break;
							}
							feature = availableFeatures[index];
							if ("location_updates_with_callback".equals(feature.name)) {
								break;
							}
							index++;
						}
						// The callback-based call is used only when the feature is present at
						// version 1 or higher; a null feature list keeps the older call.
						if (feature != null && feature.getVersion() >= 1L) {
							useCallbackApi = true;
						}
					}
					// Locking the listener map makes the lookup and the replacement of the
					// transport for this key atomic.
					synchronized (locationClient.listeners) {
						location.ListenerTransport existing = (location.ListenerTransport)locationClient.listeners.get(key);
						location.ListenerTransport transport;
						// On the older call an existing transport is reused. Its holder is moved
						// to the new handle, and the old handle's key is cleared so that handle no
						// longer maps to a listener.
						if (existing != null && !useCallbackApi) {
							location.CallbackHolder existingHolder = existing.holder;
							synchronized (existingHolder) {
								remote.ListenerHandle oldHandle = existingHolder.handle;
								if (oldHandle != handle) {
									oldHandle.key = null;
									existingHolder.handle = handle;
								}
								transport = existing;
								// Clearing existing here means a reused transport is never also
								// passed on as the one being replaced.
								existing = null;
							}
						} else {
							// Any earlier transport under the same key is replaced in the map.
							transport = new location.ListenerTransport(callbackHolder);
							locationClient.listeners.put(key, transport);
						}
						if (useCallbackApi) {
							binder.BinderProxy service = (location.LocationService)locationClient.getService();
							String keyString = key.toKeyString();
							// In the callback path, existing may still be the earlier transport,
							// and it is sent together with the new one.
							location.ListenerUpdate update = new location.ListenerUpdate(2, existing, transport, null, keyString);
							location.StatusCallback statusCallback = new location.StatusCallback(null, source);
							Parcel parcel = service.obtainParcel();
							location.ParcelWriter.writeParcelable(parcel, update);
							location.ParcelWriter.writeParcelable(parcel, request);
							parcel.writeStrongBinder(statusCallback);
							service.send(88, parcel);
						} else {
							binder.BinderProxy service = (location.LocationService)locationClient.getService();
							// The envelope carries Long.MAX_VALUE as its last argument.
							location.RequestEnvelope envelope = new location.RequestEnvelope(request, null, false, false, false, false, Long.MAX_VALUE);
							location.TaskCallback taskCallback = new location.TaskCallback(source, transport);
							String keyString = key.toKeyString();
							location.RequestUpdate requestUpdate = new location.RequestUpdate(1, envelope, null, transport, null, taskCallback, keyString);
							Parcel parcel = service.obtainParcel();
							location.ParcelWriter.writeParcelable(parcel, requestUpdate);
							service.send(59, parcel);
						}
					}
					return;
				}
			}
		}
		catch (Throwable throwable) {
			// The generic helper lets a checked throwable escape unchanged through a method that
			// does not declare it.
			throw rethrowUnchecked(throwable);
		}
	}

	/**
	 * Returns null once loading the class has failed with ClassNotFoundException. Any other
	 * failure while loading or constructing is wrapped in an unchecked exception.
	 */
	public extractor.ContainerExtractor newExtractor(Object... arguments) {
		AtomicBoolean reflectionLoadFailed = (AtomicBoolean)this.second;
		Constructor constructor = null;
		// Checking and setting the flag under its own monitor keeps concurrent callers from racing
		// on the failure flag.
		synchronized (reflectionLoadFailed) {
			if (!reflectionLoadFailed.get()) {
				try {
					constructor = ((extension.ExtensionLoader)this.first).loadConstructor();
				}
				catch (ClassNotFoundException classNotFoundException) {
					// The failure is remembered, so every later call skips loading and returns
					// null.
					reflectionLoadFailed.set(true);
				}
				catch (Exception exception) {
					throw new RuntimeException("Error instantiating extension", exception);
				}
			}
		}
		if (constructor == null) {
			return null;
		}
		try {
			// The arguments go to the constructor as given; a count or type mismatch ends in the
			// IllegalStateException below.
			return (extractor.ContainerExtractor)constructor.newInstance(arguments);
		}
		catch (Exception exception) {
			throw new IllegalStateException("Unexpected error creating extractor", exception);
		}
	}

	/**
	 * The log text is always built but written only when verbose logging is enabled.
	 */
	public void onAnalyticsEvent(int messageId, Bundle bundle) {
		String logMessage = "Analytics listener received message. ID: " + messageId + ", Extras: " + bundle;
		if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
			Log.v("FirebaseCrashlytics", logMessage, null);
		}
		String eventName = bundle.getString("name");
		// Events without a name are ignored.
		if (eventName == null) {
			return;
		}
		Bundle params = bundle.getBundle("params");
		// Missing params become an empty bundle, so the origin lookup yields null and the event is
		// routed to second.
		if (params == null) {
			params = new Bundle();
		}
		String origin = "clx";
		// Only events whose "_o" param equals "clx" go to the receiver in first; all others go to
		// second. A null receiver, or a second that is no event dispatcher, drops the event.
		boolean fromCrashlytics = origin.equals(params.getString("_o"));
		analytics.AnalyticsEventReceiver receiver = fromCrashlytics ? (plugin.BreadcrumbReceiver)this.first : this.second instanceof events.EventDispatcher ? (events.EventDispatcher)this.second : null;
		if (receiver == null) return;
		receiver.onEvent(eventName, params);
	}

	/**
	 * The lookup state is reset before the id is delivered, so the callback already sees it as
	 * inactive with no pending item.
	 */
	public void resetWithId(String id) {
		((lookup.LookupState)this.first).active = false;
		((lookup.LookupState)this.first).pending = null;
		((lookupcallback.LookupCallback)this.second).onResult(id);
	}

	/**
	 * Both outcomes run on the executor in second. Status 0 posts the typeface to the callback;
	 * any other status posts a failure task carrying that code.
	 */
	public void onFontResult(fontrequest.FontResult fontResult) {
		fontexec.CallbackExecutor fontThread = (fontexec.CallbackExecutor)this.second;
		fonts.FontCallback fontCallback = (fonts.FontCallback)this.first;
		int resultCode = fontResult.status;
		if (resultCode == 0) {
			Typeface face = fontResult.typeface;
			fontThread.execute(new futures.CallbackRunnable(1, fontCallback, face));
			return;
		}
		fontThread.execute(new fontrequest.FontFailureTask(fontCallback, resultCode));
	}

	/**
	 * Opens the camera through the manager supplied by first. A trace section named, for example,
	 * "<described id>#openCamera" covers the call.
	 */
	public void openCamera(String cameraId, CameraDevice.StateCallback stateCallback) throws CameraAccessException {
		cameraio.CameraThreads threads = (cameraio.CameraThreads)this.second;
		CameraManager cameraManager = (CameraManager)((provider.ValueProvider)this.first).get();
		String traceName = cameraconfig.CameraIds.describe(cameraId) + "#openCamera";
		try {
			Trace.beginSection(traceName);
			// API 28 and newer use the executor overload; older versions deliver callbacks through
			// the handler from the camera threads.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				checks.Checks.checkNotNull(cameraManager);
				Executor executor = threads.lazyExecutor.getValue();
				checks.Checks.checkParameter(executor, "executor");
				cameraManager.openCamera(cameraId, executor, stateCallback);
			} else {
				cameraManager.openCamera(cameraId, stateCallback, threads.handler());
			}
		}
		finally {
			// The section is ended even when openCamera throws CameraAccessException.
			Trace.endSection();
		}
	}

	/**
	 * Kind 16 sends reports at crash time; other kinds turn the user's send decision into either
	 * deleting or sending cached reports.
	 */
	@Override
	public tasks.TaskHandle then(Object input) {
		switch (this.kind) {
			case 16: {
				settings.AppSettings appSettings = (settings.AppSettings)input;
				crash.FatalEventTask fatalTask = (crash.FatalEventTask)this.second;
				crash.CrashController controller = fatalTask.controller;
				tasks.DefaultTask task;
				// Null settings give an already completed task, so the chain continues without
				// sending.
				if (appSettings == null) {
					Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
					task = TaskUtils.completed(null);
				} else {
					// Both the session finalisation and the report sending must finish. The
					// session id in first is passed only when the fatal task asks for it;
					// otherwise null is passed.
					task = TaskUtils.whenAll(Arrays.asList(crash.CrashController.finalizeSessions(controller), controller.reportingCoordinator.sendReports(controller.worker.executor, fatalTask.attachSession ? (String)this.first : null)));
				}
				return task;
			}
			default: {
				Boolean sendReports = (Boolean)input;
				crash.CrashController controller = (crash.CrashController)this.second;
				tasks.DefaultTask task;
				// false deletes every cached report, then resolves the unsent-reports signal with
				// null.
				if (!sendReports) {
					if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
						Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
					}
					crashfiles.FileStore fileStore = controller.fileStore;
					crash.SessionFileFilter sessionFilter = crash.CrashController.SESSION_FILTER;
					// Only files in the root that the session filter accepts are deleted; safeList
					// treats a null listing as empty.
					for (File file : crashfiles.FileStore.safeList(fileStore.rootDir.listFiles(sessionFilter))) {
						file.delete();
					}
					crashfiles.FileStore reportStore = controller.reportingCoordinator.persistence.fileStore;
					// The regular, priority and native report directories are emptied in the same
					// way.
					crashfiles.ReportPersistence.deleteFiles(crashfiles.FileStore.safeList(reportStore.reportsDir.listFiles()));
					crashfiles.ReportPersistence.deleteFiles(crashfiles.FileStore.safeList(reportStore.priorityReportsDir.listFiles()));
					crashfiles.ReportPersistence.deleteFiles(crashfiles.FileStore.safeList(reportStore.nativeReportsDir.listFiles()));
					controller.unsentReports.resolve(null);
					task = TaskUtils.completed(null);
				} else {
					if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
						Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
					}
					crash.DataCollectionArbiter arbiter = controller.dataCollection;
					// Resolving the token task lets work that waits on data collection go on
					// before the reports are sent.
					arbiter.tokenTask.resolve(null);
					// Sending continues from the task in first on the worker's executor once that
					// task succeeds.
					task = ((tasks.TaskHandle)this.first).continueOnSuccess(controller.worker.executor, new events.EventDispatcher(11, this));
				}
				return task;
			}
		}
	}

	/**
	 * Copies the options into the builder held in second, and posts the notification only when
	 * notifyNow is true.
	 */
	public void applyNotification(geolocation.NotificationOptions options, boolean notifyNow) {
		Context context = (Context)this.first;
		iconres.IconResource icon = options.icon;
		String iconName = icon.name;
		String iconType = icon.type;
		// The icon is looked up by name and type in this package; an id of 0 means not found.
		int identifier = context.getResources().getIdentifier(iconName, iconType, context.getPackageName());
		if (identifier == 0) {
			// Falls back to the launcher mipmap; if that is also missing, the id stays 0.
			identifier = context.getResources().getIdentifier("ic_launcher", "mipmap", context.getPackageName());
		}
		notification.NotificationBuilder builder = (notification.NotificationBuilder)this.second;
		String title = options.title;
		// Title and text are both passed through limitLength before being stored.
		builder.title = notification.NotificationBuilder.limitLength(title);
		builder.baseNotification.icon = identifier;
		builder.text = notification.NotificationBuilder.limitLength(options.text);
		Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		PendingIntent pendingIntent;
		// Tapping the notification opens the app's launch activity. Without a launch intent, no
		// content intent is set.
		if (launchIntent != null) {
			launchIntent.setPackage(null);
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		} else {
			pendingIntent = null;
		}
		builder.contentIntent = pendingIntent;
		// The ongoing flag is set or cleared on every call, so it always follows the latest
		// options.
		builder.setFlag(Notification.FLAG_ONGOING_EVENT, options.ongoing);
		Integer color = options.color;
		// A null color keeps whatever color the builder already had.
		if (color != null) {
			builder.color = color;
		}
		if (notifyNow) {
			new notification.NotificationSender(context).post(null, 75415, builder.build());
		}
	}

	/**
	 * Handles share calls for the host in first and tracks the pending result in the manager in
	 * second.
	 */
	@Override
	public void onMethodCall(channel.ChannelCall call, channel.ChannelResult result) {
		share.ShareManager manager = (share.ShareManager)this.second;
		checks.Checks.checkParameter(call, "call");
		Object arguments = call.arguments;
		// Non-map arguments are rejected before any callback state changes.
		if (!(arguments instanceof Map)) {
			throw new IllegalArgumentException("Map arguments expected");
		}
		AtomicBoolean calledBack = manager.isCalledBack;
		// If the flag was set, the last share was already answered and the new result simply
		// replaces it.
		if (calledBack.compareAndSet(true, false)) {
			SharePlusPendingIntent.a = "";
			calledBack.set(false);
			manager.callback = (plugin.MethodResult)result;
		} else {
			// Otherwise a result still waiting from an earlier call is answered with the
			// unavailable string before being replaced.
			plugin.MethodResult previous = manager.callback;
			if (previous != null) {
				previous.success("dev.fluttercommunity.plus/share/unavailable");
			}
			SharePlusPendingIntent.a = "";
			calledBack.set(false);
			manager.callback = (plugin.MethodResult)result;
		}
		try {
			// Only "share" is handled; the result stays pending in the manager until the share
			// completes.
			if (checks.Checks.areEqual(call.method, "share")) {
				ComponentHost host = (ComponentHost)this.first;
				checks.Checks.checkNotNull(arguments);
				host.share((Map)arguments);
				return;
			}
			// Other methods clear the pending result and answer not-implemented.
			manager.callback = null;
			((plugin.MethodResult)result).notImplemented();
			return;
		}
		catch (Throwable throwable) {
			// After a failure the flag is set and the pending result cleared, so the next call
			// does not answer this result a second time.
			manager.isCalledBack.set(true);
			manager.callback = null;
			String message = throwable.getMessage();
			((plugin.MethodResult)result).error("Share failed", message, throwable);
			return;
		}
	}

	/**
	 * Kind 25 ignores success, kind 8 finishes cipher setup after biometric authentication, and
	 * all other kinds finish the capture session.
	 */
	@Override
	public void onSuccess(Object result) {
		switch (this.kind) {
			case 25: {
				Void unused = (Void)result;
				return;
			}
			case 8: {
				BiometricPrompt.AuthenticationResult authenticationResult = (BiometricPrompt.AuthenticationResult)result;
				plugin.ResultCallback callback = (plugin.ResultCallback)this.first;
				try {
					plugin.SecureStorage storage = (plugin.SecureStorage)this.second;
					BiometricPrompt.CryptoObject cryptoObject = authenticationResult.getCryptoObject();
					javax.crypto.Cipher cipher = cryptoObject.getCipher();
					// The storage cipher is rebuilt from the cipher the authentication unlocked.
					storage.storageCipher = storage.cipherFactory.create(storage.context, cipher);
					Log.d("FlutterSecureStorage", "Biometric authentication succeeded");
				}
				catch (Exception exception) {
					Log.e("FlutterSecureStorage", "Failed to initialize storage cipher after authentication", exception);
					// A failure is reported once through onError, and onSuccess is then skipped.
					callback.onError(exception);
					return;
				}
				callback.onSuccess(null);
				return;
			}
		}
		// This shared path assumes second holds capture callbacks, as on the onFailure path.
		Void unused = (Void)result;
		capture.CaptureCallbacks callbacks = (capture.CaptureCallbacks)this.second;
		callbacks.session.finish();
	}

	@Override
	public image.ImageFrame acquireLatestImage() {
		// Both acquire calls go through wrapImage, so each frame is resized to its own bounds and
		// may carry the pending request's tags.
		return this.wrapImage(((location.CallbackHolder)this.first).acquireLatestImage());
	}

	@Override
	public int getHeight() {
		return ((location.CallbackHolder)this.first).getHeight();
	}

	@Override
	public Surface getSurface() {
		return ((location.CallbackHolder)this.first).getSurface();
	}

	@Override
	public int getWidth() {
		return ((location.CallbackHolder)this.first).getWidth();
	}

	@Override
	public image.ImageFrame acquireNextImage() {
		return this.wrapImage(((location.CallbackHolder)this.first).acquireNextImage());
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// At each call site T is inferred as an unchecked type, so the compiler accepts the throw.
		// The cast is erased at runtime, so the original throwable propagates as it is, and the
		// declared return only lets callers write "throw".
		throw (T) thrown;
	}
}
