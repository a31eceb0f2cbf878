package com.jalvaza.rewardsmaster;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.jalvaza.rewardsmaster.server.FeedServer;
import com.jalvaza.rewardsmaster.utils.Constant;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.paperdb.Paper;

/** Serves each test's own feed with the server stand-in and launches screens as the app does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder feeds = new TemporaryFolder();
    FeedServer server;

    @Before
    public void startServer() throws Exception {
        server = new FeedServer(feeds.getRoot().toPath());
        Constant.url = server.url("home.json");
        Constant.postbackUrl = server.url("apiv2/postback.php");
        Constant.AdNetwork = "appLovin";
        Robolectric.setupContentProvider(PicassoProvider.class, "com.jalvaza.rewardsmaster.com.squareup.picasso");
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().destroy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** An entry of a feed, from key and value pairs. */
    static JSONObject entry(String... keysAndValues) throws Exception {
        JSONObject entry = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            entry.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return entry;
    }

    void serve(String path, Object json) throws Exception {
        Files.write(feeds.getRoot().toPath().resolve(path), json.toString().getBytes("UTF-8"));
    }

    /** Serves the home feed with the given config and entries. */
    void serveHome(String interstitial, String nativeAds, JSONObject... entries) throws Exception {
        JSONObject config = entry("interstitial", interstitial, "native", nativeAds);
        JSONObject home = new JSONObject().put("config", new JSONArray().put(config)).put("data", new JSONArray(entries));
        serve("home.json", new JSONArray().put(home));
    }

    static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        NetworkInfo.DetailedState detailed = online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        for (int type = 0; type <= 1; type++) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(detailed, type, 0, true, state));
        }
    }

    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Launches the home screen and waits until its list is shown. */
    MainActivity launchHome() {
        MainActivity home = launch(MainActivity.class, new Intent());
        ListView list = home.findViewById(R.id.list_view);
        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        return home;
    }

    /** Taps the row at position and returns the intent that the tap started, if any. */
    static Intent tap(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.list_view);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Opens the screen that tapping the home entry at position opens. */
    <T extends Activity> T openFromHome(Class<T> screen, int position) {
        Intent intent = tap(launchHome(), position);
        return launch(screen, intent);
    }

    static View row(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.list_view);
        return list.getAdapter().getView(position, null, list);
    }

    /** A downward drag on the screen's SwipeRefreshLayout. */
    static void pullDown(Activity screen) {
        View layout = screen.findViewById(R.id.swipeRefreshLayout);
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 300, 0));
    }

    static boolean logged(String event) {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(item -> item.msg.startsWith(event + " name="));
    }
}
