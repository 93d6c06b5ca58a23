/*
 * Advertises other apps: it fills three parallel lists with names, store package ids and icon
 * URLs. The first two entries are shown in the first two slots, with Picasso loading the icons,
 * and tapping a slot opens that app's store page. The call order in onCreate matters: views must
 * be found and the lists filled before setViewsContent reads them. The click handlers also read
 * appUrl when tapped.
 */
package com.bratetec.kidspolice;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MoraApps extends AppCompatActivity {
    private RelativeLayout rv_app1, rv_app2, rv_app3, rv_app4;
    private TextView tv_app1, tv_app2, tv_app3, tv_app4;
    private ImageView iv_app1, iv_app2, iv_app3, iv_app4;
    /**
     * The three lists are parallel: index i in each list describes the same app, so entries must
     * be added together and in the same order.
     */
    private ArrayList<String> appName;
    private ArrayList<String> appUrl;
    private ArrayList<String> appIconUrl;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mora_apps);
        inflatingViews();
        inisialisationApps();
        setViewsContent();
        loadAdmobBanner();

        rv_app1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 matches the title and icon that setViewsContent placed in the first
                // slot.
                openAppOnGooglePlay(appUrl.get(0));
            }
        });
        rv_app2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppOnGooglePlay(appUrl.get(1));
            }
        });
    }

    private void loadAdmobBanner() {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Icons load asynchronously through Picasso into the image views, while the titles are set
     * right away.
     */
    private void setViewsContent() {
        tv_app1.setText(appName.get(0));
        tv_app2.setText(appName.get(1));
        Picasso.get().load(appIconUrl.get(0)).into(iv_app1);
        Picasso.get().load(appIconUrl.get(1)).into(iv_app2);
    }

    private void openAppOnGooglePlay(String appId) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
        }

    }

    /**
     * A new app needs a name, an icon URL and a package id appended at the same position, plus
     * matching binding and a click handler in the slot that shows it.
     */
    private void inisialisationApps() {
        appName = new ArrayList<>();
        appUrl = new ArrayList<>();
        appIconUrl = new ArrayList<>();

        appName.add("رنات وادعية اسلامية");
        appIconUrl.add("https://play-lh.googleusercontent.com/5ZY22jopSUqbmQJATMG5vZOTlKgenRyNd7HO4yb2lP_FBDu9i7eWES5mUvBBhr96CQ=s180-rw");
        appUrl.add("islamicduaa.kimo");

        appName.add("أروع تلاوة للقارئ إسلام صبحي");
        appIconUrl.add("https://play-lh.googleusercontent.com/Kx-14EJMyqxIK8sKVw8HycvGKNYulucK0ook2Oy2XkvVOUf0mr56P_IlLPUZMUfAUg=s180-rw");
        appUrl.add("com.bratetec.islamsobhu");

    }

    /**
     * Must run after setContentView, since findViewById searches the inflated layout.
     */
    private void inflatingViews() {
        rv_app1 = findViewById(R.id.rv_app1);
        rv_app2 = findViewById(R.id.rv_app2);
        rv_app3 = findViewById(R.id.rv_app3);
        rv_app4 = findViewById(R.id.rv_app4);

        tv_app1 = findViewById(R.id.tv_app1_titel);
        tv_app2 = findViewById(R.id.tv_app2_titel);
        tv_app3 = findViewById(R.id.tv_app3_titel);
        tv_app4 = findViewById(R.id.tv_app4_titel);

        iv_app1 = findViewById(R.id.iv_app1_icon);
        iv_app2 = findViewById(R.id.iv_app2_icon);
        iv_app3 = findViewById(R.id.iv_app3_icon);
        iv_app4 = findViewById(R.id.iv_app4_icon);
    }
}
