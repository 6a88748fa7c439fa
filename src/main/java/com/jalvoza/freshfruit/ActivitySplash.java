/*
 * Shows a full-screen splash image with a zoom-out animation, then after 2400 ms closes itself and
 * opens MainActivity. The delayed step runs on the activity's own handler, which onDestroy
 * empties.
 */
package com.jalvoza.freshfruit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

public class ActivitySplash extends AppCompatActivity {

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the layout first appears without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        ImageView ivSplash = findViewById(R.id.ivSplash);
        Animation zoom_out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out_animation);
        ivSplash.startAnimation(zoom_out);

        // finish is called before startActivity, so the splash leaves the back stack and pressing
        // back on the main screen does not return here.
        handler.postDelayed(() -> {
            finish();
            startActivity(new Intent(ActivitySplash.this,MainActivity.class));
        }, 2400);
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle means a recreated splash gets no restored view state.
        outState.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash closed before the delay ends opens no main screen.
        handler.removeCallbacksAndMessages(null);
    }
}
