/*
 * Redraws a social-proof counter on each animation frame with the animator's current value, using
 * locale grouping separators.
 */
package app;

import android.animation.ValueAnimator;
import android.widget.TextView;

import base.wysa.R;

import app.ui.adapters.FeedAdapter;

import java.text.NumberFormat;

public final class CounterAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  public final FeedAdapter.SocialProofViewHolder holder;

  public CounterAnimatorListener(FeedAdapter.SocialProofViewHolder socialProofViewHolder) {
    this.holder = socialProofViewHolder;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    FeedAdapter.SocialProofViewHolder socialProofViewHolder = this.holder;
    // The counter view is looked up again on every frame, from the binding root.
    TextView counter = (TextView) socialProofViewHolder.binding.getRoot().findViewById(R.id.counter_text);
    // The default locale's format is used, so 12345 shows as "12,345" in a US English locale.
    NumberFormat format = NumberFormat.getInstance();
    format.setGroupingUsed(true);
    // NumberFormat.format(Object) accepts only Number values, so the animator must produce
    // numbers.
    counter.setText(format.format(valueAnimator.getAnimatedValue()));
  }
}
