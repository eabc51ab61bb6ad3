/*
 * Shows one vegetable's detail screen: a collapsing toolbar with its name, its image and its HTML
 * description, plus buttons to read the description aloud and to mark it as a favourite. Callers
 * launch it through openDetail, which passes resource ids and the favourite flag as intent extras;
 * when a "search" extra of 100 arrives instead, onCreate reloads the row from
 * VegetableDatabaseManager by id. The name and description ids, the vegetable id and the favourite
 * flag are kept in fields that onClick, the share menu and the toolbar offset callback read later.
 * A TextToSpeech engine is created in onCreate, stopped in onPause and shut down in onDestroy, and
 * a favourite tap may also load an interstitial ad.
 */
package com.altelin.vegetablefruit.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.altelin.vegetablefruit.R;
import com.altelin.vegetablefruit.entities.Vegetables;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Picasso;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import unnamed.VegetableDatabaseManager;

/**
 * Registers itself as the TTS init listener, the app bar offset listener and the click listener
 * for both floating buttons, so onInit, onOffsetChanged and onClick all run on this one instance
 * and share its fields.
 */
public class VegCatListItemDescActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, AppBarLayout.OnOffsetChangedListener, View.OnClickListener {
    private FloatingActionButton ttsButton;
    private FloatingActionButton favouriteButton;
    private Context context = VegCatListItemDescActivity.this;
    private TextToSpeech tts;
    private int descriptionId;
    private int nameId;
    private int vegetableId;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    /**
     * Mirrors the stored flag: 1 picks the filled icon and any other value the empty one, and each
     * favourite tap sets it to 1 when it was 0 and to 0 otherwise.
     */
    private int favourite;
    /**
     * 0 when idle and 1 after speech was started from the button; it returns to 0 only on the next
     * button tap or through stopSpeech.
     */
    private int ttsState = 0;
    private int searchType;
    private InterstitialAd interstitialAd;

