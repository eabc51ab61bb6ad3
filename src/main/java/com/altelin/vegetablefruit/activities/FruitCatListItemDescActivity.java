/*
 * Shows one fruit's name, header image and HTML description. The data comes from intent extras or,
 * when the "search" extra is 100, from FruitDao by fruit id. One floating button toggles
 * text-to-speech of the description, tracked by speechState. The other toggles the fruit's
 * favourite state, saves it through FruitDao.updateFavourite, and sometimes loads an interstitial.
 * The share menu sends the name and description as plain text, and the toolbar shows the name once
 * the app bar is fully collapsed. The TextToSpeech engine is created in onCreate, stopped in
 * onPause and shut down in onDestroy.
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
import com.altelin.vegetablefruit.entities.Fruits;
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

import unnamed.FruitDao;

public class FruitCatListItemDescActivity extends AppCompatActivity implements
        TextToSpeech.OnInitListener, View.OnClickListener, AppBarLayout.OnOffsetChangedListener{

    //Declare TextToSpeech
    private TextToSpeech tts;

    //Declare Toolbar
    private Toolbar toolbar;

    //Declare TextView
    private TextView toolbarTitle;

    /**
     * The activity itself, used by listeners for resource lookups.
     */
    private Context context = this;

    /**
     * 0 means idle and 1 means speech was started; the TTS button toggles it and stopSpeech resets
     * it.
     */
    private int speechState = 0;

    //Declare description and name resource ids
    private int descriptionRes;
    /**
     * String resource ids used for the title, the shared text, toasts and speech.
     */
    private int nameRes;

    //Declare FloatingActionButton
    private FloatingActionButton favouriteFab;
    private FloatingActionButton ttsFab;

    //Declare integer id
    private int fruitId;

    //Declare integer isFavourite
    private int isFavourite;

    /**
     * Replaced on each showInterstitialAd call; the load listener shows this field.
     */
    private InterstitialAd interstitialAd;

    /**
     * Method for start description activity
     */
    public static void start(Activity activity, View view, Fruits fruit) {

        Intent intent = new Intent(activity, FruitCatListItemDescActivity.class);

        // The keys here must match the getIntExtra calls in onCreate; name, image and description
        // travel as resource ids.
        intent.putExtra("fruit_id", fruit.getmFruitId());

        intent.putExtra("fruit_name", fruit.getmFruitName());
        intent.putExtra("img_fruit", fruit.getmFruitImage());
        intent.putExtra("fruit_description", fruit.getmFruitDescription());

        intent.putExtra("key_favourite", fruit.getmFavourite());

        // Must match the transition name onCreate gives the app bar.
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, view, "img_fruit");

        ActivityCompat.startActivity(activity, intent, optionsCompat.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fruit_cat_list_item_desc);

        setupToolbar();

        // Set up event for a appbar layout transition
        final View app_bar_fruit_layout = findViewById(R.id.app_bar_fruit_cat_desc_layout);
        // Makes the app bar the target of the shared-element transition from start().
        ViewCompat.setTransitionName(app_bar_fruit_layout, "img_fruit");

        favouriteFab = (FloatingActionButton) findViewById(R.id.fab_fav_fruit);

        final ImageView image = (ImageView) findViewById(R.id.iv_fruit_cat_list_desc_image);

        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.cl_fruit_list_item_desc);

        final TextView description = (TextView) findViewById(R.id.iv_fruit_list_item_desc);

        ttsFab = (FloatingActionButton) findViewById(R.id.fab_text_to_speech_fruit);

        toolbar = (Toolbar) findViewById(R.id.toolbar_fruit_list_item_desc);

        toolbarTitle = (TextView) findViewById(R.id.tv_toolbar_fruit_desc);

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_fruit_cat_desc_layout);

        assert appBarLayout != null;
        // Lets onOffsetChanged show the fruit name in the toolbar when the bar collapses.
        appBarLayout.addOnOffsetChangedListener(this);

        // Only 1 counts as a favourite; any other value shows the unfavourite icon.
        isFavourite = getIntent().getIntExtra("key_favourite", 0);
        if (isFavourite == 1) {

            favouriteFab.setImageResource(R.drawable.ic_favourite_icon);
        } else {

            favouriteFab.setImageResource(R.drawable.ic_unfavourite_icon);
        }

        nameRes = getIntent().getIntExtra("fruit_name", 0);
        descriptionRes = getIntent().getIntExtra("fruit_description", 0);
        int imageId = getIntent().getIntExtra("img_fruit", 0);
        fruitId = getIntent().getIntExtra("fruit_id", 0);
        // start() never sets "search", so screens opened through it default to 0 and use the
        // extras branch.
        int search = getIntent().getIntExtra("search", 0);

        ArrayList<Fruits> arrayList = new ArrayList<>();

        // With search 100, the database record for fruitId replaces the name, description, image
        // and favourite state taken from the extras.
        if (search == 100) {

            FruitDao fruitDao = new FruitDao(this);

            try {
                fruitDao.open();

                // If this throws, arrayList stays empty, the loop below does nothing, and the
                // views keep their layout defaults.
                arrayList = fruitDao.getFruitById(fruitId);

            } catch (SQLException e) {
                e.printStackTrace();

            }

            // Closed after the try, so an SQLException does not skip it.
            fruitDao.close();

            //Extract value all layout
            for (Fruits fruits : arrayList) {

                // Each row overwrites these fields, so with several rows the last one wins.
                descriptionRes = fruits.getmFruitDescription();
                nameRes = fruits.getmFruitName();
                isFavourite = fruits.getmFavourite();

                if (isFavourite == 1) {

                    favouriteFab.setImageResource(R.drawable.ic_favourite_icon);

                } else {

                    favouriteFab.setImageResource(R.drawable.ic_unfavourite_icon);

                }

                collapsingToolbarLayout.setTitle(context.getString(fruits.getmFruitName()));

                // Html.fromHtml turns the description's markup into styled text.
                description.setText(Html.fromHtml(context.getString(fruits.getmFruitDescription())));
                Picasso.with(this).load(fruits.getmFruitImage()).into(image);

            }
        } else {

            description.setText(Html.fromHtml(context.getString(descriptionRes)));

            assert collapsingToolbarLayout != null;
            collapsingToolbarLayout.setTitle(context.getString(nameRes));
            // The expanded title is set to white only on this branch.
            collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.white));
            Picasso.with(this).load(imageId).into(image);

        }

        // Engine initialisation finishes asynchronously and reports back in onInit.
        this.tts = new TextToSpeech(context, this);

        ttsFab.setOnClickListener(this);

        favouriteFab.setOnClickListener(this);

        NativeExpressAdView nativeExpressAdView = (NativeExpressAdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads a native ad into the layout's ad view on every creation.
        nativeExpressAdView.loadAd(adRequest);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_share) {

            try {

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The text is a newline, the name, a newline, then the description plus the
                // closing message. Only that last part goes through Html.fromHtml, which turns its
                // markup into plain text.
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "\n" + context.getString(nameRes) + "\n"
                                + Html.fromHtml((context.getString(descriptionRes) + "\n"
                                + getResources().getString(R.string.message))));
                startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.shared_via)));

            } catch (Exception e) {

                // Any failure while sharing is only logged; the item still counts as handled.
                Log.e("Exception", "In share" + e.toString());

            }

            return true;

        } else if (id == android.R.id.home) {

            onBackPressed();

            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_share, menu);

        return true;

    }

    /**
     * text to speech method
     * @param status Initialization status.
     */
    @Override
    public void onInit(int status) {
        // Any status other than ERROR sets UK English; on ERROR the engine's language is left
        // unset.
        if (status != TextToSpeech.ERROR) {
            tts.setLanguage(Locale.UK);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            /**
             * Text to speech code
             */
            case R.id.fab_text_to_speech_fruit:

                try {

                    if (speechState == 0) {

                        ttsFab.setImageResource(R.drawable.ic_pause_button);

                        // Converts the HTML description to plain text so the markup is not spoken.
                        String speech = String.valueOf(Html.fromHtml(context.getString(descriptionRes)));

                        // QUEUE_FLUSH drops any queued utterance before speaking.
                        tts.speak(speech, TextToSpeech.QUEUE_FLUSH, null, null);

                        // After the speech ends on its own, speechState stays 1. The next tap then
                        // only resets the icon and state, and the tap after that speaks again.
                        speechState++;

                    } else {

                        ttsFab.setImageResource(R.drawable.ic_play_icon);

                        tts.stop();

                        speechState = 0;

                    }


                } catch (Exception e) {

                    Log.e("Error", "Error" + e.toString());

                }

                break;

            case R.id.fab_fav_fruit:

                Random random = new Random();

                // nextInt() % 3 gives a value from -2 to 2 and is 0 for multiples of three, so
                // about one tap in three loads an ad. For example, -9 gives 0 and shows one; 10
                // gives 1 and does not.
                if (random.nextInt() % 3 == 0) {

                    //Display InterstitialAd

                    showInterstitialAd();
                }

                //Check isFavorite value
                if (isFavourite == 0) {

                    //Set favorite icon
                    favouriteFab.setImageResource(R.drawable.ic_favourite_icon);

                    //Initialize FruitDao
                    FruitDao fruitDao = new FruitDao(this);

                    //Try block to open database and update favourite
                    try {

                        //Open database
                        fruitDao.open();

                        //Update favorite
                        fruitDao.updateFavourite(fruitId, 1);

                        //Show toast message
                        Toast.makeText(FruitCatListItemDescActivity.this, context.getString(nameRes) + getResources().getString(R.string.favourite_msg), Toast.LENGTH_SHORT).show();

                    } catch (SQLException e) {

                        e.printStackTrace();

                    }

                    //Close database
                    fruitDao.close();

                    // Set after close whether or not the update succeeded, so the icon and this
                    // field flip on every tap.
                    isFavourite = 1;

                } else {

                    //Set unfavourite icon
                    favouriteFab.setImageResource(R.drawable.ic_unfavourite_icon);

                    //Initialize FruitDao
                    FruitDao fruitDao = new FruitDao(this);

                    //Try block to open database and update favourite
                    try {

                        //Open database
                        fruitDao.open();

                        //Update favourite
                        fruitDao.updateFavourite(fruitId, 0);

                        //Show toast message
                        Toast.makeText(FruitCatListItemDescActivity.this, context.getString(nameRes) + getResources().getString(R.string.unfavourite_msg), Toast.LENGTH_SHORT).show();

                    } catch (SQLException e) {

                        e.printStackTrace();

                    }

                    //Close database
                    fruitDao.close();

                    // Mirrors the favourite branch: it writes 0, then the field is set to 0
                    // regardless of how the update went.
                    isFavourite = 0;
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the engine created in onCreate; it cannot be used afterwards.
        tts.shutdown();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops any speech when the screen leaves the foreground, so it does not keep talking in
        // the background.
        stopSpeech();
    }

    /**
     * Stop Speech method
     */
    private void stopSpeech() {

        // Acts only while speech is in progress; the engine stays usable for the next tap.
        if (tts.isSpeaking()) {

            tts.stop();

            ttsFab.setImageResource(R.drawable.ic_play_icon);

            // Resets the state so the next tap on the TTS button starts speaking again.
            speechState = 0;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Support toolbar
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_fruit_list_item_desc);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            // Shows the Up arrow, which onOptionsItemSelected handles as Back.
            actionBar.setDisplayHomeAsUpEnabled(true);

        }
    }

    private void showInterstitialAd(){

        // Same ad flow as in the category screen: initialise, create, start loading, then show
        // once loaded.
        MobileAds.initialize(this, getResources().getString(R.string.add_unit_id));

        this.interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getString(R.string.intertitial_app_id));

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);

        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                interstitialAd.show();
            }
        });

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

        // An offset of 0 means the bar is fully expanded, where the collapsing toolbar already
        // shows the name.
        if (i == 0) {

            toolbarTitle.setText("");

        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {

            // The toolbar gets the name only when the absolute offset reaches the full scroll
            // range; partway through, the title is left unchanged.
            toolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setText(context.getString(nameRes));

        }

    }

}
