/*
 * Runs on the main thread, typically posted by the holder, and writes only to the given binding's
 * views. The screen model supplies the text and the option list. Each option row gets its own
 * OnboardingOptionClickListener, built from the same holder, binding and screen plus that row's
 * index, icon and view, so selection changes start from the tags and icons set here.
 */
package app;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common2.AppUtils;
import app.ui.adapters.OnboardingAdapter;
import app.ui.binding.SleepAssessBaseBinding;

import base.wysa.R;
import base.wysa.model.CardsItem;
import base.wysa.model.UserModel;

import java.util.List;

/**
 * Kind 0 fills a clinical onboarding page 700 ms after it is bound: title, subtitle and one
 * option row per screen option (tagged "selected"/"notSelected" as updateSelection expects, each
 * tap going to OnboardingOptionClickListener), then fades the page in.
 */
public final class OnboardingScreenRunnable implements Runnable {
    public final int kind;
    public final OnboardingAdapter.ClinicalItemHolder holder;
    public final SleepAssessBaseBinding binding;
    public final UserModel.OnboardingScreen screen;

    public OnboardingScreenRunnable(OnboardingAdapter.ClinicalItemHolder holder, SleepAssessBaseBinding binding,
                                    UserModel.OnboardingScreen screen, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.binding = binding;
        this.screen = screen;
    }

    @Override
    public final void run() {
        binding.assessTitle.setText(screen.getTitle());
        binding.assessSubtitle.setText(screen.getSubtitle());
        // The container is emptied first so that running again on the same binding replaces the
        // old option rows instead of adding a second set.
        binding.buttonLayout.removeAllViews();
        List<CardsItem> options = screen.getOptions();
        // With null options the title, subtitle and fade-in still happen, and the button area
        // stays empty.
        if (options != null) {
            LayoutInflater inflater = LayoutInflater.from(binding.buttonLayout.getContext());
            for (int i = 0; i < options.size(); i++) {
                CardsItem option = options.get(i);
                // The row is inflated with attachToRoot false, so the container's layout params
                // apply but the row is added only after its text, icon, tag and listener are set.
                View row = inflater.inflate(R.layout.assessment_button, binding.buttonLayout, false);
                ((TextView) row.findViewById(R.id.assessment_tv)).setText(option.getTitle());
                ImageView selectedIcon = row.findViewById(R.id.asessment_selected);
                boolean selected = option.isSelected();
                selectedIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
                // The tag mirrors the icon. For example, an option whose isSelected is true shows
                // the icon and is tagged "selected", and one with false hides it and is tagged
                // "notSelected".
                row.setTag(R.string.object_key, selected ? "selected" : "notSelected");
                // i is the option's index in screen.getOptions(), so the listener can reach the
                // same CardsItem this row was built from.
                row.setOnClickListener(new OnboardingOptionClickListener(holder, binding, screen, selectedIcon, i, row));
                binding.buttonLayout.addView(row);
            }
        }
        binding.rootLayout.setVisibility(View.VISIBLE);
        AppUtils.fadeIn(binding.rootLayout, 700);
        binding.assessLayout.setVisibility(View.VISIBLE);
        AppUtils.fadeIn(binding.assessLayout, 700);
    }
}
