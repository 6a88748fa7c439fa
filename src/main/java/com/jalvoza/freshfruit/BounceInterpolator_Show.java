/*
 * Interpolator that produces a damped oscillation, overshooting and then settling at 1.
 */
package com.jalvoza.freshfruit;

import android.view.animation.Interpolator;

public class BounceInterpolator_Show implements Interpolator {
    private double mAmplitude;
    private double mFrequency;

    public BounceInterpolator_Show(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // Computes 1 - e^(-t/amplitude) * cos(frequency * t); with 0.2 and 20, t=0 gives 0 and t=1
        // gives about 0.997.
        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}
