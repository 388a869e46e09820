/*
 * Shows one news article passed in as JSON: its heading, body and date as HTML, sized by the saved
 * font setting, with no image, one image, or a horizontal strip of images. onCreate parses the
 * item, places a banner ad, preloads an interstitial ad and wires the favourite and copy actions.
 * The interstitial and the back key work together: back shows the ad if it has loaded, and closing
 * the ad finishes the activity. The share menu item sends the body text with an install
 * invitation.
 */
package com.quick.kannadnews;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.quick.kannadnews.model.ListViewItem;
import com.quick.kannadnews.utils.AndyUtils;
import com.quick.kannadnews.utils.ImageLoader;
import com.quick.kannadnews.Extra.PreferenceHelper;

import java.util.ArrayList;

public class SingleItemView extends AppCompatActivity {

    Button addToFavourite,copy;
    Toolbar toolbar;
    /**
     * Static, so these values are shared by every instance and overwritten by each onCreate.
     */
    static  String heading, news_data,date_data;
    LinearLayout layout;
    HorizontalScrollView _horizontalview;
    TextView header,news;
    RelativeLayout arrow;
    ImageView imageView;
    /**
     * Set from the saved font setting; a setting outside 0 to 4 leaves both at the float default
     * 0.
     */
    float header_size,data_size;
    public AdRequest adRequest1;
    InterstitialAd interstitial;
    PreferenceHelper preferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.attr.adUnitId);
        toolbar=(Toolbar)findViewById(R.style.MyTheme1);
        preferenceHelper = new PreferenceHelper(this);
        setSupportActionBar(toolbar);

        header=(TextView)toolbar.findViewById(R.style.Widget_AppCompat_ActionBar);
        header.setText("Welcome");

        Intent i = getIntent();

        RelativeLayout adContainer = (RelativeLayout) findViewById(R.style.Base_Widget_AppCompat_Button_Colored);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        // The banner is created in code with the unit id stored in preferences and added to its
        // container before loading.
        mAdView.setAdUnitId(preferenceHelper.getAd1());
        adContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        MobileAds.initialize(this, preferenceHelper.getAd2());
        adRequest1 = new AdRequest.Builder()
                .build();
        // Loaded up front so onBackPressed can show it right away.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(preferenceHelper.getAd2());
        interstitial.loadAd(adRequest1);

        // Closing the ad finishes the activity, so back leaves the screen whether or not the ad
        // shows.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });

        // Receive data
        Gson gson =new Gson();
        ListViewItem jsonFavorites = gson.fromJson(i.getStringExtra("intentData"),ListViewItem.class);
        String from =i.getStringExtra("from");

        heading = jsonFavorites.getHeading();
            news_data = jsonFavorites.getNews_data();
            date_data = jsonFavorites.getDate();
            ArrayList<String> imagelist = jsonFavorites.getImageList();
            ImageLoader imageLoader = new ImageLoader(this);

            addToFavourite = (Button) findViewById(R.style.Base_Widget_AppCompat_TextView_SpinnerItem);
            // An item opened from the favourites list cannot be added again, so the button is
            // hidden.
            if (from.equals("favourites")) {
                addToFavourite.setVisibility(View.GONE);
            }

            copy = (Button) findViewById(R.style.Platform_Widget_AppCompat_Spinner);

            addToFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // addFavoritenews returning true means the item was stored; false leads to the
                    // "Already Exist" toast.
                    boolean status = preferenceHelper.addFavoritenews(SingleItemView.this,jsonFavorites);
                    if (status) {
                        AndyUtils.showToast("Success" , SingleItemView.this);
                    } else {
                        AndyUtils.showToast("Already Exist..." , SingleItemView.this);
                    }
                }
            });

            _horizontalview = (HorizontalScrollView)findViewById(R.style.Platform_AppCompat);
            arrow = (RelativeLayout) findViewById(R.style.Platform_ThemeOverlay_AppCompat);
            imageView = (ImageView) findViewById(R.style.Platform_ThemeOverlay_AppCompat_Dark);

            TextView title=(TextView)findViewById(R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert);
            news=(TextView)findViewById(R.style.Platform_V21_AppCompat);
            // Tapping the body text copies it, exactly as the copy button below does.
            news.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(news.getText());
                    Toast.makeText(SingleItemView.this, "Copied to clipboard", Toast.LENGTH_SHORT).show();
                }
            });
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(news.getText());
                    Toast.makeText(SingleItemView.this, "Copied to clipboard", Toast.LENGTH_SHORT).show();
                }
            });
            TextView date=(TextView)findViewById(R.style.Platform_V25_AppCompat);
            layout=(LinearLayout)findViewById(R.style.Platform_AppCompat_Light);

            // Text sizes follow the saved font size setting
            int font_size = preferenceHelper.getFont_size();
            // Each step raises the heading size by 2 and keeps the body 2 smaller: setting 2 gives
            // 16 and 14, setting 4 gives 20 and 18.
            switch (font_size)
            { case 0:
                header_size=12;
                data_size=10;
                break;

                case 1:
                    header_size=14;
                    data_size=12;
                    break;

                case 2:
                    header_size=16;
                    data_size=14;
                    break;

                case 3:
                    header_size=18;
                    data_size=16;
                    break;

                case 4:
                    header_size=20;
                    data_size=18;
                    break;
            }
            // Html.fromHtml renders markup in the heading, body and date instead of showing the
            // tags.
            title.setText(Html.fromHtml(heading));
            title.setTextSize(header_size);
            news.setText(Html.fromHtml(news_data));
            news.setTextSize(data_size);
            date.setText(Html.fromHtml(date_data));
            date.setTextSize(data_size);
            // No images shows the launcher icon, one image loads into the single view, and two or
            // more hide that view and fill the scrolling strip.
            if (imagelist.size() < 1) {
                imageView.setImageResource(R.drawable.ic_launcher);
                _horizontalview.setVisibility(View.GONE);
                arrow.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            }
            else if(imagelist.size()==1)
            {
                imageLoader.DisplayImage(imagelist.get(0), imageView);
                _horizontalview.setVisibility(View.GONE);
                arrow.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            }
            else {
                _horizontalview.setVisibility(View.VISIBLE);
                arrow.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                int list = imagelist.size();
                for (int k = 0; k < list; k++) {
                    // Each image gets its own inflated view: three images add three views to the
                    // layout.
                    View view = getLayoutInflater().inflate(R.attr.borderWidth, null);
                    ImageView imageView1 = (ImageView) view.findViewById(R.style.Platform_ThemeOverlay_AppCompat_Dark);
                    imageLoader.DisplayImage(imagelist.get(k), imageView1);
                    layout.addView(view);
                }
            }


        }

    @Override
    public boolean onCreateOptionsMenu(Menu main) {
        getMenuInflater().inflate(R.menu.sharetext,main);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId())
        {
            // Only the share item is handled here; every other item goes to the superclass.
            case R.style.Base_Widget_AppCompat_Toolbar_Button_Navigation:
                shareData();
                handled=true;
                break;

                    default:
                        handled=super.onOptionsItemSelected(item);
                        break;
        }
        return handled;
    }

    @TargetApi(16)
    private void shareData() {
        // Create an intent to share
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The shared text is the body as shown, followed by an invitation and a store link built
        // from getPackageName.
        sendIntent.putExtra(Intent.EXTRA_TEXT,news.getText()+"\nI am using "+getString(R.dimen.design_fab_size_mini)+" App ! Why don't you try it out..." +
                "\nInstall "+getString(R.dimen.design_fab_size_mini)+" now !\n" +
                "https://play.google.com/store/apps/details?id="+getPackageName());
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.dimen.design_fab_size_mini)+" App !");
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getString(R.dimen.fab_rounded_square_shadow_translation)));
    }

    @Override
    public void onBackPressed() {
        // Without a loaded ad, back finishes at once; otherwise the ad's close listener finishes.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            finish();
        }
    }

}
