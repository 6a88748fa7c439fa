/*
 * Fragment that shows the current item image of whichever game WinnerActivity.CHECK_GAMES selects,
 * plays a short scale pulse on it, and removes itself from the back stack after 1500 ms. The image
 * is taken from that game activity's static IMAGE_NAME_SHOW array at its static CURRENT_POSITION,
 * so those fields must be set before this fragment's view is created.
 */
package com.jalvoza.freshfruit;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public class DialogFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Handler handler = new Handler();
        View view = inflater.inflate(R.layout.dialog_fragment, container, false);

        ImageView imgShow = view.findViewById(R.id.imageView_Show);
        // Any value other than 1, 2 or 3 leaves the image with no background.
        switch (WinnerActivity.CHECK_GAMES) {
            case 1:
                imgShow.setBackgroundResource(GameFruitActivity.IMAGE_NAME_SHOW[GameFruitActivity.CURRENT_POSITION]);
                break;
            case 2:
                imgShow.setBackgroundResource(GameFruitV2Activity.IMAGE_NAME_SHOW[GameFruitV2Activity.CURRENT_POSITION]);
                break;
            case 3:
                imgShow.setBackgroundResource(GameFruitV3Activity.IMAGE_NAME_SHOW[GameFruitV3Activity.CURRENT_POSITION]);
                break;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        // Scaling from 0.98 to 1 with an overshoot interpolator makes the image swell slightly
        // past full size and then settle.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imgShow, "scaleX",0.98f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imgShow, "scaleY",0.98f, 1f);
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.setDuration(1500);
        animatorSet.start();

        // The pop is delayed to match the 1500 ms animation. It is skipped when the fragment has
        // no activity, and an IllegalStateException raised by it is printed rather than thrown.
        handler.postDelayed(() -> {
            try {
                if (getActivity() != null) {
                    requireActivity().getSupportFragmentManager().popBackStack();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }, 1500);

        return view;
    }

}
