/*
 * Builds a home list from a JSON feed at Constant.url and turns each entry into a CustomModel row.
 * When the server allows it, one native-ad placeholder goes after the fourth row, and a tapped row
 * is routed by its type to another screen, a browser, a dialog or a share sheet. The first launch,
 * marked by a "firstOpen" key in Paper storage, also subscribes to push updates, waits for the
 * messaging token and sends install-referrer data as a GET postback. A feed that enables
 * interstitials loads one, and its ad callbacks then call check() for an immediate in-app update.
 * isInternetOn() both tests connectivity and swaps in the no-connection layout.
 */
package com.jalvaza.rewardsmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.jalvaza.rewardsmaster.Adapters.CustemAdapter;
import com.jalvaza.rewardsmaster.Model.CustomModel;
import com.jalvaza.rewardsmaster.utils.Constant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import io.paperdb.Paper;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Tap positions from this view index list_data directly, placeholder rows included.
     */
    private ListView lv;
    private ProgressBar load;
    /**
     * Filled only by the getdata response handler, which clears it first; the same list object is
     * handed to every new adapter.
     */
    private ArrayList<CustomModel> list_data;

    /**
     * Set to false when the feed's config gives "0" for interstitial; nothing in this class sets
     * it back to true.
     */
    Boolean intrestialsShow = true;
    /**
     * Read while rows are built. Once a response sets it false it stays false for this screen, so
     * later refreshes also leave out the native placeholder.
     */
    private Boolean nativeShow = true;
    /**
     * Holds the last AdMob interstitial that loaded, and null after a failed load.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Built only on the first-launch path; the listener below reads the referrer from it and
     * closes it.
     */
    InstallReferrerClient referrerClient;

    SwipeRefreshLayout swipeRefreshLayout;
    Button tryAgain;
    RelativeLayout noInternetLayout;
    /**
     * Request code passed to the immediate update flow started in check().
     */
    private final int REQUEST_CODE = 123;
    /**
     * Created in onCreate before the first getdata call, which adds its request here, and stopped
     * in onDestroy.
     */
    private RequestQueue requestQueue;

    /**
     * Sets up storage, first-launch tracking, analytics and the list, then starts the first fetch
     * and wires the two retry controls. Each creation of the activity logs one HomeScreenCount
     * event.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Paper must be initialised before any book() read or write below.
        Paper.init(this);
        
        // When "firstOpen" has never been written the read gives null and requireNonNull throws,
        // so the catch block serves as the first-launch branch; any other failure of the read
        // lands there too.
        try {
            // Only whether this throws matters; the string itself is dropped.
            Objects.requireNonNull(Paper.book().read("firstOpen")).toString();
        } catch (Exception e) {
            FirebaseMessaging.getInstance().subscribeToTopic("Updates");
            // Kept in a field so the listener can read the referrer and end the connection.
            referrerClient = InstallReferrerClient.newBuilder(this).build();
            InstallReferrerStateListener referrerListener = new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Only these three codes are handled; any other code goes straight to
                    // endConnection without a message.
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            try {
                                // Reading the referrer and its details can throw RemoteException,
                                // which only prints a stack trace and sends nothing.
                                ReferrerDetails response = referrerClient.getInstallReferrer();
                                String referrerUrl = response.getInstallReferrer();

                                final Map<String, String> urlData = new HashMap<String, String>();
                                // With a null referrer string no postback is sent and no source
                                // event is logged.
                                if (referrerUrl != null) {
                                    try {
                                        // The referrer is split into &-separated key=value pairs,
                                        // and both sides are URL-decoded. For example,
                                        // "utm_source=a&utm_medium=b" gives {utm_source=a,
                                        // utm_medium=b}. A repeated key keeps its last value, and
                                        // a pair without "=" gets an empty value.
                                        for (String param : referrerUrl.split("&")) {
                                            // Only the text between the first and second "="
                                            // becomes the value, so "k=x=y" yields value "x". A
                                            // bad percent escape makes decode throw, and the catch
                                            // below then drops the whole postback and event.
                                            String pair[] = param.split("=");
                                            String key = URLDecoder.decode(pair[0], "UTF-8");
                                            String value = URLDecoder.decode(pair.length > 1 ? pair[1] : "", "UTF-8");
                                            urlData.put(key, value);
                                        }
                                        // Set by the getToken listener just before
                                        // startConnection; when that task failed, this is whatever
                                        // Constant.token held before.
                                        String token = Constant.token;
                                        // A missing key gives null, and the string concatenation
                                        // below writes it as the text "null".
                                        String utmSource = urlData.get("utm_source");
                                        String utmMedium = urlData.get("utm_medium");
                                        String utmTerm = urlData.get("utm_term");
                                        String utmContent = urlData.get("utm_content");
                                        String utmCampaign = urlData.get("utm_campaign");
                                        String utmAnid = urlData.get("anid");
                                        // These five values are the referrer click and
                                        // install-begin times in seconds, on the device and server
                                        // clocks, plus the install version, all turned into
                                        // strings.
                                        String referrerClickTime = String.valueOf(response.getReferrerClickTimestampSeconds());
                                        String installBeginTimeStamp = String.valueOf(response.getInstallBeginTimestampSeconds());
                                        String installVersion = String.valueOf(response.getInstallVersion());
                                        String installClickTimeServerSecond = String.valueOf(response.getReferrerClickTimestampServerSeconds());
                                        String installBeginTimeServerStamp = String.valueOf(response.getInstallBeginTimestampServerSeconds());

                                        // A separate queue made just for this one postback, not
                                        // the screen's requestQueue.
                                        RequestQueue queue = Volley.newRequestQueue(MainActivity.this);
                                        // Only referrerUrl is percent-encoded here; the token and
                                        // the other values are inserted as they are.
                                        String postbackUrl = Constant.postbackUrl + "?token=" + token + "&utmSource=" + utmSource + "&utmMedium=" + utmMedium + "&utmTerm=" + utmTerm + "&utmContent=" + utmContent + "&utmCampaign=" + utmCampaign + "&utmAnid=" + utmAnid + "&referrerUrl=" + URLEncoder.encode(referrerUrl, "utf-8") + "&referrerClickTime=" + referrerClickTime + "&installBeginTimeStamp=" + installBeginTimeStamp + "&installVersion=" + installVersion + "&installClickTimeServerSecond=" + installClickTimeServerSecond + "&installBeginTimeServerStamp=" + installBeginTimeServerStamp;
                                        // The response body is ignored; success only logs a
                                        // PostBackDone event.
                                        StringRequest stringRequest = new StringRequest(Request.Method.GET, postbackUrl, response1 -> {
                                            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                                            Bundle bundle = new Bundle();
                                            String title = "PostBackDone";
                                            bundle.putString("name", title);
                                            firebaseAnalytics.logEvent(title, bundle);

                                        }, error -> {
                                            // The error message is part of the event name, so each
                                            // distinct message produces its own event name.
                                            String title = "PostBackError - " + error.getMessage();
                                            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                                            Bundle bundle = new Bundle();
                                            bundle.putString("name", title);
                                            firebaseAnalytics.logEvent(title, bundle);
                                        });
                                        // Add it to the RequestQueue
                                        queue.add(stringRequest);

                                        // An event named by source and medium, so
                                        // "utm_source=a&utm_medium=b" logs "a - b" and a referrer
                                        // lacking both logs "null - null". It runs right after
                                        // enqueuing, without waiting for the postback.
                                        String title = urlData.get("utm_source") + " - " + urlData.get("utm_medium");
                                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                                        Bundle bundle = new Bundle();
                                        bundle.putString("name", title);
                                        firebaseAnalytics.logEvent(title, bundle);

                                    } catch (Exception ignored) {

                                    }
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            break;
                        // An unsupported feature or unavailable service only shows a toast;
                        // nothing is retried and no postback is sent.
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            Toast.makeText(MainActivity.this, "Feature not supported..", Toast.LENGTH_SHORT).show();
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                            Toast.makeText(MainActivity.this, "Fail to establish connection", Toast.LENGTH_SHORT).show();
                            break;
                    }
                    // Whatever the answer, the connection is closed once it is in.
                    referrerClient.endConnection();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    // A dropped connection only shows a toast; the client is not reconnected.
                    Toast.makeText(MainActivity.this, "Service disconnected..", Toast.LENGTH_SHORT).show();
                }
            };
            // The token arrives asynchronously, and Constant.token is set only when the task
            // succeeds. The referrer is read once the task is done, so the postback carries the
            // token whenever one was had.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    Constant.firebaseTokenGanerated = true;
                    Constant.token = task.getResult();
                }
                referrerClient.startConnection(referrerListener);
            });
            // Written at once, before the token or referrer callbacks run, so later launches skip
            // this branch even if the postback never went out.
            Paper.book().write("firstOpen", "true");
        }

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        Bundle bundle = new Bundle();
        String title = "HomeScreenCount";
        bundle.putString("name", title);
        firebaseAnalytics.logEvent(title, bundle);

        lv = findViewById(R.id.list_view);
        load = findViewById(R.id.load);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        tryAgain = findViewById(R.id.tryAgain);
        noInternetLayout = findViewById(R.id.noConnection);
        list_data = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(this);
        // getdata only enqueues the request; the list is filled later, on the main thread, when
        // the response arrives.
        getdata();


//---------------    on click list  ---------------
        lv.setOnItemClickListener((adapterView, view, i, l) -> {
            // Placeholder rows are in list_data as well, so a tap on one passes that placeholder
            // to openPages.
            CustomModel listData = list_data.get(i);
            openPages(listData);
        });



//---------------    @ try again click  ---------------
        tryAgain.setOnClickListener(v -> {

            // Retrying shows the loader and hides the list and the no-connection layout before
            // fetching. When offline, isInternetOn has already shown the no-connection layout, and
            // the toast adds a prompt.
            if (isInternetOn()) {
                load.setVisibility(View.VISIBLE);
                lv.setVisibility(View.INVISIBLE);
                noInternetLayout.setVisibility(View.INVISIBLE);
                // getdata only enqueues, so the clear below runs before any response; the response
                // handler clears the list again before refilling it.
                getdata();
                list_data.clear();
            } else {
                Toast.makeText(this, "Start internet connection.", Toast.LENGTH_SHORT).show();
            }

        });


//---------------    @ try again swipe Refresh  ---------------
         swipeRefreshLayout.setOnRefreshListener(() -> {

             // Offline, nothing is fetched; isInternetOn has already stopped the refresh spinner
             // and shown the no-connection layout.
             if (isInternetOn()) {
                 lv.setVisibility(View.INVISIBLE);
                 getdata();
                 list_data.clear();
             }

        });

    }


    /**
     * Shows a custom dialog with the given text and button labels. The first button logs an AdsUrl
     * event, opens Url in a viewer app and closes the dialog; the second only closes it. The text
     * is set after show(), and this works because the views belong to the dialog already showing.
     */
    private void openDialog(final String Url, String pop_text,String pop_button_1,String pop_button_2) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this,R.style.CustomAlertDialog);
        // The content view only supplies layout parameters for inflation; attachToRoot is false,
        // so the inflated view goes into the dialog, not onto the screen.
        ViewGroup viewGroup = findViewById(android.R.id.content);
        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.popup_dialog, viewGroup, false);
        dialog.setView(dialogView);
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        TextView textView = dialogView.findViewById(R.id.pop_text);
        Button pop_button_1Button = dialogView.findViewById(R.id.pop_button_1);
        Button pop_button_2Button = dialogView.findViewById(R.id.pop_button_2);
        textView.setText(pop_text);
        pop_button_1Button.setText(pop_button_1);
        pop_button_2Button.setText(pop_button_2);
        dialogView.findViewById(R.id.pop_button_2).setOnClickListener(v -> {
            alertDialog.cancel();
        });
        dialogView.findViewById(R.id.pop_button_1).setOnClickListener(v -> {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
            Bundle bundle = new Bundle();
            bundle.putString("name", "adsUrl");
            firebaseAnalytics.logEvent("AdsUrl", bundle);
            Intent BrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Url));
            startActivity(BrowserIntent);
            alertDialog.cancel();
        });
    }

    /**
     * Starts the full-screen IMMEDIATE flow only when an update is available and that type is
     * allowed; with no failure listener attached, a failed lookup does nothing. Only the
     * interstitial callbacks call this, so the update check runs only when the feed enables
     * interstitials.
     */
    private void check() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(MainActivity.this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    // The flow's result comes back to this activity under REQUEST_CODE.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //-------------[get data form server and add to list view]------------------------
    private void getdata() {
        // The expected response is an array whose first element holds a "config" array and a
        // "data" array. The first config entry gives "interstitial" and "native". A missing key
        // throws, the outer catch logs it, and setupData still runs with the rows added so far.
        JsonArrayRequest request = new JsonArrayRequest(Constant.url, response -> {
            // An earlier fetch's response may have filled the list already.
            list_data.clear();
            // Runs on the main thread when the response arrives. Both config values are read
            // before either is used. A missing "native" key therefore also skips the interstitial
            // decision and the whole row loop, and an empty list is shown.
            try {
                String intertial = response.getJSONObject(0).getJSONArray("config").getJSONObject(0).getString("interstitial");
                String nativeConfig = response.getJSONObject(0).getJSONArray("config").getJSONObject(0).getString("native");
               // Any value other than "0", such as "1", loads an interstitial. This happens on
               // every successful fetch, so each refresh can show another one.
               if (intertial.equals("0"))
                    intrestialsShow = false;
                else {
                    loadInterstitials();
                }
                if (nativeConfig.equals("0"))
                    nativeShow = false;

                JSONArray array = response.getJSONObject(0).getJSONArray("data");
                int cnt = 0;
                // The last pass, at i equal to array.length(), finds no element: getJSONObject
                // throws and the inner catch absorbs it, so each real element is still read once.
                // An element that is not an object is skipped the same way.
                for (int i = 0; i <= array.length(); i++) {
                    try {
                        JSONObject json = array.getJSONObject(i);
                        //-----------custom object
                        String interstitial = "1", nativeAds = "1";
                        String pop_text="", pop_button_1="", pop_button_2="";
                        String icon_url = "", body = "", subject = "";
                        try {
                            interstitial = json.getString("interstitial");
                        } catch (Exception ignored) {

                        }
                        try {
                            nativeAds = json.getString("native");
                        } catch (Exception ignored) {

                        }
                        try {
                            pop_text = json.getString("pop_text");
                        } catch (Exception ignored) {

                        }
                        try {
                            pop_button_1 = json.getString("pop_button_1");
                        } catch (Exception ignored) {

                        }
                        try {
                            pop_button_2 = json.getString("pop_button_2");
                        } catch (Exception ignored) {

                        }

                        try {
                            icon_url = json.getString("icon_url");
                        } catch (Exception ignored) {

                        }
                        try {
                            body = json.getString("body");
                        } catch (Exception ignored) {

                        }
                        try {
                            subject = json.getString("subject");
                        } catch (Exception ignored) {

                        }

                        // Counts only elements that parsed as objects, so skipped elements do not
                        // move the placeholder position.
                        cnt++;
                        String text_icon = "";
                        try {
                            text_icon = json.getString("text_icon");
                        } catch (Exception ignored) {

                        }
                        String ad_img = "";
                        try {
                            ad_img = json.getString("ad_img");
                        } catch (Exception ignored) {

                        }
                        String ad_text = "";
                        try {
                            ad_text = json.getString("ad_text");
                        } catch (Exception ignored) {

                        }
                        String ad_button = "";
                        try {
                            ad_button = json.getString("ad_button");
                        } catch (Exception ignored) {

                        }
                        String ad_url = "";
                        try {
                            ad_url = json.getString("ad_url");
                        } catch (Exception ignored) {

                        }
                        String id = "";
                        try {
                            id = json.getString("id");
                        } catch (Exception ignored) {

                        }
                        String title = "";
                        try {
                            title = json.getString("title");
                        } catch (Exception ignored) {

                        }
                        String type = "";
                        try {
                            type = json.getString("type");
                        } catch (Exception ignored) {

                        }
                        String url = "";
                        try {
                            url = json.getString("url");
                        } catch (Exception ignored) {

                        }
                        String text = "";
                        try {
                            text = json.getString("text");
                        } catch (Exception ignored) {

                        }


                        //----------------add data to list
                        CustomModel listData = new CustomModel("0", id, title, type, url, text, text_icon, ad_img, ad_text, ad_button, ad_url,pop_text,pop_button_1,pop_button_2, icon_url, body, subject,interstitial,nativeAds);
                        // Regular rows are built with "0" as their first argument; the placeholder
                        // below gets "1" and has all other fields empty.
                        list_data.add(listData);

                        // cnt equals 4 only once, so at most one placeholder is added, as the
                        // fifth entry. With six rows the list holds rows 1 to 4, the placeholder,
                        // then rows 5 and 6; with three or fewer rows there is none.
                        if (cnt == 4 && nativeShow) {
                            CustomModel customModel = new CustomModel("1", "", "", "", "", "", "", "", "", "", "","","","", "", "","", "","");
                            list_data.add(customModel);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            //----------------setup data in custom adapter
            setupData(list_data);

        }, error -> {

            // The error layout appears here only when the network looks up. When offline,
            // isInternetOn has already shown it and stopped the loader, so both paths end on the
            // no-connection layout.
            if (isInternetOn()) {
                noInternetLayout.setVisibility(View.VISIBLE);
                load.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }

        });


        // Every fetch goes through the screen's one RequestQueue.
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The screen's one request queue stops its worker threads when the screen goes.
        requestQueue.stop();
    }

    //---------------[set data to adapter]---------------------
    private void setupData(ArrayList<CustomModel> list_data) {
        // A new adapter is built on every fetch instead of updating the old one, and it wraps the
        // same list object; the loader and refresh spinner are then hidden.
        CustemAdapter custemAdapter = new CustemAdapter(this, list_data);
        lv.setAdapter(custemAdapter);
        //------------ visible list remove load
        load.setVisibility(View.GONE);
        lv.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);

    }

    //---------------[send data to open activity]---------------------
    private void openPages(CustomModel listData) {
        // Each type string from "1" to "12" picks a target, and any other value, an empty one
        // included, does nothing. Types 1 to 3 go to NewsList, 9 to 11 to NewsListWithRead, 4 to
        // NewsPages, and 5 and 6 to PageAds.
        Intent intent;
        String url;
        switch (listData.getType()) {
            // Within each screen group a higher type passes more: 1 and 9 send the basics, 2 and
            // 10 add the ad_ fields, and 3 and 11 also add the pop_ fields. Every screen also
            // receives the row's interstitial and native flags.
            case "1":
                intent = new Intent(this, NewsList.class);
                intent.putExtra("id", listData.getId());
                intent.putExtra("title", listData.getTitle());
                intent.putExtra("type", listData.getType());
                intent.putExtra("url", listData.getUrl());
                intent.putExtra("interstialsAds", listData.getInterstialsAds());
                intent.putExtra("nativeAds", listData.getNativeAds());
                startActivity(intent);
                break;
            case "2":
                intent = new Intent(this, NewsList.class);
                intent.putExtra("id", listData.getId());
                intent.putExtra("title", listData.getTitle());

                intent.putExtra("type", listData.getType());
                intent.putExtra("url", listData.getUrl());
                intent.putExtra("ad_img", listData.getAd_img());
                intent.putExtra("ad_text", listData.getAd_text());
                intent.putExtra("ad_button", listData.getAd_button());
                intent.putExtra("ad_url", listData.getAd_url());
                intent.putExtra("interstialsAds", listData.getInterstialsAds());
                intent.putExtra("nativeAds", listData.getNativeAds());
                startActivity(intent);
                break;
            case "3":
                intent = new Intent(this, NewsList.class);
                intent.putExtra("id", listData.getId());
                intent.putExtra("title", listData.getTitle());

                intent.putExtra("type", listData.getType());
                intent.putExtra("url", listData.getUrl());
                intent.putExtra("ad_img", listData.getAd_img());
                intent.putExtra("ad_text", listData.getAd_text());
                intent.putExtra("ad_button", listData.getAd_button());
                intent.putExtra("ad_url", listData.getAd_url());

                intent.putExtra("pop_text", listData.getPop_text());
                intent.putExtra("pop_button_1", listData.getPop_button_1());
                intent.putExtra("pop_button_2", listData.getPop_button_2());
                intent.putExtra("interstialsAds", listData.getInterstialsAds());
                intent.putExtra("nativeAds", listData.getNativeAds());
                startActivity(intent);
                break;
            // Type 4 passes text and text_icon in place of a url.
            case "4":
                intent = new Intent(this, NewsPages.class);
                intent.putExtra("id", listData.getId());
                intent.putExtra("title", listData.getTitle());
                intent.putExtra("type", listData.getType());
                intent.putExtra("text", listData.getText());
                intent.putExtra("text_icon", listData.getText_icon());
                intent.putExtra("interstialsAds", listData.getInterstialsAds());
                intent.putExtra("nativeAds", listData.getNativeAds());
                startActivity(intent);
                break;
            // Types 5 and 6 send the text plus the ad_ fields; 6 also adds the pop_ fields.
            case "5":
                intent = new Intent(this, PageAds.class);
                intent.putExtra("id", listData.getId());
                intent.putExtra("title", listData.getTitle());
                intent.putExtra("type", listData.getType());
                intent.putExtra("text", listData.getText());
                intent.putExtra("text_icon", listData.getText_icon());

                intent.putExtra("ad_img", listData.getAd_img());
                intent.putExtra("ad_text", listData.getAd_text());
                intent.putExtra("ad_button", listData.getAd_button());

                intent.putExtra("ad_url", listData.getAd_url());
                intent.putExtra("interstialsAds", listData.getInterstialsAds());
                intent.putExtra("nativeAds", listData.getNativeAds());
                startActivity(intent);
                break;
            case "6":
                intent = new Intent(this, PageAds.class);
                intent.putExtra("id", listData.getId());
                intent.putExtra("title", listData.getTitle());
                intent.putExtra("type", listData.getType());
                intent.putExtra("text", listData.getText());
                intent.putExtra("text_icon", listData.getText_icon());

                intent.putExtra("ad_img", listData.getAd_img());
                intent.putExtra("ad_text", listData.getAd_text());
                intent.putExtra("ad_button", listData.getAd_button());

                intent.putExtra("ad_url", listData.getAd_url());

                intent.putExtra("pop_text", listData.getPop_text());
                intent.putExtra("pop_button_1", listData.getPop_button_1());
                intent.putExtra("pop_button_2", listData.getPop_button_2());
                intent.putExtra("interstialsAds", listData.getInterstialsAds());
                intent.putExtra("nativeAds", listData.getNativeAds());
                startActivity(intent);
                break;
            // Opens the row's url straight away and logs the same AdsUrl event that the dialog's
            // first button logs.
            case "7":
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                Bundle bundle = new Bundle();
                bundle.putString("name", "adsUrl");
                firebaseAnalytics.logEvent("AdsUrl", bundle);
                url = listData.getUrl();
                Intent BrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(BrowserIntent);
                break;
            // Type 8 asks first: the url opens only if the user taps the dialog's first button.
            case "8":
                openDialog(listData.getUrl(),listData.getPop_text(),listData.getPop_button_1(),listData.getPop_button_2());
                break;
            case "9":
                intent = new Intent(this, NewsListWithRead.class);
                intent.putExtra("id", listData.getId());
                intent.putExtra("title", listData.getTitle());
                intent.putExtra("type", listData.getType());
                intent.putExtra("url", listData.getUrl());
                intent.putExtra("interstialsAds", listData.getInterstialsAds());
                intent.putExtra("nativeAds", listData.getNativeAds());
                startActivity(intent);
                break;
            case "10":
                intent = new Intent(this, NewsListWithRead.class);
                intent.putExtra("id", listData.getId());
                intent.putExtra("title", listData.getTitle());
                intent.putExtra("type", listData.getType());
                intent.putExtra("url", listData.getUrl());
                intent.putExtra("ad_img", listData.getAd_img());
                intent.putExtra("ad_text", listData.getAd_text());
                intent.putExtra("ad_button", listData.getAd_button());
                intent.putExtra("ad_url", listData.getAd_url());
                intent.putExtra("interstialsAds", listData.getInterstialsAds());
                intent.putExtra("nativeAds", listData.getNativeAds());
                startActivity(intent);
                break;
            case "11":
                intent = new Intent(this, NewsListWithRead.class);
                intent.putExtra("id", listData.getId());
                intent.putExtra("title", listData.getTitle());
                intent.putExtra("type", listData.getType());
                intent.putExtra("url", listData.getUrl());
                intent.putExtra("ad_img", listData.getAd_img());
                intent.putExtra("ad_text", listData.getAd_text());
                intent.putExtra("ad_button", listData.getAd_button());
                intent.putExtra("ad_url", listData.getAd_url());

                intent.putExtra("pop_text", listData.getPop_text());
                intent.putExtra("pop_button_1", listData.getPop_button_1());
                intent.putExtra("pop_button_2", listData.getPop_button_2());
                intent.putExtra("interstialsAds", listData.getInterstialsAds());
                intent.putExtra("nativeAds", listData.getNativeAds());
                startActivity(intent);
                break;
            case "12":
                //share feature
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, listData.getBody());
                intent.putExtra(Intent.EXTRA_TITLE, listData.getSubject());
                intent.setType("text/plain");
                // The row's title heads the app chooser; body becomes the shared text and subject
                // its title.
                startActivity(Intent.createChooser(intent, listData.getTitle()));
                break;
        }
    }


    // method which checks the internet connection
    public final boolean isInternetOn() {

        // get Connectivity Manager object to check connection
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without a mobile radio, such as a Wi-Fi-only tablet, has no TYPE_MOBILE info.
        NetworkInfo.State mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? NetworkInfo.State.UNKNOWN : connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();

        // Check for network connections
        if ((mobile == NetworkInfo.State.CONNECTED) || (mobile == NetworkInfo.State.CONNECTING) || (connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTING) || (connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {

            // Mobile or Wi-Fi in the CONNECTED or CONNECTING state counts as online, and this
            // branch changes nothing on screen.
            return true;

        } else if (mobile == NetworkInfo.State.DISCONNECTED || connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED) {

            // Reached when either network reports DISCONNECTED, for example a Wi-Fi-only tablet
            // with its Wi-Fi off. The no-connection layout replaces the list and the loader and
            // refresh spinner stop, so callers must be on the main thread.
            this.load.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
            lv.setVisibility(View.INVISIBLE);
            swipeRefreshLayout.setRefreshing(false);
            return false;
        }
        // Other combinations, such as SUSPENDED or UNKNOWN on both networks, report offline
        // without touching the screen.
        return false;
    }

    /**
     * Picks the ad network from Constant.AdNetwork: "appLovin" uses the MAX interstitial and any
     * other value uses AdMob. Each path shows the ad as soon as it loads and calls check()
     * afterwards, so the update prompt follows the ad.
     */
    public void loadInterstitials() {

        if(Constant.AdNetwork.equals("appLovin")){
            MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd(getResources().getString(R.string.applovin_interstitial), this);
            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    // Shown the moment it loads. check() waits until the ad is hidden, or runs at
                    // once when loading fails.
                    maxInterstitialAd.showAd();
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    check();
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    Toast.makeText(MainActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    check();
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    // A display failure shows a toast but does not call check(), so no update
                    // check follows.
                    Toast.makeText(MainActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();

                }
            });
            maxInterstitialAd.loadAd();

        }else {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(MainActivity.this, getString(R.string.interstitial_full_screen), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            super.onAdLoaded(interstitialAd);
                            // Shown at once, and check() runs right after show() returns rather
                            // than when the ad closes.
                            mInterstitialAd = interstitialAd;
                            mInterstitialAd.show(MainActivity.this);
                            check();
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            super.onAdFailedToLoad(loadAdError);
                            // A failed load clears the reference and still runs the update check.
                            mInterstitialAd = null;
                            check();
                        }
                    }
            );
        }

    }
}
