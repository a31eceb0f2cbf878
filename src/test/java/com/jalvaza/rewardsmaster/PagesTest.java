/*
 * Robolectric tests of the pages that a home entry of type 4, 5 or 6 opens: the title shows at
 * once, the body text and icon follow, the ad goes into the layout or banner of the chosen
 * network, and a failed icon or lost connection still ends with the text shown. openPage sets up
 * each case: it copies the fixture images into the feeds folder, drops the icon when the case
 * needs its load to fail, serves a home feed with one such entry and opens that entry from home.
 * waitForText is the check each case ends with, that the page has shown its text.
 */
package com.jalvaza.rewardsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvaza.rewardsmaster.utils.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class PagesTest extends AppTestBase {

    /**
     * Opens the page that tapping a home entry of the given type opens; its icon is served when
     * iconServed. Each icon address is new, as Picasso keeps loaded images by address.
     */
    Activity openPage(String type, boolean iconServed) throws Exception {
        // REPLACE_EXISTING is needed because a test calls openPage once per loop pass, so the
        // images are already there from the pass before.
        for (String image : new String[] {"icon.png", "ad.png"}) {
            Files.copy(Paths.get("stubs/feed", image), feeds.getRoot().toPath().resolve(image), StandardCopyOption.REPLACE_EXISTING);
        }
        // Removing icon.png makes the icon load fail, which the icon-failure and offline tests
        // depend on.
        if (!iconServed) {
            Files.delete(feeds.getRoot().toPath().resolve("icon.png"));
        }
        serveHome("0", "0", entry("id", "P", "title", "Page " + type, "type", type, "text", "Body text", "text_icon", server.url("icon.png?" + System.nanoTime()),
                "interstitial", "0", "native", "1", "ad_img", server.url("ad.png"), "ad_text", "Sponsor", "ad_button", "Visit",
                "ad_url", "https://ads.example/", "pop_text", "Leave?", "pop_button_1", "Open", "pop_button_2", "Stay"));
        // Type 4 opens in NewsPages, and every other type, here 5 and 6, in PageAds.
        return openFromHome(type.equals("4") ? NewsPages.class : PageAds.class, 0);
    }

    /**
     * Asserting before idleUntil would still see the text layout INVISIBLE, as the first test
     * shows right after opening.
     */
    static void waitForText(Activity page) {
        idleUntil(() -> page.findViewById(R.id.newsLayout).getVisibility() == View.VISIBLE);
        assertEquals("Body text", ((TextView) page.findViewById(R.id.text)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.noConnection).getVisibility());
    }

    @Test
    public void pagesShowTheTitleAtOnceAndTheTextOnceTheIconLoadsWithTheirAd() throws Exception {
        for (String network : new String[] {"appLovin", "google"}) {
            // Constant.AdNetwork is static and is set before openPage, so both page types are
            // opened under each network in turn.
            Constant.AdNetwork = network;
            for (String type : new String[] {"4", "5"}) {
                Activity page = openPage(type, true);
                assertEquals("Page " + type, ((TextView) page.findViewById(R.id.title)).getText().toString());
                // The title is set at once, but the text layout stays INVISIBLE until the icon
                // load has ended.
                assertEquals(View.INVISIBLE, page.findViewById(R.id.newsLayout).getVisibility());
                waitForText(page);
                ImageView icon = page.findViewById(R.id.text_icon);
                assertEquals(View.VISIBLE, icon.getVisibility());
                assertNotNull(icon.getDrawable());
                // The AppLovin ad goes into adLayout on a type 4 page and into adLayout1 on a type
                // 5 page.
                LinearLayout maxAd = page.findViewById(type.equals("4") ? R.id.adLayout : R.id.adLayout1);
                View banner = page.findViewById(R.id.bannerAd);
                if (network.equals("appLovin")) {
                    assertEquals(1, maxAd.getChildCount());
                } else {
                    // idleUntil is needed because the stub AdView reports onAdLoaded only from a
                    // task posted to the main looper, while the AppLovin layout already holds its
                    // one view.
                    idleUntil(() -> banner.getVisibility() == View.VISIBLE);
                    assertEquals(0, maxAd.getChildCount());
                }
            }
        }
        // Checked once, after all four openings (two networks times two types).
        assertTrue(logged("NewsPagesScreenCount"));
    }

    @Test
    public void iconFailureOnlineShowsTheTextWithoutTheIcon() throws Exception {
        // Type 4 covers NewsPages and type 6 covers PageAds.
        for (String type : new String[] {"4", "6"}) {
            Activity page = openPage(type, false);
            waitForText(page);
            assertEquals(View.GONE, page.findViewById(R.id.text_icon).getVisibility());
        }
    }

    @Test
    public void offlineShowsNoConnectionUntilTryAgainLoadsThePage() throws Exception {
        for (String type : new String[] {"4", "5"}) {
            // Going offline before openPage makes the first load fail; each pass sets it again
            // because the pass before ends online.
            setOnlineOnWifiOnly(false);
            Activity page = openPage(type, false);
            idleUntil(() -> page.findViewById(R.id.noConnection).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, page.findViewById(R.id.load).getVisibility());
            // Clears toasts from earlier passes, so getTextOfLatestToast reads the one from this
            // click.
            ShadowToast.reset();
            page.findViewById(R.id.tryAgain).performClick();
            assertEquals("Start internet connection.", ShadowToast.getTextOfLatestToast());

            setOnlineOnWifiOnly(true);
            // The page shows once online, whether the icon then loads (5) or fails again (4).
            if (type.equals("5")) {
                // openPage(type, false) deleted icon.png, so this copy, which has no
                // REPLACE_EXISTING, never meets an existing file.
                Files.copy(Paths.get("stubs/feed/icon.png"), feeds.getRoot().toPath().resolve("icon.png"));
            }
            page.findViewById(R.id.tryAgain).performClick();
            waitForText(page);
            // Back must finish the page, so the next pass opens a new one.
            page.findViewById(R.id.back).performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void adPageButtonOpensTheAdForType5AndAsksFirstForType6() throws Exception {
        // Both are PageAds pages, each with a new icon address.
        assertAdButtons(openPage("5", true), openPage("6", true));
    }
}
