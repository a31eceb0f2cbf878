/*
 * Shared setup for the screen tests. Before each test, startServer serves a fresh temporary
 * folder, resets the app's static Constant fields, wipes Paper storage and installs PlayStore;
 * stopServer undoes the global switches. Tests write JSON into that folder with serve or serveHome
 * before launching a screen, because screens fetch as they start. They then drive the main looper
 * with idleUntil and act on rows with tap and row. entriesOfEveryType and assertRoutesEveryType
 * work as a pair: the field values that the first builds from each type number are the ones the
 * second recomputes and expects in the tapped intents.
 */
package com.jalvaza.rewardsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Animatable;
import android.net.ConnectivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.jalvaza.rewardsmaster.server.FeedServer;
import com.jalvaza.rewardsmaster.store.PlayStore;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowView;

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
    /**
     * Set only by drawForReal, so stopServer resets the global draw setting just when a test
     * changed it.
     */
    boolean drawnForReal;

    @Before
    public void startServer() throws Exception {
        server = new FeedServer(feeds.getRoot().toPath());
        // Constant's fields are static and outlive a test, so each one is reset here; otherwise
        // the previous test's server URL, network or token would leak into the next test.
        Constant.url = server.url("home.json");
        Constant.postbackUrl = server.url("apiv2/postback.php");
        Constant.AdNetwork = "appLovin";
        // A test that expects a token to be obtained can then tell that it was set during that
        // test.
        Constant.token = "";
        Robolectric.setupContentProvider(PicassoProvider.class, "com.jalvaza.rewardsmaster.com.squareup.picasso");
        Paper.init(RuntimeEnvironment.getApplication());
        // Destroying the default book removes stored markers such as firstOpen, so every test
        // starts as a first launch unless it writes one itself.
        Paper.book().destroy();
        // Installed afresh each test because HomeScreenTest makes the referrer service unbindable
        // or removes the package.
        PlayStore.install();
    }

    @After
    public void stopServer() {
        server.stop();
        // System properties live for the whole JVM, so the referrer that one test sets must not
        // reach later tests.
        System.clearProperty("install.referrer");
        if (drawnForReal) {
            // Real draw traversals are a static ShadowView setting and would otherwise stay on for
            // every later test.
            ShadowView.setUseRealDrawTraversals(false);
        }
        // Clears the update offer that the update tests enable, so later launches are offered no
        // update.
        AppUpdateManager.offerUpdate(false);
    }

    /** An entry of a feed, from key and value pairs. */
    static JSONObject entry(String... keysAndValues) throws Exception {
        // Reads the arguments as key, value, key, value; entry("id", "1", "title", "A") gives
        // {"id":"1","title":"A"}. Every value is a string, so numeric fields such as type arrive
        // as "4". An odd count throws on the last key.
        JSONObject entry = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            entry.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return entry;
    }

    void serve(String path, Object json) throws Exception {
        // Overwrites any earlier file at the same path, which lets a test change a feed between
        // two fetches.
        Files.write(feeds.getRoot().toPath().resolve(path), json.toString().getBytes("UTF-8"));
    }

    /** Serves the home feed with the given config and entries. */
    void serveHome(String interstitial, String nativeAds, JSONObject... entries) throws Exception {
        JSONObject config = entry("interstitial", interstitial, "native", nativeAds);
        // The result has the shape [{"config":[{"interstitial":i,"native":n}],"data":[entries…]}];
        // with no entries, data is an empty array.
        JSONObject home = new JSONObject().put("config", new JSONArray().put(config)).put("data", new JSONArray(entries));
        serve("home.json", new JSONArray().put(home));
    }

    /**
     * Each pass advances the main looper by 50 ms and sleeps 10 ms of real time so network threads
     * can deliver; after 10 s of wall time the final check fails with "timed out". The condition
     * is tested once more after the loop, so one that turns true at the deadline still passes.
     */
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

    /**
     * Measured in wall time, while the looper clock moves 50 ms per pass, so idleFor(300) runs
     * about 30 passes and lets the looper run far more than 300 ms of posted work. Tests use it to
     * give an unwanted event time to appear.
     */
    static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Types 0 and 1 are TYPE_MOBILE and TYPE_WIFI; both get the same state so the app sees the
        // same answer whichever type it checks.
        NetworkInfo.State state = online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        NetworkInfo.DetailedState detailed = online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        for (int type = 0; type <= 1; type++) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(detailed, type, 0, true, state));
        }
    }

    /** As setOnline, on a device without a mobile radio, which has no network info of type 0. */
    static void setOnlineOnWifiOnly(boolean online) {
        setOnline(online);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // After setOnline has filled both types, this removes the mobile entry and leaves only
        // wifi with the requested state.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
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
        // The clicked row is freshly built and its position doubles as its id.
        // getNextStartedActivity consumes the started intent and gives null when the tap started
        // nothing, as for an ad row or a row that opens a dialog.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Opens the screen that tapping the home entry at position opens. */
    Activity openFromHome(Class<? extends Activity> screen, int position) {
        // The caller must have served home.json first; the captured intent carries the extras from
        // the tap.
        Intent intent = tap(launchHome(), position);
        return launch(screen, intent);
    }

    static View row(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.list_view);
        // Builds a new view from the adapter's current data rather than returning an on-screen
        // row, so two calls return two separate views.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Makes the screens launched after it draw for real, as SwipeRefreshLayout calls its listener
     * only when its spinner's view animation ends, and Robolectric ends one only in a real draw.
     * The test runs under native graphics.
     */
    void drawForReal() {
        drawnForReal = true;
        // setUseRealDrawTraversals is global, hence the drawnForReal flag for stopServer.
        ShadowView.setUseRealDrawTraversals(true);
        // A paused choreographer runs frame callbacks only as the looper clock passes each frame
        // delay, which lets pullDown step frame by frame.
        ShadowChoreographer.setPaused(true);
    }

    /** A downward drag on the screen's SwipeRefreshLayout, then the frames until its spinner has moved in and spins. */
    static void pullDown(Activity screen) {
        ViewGroup layout = screen.findViewById(R.id.swipeRefreshLayout);
        // The spinner's circle is whichever of the first two children is an ImageView.
        View circle = layout.getChildAt(0) instanceof ImageView ? layout.getChildAt(0) : layout.getChildAt(1);
        Animatable spinner = (Animatable) ((ImageView) circle).getDrawable();
        // Waits for any earlier spin to stop, so the running check at the end can only be
        // satisfied by this pull.
        idleUntil(() -> !spinner.isRunning());
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Down at y=10, eleven moves from 40 to 340 in steps of 30, then up at 340: a 330-pixel
        // drag that the layout sees as gradual.
        for (int y = 40; y <= 340; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 340, 0));
        // Steps at most 100 frames and never fails by itself; callers assert on what the refresh
        // did.
        for (int frame = 0; frame < 100 && !spinner.isRunning(); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        }
    }

    static boolean logged(String event) {
        // Matches by prefix across all messages logged under the FirebaseAnalytics tag, so callers
        // clear ShadowLog before an action to attribute the event to it.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(item -> item.msg.startsWith(event));
    }

    /** Checks the ad block of a screen whose button opens ad_url at once, then of one whose button asks first. */
    static void assertAdButtons(Activity direct, Activity asking) {
        // The expected texts and URL are the header fields that ListScreensTest.listIntent serves.
        assertEquals("Sponsor", ((TextView) direct.findViewById(R.id.ad_text)).getText().toString());
        assertEquals("Sponsor", ((TextView) asking.findViewById(R.id.ad_text)).getText().toString());
        assertEquals("Visit", ((Button) direct.findViewById(R.id.ad_button)).getText().toString());
        // The image loads asynchronously, so the test waits for the drawable before clicking.
        idleUntil(() -> ((ImageView) direct.findViewById(R.id.ad_img)).getDrawable() != null);
        ShadowLog.clear();
        direct.findViewById(R.id.ad_button).performClick();
        assertEquals("https://ads.example/", shadowOf(direct).getNextStartedActivity().getDataString());
        assertTrue(logged("AdsButtons name=adsVisit"));

        asking.findViewById(R.id.ad_button).performClick();
        // The asking screen's first click only opens a dialog and starts nothing.
        assertNull(shadowOf(asking).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Leave?", ((TextView) dialog.findViewById(R.id.pop_text)).getText().toString());
        assertEquals("Stay", ((TextView) dialog.findViewById(R.id.pop_button_2)).getText().toString());
        // The Stay button closes the dialog and starts nothing; a second click then reopens it,
        // and its Open button starts the ad URL.
        dialog.findViewById(R.id.pop_button_2).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(asking).getNextStartedActivity());
        asking.findViewById(R.id.ad_button).performClick();
        ShadowLog.clear();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.pop_button_1).performClick();
        assertEquals("https://ads.example/", shadowOf(asking).getNextStartedActivity().getDataString());
        assertTrue(logged("AdsButtons name=adsVisit"));
    }

    /** Entries of every type from 1 to 13, each with every field that a tap may hand on. */
    JSONObject[] entriesOfEveryType() throws Exception {
        JSONObject[] entries = new JSONObject[13];
        for (int t = 1; t <= 13; t++) {
            // Entry t sits at index t-1, and its id, title and type are "e"+t, "T"+t and t, which
            // assertExtras recomputes. Its interstitial and native fields are "0", which is the
            // value expected under the extras interstialsAds and nativeAds.
            entries[t - 1] = entry("id", "e" + t, "title", "T" + t, "type", "" + t, "url", server.url("list" + t + ".json"),
                    "text", "x" + t, "text_icon", server.url("icon.png"), "ad_img", server.url("ad.png"), "ad_text", "at" + t,
                    "ad_button", "ab" + t, "ad_url", "https://ads.example/" + t, "pop_text", "pt" + t, "pop_button_1", "yes",
                    "pop_button_2", "no", "body", "b" + t, "subject", "s" + t, "db", "book" + t, "interstitial", "0", "native", "0");
        }
        return entries;
    }

    /** Taps each row of entriesOfEveryType, listed from position 0, and checks where each goes. */
    static void assertRoutesEveryType(Activity screen) throws Exception {
        String[] list = {"id", "type", "title", "url", "interstialsAds", "nativeAds"};
        String[] page = {"id", "type", "title", "text", "text_icon", "interstialsAds", "nativeAds"};
        String[] ad = {"ad_img", "ad_text", "ad_button", "ad_url"};
        String[] pop = {"pop_text", "pop_button_1", "pop_button_2"};
        // Indexed by type, with index 0 unused. Types 1–3 open NewsList, type 4 opens NewsPages,
        // types 5–6 open PageAds, and types 9–11 open NewsListWithRead; types 7 and 8 are null,
        // and the array stops at 11 so that 12 and 13 take the branches below.
        Class<?>[] screens = {null, NewsList.class, NewsList.class, NewsList.class, NewsPages.class, PageAds.class, PageAds.class,
                null, null, NewsListWithRead.class, NewsListWithRead.class, NewsListWithRead.class};
        for (int t = 1; t <= 13; t++) {
            ShadowLog.clear();
            Intent intent = tap(screen, t - 1);
            // The length check keeps types 12 and 13 from indexing past the array.
            if (t < screens.length && screens[t] != null) {
                assertEquals("type " + t, screens[t].getName(), intent.getComponent().getClassName());
                boolean isList = screens[t] == NewsList.class || screens[t] == NewsListWithRead.class;
                assertExtras(intent, t, isList ? list : page);
                // Ad extras are expected for types 2, 3, 5, 6, 10 and 11; pop-up extras only for
                // 3, 6 and 11, the asking variants.
                if (t == 2 || t == 3 || t == 5 || t == 6 || t == 10 || t == 11) {
                    assertExtras(intent, t, ad);
                }
                if (t == 3 || t == 6 || t == 11) {
                    assertExtras(intent, t, pop);
                }
            } else if (t == 7) {
                // Type 7 opens the entry's url in a viewer and logs AdsUrl.
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                assertTrue(intent.getDataString().endsWith("/list7.json"));
                assertTrue(logged("AdsUrl"));
            } else if (t == 8) {
                // Type 8 first shows a dialog with the entry's pop_text; declining starts nothing,
                // and a second tap followed by the first button opens the url.
                assertNull(intent);
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                assertEquals("pt8", ((TextView) dialog.findViewById(R.id.pop_text)).getText().toString());
                dialog.findViewById(R.id.pop_button_2).performClick();
                assertFalse(dialog.isShowing());
                assertNull(shadowOf(screen).getNextStartedActivity());
                tap(screen, t - 1);
                dialog = ShadowAlertDialog.getLatestAlertDialog();
                ShadowLog.clear();
                dialog.findViewById(R.id.pop_button_1).performClick();
                assertFalse(dialog.isShowing());
                assertTrue(logged("AdsUrl"));
                assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().endsWith("/list8.json"));
            } else if (t == 12) {
                // Type 12 starts a chooser titled with the entry's title, wrapping a share intent
                // whose text is the body and whose title is the subject.
                assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
                assertEquals("T12", intent.getStringExtra(Intent.EXTRA_TITLE));
                Intent share = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals("b12", share.getStringExtra(Intent.EXTRA_TEXT));
                assertEquals("s12", share.getStringExtra(Intent.EXTRA_TITLE));
            } else {
                // Only type 13 reaches here, and its tap starts nothing.
                assertNull("type " + t, intent);
            }
        }
    }

    private static void assertExtras(Intent intent, int type, String[] keys) {
        for (String key : keys) {
            // For type 5 the expected values are id "e5", type "5" and title "T5", with "0" for
            // both ad flags; any other key only has to be present.
            String expected = key.equals("interstialsAds") || key.equals("nativeAds") ? "0"
                    : key.equals("id") ? "e" + type : key.equals("type") ? "" + type : key.equals("title") ? "T" + type : null;
            String value = intent.getStringExtra(key);
            assertNotNull("type " + type + " " + key, value);
            if (expected != null) {
                assertEquals("type " + type + " " + key, expected, value);
            }
        }
    }
}
