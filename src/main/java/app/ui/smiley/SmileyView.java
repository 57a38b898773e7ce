/*
 * A custom layout that draws a smiley whose expression follows a vertical position factor.
 * initViews inflates the layout, finds the parts, draws an initial face and attaches
 * SmileyTouchListener to the parent container. updateFace turns a factor into eye bag and eyebrow
 * opacity, halo size and mouth shape, and reports the resulting percentage through the listener.
 * The animator field is shared: pulseTextGuide stores the hint's pulse there, and the touch
 * listener cancels it. setPercentage moves the face by the change from the last position and
 * redraws it.
 */
package app.ui.smiley;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.common2.AppUtils;

import base.wysa.R;

public class SmileyView extends RelativeLayout {

    public View textGuide;
    public ObjectAnimator animator;
    public ImageView mouthUp, mouthDown;
    public ImageView eyeBrows, eyeBagLeft, eyeBagRight;
    public ImageView halo;
    public LinearLayout expressionLayout;
    public RelativeLayout parentContainer, boundContainer;
    public PercentageListener listener;
    /**
     * Last value computed by updateFace; the constructor overwrites the initial 50 through
     * initViews.
     */
    public float percentage = 50;
    /**
     * Last factor passed to setPercentage, used to work out how far to move the face next time.
     */
    public float position = 0.67f;
    public float movementFactor = 2;

    public SmileyView(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.smiley_container, this);
        parentContainer = findViewById(R.id.smiley_parent_container);
        boundContainer = findViewById(R.id.smiley_bound_container);
        eyeBrows = findViewById(R.id.smiley_eye_brows);
        expressionLayout = findViewById(R.id.smiley_expression_layout);
        mouthUp = findViewById(R.id.smiley_mouth_up);
        mouthDown = findViewById(R.id.smiley_mouth_down);
        eyeBagLeft = findViewById(R.id.smiley_eye_bag_left);
        eyeBagRight = findViewById(R.id.smiley_eye_bag_right);
        halo = findViewById(R.id.smiley_halo);
        textGuide = findViewById(R.id.textGuide);
        updateFace(0.67f);
        // Touches are taken on the parent container, not on the face itself.
        parentContainer.setOnTouchListener(new SmileyTouchListener(this));
    }

    /**
     * Scales the hint to 1.1 over 1250 ms; two reverse repeats play grow, shrink, grow, so the
     * hint ends at 1.1 unless a touch cancels it.
     */
    public void pulseTextGuide() {
        animator = ObjectAnimator.ofPropertyValuesHolder(textGuide,
                PropertyValuesHolder.ofFloat("scaleX", 1.1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.1f));
        animator.setDuration(1250);
        animator.setRepeatCount(2);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    // Maps the vertical position factor to the face expression and reports the resulting percentage
    public final void updateFace(float percentageFactor) {
        // Eye bags use the raw input factor and appear only at 0.75 and above; below that they are
        // fully transparent.
        if (percentageFactor >= .75) {
            float brightness = AppUtils.normalizeClamped(percentageFactor, 0.75f, 1f);
            eyeBagLeft.setAlpha(brightness);
            eyeBagRight.setAlpha(brightness);
        } else {
            eyeBagLeft.setAlpha(0);
            eyeBagRight.setAlpha(0);
        }
        // The parameter is reassigned: a larger input factor gives a lower percentage, and
        // eyebrows fade as the percentage rises.
        percentageFactor = 1 - AppUtils.normalizeClamped(percentageFactor, 0.34f, 1f);
        percentage = percentageFactor * 100;
        if (listener != null) listener.onPercentageChanged(percentage);
        eyeBrows.setAlpha(1 - percentage / 100);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mouthUp.getLayoutParams();
        double x = (double) percentageFactor;
        // The sine term peaks at a factor of 0.5, so there the factor is 0 and the mouth collapses
        // to the 30 dp width floor and 2 px height; at 0 or 1 it is 1, giving 70 dp by 25 dp.
        float mouthHeightFactor = 1f - (float) Math.pow(Math.sin(Math.PI * x), 2.5);
        // The halo is resized only above 40 percent; its side is twice the face size scaled by the
        // mouth factor.
        if (percentage > 40) {
            int height = Math.round(mouthHeightFactor * 2 * (int) getResources().getDimension(R.dimen.smiley_face_size));
            halo.setMinimumHeight(height);
            halo.setMinimumWidth(height);
        }
        int width = AppUtils.dpToPxInt(30, getContext());
        int calculatedWidth = AppUtils.dpToPxInt(70 * mouthHeightFactor, getContext());
        if (calculatedWidth >= width) {
            width = calculatedWidth;
        }
        layoutParams.width = width;
        int height = AppUtils.dpToPxInt(25 * mouthHeightFactor, getContext());
        if (height < 2) height = 2;
        layoutParams.height = height;
        mouthUp.setLayoutParams(layoutParams);
        // Below 50 the down mouth gets half the height and width, for example 35 dp from 70 dp,
        // and replaces the up mouth.
        if (percentage < 50) {
            layoutParams.height = height / 2;
            layoutParams.width = Math.round(1f * width / 2);
            mouthDown.setLayoutParams(layoutParams);
            mouthDown.setVisibility(VISIBLE);
            mouthUp.setVisibility(GONE);
        } else {
            mouthDown.setVisibility(GONE);
            mouthUp.setVisibility(VISIBLE);
        }
    }

    public float getPercentage() {
        return percentage;
    }

    /**
     * Moves the face by movementFactor times the change times 100 px, for example from 0.67 to
     * 0.77 gives 2 × 0.1 × 100 = 20 px down, then redraws and records the new position.
     */
    private void setPercentage(float percentage) {
        float percentageFactor = percentage - position;
        float y = expressionLayout.getY();
        expressionLayout.setY(y + (movementFactor * percentageFactor * 100));
        updateFace(percentage);
        position = percentage;
    }
}
