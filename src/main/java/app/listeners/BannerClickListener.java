package app.listeners;

import android.view.View;
import android.widget.TextView;

import app.ViewClickListener;
import app.elrevo.ui.ElreVoFragment;

import base.wysa.ui.notification_pack.NotificationSubCategory;
import base.wysa.ui.onBoarding.NickNameActivity;

/**
 * Kind 0 needs an ElreVoFragment, 2 a NotificationSubCategory and 3 a NickNameActivity.
 */
public final class BannerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public BannerClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The tools banner's CTA opens the premium tools screen of the host.
                ElreVoFragment fragment = (ElreVoFragment) target;
                if (fragment.elreVoListener != null) {
                    fragment.elreVoListener.openToolPremiumScreen();
                }
                break;
            }
            case 2:
                // Cancel on the load error: the reminder editor closes.
                ((NotificationSubCategory) target).finish();
                break;
            default:
                // The privacy policy line opens its link in the in-app web view.
                ViewClickListener.openLink((NickNameActivity) target, (TextView) view);
                break;
        }
    }
}
