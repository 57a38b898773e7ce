/*
 * For kind 0, fades out an onboarding cell's content once its callback fires. Any other kind shows
 * the home screen's error banner with the text from a plans item, then fades the banner in.
 */
package app;

import android.view.View;
import android.widget.TextView;

import base.wysa.R;
import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.model.PlansModel;
import base.wysa.ui.HomeFragment;

import app.common2.AppUtils;
import app.ui.adapters.OnboardingAdapter;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;


/**
 * Callback whose kind selects what callBack does with target.
 */
public final class CallbackDispatcher implements GenericCallback {

    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void callBack(Object arg) {
        switch (kind) {
            // Kind 0 ignores arg, and the content fades out over 700.
            case 0: {
                OnboardingAdapter.GridItemHolder holder = (OnboardingAdapter.GridItemHolder) target;
                AppUtils.fadeOut(holder.binding.content, 700);
                break;
            }
            // Every kind other than 0 lands here, and arg must then be a PlansModel.Item.
            default: {
                HomeFragment fragment = (HomeFragment) target;
                PlansModel.Item item = (PlansModel.Item) arg;
                View banner = fragment.binding.errorBanner;
                ((TextView) banner.findViewById(R.id.text)).setText(item.getErrorText());
                // Tapping the banner is handled by ViewClickDispatcher with kind 4, given the
                // banner itself.
                banner.setOnClickListener(new ViewClickDispatcher(banner, 4));
                // The fade starts before the banner is set VISIBLE, so the banner appears by
                // fading in rather than all at once.
                AppUtils.fadeIn(banner, 700);
                banner.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
