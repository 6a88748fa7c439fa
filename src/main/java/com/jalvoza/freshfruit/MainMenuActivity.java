/*
 * Game menu. It reads the saved language flag to pick art for the frame and four buttons. The
 * first three buttons open GameFruitActivity, GameFruitV2Activity and GameFruitV3Activity, while
 * the fourth button and back both finish this screen. A handler loop bounces the buttons in turn
 * until onDestroy clears it, and every onCreate resets the static CHECK_BRUSH to false.
 */
package com.jalvoza.freshfruit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

public class MainMenuActivity extends AppCompatActivity {

    private static final String PREF_NAME = "config";
    private static final String LANGUAGE_NAME = "Language";
    /**
     * Public static, so it keeps its value across activities; this class only ever sets it to
     * false.
     */
    public static boolean CHECK_BRUSH;
    private ImageButton mMenu1, mMenu2, mMenu3, mMenu4;
    public SharedPreferences sharedPreferences;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Defaults to false when MainActivity has not yet saved a flag.
        boolean checkLan = sharedPreferences.getBoolean(LANGUAGE_NAME,false);
        CHECK_BRUSH = false;

        LinearLayout linearLayout = findViewById(R.id.linearLayout_Menu);
        mMenu1 = findViewById(R.id.menu_btn1);
        mMenu2 = findViewById(R.id.menu_btn2);
        mMenu3 = findViewById(R.id.menu_btn3);
        mMenu4 = findViewById(R.id.menu_btn4);

        // True selects the thai-suffixed art and false the eng-suffixed art.
        if (checkLan){
            linearLayout.setBackgroundResource(R.drawable.frame_menu_thai);
            mMenu1.setBackgroundResource(R.drawable.menu_thai1);
            mMenu2.setBackgroundResource(R.drawable.menu_thai2);
            mMenu3.setBackgroundResource(R.drawable.menu_thai3);
            mMenu4.setBackgroundResource(R.drawable.menu_thai4);
        } else {
            linearLayout.setBackgroundResource(R.drawable.frame_menu_eng);
            mMenu1.setBackgroundResource(R.drawable.menu_eng1);
            mMenu2.setBackgroundResource(R.drawable.menu_eng2);
            mMenu3.setBackgroundResource(R.drawable.menu_eng3);
            mMenu4.setBackgroundResource(R.drawable.menu_eng4);
        }

        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
        myAnim.setInterpolator(interpolator);
        mMenu1.startAnimation(myAnim);
        animateButton();

        // Each button replays the shared bounce on click before opening its game.
        mMenu1.setOnClickListener(arg0 -> {
            mMenu1.startAnimation(myAnim);
            startActivity(new Intent(MainMenuActivity.this, GameFruitActivity.class));
        });
        mMenu2.setOnClickListener(arg0 ->{
            mMenu2.startAnimation(myAnim);
            startActivity(new Intent(MainMenuActivity.this, GameFruitV2Activity.class));
        });
        mMenu3.setOnClickListener(arg0 -> {
            mMenu3.startAnimation(myAnim);
            startActivity(new Intent(MainMenuActivity.this, GameFruitV3Activity.class));
        });
        // Finishing returns to whichever activity started this menu.
        mMenu4.setOnClickListener(arg0 -> {
            mMenu4.startAnimation(myAnim);
            finish();
        });

    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle means a recreated menu rebuilds everything from preferences.
        outState.clear();
    }

    @SuppressLint("NewApi")
    void animateButton(){
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);

        myAnim.setInterpolator(interpolator);
        mMenu1.startAnimation(myAnim);
        handler.postDelayed(() -> mMenu1.startAnimation(myAnim), 1000);

        handler.postDelayed(() -> mMenu2.startAnimation(myAnim), 4000);

        handler.postDelayed(() -> mMenu3.startAnimation(myAnim), 7000);

        handler.postDelayed(() -> {
            mMenu4.startAnimation(myAnim);

            myAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animateButton();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }, 10000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The closed menu's pending bounces are dropped with it.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // Back closes the menu directly, with no confirmation dialog.
        finish();
    }

}
