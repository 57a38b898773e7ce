/*
 * Observer for the privacy and terms data. A loaded model hides the spinner, binds the model and
 * its FAQ list, and styles the call-to-action button. A null model counts as a failed load and
 * shows an indefinite error snackbar with a retry action.
 */
package app.ui.callbacks;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.MultiClickListener;
import app.ui.adapters.FaqAdapter;

import base.wysa.R;
import base.wysa.model.Cta;
import base.wysa.model.PrivacyTermsModel;
import base.wysa.ui.PrivacyAndTermsActivity;

import com.google.android.material.snackbar.Snackbar;

/**
 * Privacy Terms Observer
 */
public final class PrivacyTermsObserver implements Observer {
    public final PrivacyAndTermsActivity activity;

    public PrivacyTermsObserver(PrivacyAndTermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        PrivacyTermsModel model = (PrivacyTermsModel) o;
        if (model != null) {
            activity.progressBar.setVisibility(View.GONE);
            activity.understoodButton.setVisibility(View.VISIBLE);
            // Fall back to a plain close button
            if (model.getCta() == null) {
                // The default CTA has action "close", title "UNDERSTOOD" and no style, so getCta()
                // is non-null for the binding and for the style check below.
                Cta cta = new Cta();
                cta.setAction("close");
                cta.setTitle("UNDERSTOOD");
                model.setCta(cta);
            }
            activity.binding.setModel(model);
            activity.binding.setAdapter(new FaqAdapter(model.getFaq()));
            // TextUtils.isEmpty is checked first so a null style never reaches equals. Only
            // "outline" switches to the bordered background and org text colour; any other style
            // keeps the layout's look.
            if (!TextUtils.isEmpty(model.getCta().getStyle()) && model.getCta().getStyle().equals("outline")) {
                activity.binding.ctaButton.setBackgroundResource(R.drawable.org_round_border);
                activity.binding.ctaButton.setTextColor(ContextCompat.getColor(activity, R.color.org));
            }
        } else {
            activity.progressBar.setVisibility(View.GONE);
            // On failure both the spinner and the understood button are hidden, which leaves the
            // snackbar's Retry, handled by a MultiClickListener for the activity, as the way
            // forward. LENGTH_INDEFINITE keeps the snackbar shown until it is dismissed or
            // replaced.
            activity.understoodButton.setVisibility(View.GONE);
            Snackbar.make(activity.progressBar, R.string.error_connect, Snackbar.LENGTH_INDEFINITE)
                    .setAction("Retry", new MultiClickListener(activity, 6))
                    .setActionTextColor(activity.getResources().getColor(R.color.colorPrimary)).show();
        }
    }
}