    /**
     * Passes resource ids and the favourite flag as int extras, and ties transitionView to the
     * shared-element name "vegetable_image" so the list image can animate into this screen.
     */
    public static void openDetail(Activity activity, View transitionView,
                                  Vegetables vegetables) {
        Intent intent = new Intent(activity, VegCatListItemDescActivity.class);
        intent.putExtra("vegetable_id", vegetables.getmVegetableId());
        intent.putExtra("vegetable_name", vegetables.getmVegetableName());
        intent.putExtra("vegetable_image", vegetables.getmVegetableImage());
        intent.putExtra("vegetable_description", vegetables.getmVegetableDescri());
        intent.putExtra("key_favourite", vegetables.getmFavuorite());
        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, transitionView, "vegetable_image");

        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_veg_cat_list_item_desc);
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.cl_veg_list_item_desc);
        TextView vegDescText = (TextView) findViewById(R.id.iv_veg_list_item_desc);
        favouriteButton = (FloatingActionButton) findViewById(R.id.fab_fav_veg);
        ttsButton = (FloatingActionButton) findViewById(R.id.fab_text_to_speech_veg);
        ImageView vegImage = (ImageView) findViewById(R.id.iv_veg_cat_list_desc_image);

        // Missing extras default to 0; this value sets the first icon and may be overwritten below
        // by the database row.
        favourite = getIntent().getIntExtra("key_favourite", 0);

        if (favourite == 1) {
            favouriteButton.setImageResource(R.drawable.ic_favourite_icon);
        } else {
            favouriteButton.setImageResource(R.drawable.ic_unfavourite_icon);
        }

        setupToolbar();
        // Both fields must be assigned before the offset listener is registered a few lines below,
        // because onOffsetChanged uses them.
        toolbar = (Toolbar) findViewById(R.id.toolbar_veg_list_item_desc);
        toolbarTitle = (TextView) findViewById(R.id.tv_toolbar_veg_desc);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_veg_cat_desc_layout);
        assert appBarLayout != null;
        appBarLayout.addOnOffsetChangedListener(this);
        assert collapsingToolbarLayout != null;
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.white));

        nameId = getIntent().getIntExtra("vegetable_name", 0);
        int imageId = getIntent().getIntExtra("vegetable_image", 0);
        descriptionId = getIntent().getIntExtra("vegetable_description", 0);
        vegetableId = getIntent().getIntExtra("vegetable_id", 0);
        searchType = getIntent().getIntExtra("search", 0);

        // Stays empty if open or the query throws, and then the loop below sets no title, text or
        // image.
        ArrayList<Vegetables> vegList = new ArrayList<>();

        // Opened from search: reload the vegetable from the database
        if (searchType == 100) {
            VegetableDatabaseManager db = new VegetableDatabaseManager(this);
            try {
                db.open();
                vegList = db.getVegetableById(vegetableId);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // Placed after the try/catch, so close runs whether or not an SQLException was caught.
            db.close();

            // Each returned row overwrites the fields and views, so with several rows the last one
            // wins; the ids are copied into fields because sharing, speech and the toolbar title
            // read them later.
            for (Vegetables vegetable : vegList) {

                favourite = vegetable.getmFavuorite();
                nameId = vegetable.getmVegetableName();
                descriptionId = vegetable.getmVegetableDescri();

                if (favourite == 1) {
                    favouriteButton.setImageResource(R.drawable.ic_favourite_icon);
                } else {
                    favouriteButton.setImageResource(R.drawable.ic_unfavourite_icon);
                }

                collapsingToolbarLayout.setTitle(context.getString(vegetable.getmVegetableName()));
                vegDescText.setText(Html.fromHtml(context.getString(vegetable.getmVegetableDescri())));
                Picasso.with(this).load(vegetable.getmVegetableImage()).into(vegImage);
            }
        } else {
            collapsingToolbarLayout.setTitle(context.getString(nameId));
            // Gives the app bar the same transition name openDetail used, so the shared-element
            // animation from the list lands on it; the search path does not set it.
            ViewCompat.setTransitionName(findViewById(R.id.app_bar_veg_cat_desc_layout), "vegetable_image");
            vegDescText.setText(Html.fromHtml(context.getString(descriptionId)));
            Picasso.with(this).load(imageId).into(vegImage);
        }

        // The engine reports readiness through onInit on this activity.
        tts = new TextToSpeech(context, this);
        ttsButton.setOnClickListener(this);
        favouriteButton.setOnClickListener(this);

        NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // true marks home and share as handled; any other item returns whatever the superclass
        // decides.
        boolean retValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_share:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // Html.fromHtml turns the description markup into plain text, framed by
                    // newlines and followed by the app's message string.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "\n" + context.getString(nameId) + "\n" + Html.fromHtml(context.getString(descriptionId)) + "\n" + getResources().getString(R.string.message));
                    startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.shared_via)));
                } catch (Exception e) {
                    // Any failure while building or launching the chooser is logged here instead
                    // of being thrown out of the menu callback.
                    Log.e("Exception", "In share" + e.toString());
                }
                break;

            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }

    @Override
    public void onInit(int status) {
        // Only a status other than ERROR sets UK English; otherwise the engine keeps its default
        // language.
        if (status != TextToSpeech.ERROR) {
            tts.setLanguage(Locale.UK);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.fab_text_to_speech_veg:

                try {

                    // State 0 speaks the plain-text description and switches to the pause icon;
                    // any other state stops speech and restores the play icon.
                    if (ttsState == 0) {
                        ttsButton.setImageResource(R.drawable.ic_pause_button);
                        String text = String.valueOf(Html.fromHtml(context.getString(descriptionId)));
                        // QUEUE_FLUSH drops anything still queued, so only this text is spoken.
                        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
                        ttsState++;
                    } else {
                        ttsButton.setImageResource(R.drawable.ic_play_icon);
                        tts.stop();
                        ttsState = 0;
                    }
                } catch (Exception e) {
                    Log.e("Error", "Error" + e.toString());
                }

                break;

            case R.id.fab_fav_veg:

                Random random = new Random();
                // nextInt can be negative, but Java's remainder is still 0 for multiples of 3: 9 %
                // 3 and -9 % 3 both show the ad, while -7 % 3 is -1, so roughly one tap in three
                // shows it.
                if (random.nextInt() % 3 == 0) {
                    showInterstitialAd();
                }
                // The icon changes before the database write, and favourite is flipped after close
                // whether or not the SQLException path was taken; the toast shows only when
                // updateFavourite returned normally.
                if (favourite == 0) {
                    favouriteButton.setImageResource(R.drawable.ic_favourite_icon);
                    VegetableDatabaseManager db = new VegetableDatabaseManager(this);
                    try {
                        db.open();
                        db.updateFavourite(vegetableId, 200, 1);
                        Toast.makeText(this, context.getString(nameId) + getResources().getString(R.string.favourite_msg), Toast.LENGTH_SHORT).show();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    db.close();

                    favourite = 1;
                } else {
                    favouriteButton.setImageResource(R.drawable.ic_unfavourite_icon);
                    VegetableDatabaseManager db = new VegetableDatabaseManager(this);
                    try {
                        db.open();
                        db.updateFavourite(vegetableId, 200, 0);
                        Toast.makeText(this, context.getString(nameId) + getResources().getString(R.string.unfavourite_msg), Toast.LENGTH_SHORT).show();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    db.close();
                    favourite = 0;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tts is created in onCreate, so it is set here; shutdown releases the engine.
        tts.shutdown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen halts any speech so it does not keep playing behind another screen.
        stopSpeech();
    }

    private void stopSpeech() {
        // Resets the icon and ttsState only while speech is actually playing; if it already ended
        // on its own, ttsState keeps the value onClick left.
        if (tts.isSpeaking()) {
            tts.stop();
            ttsButton.setImageResource(R.drawable.ic_play_icon);
            ttsState = 0;
        }
    }

    /**
     * Installs the layout's toolbar as the action bar and shows the up arrow, whose
     * android.R.id.home item onOptionsItemSelected maps to onBackPressed.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_veg_list_item_desc);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Offset 0 means fully expanded, where the collapsing layout shows its own title, so the
        // toolbar text is cleared; at full collapse, e.g. offset -400 with a total scroll range of
        // 400, the name appears; offsets in between leave the text as it was.
        if (offset == 0) {
            toolbarTitle.setText("");
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            toolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setText(context.getString(nameId));
        }
    }

    private void showInterstitialAd() {
        // Each call initialises MobileAds and builds a fresh InterstitialAd that replaces the
        // field; the ad is shown from onAdLoaded, so nothing appears unless loading succeeds.
        MobileAds.initialize(this, getResources().getString(R.string.add_unit_id));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intertitial_app_id));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
    }
}
