/*
 * Runs the app for a person to watch rather than to assert anything. It serves the stubs/feed
 * folder through FeedServer, points the app's feed and postback globals there, and starts
 * MainActivity. It then pumps the main looper until the home screen settles and a postback has
 * arrived, and prints each row's title or marks it as an ad row.
 */
package com.jalvaza.rewardsmaster;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvaza.rewardsmaster.server.FeedServer;
import com.jalvaza.rewardsmaster.store.PlayStore;
import com.jalvaza.rewardsmaster.utils.Constant;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The app's start here: serves the sample feed of stubs/feed with the server stand-in, points
 * Constant.url and Constant.postbackUrl at it, launches MainActivity under Robolectric, its host,
 * and prints what the home screen shows. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        FeedServer server = new FeedServer(Paths.get("stubs/feed"));
        System.out.println("feed server: " + server.url(""));
        Constant.url = server.url("home.json");
        // The first character of POSTBACK_PATH is dropped so that url receives the path in the
        // same relative form as "home.json".
        Constant.postbackUrl = server.url(FeedServer.POSTBACK_PATH.substring(1));
        // Android creates the providers that the manifest declares; Robolectric leaves it to the host.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.jalvaza.rewardsmaster.com.squareup.picasso");
        // The device has the Play Store, whose referrer service answers the app's first launch.
        PlayStore.install();

        // setup() carries the activity through create, start, resume and visible, so the feed
        // request is already under way when it returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        // The feed loads off the main thread, so the looper is pumped until one of the two
        // outcomes shows.
        idleUntil(() -> list.getVisibility() == View.VISIBLE || activity.findViewById(R.id.noConnection).getVisibility() == View.VISIBLE);
        // Waits until the server has received at least one postback; on a 20-second timeout it
        // carries on silently and prints whatever is shown.
        idleUntil(() -> !server.postbacks().isEmpty());

        // The list is still hidden when the no-connection view appeared or the wait ran out.
        if (list.getVisibility() != View.VISIBLE) {
            System.out.println("The home screen shows: no connection.");
        } else {
            System.out.println("The home screen shows:");
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                // A null convertView makes the adapter build a fresh row, so the output does not
                // depend on which rows the ListView has laid out.
                View row = adapter.getView(i, null, list);
                // Ad rows are recognised by their visible adsLayout, not by their position.
                boolean adRow = row.findViewById(R.id.adsLayout).getVisibility() == View.VISIBLE;
                System.out.println("  " + (i + 1) + ". " + (adRow ? "[ad row]" : ((TextView) row.findViewById(R.id.title)).getText()));
            }
        }
        server.stop();
    }

    /**
     * Each pass advances the main looper's clock by 50 ms and sleeps 20 ms of real time so network
     * threads can post their results; unlike the test helper, it never fails on timeout.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
