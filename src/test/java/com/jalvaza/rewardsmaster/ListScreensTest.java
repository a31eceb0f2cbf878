/*
 * Tests NewsList and NewsListWithRead after reaching them as the app does. listIntent serves a
 * home feed whose only entry points at list.json, taps that entry on the home screen and launches
 * the list screen with the captured intent. The tests cover ad rows, header ad buttons, errors
 * with refresh and retry, both back controls, routing of every type, read marks, and the ad row
 * for each network.
 */
package com.jalvaza.rewardsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.jalvaza.rewardsmaster.utils.Constant;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import io.paperdb.Paper;

/**
 * The Object tables below hold screen classes, so their elements are cast back unchecked.
 */
@SuppressWarnings("unchecked")
public class ListScreensTest extends AppTestBase {

    /** Serves a home feed whose only entry, of the given type, opens list.json, and opens that list. */
    <T extends Activity> T openList(Class<T> screen, String type, String nativeAds, JSONObject... listEntries) throws Exception {
        return launch(screen, listIntent(type, nativeAds, listEntries));
    }

    /** The intent that tapping a home entry of the given type, whose list is listEntries, starts. */
    Intent listIntent(String type, String nativeAds, JSONObject... listEntries) throws Exception {
        serve("list.json", new JSONArray(listEntries));
        // The header ad image is copied into the served folder from a path relative to the working
        // directory, so the tests expect to run from the project root.
        Files.copy(Paths.get("stubs/feed/ad.png"), feeds.getRoot().toPath().resolve("ad.png"), StandardCopyOption.REPLACE_EXISTING);
        // These header fields are the texts and URL that assertAdButtons expects.
        serveHome("0", "0", entry("id", "L", "title", "List " + type, "type", type, "url", server.url("list.json"),
                "native", nativeAds, "ad_img", server.url("ad.png"), "ad_text", "Sponsor", "ad_button", "Visit",
                "ad_url", "https://ads.example/", "pop_text", "Leave?", "pop_button_1", "Open", "pop_button_2", "Stay"));
        return tap(launchHome(), 0);
    }

    static JSONObject[] plainEntries(int count) throws Exception {
        JSONObject[] entries = new JSONObject[count];
        for (int i = 0; i < count; i++) {
            // Type 7 rows are plain entries that open their url when tapped.
            entries[i] = entry("id", "p" + i, "title", "Entry " + i, "type", "7", "url", "https://example.com/" + i);
        }
        return entries;
    }

    static long volleyWorkers() {
        // Counts live Volley dispatcher threads, which every started RequestQueue adds, to detect
        // whether a screen created another queue.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
    }

