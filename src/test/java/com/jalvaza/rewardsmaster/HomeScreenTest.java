package com.jalvaza.rewardsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class HomeScreenTest extends AppTestBase {

    @Test
    public void homeListShowsEntriesWithOneAdRowAfterTheFourth() throws Exception {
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
        assertEquals("Five", ((TextView) row(home, 5).findViewById(R.id.title)).getText().toString());
        assertTrue(logged("HomeScreenCount"));
    }
}
