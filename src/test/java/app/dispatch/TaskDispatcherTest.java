/*
 * Robolectric tests for TaskDispatcher, each test building it through a different constructor:
 * capture errors, image tagging, camera opening, sharing, secure storage, analytics routing, crash
 * files, cloud messaging, location listeners, extractor loading, lookups, fonts and location
 * notifications. The class itself implements the method-result, result and font callbacks, so each
 * callback appends what it receives to seen, and the assertions compare that list. Work posted to
 * the main looper runs only when idle() drains it, which is why some tests assert both before and
 * after idle(). The crash tests share the file layout from crashFiles and the server that collects
 * uploads.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import com.google.android.gms.location.LocationRequest;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import tasks.DefaultTask;
import tasks.TaskSource;

// The test records what the callbacks it stands in for receive.
@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest implements plugin.MethodResult, plugin.ResultCallback, fonts.FontCallback {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Filled by the callbacks below and by anonymous ones; JUnit makes a new instance per test, so
	 * it starts empty each time.
	 */
	final List<Object> seen = new ArrayList<>();
	/**
	 * Receives the uploads of every controller that crashFiles builds.
	 */
	final standin.ReportServer server = new standin.ReportServer();
	/**
	 * A Binder that answers the cloud messaging and location calls and keeps the listener
	 * transports it is handed.
	 */
	final standin.PlayServicesApp playServices = new standin.PlayServicesApp();

	public void success(Object result) {
		seen.add(result);
	}

	/**
	 * Records only the code, so the share assertions compare error codes.
	 */
	public void error(String code, String message, Object details) {
		seen.add(code);
	}

	public void notImplemented() {
		seen.add("notImplemented");
	}

	/**
	 * Records the word success rather than the result itself.
	 */
	public void onSuccess(Object result) {
		seen.add("success");
	}

	public void onError(Exception exception) {
		seen.add(exception);
	}

	public void onTypefaceRetrieved(Typeface typeface) {
		seen.add(typeface);
	}

	public void onTypefaceRequestFailed(int reason) {
		seen.add(reason);
	}

	/**
	 * Robolectric holds posted work on the main looper until this drains it.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void captureFailureIsReportedAndFinishesTheSession() {
		List<capture.CaptureError> errors = new ArrayList<>();
		capture.CaptureCallbacks callbacks = new capture.CaptureCallbacks();
		callbacks.host = new ComponentHost(app);
		capture.CaptureListeners listeners = new capture.CaptureListeners();
		listeners.errorConsumer = errors::add;
		callbacks.host.captureListeners = listeners;
		callbacks.session = new pipeline.CaptureState();
		imageimpl.CaptureConfig tagged = new imageimpl.CaptureConfig();
		// The id 7 stored under this key is the config id the reported error must carry.
		tagged.tagBundle = new imageimpl.TagBundle(Map.of("CAPTURE_CONFIG_ID_KEY", 7));
		capture.CaptureBundle bundle = new capture.CaptureBundle();
		// Dispatcher over the submitted configs and the bundle; the failure listener below reads
		// both.
		TaskDispatcher submitted = new TaskDispatcher(2, new ArrayList<>(List.of(tagged)), bundle);
		TaskDispatcher listener = new TaskDispatcher(2, submitted, callbacks);
		callbacks.session.currentRequest = new capture.CaptureRequest();
		RuntimeException failure = new RuntimeException();
		// A plain exception is wrapped: the error carries config 7, code 2 and the original as its
		// cause, and the current request is cleared.
		listener.onFailure(failure);
		assertEquals(7, errors.get(0).configId);
		assertEquals(2, errors.get(0).exception.code);
		assertSame(failure, errors.get(0).exception.getCause());
		assertNull(callbacks.session.currentRequest);

		// A config without the tag gives id -1, and a CaptureException passes through unwrapped.
		submitted.first = new ArrayList<>(List.of(new imageimpl.CaptureConfig()));
		image.CaptureException captureFailure = new image.CaptureException("busy", 1, null);
		listener.onFailure(captureFailure);
		assertEquals(-1, errors.get(1).configId);
		assertSame(captureFailure, errors.get(1).exception);
		// Once the bundle is aborted, failures are no longer reported, so the count stays at 2.
		bundle.aborted = true;
		listener.onFailure(failure);
		assertEquals(2, errors.size());
		callbacks.session.currentRequest = new capture.CaptureRequest();
		// Success clears the current request too.
		listener.onSuccess(null);
		assertNull(callbacks.session.currentRequest);
	}

	@Test
	public void abortClearsOnlyTheCurrentRequest() {
		pipeline.CaptureState state = new pipeline.CaptureState();
		capture.CaptureRequest current = new capture.CaptureRequest();
		TaskDispatcher source = new TaskDispatcher(new location.CallbackHolder(null));
		source.second = current;
		state.dispatcher = source;
		state.currentRequest = current;
		// A failure for a request that is not current leaves source.second as it was.
		new TaskDispatcher(25, new capture.CaptureRequest(), state).onFailure(null);
		assertSame(current, source.second);
		// A failure for the current request clears both the state's request and source.second.
		new TaskDispatcher(25, current, state).onFailure(null);
		assertNull(state.currentRequest);
		assertNull(source.second);
	}

	@Test
	public void imageSourceTagsOnlyTheFirstFrameAfterARequest() {
		// A 64 by 48 RGBA reader holding at most 2 images, with its frames passing through the
		// dispatcher.
		TaskDispatcher source = new TaskDispatcher(new location.CallbackHolder(ImageReader.newInstance(64, 48, PixelFormat.RGBA_8888, 2)));
		capture.CaptureRequest request = new capture.CaptureRequest();
		request.tagKey = "stage";
		request.stageIds = List.of(5, 6);
		source.second = request;
		List<image.ImageFrame> frames = new ArrayList<>();
		// Runnable::run delivers on the posting thread; each callback acquires one frame.
		source.setOnImageAvailableListener(available -> frames.add(available.acquireNextImage()), Runnable::run);
		// Draws and posts two frames; idle() delivers each one before the next is drawn.
		for (int frame = 0; frame < 2; frame++) {
			Surface surface = source.getSurface();
			surface.unlockCanvasAndPost(surface.lockCanvas(null));
			idle();
		}
		assertEquals(48, frames.get(0).getHeight());
		// The first frame after the request carries the request's tag key and its first stage id,
		// 5.
		assertEquals(Map.of("stage", 5), frames.get(0).getImageInfo().frameInfo.tagBundle.tags);
		// The second frame gets the shared empty bundle, so only one frame per request is tagged.
		assertSame(imageimpl.TagBundle.EMPTY, frames.get(1).getImageInfo().frameInfo.tagBundle);
		// No further frame was posted, so after this close there is nothing new to acquire.
		frames.get(1).image.close();
		assertNull(source.acquireLatestImage());
	}

	@Test
	public void openCameraOpensTheGivenCamera() throws Exception {
		CameraManager manager = app.getSystemService(CameraManager.class);
		// Two cameras, so the test shows that only the requested id, 1, is opened.
		shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
		shadowOf(manager).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
		// The threads use a main-looper handler, so onOpened runs only after idle().
		new TaskDispatcher(() -> manager, new cameraio.CameraThreads(new Handler(Looper.getMainLooper()))).openCamera("1", new CameraDevice.StateCallback() {
			public void onOpened(CameraDevice device) {
				seen.add(device.getId());
			}

			public void onDisconnected(CameraDevice device) {
			}

			public void onError(CameraDevice device, int error) {
			}
		});
		idle();
		assertEquals(List.of("1"), seen);
		// A null threads argument is rejected at construction, with a message ending in threads.
		assertTrue(assertThrows(NullPointerException.class, () -> new TaskDispatcher(() -> manager, null)).getMessage().endsWith("threads"));
	}

	@Test
	public void shareOpensTheShareSheetAndAnswersEachResultOnce() {
		share.ShareManager manager = new share.ShareManager();
		TaskDispatcher handler = new TaskDispatcher(new ComponentHost(app), manager);
		// Starts a chooser whose wrapped send intent carries both the text and the subject extras.
		handler.onMethodCall(new channel.ChannelCall("share", Map.of("text", "hello", "subject", "greeting")), this);
		Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals("hello greeting", send.getStringExtra(Intent.EXTRA_TEXT) + " " + send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The two calls so far have each been answered once: first an error code, then
		// notImplemented.
		handler.onMethodCall(new channel.ChannelCall("shareFiles", Map.of()), this);
		assertEquals(List.of("dev.fluttercommunity.plus/share/unavailable", "notImplemented"), seen);
		// Arguments that are not a map throw IllegalArgumentException instead of being answered.
		assertThrows(IllegalArgumentException.class, () -> handler.onMethodCall(new channel.ChannelCall("share", List.of()), this));
		// A text that is not a string makes the share answer with the code Share failed, which is
		// the third entry.
		handler.onMethodCall(new channel.ChannelCall("share", Map.of("text", 5)), this);
		assertEquals("Share failed", seen.get(2));
		// After answering, the manager is marked as called back and its pending callback is
		// dropped.
		assertTrue(manager.isCalledBack.get() && manager.callback == null);
	}

	@Test
	public void secureStorageRebuildsItsCipherAfterAuthentication() throws Exception {
		plugin.SecureStorage storage = new plugin.SecureStorage(app);
		// This object is the result callback, so success and failure both land in seen.
		TaskDispatcher authenticated = new TaskDispatcher(8, this, storage);
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		// A result with a crypto object installs that cipher in the storage.
		authenticated.onSuccess(new BiometricPrompt.AuthenticationResult(new BiometricPrompt.CryptoObject(cipher), 2));
		assertSame(cipher, storage.storageCipher.cipher);
		// A result without one fails with a NullPointerException, which arrives through onError
		// after the earlier success.
		authenticated.onSuccess(new BiometricPrompt.AuthenticationResult(null, 2));
		assertEquals(List.of("success", seen.get(1)), seen);
		assertTrue(seen.get(1) instanceof NullPointerException);
		// Built from a context and a name, first is the preferences file suffixed with :vault and
		// second is the unsuffixed file.
		TaskDispatcher configuration = new TaskDispatcher(app, "vault");
		((SharedPreferences)configuration.first).edit().putInt("version", 1).commit();
		assertEquals(1, app.getSharedPreferences("FlutterSecureStorageConfiguration:vault", 0).getInt("version", 0));
		assertSame(app.getSharedPreferences("FlutterSecureStorageConfiguration", 0), configuration.second);
	}

	/**
	 * The params bundle holds the origin under _o; a null origin stores a null string.
	 */
	static Bundle event(String name, String origin) {
		Bundle event = new Bundle();
		event.putString("name", name);
		event.putBundle("params", new Bundle());
		event.getBundle("params").putString("_o", origin);
		return event;
	}

	@Test
	public void analyticsEventsGoToTheReceiverOfTheirOrigin() {
		plugin.BreadcrumbReceiver breadcrumbs = new plugin.BreadcrumbReceiver();
		events.EventDispatcher others = new events.EventDispatcher(0, null);
		TaskDispatcher router = new TaskDispatcher(15, breadcrumbs, others);
		// Only the clx-origin event reaches breadcrumbs, so the breadcrumb count ends at 1.
		router.onAnalyticsEvent(1, event("purchase", "clx"));
		router.onAnalyticsEvent(2, event("screen", "app"));
		Bundle open = event("open", null);
		// Leaves the event with no params bundle at all.
		open.remove("params");
		router.onAnalyticsEvent(3, open);
		// Of events 2 to 4, only two reach others: screen first, then one with empty params.
		router.onAnalyticsEvent(4, new Bundle());
		// With no other dispatcher, or with breadcrumbs alone, an app-origin event is dropped.
		new TaskDispatcher(15, breadcrumbs, null).onAnalyticsEvent(5, event("dropped", "app"));
		new TaskDispatcher(breadcrumbs).onAnalyticsEvent(6, event("dropped", "app"));
		assertEquals(1, breadcrumbs.breadcrumbs.size());
		assertEquals("screen", others.events.get(0).first);
		assertTrue(others.events.get(1).second.isEmpty());
		assertEquals(2, others.events.size());
	}

	/**
	 * Writes two session files, one unrelated file and one report in each of the three report
	 * folders, then builds a controller that uploads to server and runs its work inline.
	 */
	crash.CrashController crashFiles() throws Exception {
		crashfiles.FileStore store = new crashfiles.FileStore(app.getFilesDir());
		for (String name : List.of("session_a", "session_b", "other", "reports/r", "priority-reports/p", "native-reports/n")) {
			Files.writeString(new File(store.rootDir, name).toPath(), name);
		}
		return new crash.CrashController(store, server, Runnable::run);
	}

	/**
	 * Keeps only regular files, so the report folders under root are left out.
	 */
	static String[] files(File dir) {
		return dir.list((parent, name) -> new File(parent, name).isFile());
	}

	@Test
	public void crashMarkerIsCreatedInTheRoot() throws Exception {
		crashfiles.FileStore store = crashFiles().fileStore;
		TaskDispatcher marker = new TaskDispatcher(0, "crash_marker", store);
		// A second call does not fail when the marker already exists.
		marker.createMarker();
		marker.createMarker();
		assertTrue(new File(store.rootDir, "crash_marker").isFile());
		// The root here is the regular file other, so no marker can be made there; the call must
		// still return without throwing.
		new TaskDispatcher(0, "crash_marker", new crashfiles.FileStore(new File(store.rootDir, "other"))).createMarker();
	}

	@Test
	public void unsentReportsAreDeletedOrSent() throws Exception {
		crash.CrashController controller = crashFiles();
		crashfiles.FileStore store = controller.fileStore;
		TaskSource settings = new TaskSource();
		// False deletes at once: the task completes, only other stays at root, every report folder
		// is emptied and unsentReports completes.
		assertTrue(((DefaultTask)new TaskDispatcher(0, settings.task, controller).then(false)).complete);
		assertArrayEquals(new String[]{"other"}, files(store.rootDir));
		assertEquals(0, files(store.reportsDir).length + files(store.priorityReportsDir).length + files(store.nativeReportsDir).length);
		assertTrue(controller.unsentReports.task.complete);

		controller = crashFiles();
		// True waits for settings, so the returned task stays incomplete until settings.resolve
		// runs.
		DefaultTask sent = (DefaultTask)new TaskDispatcher(0, settings.task, controller).then(true);
		assertFalse(sent.complete);
		settings.resolve(new settings.AppSettings());
		assertTrue(sent.complete && controller.unsentReports.task.complete);
		// All three reports are sent, the native one last and without a session id, and its file
		// is removed.
		assertEquals(3, server.received.size());
		assertEquals("native-reports/n", new String(server.received.get(2).bytes()));
		assertNull(server.received.get(2).sessionId());
		assertEquals(0, files(store.nativeReportsDir).length);
	}

	@Test
	public void reportsAtCrashTimeCarryTheSessionWhenAsked() throws Exception {
		crash.CrashController controller = crashFiles();
		// Session s1, with a fatal-event task that asks for the session to be attached.
		TaskDispatcher atCrash = new TaskDispatcher(16, "s1", new crash.FatalEventTask(controller, true));
		// Null settings complete the task without uploading anything.
		assertTrue(((DefaultTask)atCrash.then(null)).complete);
		assertTrue(server.received.isEmpty());
		assertTrue(((DefaultTask)atCrash.then(new settings.AppSettings())).complete);
		// With settings, five files go up, the two sessions and the three reports, each tagged s1;
		// only other stays at root.
		assertEquals(5, server.received.size());
		for (standin.ReportServer.Report report : server.received) assertEquals("s1", report.sessionId());
		assertArrayEquals(new String[]{"other"}, files(controller.fileStore.rootDir));
	}

	@Test
	public void cloudMessageIsAnsweredThroughTheReplyBinder() {
		// Sets version code 12 so the answer can be checked for it.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 12;
		Bundle data = new Bundle();
		data.putString("body", "hi");
		TaskSource source = new TaskSource();
		// The Binder echoes the message bundle with the version code added and completes source
		// through the reply binder.
		new TaskDispatcher(1, new cloudmsg.MessagingRpc(app), new messaging.CloudMessage(data)).accept(new cloudmsg.MessagingClient(app, new cloudmsg.MessagingService(playServices)), source);
		// Read without waiting: the in-process Binder calls run synchronously, so source is
		// already complete.
		Bundle answer = (Bundle)source.task.result;
		assertEquals("hi", answer.getString("body"));
		assertEquals(12, answer.getInt("appVersionCode"));
	}

	/**
	 * Registers this test as a location listener under a new handle, with a 1000 ms interval
	 * request, and checks that the call completes at once.
	 */
	remote.ListenerHandle register(location.LocationClient client) {
		location.CallbackHolder holder = new location.CallbackHolder(null);
		holder.handle = new remote.ListenerHandle(new remote.ListenerKey(this, "LocationCallback"));
		TaskSource source = new TaskSource();
		new TaskDispatcher(2, holder, new LocationRequest.Builder(1000).build()).accept(client, source);
		assertTrue(source.task.complete);
		return holder.handle;
	}

	@Test
	public void legacyLocationRequestReusesTheListenersTransport() {
		// Built with no features, unlike the callback test below.
		location.LocationClient client = new location.LocationClient(app, new location.LocationService(playServices), null);
		remote.ListenerHandle first = register(client);
		location.ListenerTransport transport = client.listeners.get(first.key);
		remote.ListenerHandle second = register(client);
		// The second registration reuses the first transport, which now holds the new handle,
		// while the old handle's key is cleared.
		assertSame(transport, client.listeners.get(second.key));
		assertSame(second, transport.holder.handle);
		assertNull(first.key);
		// playServices got that same transport under the new key's string.
		assertSame(transport, playServices.listeners.get(second.key.toKeyString()));
	}

	@Test
	public void callbackLocationRequestReplacesTheListenersTransport() {
		// The features list location_updates_with_callback at 1 beside an unrelated entry.
		location.LocationClient client = new location.LocationClient(app, new location.LocationService(playServices), new features.ApiFeature[]{new features.ApiFeature("other", 3), new features.ApiFeature("location_updates_with_callback", 1)});
		remote.ListenerHandle first = register(client);
		location.ListenerTransport replaced = client.listeners.get(first.key);
		remote.ListenerHandle second = register(client);
		// Here a new transport replaces the old one, which keeps its first handle.
		assertNotSame(replaced, client.listeners.get(second.key));
		assertSame(first, replaced.holder.handle);
		assertSame(client.listeners.get(second.key), playServices.listeners.get(second.key.toKeyString()));
	}

	/**
	 * Has an int constructor that throws on negative flags, to show how constructor failures
	 * surface.
	 */
	public static class FlagExtractor implements extractor.ContainerExtractor {
		public FlagExtractor(int flag) {
			if (flag < 0) throw new IllegalArgumentException();
		}
	}

	@Test
	public void extractorIsBuiltOnlyWhileItsClassIsPresent() {
		TaskDispatcher present = new TaskDispatcher(new extension.ExtensionLoader(FlagExtractor.class.getName(), int.class));
		// A class that is present is built with the given int argument.
		assertTrue(present.newExtractor(2) instanceof FlagExtractor);
		// A constructor that throws surfaces as IllegalStateException with this message.
		assertEquals("Unexpected error creating extractor", assertThrows(IllegalStateException.class, () -> present.newExtractor(-1)).getMessage());
		TaskDispatcher absent = new TaskDispatcher(new extension.ExtensionLoader("missing.Extractor", int.class));
		// A missing class gives null, and null again on a second call.
		assertNull(absent.newExtractor(1));
		assertNull(absent.newExtractor(1));
		TaskDispatcher noConstructor = new TaskDispatcher(new extension.ExtensionLoader(FlagExtractor.class.getName()));
		// Given no parameter types, the loader needs a no-argument constructor, which
		// FlagExtractor lacks, so creation fails with this message.
		assertEquals("Error instantiating extension", assertThrows(RuntimeException.class, noConstructor::newExtractor).getMessage());
	}

	@Test
	public void lookupIsClearedBeforeItsCallbackRuns() {
		lookup.LookupState state = new lookup.LookupState();
		state.active = true;
		state.pending = "query";
		// The callback records id, active and pending together, so abcfalsenull proves the state
		// was reset before it ran.
		new TaskDispatcher(0, state, (lookupcallback.LookupCallback)id -> seen.add(id + state.active + state.pending)).resetWithId("abc");
		assertEquals(List.of("abcfalsenull"), seen);
	}

	@Test
	public void fontResultReachesTheCallbackThroughTheExecutor() {
		// The executor posts to the main looper, so nothing reaches seen until idle().
		TaskDispatcher fonts = new TaskDispatcher(0, this, new fontexec.CallbackExecutor(new Handler(Looper.getMainLooper())));
		fonts.onFontResult(new fontrequest.FontResult(Typeface.MONOSPACE, 0));
		// A null typeface with reason -3 reaches the failure callback as the int.
		fonts.onFontResult(new fontrequest.FontResult(null, -3));
		assertTrue(seen.isEmpty());
		idle();
		assertEquals(List.of(Typeface.MONOSPACE, -3), seen);
	}

	@Test
	public void locationNotificationIsPostedOnlyWhenApplied() {
		geolocation.NotificationOptions options = new geolocation.NotificationOptions();
		options.icon = new iconres.IconResource("ic_launcher", "mipmap");
		options.title = "Tracking";
		options.ongoing = true;
		options.color = 0xFF00FF00;
		TaskDispatcher notifier = new TaskDispatcher(app, options);
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		// Building the dispatcher posts nothing.
		assertEquals(0, shadowOf(manager).size());
		// Applying with true posts under id 75415 on channel geolocator_channel_01, with the
		// title, the ongoing flag and an icon found in mipmap.
		notifier.applyNotification(options, true);
		Notification posted = shadowOf(manager).getNotification(null, 75415);
		assertNotEquals(0, posted.icon);
		assertEquals("Tracking", posted.extras.getCharSequence(Notification.EXTRA_TITLE));
		assertEquals(Notification.FLAG_ONGOING_EVENT, posted.flags);
		assertEquals("geolocator_channel_01", posted.getChannelId());
		options.title = "Paused";
		options.ongoing = false;
		options.color = null;
		options.icon = new iconres.IconResource("missing", "mipmap");
		// A missing icon still gives a non-zero icon, ongoing false clears the flags, and a null
		// color keeps the earlier color.
		notifier.applyNotification(options, true);
		posted = shadowOf(manager).getNotification(null, 75415);
		assertNotEquals(0, posted.icon);
		assertEquals("Paused", posted.extras.getCharSequence(Notification.EXTRA_TITLE));
		assertEquals(0, posted.flags);
		assertEquals(0xFF00FF00, posted.color);
	}
}
