/*
 * Tests MainActivity against a feed that each test serves before launching it. They check the rows
 * with the inserted ad row, tap routing, the error and retry views, and pull to refresh. They also
 * cover the first-launch postback and referrer failures, the update flow when interstitials are
 * on, and the ad row's content for each ad network.
 */
package com.jalvaza.rewardsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.jalvaza.rewardsmaster.store.PlayStore;
import com.jalvaza.rewardsmaster.utils.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import io.paperdb.Paper;

public class HomeScreenTest extends AppTestBase {

    @Test
    public void homeListShowsEntriesWithOneAdRowAfterTheFourth() throws Exception {
        // With native "1" the five entries give six rows, the ad row at index 4 pushes "Five" to
        // index 5. The first entry's icon shows, while an empty icon_url hides the image and
        // leaves the title without left padding.
        serveHome("0", "1",
                entry("id", "1", "title", "With icon", "type", "4", "icon_url", server.url("icon.png")),
                entry("id", "2", "title", "Two", "type", "4", "icon_url", ""),
                entry("id", "3", "title", "Three", "type", "4"),
                entry("id", "4", "title", "Four", "type", "4"),
                entry("id", "5", "title", "Five", "type", "4"));
        MainActivity home = launchHome();

        ListView list = home.findViewById(R.id.list_view);
        assertEquals(6, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, row(home, 0).findViewById(R.id.ad_img).getVisibility());
        View noIcon = row(home, 1);
        assertEquals("Two", ((TextView) noIcon.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, noIcon.findViewById(R.id.ad_img).getVisibility());
        assertEquals(0, noIcon.findViewById(R.id.title).getPaddingLeft());
        assertEquals(View.VISIBLE, row(home, 4).findViewById(R.id.adsLayout).getVisibility());
        assertNull(tap(home, 4));
        assertEquals("Five", ((TextView) row(home, 5).findViewById(R.id.title)).getText().toString());
        assertTrue(logged("HomeScreenCount"));
    }

    @Test
    public void noAdRowWhenConfigNativeIsZero() throws Exception {
        // With native "0" no row is inserted, so the count equals the five entries.
        serveHome("0", "0", entry("title", "1"), entry("title", "2"), entry("title", "3"), entry("title", "4"), entry("title", "5"));
        assertEquals(5, ((ListView) launchHome().findViewById(R.id.list_view)).getAdapter().getCount());
    }

    @Test
    public void tapsRouteEveryTypeToItsScreenWithItsExtras() throws Exception {
        serveHome("0", "0", entriesOfEveryType());
        assertRoutesEveryType(launchHome());
    }

    @Test
    public void feedErrorShowsNoConnectionOnlineAndOffline() {
        // No home.json is served, so the fetch fails both online and offline; the loading view
        // must be hidden either way.
        for (boolean online : new boolean[] {true, false}) {
            setOnline(online);
            MainActivity home = launch(MainActivity.class, new Intent());
            idleUntil(() -> home.findViewById(R.id.noConnection).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, home.findViewById(R.id.load).getVisibility());
        }
    }

    @Test
    public void tryAgainReloadsOnceOnlineAndToastsOffline() throws Exception {
        serveHome("0", "0", entry("title", "1"), entry("title", "2"));
        MainActivity home = launchHome();
        ListView list = home.findViewById(R.id.list_view);

        // With mobile info absent and wifi down, tryAgain only toasts and keeps the no-connection
        // view.
        setOnlineOnWifiOnly(false);
        home.findViewById(R.id.tryAgain).performClick();
        assertEquals("Start internet connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.findViewById(R.id.noConnection).getVisibility());

        setOnlineOnWifiOnly(true);
        home.findViewById(R.id.tryAgain).performClick();
        // Once online, the view is hidden at once, before the refetch has brought the list back.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.noConnection).getVisibility());
        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pullToRefreshReloadsTheList() throws Exception {
        // Must come before launchHome, since it affects only screens launched after it.
        drawForReal();
        serveHome("0", "0", entry("title", "old"));
        MainActivity home = launchHome();
        ListView list = home.findViewById(R.id.list_view);
        // Written after the first load, so two rows and "new one" prove that the pull fetched
        // again.
        serveHome("0", "0", entry("title", "new one"), entry("title", "new two"));

        pullDown(home);
        assertEquals(View.INVISIBLE, list.getVisibility());
        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("new one", ((TextView) row(home, 0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void firstLaunchSubscribesAndSendsThePostbackOnlyOnce() throws Exception {
        // utm_content has no "=" and utm_term is absent, which the expected body shows as
        // "utmContent=" and "utmTerm=null". referrerUrl carries the whole string percent-encoded.
        System.setProperty("install.referrer", "utm_source=news&utm_medium=cpc&utm_campaign=winter&utm_content");
        serveHome("0", "0", entry("title", "1"));
        launchHome();
        idleUntil(() -> logged("PostBackDone"));
        assertFalse(Constant.token.isEmpty());
        assertEquals("token=" + Constant.token + "&utmSource=news&utmMedium=cpc&utmTerm=null&utmContent=&utmCampaign=winter"
                + "&utmAnid=null&referrerUrl=utm_source%3Dnews%26utm_medium%3Dcpc%26utm_campaign%3Dwinter%26utm_content&referrerClickTime=0"
                + "&installBeginTimeStamp=0&installVersion=null&installClickTimeServerSecond=0&installBeginTimeServerStamp=0",
                server.postbacks().get(0));
        assertTrue(logged("news - cpc"));
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg.endsWith("Updates"));

        // The first launch stored its first-open marker, so a second launch must add no postback;
        // idleFor gives one time to arrive if it would.
        launchHome();
        idleFor(300);
        assertEquals(1, server.postbacks().size());
    }

    @Test
    public void failedPostbackIsLoggedAndReferrerServiceFailuresToast() throws Exception {
        serveHome("0", "0", entry("title", "1"));
        // The server has no such file, so the postback fails and its error is logged.
        Constant.postbackUrl = server.url("missing.php");
        launchHome();
        idleUntil(() -> logged("PostBackError - "));

        // Clearing storage makes the next launch a first launch again, so the referrer is
        // requested once more.
        Paper.book().destroy();
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(PlayStore.REFERRER_ACTION);
        launchHome();
        idleUntil(() -> "Fail to establish connection".equals(ShadowToast.getTextOfLatestToast()));
        Paper.book().destroy();
        // With the Play Store package gone, the referrer request reports a different failure and
        // its own toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(PlayStore.PACKAGE);
        launchHome();
        idleUntil(() -> "Feature not supported..".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void interstitialOnEitherNetworkLeadsToTheImmediateUpdateFlow() throws Exception {
        AppUpdateManager.offerUpdate(true);
        serveHome("1", "0", entry("title", "1"));
        for (String network : new String[] {"appLovin", "google"}) {
            Constant.AdNetwork = network;
            MainActivity home = launchHome();
            // The update flow starts an activity for result; request code 123 identifies it for
            // both networks.
            idleUntil(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult update = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(123, update.requestCode);
        }
    }

    @Test
    public void noInterstitialNoUpdateCheck() throws Exception {
        AppUpdateManager.offerUpdate(true);
        serveHome("0", "0", entry("title", "1"));
        MainActivity home = launchHome();
        // Even with an update offered, interstitial "0" must start no activity for result within
        // this time.
        idleFor(300);
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void adRowShowsTheSloganUntilTheNetworksAdLoads() throws Exception {
        // Four entries with native "1" put the ad row last, at index 4.
        serveHome("0", "1", entry("title", "1"), entry("title", "2"), entry("title", "3"), entry("title", "4"));
        MainActivity home = launchHome();
        for (String network : new String[] {"appLovin", "google"}) {
            Constant.AdNetwork = network;
            // Built after Constant.AdNetwork is set, so each network gets a freshly built row.
            View ad = row(home, 4);
            assertEquals(View.VISIBLE, ad.findViewById(R.id.adsSlogrn).getVisibility());
            idleUntil(() -> ad.findViewById(R.id.adsSlogrn).getVisibility() == View.GONE);
            LinearLayout maxAd = ad.findViewById(R.id.adLayout);
            View banner = ad.findViewById(R.id.bannerAd);
            boolean appLovin = network.equals("appLovin");
            assertEquals(appLovin ? View.VISIBLE : View.GONE, maxAd.getVisibility());
            // appLovin fills adLayout with one child and hides the banner; google does the
            // reverse.
            assertEquals(appLovin ? 1 : 0, maxAd.getChildCount());
            assertEquals(appLovin ? View.GONE : View.VISIBLE, banner.getVisibility());
        }
    }
}
