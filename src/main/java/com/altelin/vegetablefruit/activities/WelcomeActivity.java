/*
 * Splash screen that first builds a Core, passes it to CoreInitializer and installs an
 * AppExceptionHandler as the default uncaught exception handler, then shows a full-screen layout
 * whose two text views slide in from opposite sides while the logo runs its own animation. When
 * the logo animation ends, a handler waits two seconds, closes this activity and opens
 * SelectVegFruitCatActivity.
 */
package com.altelin.vegetablefruit.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.altelin.vegetablefruit.R;

import unnamed.AppExceptionHandler;
import unnamed.Core;
import unnamed.CoreInitializer;

public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Core core = new Core();
        CoreInitializer.initialize(this, core);
        AppExceptionHandler handler = new AppExceptionHandler(this, core);
        // Installed before any UI work, so exceptions left uncaught later, in onCreate or on any
        // thread, already reach this handler.
        Thread.setDefaultUncaughtExceptionHandler(handler);

        //No Title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Window features must be requested before setContentView, or Android throws an
        // AndroidRuntimeException, which is why the title and fullscreen setup come first.
        setContentView(R.layout.activity_welcome);


        TextView fruit = (TextView) findViewById(R.id.fruit);
        Animation rightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_side);
        fruit.setTypeface(Typeface.SERIF);
        fruit.setAnimation(rightAnimation);

        TextView vege = (TextView) findViewById(R.id.tv_splash_text_vege);
        vege.setTypeface(Typeface.SERIF);
        Animation leftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_side);
        vege.setAnimation(leftAnimation);

        ImageView iv_app_logo = (ImageView) findViewById(R.id.iv_splash);

        Animation myAnimation = AnimationUtils.loadAnimation(this, R.anim.welcome_animation);
        iv_app_logo.setAnimation(myAnimation);
        // Only the logo animation has a listener, so its end alone drives navigation, whenever the
        // two text animations finish.
        myAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Wait a little longer before leaving the splash screen
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Destroy this activity
                        finish();
                        // For Next Activity
                        Intent intent = new Intent(getApplicationContext(), SelectVegFruitCatActivity.class);
                        // finish was called first, so the splash leaves the back stack and Back
                        // from the next screen does not come back here.
                        startActivity(intent);
                    }
                }, 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