    static ListView shownList(Activity screen) {
        ListView list = screen.findViewById(R.id.list_view);
        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void nestedListsShowTheirEntriesWithAnAdRowOnlyWhenNativeAdsIsOne() throws Exception {
        // Each row holds the screen class, the home entry type that opens it, and the analytics
        // event it logs.
        Object[][] screens = {{NewsList.class, "1", "NewsListScreenCount"}, {NewsListWithRead.class, "9", "NewsListWithReadScreenCount"}};
        for (Object[] screen : screens) {
            Activity list = openList((Class<? extends Activity>) screen[0], (String) screen[1], "1", plainEntries(5));
            // Five entries plus the ad row inserted at index 4 make six rows.
            assertEquals(6, shownList(list).getAdapter().getCount());
            assertEquals(View.VISIBLE, row(list, 4).findViewById(R.id.adsLayout).getVisibility());
            assertEquals("Entry 4", ((TextView) row(list, 5).findViewById(R.id.title)).getText().toString());
            assertEquals("List " + screen[1], ((TextView) list.findViewById(R.id.title)).getText().toString());
            // Types 1 and 9 carry no ad extras, so the header ad layout stays hidden.
            assertEquals(View.GONE, list.findViewById(R.id.adLayout).getVisibility());
            assertTrue(logged((String) screen[2]));

            list = openList((Class<? extends Activity>) screen[0], (String) screen[1], "0", plainEntries(5));
            assertEquals(5, shownList(list).getAdapter().getCount());
        }
    }

    @Test
    public void headerAdButtonOpensTheAdOrAsksFirst() throws Exception {
        // For each screen, the first type opens the ad at once and the second asks first.
        Object[][] screens = {{NewsList.class, "2", "3"}, {NewsListWithRead.class, "10", "11"}};
        for (Object[] screen : screens) {
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            assertAdButtons(openList(type, (String) screen[1], "0", plainEntries(1)), openList(type, (String) screen[2], "0", plainEntries(1)));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedErrorsReloadsAndTheBackArrow() throws Exception {
        drawForReal();
        Object[][] screens = {{NewsList.class, "1"}, {NewsListWithRead.class, "9"}};
        // Opened before, so the home screen sends no postback, whose queue would be counted.
        Paper.book().write("firstOpen", "true");
        for (Object[] screen : screens) {
            // With no entries, list.json holds an empty array; it is then deleted so the screen's
            // first fetch fails.
            Intent intent = listIntent((String) screen[1], "0");
            Files.delete(feeds.getRoot().toPath().resolve("list.json"));
            setOnlineOnWifiOnly(true);
            Activity list = launch((Class<? extends Activity>) screen[0], intent);
            idleUntil(() -> list.findViewById(R.id.error).getVisibility() == View.VISIBLE);
            // Taken after the first fetch; the final count must match it.
            long workers = volleyWorkers();

            serve("list.json", new JSONArray(plainEntries(2)));
            pullDown(list);
            assertEquals(2, shownList(list).getAdapter().getCount());
            assertEquals(View.GONE, list.findViewById(R.id.error).getVisibility());
            // After a successful refresh, backBtn leaves the list shown; back, clicked at the end,
            // finishes the screen.
            list.findViewById(R.id.backBtn).performClick();
            assertEquals(2, shownList(list).getAdapter().getCount());

            setOnlineOnWifiOnly(false);
            pullDown(list);
            assertEquals(View.VISIBLE, list.findViewById(R.id.noConnection).getVisibility());
            // Clears earlier toasts so the latest one comes from this click.
            ShadowToast.reset();
            list.findViewById(R.id.tryAgain).performClick();
            assertEquals("Start internet connection.", ShadowToast.getTextOfLatestToast());
            setOnlineOnWifiOnly(true);
            list.findViewById(R.id.tryAgain).performClick();
            assertEquals(2, shownList(list).getAdapter().getCount());
            assertEquals("the screen's one request queue serves every fetch", workers, volleyWorkers());

            list.findViewById(R.id.back).performClick();
            assertTrue(list.isFinishing());
        }
    }

    @Test
    public void listsRouteEveryTypeToItsScreenWithItsExtras() throws Exception {
        NewsList list = openList(NewsList.class, "1", "0", entriesOfEveryType());
        shownList(list);
        assertRoutesEveryType(list);
        NewsListWithRead readList = openList(NewsListWithRead.class, "9", "0", entriesOfEveryType());
        shownList(readList);
        assertRoutesEveryType(readList);
    }

    @Test
    public void openedPagesAreMarkedReadInTheirBookWhenTheListComesBack() throws Exception {
        // Entries a, b and c in book marks open NewsPages, PageAds and PageAds. The fourth reuses
        // id "a" but in book other and is never tapped.
        Intent intent = listIntent("9", "0",
                entry("id", "a", "db", "marks", "title", "Page", "type", "4"),
                entry("id", "b", "db", "marks", "title", "Ad page", "type", "5"),
                entry("id", "c", "db", "marks", "title", "Asking ad page", "type", "6"),
                entry("id", "a", "db", "other", "title", "Same id, other book", "type", "5"));
        // The controller is kept so that the lifecycle can be cycled later.
        ActivityController<NewsListWithRead> controller = Robolectric.buildActivity(NewsListWithRead.class, intent).setup();
        NewsListWithRead list = controller.get();
        shownList(list);

        assertEquals(NewsPages.class.getName(), tap(list, 0).getComponent().getClassName());
        tap(list, 1);
        tap(list, 2);
        // Marks are written at tap time, under the entry's id, in the book named by its db field.
        assertEquals("Watched", Paper.book("marks").read("a"));
        // Leaving and returning to the screen makes the list read the marks again.
        controller.pause().stop().restart().start().resume();
        shownList(list);
        int ripple = list.getResources().getColor(R.color.rippleColor);
        for (int i = 0; i < 4; i++) {
            View row = row(list, i);
            // Row 3 stays unread although id "a" is marked, because its own book is other.
            boolean read = i < 3;
            assertEquals("row " + i, read ? View.VISIBLE : View.GONE, row.findViewById(R.id.readed).getVisibility());
            assertEquals("row " + i, read, row.findViewById(R.id.mainLayout).getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) row.findViewById(R.id.mainLayout).getBackground()).getColor() == ripple);
        }
    }

    @Test
    public void readListAdRowShowsTheSloganUntilTheNetworksAdLoads() throws Exception {
        // Four entries with native "1" put the ad row last, at index 4, where it hides the row's
        // mainLayout.
        NewsListWithRead list = openList(NewsListWithRead.class, "9", "1", plainEntries(4));
        shownList(list);
        for (String network : new String[] {"appLovin", "google"}) {
            Constant.AdNetwork = network;
            View ad = row(list, 4);
            assertEquals(View.VISIBLE, ad.findViewById(R.id.adsLayout).getVisibility());
            assertEquals(View.GONE, ad.findViewById(R.id.mainLayout).getVisibility());
            idleUntil(() -> ad.findViewById(R.id.adsSlogrn).getVisibility() == View.GONE);
            LinearLayout maxAd = ad.findViewById(R.id.adLayout);
            boolean appLovin = network.equals("appLovin");
            assertEquals(appLovin ? View.VISIBLE : View.GONE, maxAd.getVisibility());
            assertEquals(appLovin ? 1 : 0, maxAd.getChildCount());
            assertEquals(appLovin ? View.GONE : View.VISIBLE, ad.findViewById(R.id.bannerAd).getVisibility());
        }
    }
}
