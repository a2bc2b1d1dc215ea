package com.qualerel.pad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.common.ParamEncoder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.SharedPrefCache;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;

import standin.BackendServer;

/**
 * The app run as AppStart runs it: the stand-in server of stubs/server on loopback, the app
 * pointed at it, then started from its launcher activity.
 */
public final class StandInApp {

	public final BackendServer server;

	public StandInApp() throws IOException, ReflectiveOperationException {
		// The server starts before the URL is set, so that baseUrl reports the address it is
		// really bound to.
		server = BackendServer.start();
		AppConfig.apiBaseUrl = server.baseUrl();
		// Must run before start, or the launcher reads the preferences of an earlier test's
		// application.
		forgetPreferenceCache();
	}

	/** Stores a member's login as the app keeps one, so that the start logs the member in. */
	public void storeLogin(String loginName, String password) {
		// Uses the same preference file and keys the app reads on start, with the password stored
		// encoded and upper-cased. commit writes synchronously, so a start right after sees the
		// values.
		RuntimeEnvironment.getApplication().getSharedPreferences("myPreferences_pro", Context.MODE_PRIVATE).edit()
				.putString("loginName", loginName)
				.putString("password", ParamEncoder.encode(password).toUpperCase())
				.commit();
	}

	/** Starts the app and waits until its start-up requests are answered and handled. */
	public TongchengMainUIActivity start() throws InterruptedException {
		// setup drives create, start and resume, which send the start-up requests; settle then
		// delivers their replies.
		TongchengMainUIActivity activity = Robolectric.buildActivity(TongchengMainUIActivity.class).setup().get();
		settle();
		return activity;
	}

	/** Runs the main looper until the server has had no request for a second. */
	public void settle() throws InterruptedException {
		server.awaitQuiet(() -> shadowOf(Looper.getMainLooper()).idle());
	}

	public void stop() {
		server.stop();
		// These statics outlive the test; left set, they would start the next test's app logged
		// in.
		AppConfig.hasUserToken = false;
		AppConfig.userToken = null;
	}

	/**
	 * Under Robolectric the app's preference cache (SharedPrefCache, a singleton) outlives the
	 * application of an earlier test and keeps reading that test's preferences; forgetting it lets
	 * the next start read this application's, where storeLogin writes.
	 */
	private static void forgetPreferenceCache() throws ReflectiveOperationException {
		Field instance = SharedPrefCache.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** The text that the view with the id shows. */
	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The text that the view with the id on the screen shows. */
	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** Types the text into the input with the id on the screen. */
	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}
}
