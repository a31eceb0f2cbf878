/*
 * Renders a list of CustomModel rows, showing each row either as a content item (title plus
 * optional icon) or as an ad slot. getView picks the mode from the row's isADS value.
 * Constant.AdNetwork then picks the ad source: an AppLovin MAX medium rectangle added at runtime,
 * or the Google Mobile Ads banner declared in the row layout. The adapter reads the caller's list
 * by reference, so getCount, getItem and getView always see its current contents.
 */
package com.jalvaza.rewardsmaster.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.jalvaza.rewardsmaster.Model.CustomModel;
import com.jalvaza.rewardsmaster.R;
import com.jalvaza.rewardsmaster.utils.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustemAdapter extends BaseAdapter {
    Context context;
    ArrayList<CustomModel> listdata;
    LayoutInflater inflater;


    public CustemAdapter(Context context, ArrayList<CustomModel> listdata) {
        this.context = context;
        this.listdata = listdata;
        // The inflater is looked up once here and reused by every getView call.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list gives zero rows and getView is never called.
        return listdata.size();
    }

    @Override
    public Object getItem(int position) {
        return listdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts if rows are inserted or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on each call instead of reusing convertView, so the views found
        // below never carry ad state left from another position.
        convertView = inflater.inflate(R.layout.home_page_list_layout, parent, false);
        TextView title = convertView.findViewById(R.id.title);
        ImageView ad_img = convertView.findViewById(R.id.ad_img);
        ConstraintLayout detailsLayout = convertView.findViewById(R.id.detailsLayout);
        RelativeLayout adsLayout = convertView.findViewById(R.id.adsLayout);
        AdView bannerAd = convertView.findViewById(R.id.bannerAd);
        LinearLayout adLayout = convertView.findViewById(R.id.adLayout);
        TextView adsSlogrn = convertView.findViewById(R.id.adsSlogrn);

        // Only the exact string "1" marks an ad row; any other value, such as "0", renders as
        // content, and a null isADS would throw here.
        if (listdata.get(position).getIsADS().equals("1")) {

            adsLayout.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.GONE);
            // Only the exact value "appLovin" selects AppLovin; any other value falls through to
            // the Google banner.
            if (Constant.AdNetwork.equals("appLovin")) {
                // The context is cast to Activity, so the adapter must be built with an Activity
                // when this branch runs, or a ClassCastException follows.
                MaxAdView adView = new MaxAdView(context.getResources().getString(R.string.applovin_medium_rectangle), MaxAdFormat.MREC, (Activity) context);
                // 300x250 dp is the medium-rectangle size, converted by screen density; at density
                // 2.0 this gives 600x500 pixels.
                int width = AppLovinSdkUtils.dpToPx(context, 300);
                int height = AppLovinSdkUtils.dpToPx(context, 250);
                adView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                adLayout.addView(adView);
                adView.loadAd();
                // Only onAdLoaded acts; on a failed load the slogan text stays in place of the ad.
                adView.setListener(new MaxAdViewAdListener() {
                    @Override
                    public void onAdExpanded(MaxAd ad) {
                    }

                    @Override
                    public void onAdCollapsed(MaxAd ad) {
                    }

                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        // The slogan placeholder is swapped for the ad container only once a
                        // creative has arrived.
                        adsSlogrn.setVisibility(View.GONE);
                        adLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    }
                });
            } else {
                // Here the banner comes from the row layout, and the request carries no extra
                // targeting.
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAd.loadAd(adRequest);
                bannerAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adsSlogrn.setVisibility(View.GONE);
                        // The banner is made visible only after a successful load, so failures
                        // leave the slogan showing.
                        bannerAd.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            String titleString = listdata.get(position).getTitle();
            String ad_imgUrl = listdata.get(position).getIcon_url();


            // A null icon_url would throw; an empty one skips the image and clears the title's
            // padding instead.
            if (!ad_imgUrl.equals("")) {
                ad_img.setVisibility(View.VISIBLE);
                // Picasso fetches the image asynchronously and sets it on the ImageView when it
                // arrives.
                Picasso.get().load(ad_imgUrl).into(ad_img);
            } else {
                title.setPadding(0, 0, 0, 0);
            }


            title.setText(titleString);
        }
        return convertView;
    }
}
