/*
 * Pages through onboarding screens. A screen with the "grid" style becomes a GridItemHolder with a
 * two-column card grid from CardsAdapter, and every other screen becomes a ClinicalItemHolder
 * backed by a SleepAssessBaseBinding. Each bind animates the host ClinicalAssessment's seek bar
 * from lastCompletion to the screen's completion percentage, then stores that percentage for the
 * next bind. Both holders first set up hidden or styled views and then post runnables with a 700
 * ms delay to reveal content and wire up options, so the two holders expose static helpers for
 * those runnables and listeners to call.
 */
package app.ui.adapters;

import app.ActionClickListener4;
import app.ActionRunnable2;
import app.ActionRunnable3;
import app.AssessmentOptionClickListener;
import app.DispatchRunnable;
import app.OnboardingScreenRunnable;
import app.common2.AppUtils;
import app.ui.binding.RecyclerLayoutBinding;
import app.ui.binding.SleepAssessBaseBinding;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;
import base.wysa.model.CardsItem;
import base.wysa.model.UserModel;
import base.wysa.ui.assessment.ClinicalAssessment;

import java.util.List;

public class OnboardingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The progress value the next bind animates from. It follows bind order, not position, so
     * going back to an earlier screen animates downward.
     */
    public int lastCompletion = 0;

    public interface OnboardingListener {

    }

    public static class ClinicalItemHolder extends RecyclerView.ViewHolder {
        public static final int UNSET_VALUE = 0;
        /**
         * Held as the generic type. bindCard casts it to SleepAssessBaseBinding.
         */
        public ViewDataBinding binding;

       public ClinicalItemHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * In "single" mode, the method clears every selected option's flag and icon, tags all
         * children "notSelected", then marks only the clicked option. Children and options are
         * walked by the same index, so options must be at least as long as the child count. In any
         * other mode, the clicked option toggles from its own tag, so every child needs a tag
         * under R.string.object_key beforehand.
         */
        public static void updateSelection(ClinicalItemHolder clinicalItemHolder, SleepAssessBaseBinding sleepBinding, UserModel.OnboardingScreen item, ImageView clinicalSelectIcon, int position, View clickedView) {

            // The CTA is restyled as active on every call, whether or not an option remains
            // selected.
            sleepBinding.ctaButton.setBackgroundResource(R.drawable.org_round_border);
            sleepBinding.ctaButton.setTextColor(ContextCompat.getColor(clinicalItemHolder.itemView.getContext(), R.color.org));
            sleepBinding.ctaButton.setTypeface(Typeface.DEFAULT_BOLD);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                sleepBinding.ctaButton.setElevation(5);
            if (item.getSelectionType().equals("single")) {
                for (int a = 0; a < sleepBinding.buttonLayout.getChildCount(); a++) {
                    if (item.getOptions().get(a).isSelected()) {
                        ImageView clinicalItemSelected = sleepBinding.buttonLayout.getChildAt(a).findViewById(R.id.asessment_selected);
                        clinicalItemSelected.setVisibility(View.GONE);
                        item.getOptions().get(a).setSelected(false);
                    }
                }
                clinicalSelectIcon.setVisibility(View.VISIBLE);

                for (int aa = 0; aa < sleepBinding.buttonLayout.getChildCount(); aa++)
                    sleepBinding.buttonLayout.getChildAt(aa).setTag(R.string.object_key, "notSelected");

                item.getOptions().get(position).setSelected(true);
                clickedView.setTag(R.string.object_key, "selected");
            } else {
                if (!clickedView.getTag(R.string.object_key).equals("selected")) {
                    clinicalSelectIcon.setVisibility(View.VISIBLE);
                    clickedView.setTag(R.string.object_key, "selected");
                    item.getOptions().get(position).setSelected(true);
                } else {
                    clinicalSelectIcon.setVisibility(View.GONE);
                    clickedView.setTag(R.string.object_key, "notSelected");
                    item.getOptions().get(position).setSelected(false);
                }
            }

            // The floating CTA layout fades in when at least one child is tagged "selected" and
            // fades out when none is. The visibility checks stop the 700 ms fade from rerunning on
            // each click.
            if (clinicalItemHolder.hasSelectedOption(sleepBinding)) {
                if (sleepBinding.floatingLayout.getVisibility() != View.VISIBLE) {
                    sleepBinding.floatingLayout.setVisibility(View.VISIBLE);
                    AppUtils.fadeIn(sleepBinding.floatingLayout, 700);
                }
            } else {
                if (sleepBinding.floatingLayout.getVisibility() != View.INVISIBLE) {
                    sleepBinding.floatingLayout.setVisibility(View.INVISIBLE);
                    AppUtils.fadeOut(sleepBinding.floatingLayout, 700);
                }
            }

        }

        public void bindCard(UserModel.OnboardingScreen screen, OnboardingListener listener) {
            SleepAssessBaseBinding sleepBinding = (SleepAssessBaseBinding) binding;

            // All three layouts start invisible and are revealed by the runnable posted 700 ms
            // later.
            sleepBinding.rootLayout.setVisibility(View.INVISIBLE);
            sleepBinding.assessLayout.setVisibility(View.INVISIBLE);
            sleepBinding.floatingLayout.setVisibility(View.INVISIBLE);

            // The Handler is bound to the calling thread's looper, so the runnable runs on the
            // thread that binds.
            new Handler().postDelayed(new OnboardingScreenRunnable(this, sleepBinding, screen, 0), 700);

            sleepBinding.floatingLayout.setOnClickListener(new AssessmentOptionClickListener(this, screen, sleepBinding, listener));

        }

        public static void showCta(SleepAssessBaseBinding binding, UserModel.OnboardingScreen screen) {
            binding.ctaButton.setText(screen.getCta().getTitle());
            // Visibility is set after the fade is started, and the label is set first so the fade
            // shows the final text.
            AppUtils.fadeIn(binding.floatingLayout, 700);
            binding.floatingLayout.setVisibility(View.VISIBLE);
        }

        public static void revealPanel(SleepAssessBaseBinding binding, Boolean bool) {
            AppUtils.fadeOutUp(binding.rootLayout, 700);
        }

        /**
         * Returns true at the first child tagged "selected". Every child must have the tag set,
         * because getTag on an untagged child returns null.
         */
        public final boolean hasSelectedOption(SleepAssessBaseBinding sleepBinding) {
            for (int a = 0; a < sleepBinding.buttonLayout.getChildCount(); a++) {
                if (sleepBinding.buttonLayout.getChildAt(a).getTag(R.string.object_key).equals("selected")) {
                    return true;
                }
            }
            return false;
        }
    }

    public static class GridItemHolder extends RecyclerView.ViewHolder {
        public final RecyclerLayoutBinding binding;
        public CardsAdapter optionAdapter;
        public GridLayoutManager layoutManager;
        /**
         * Saved by bindScreen and read later by setupGridOptions, so bindScreen must run first.
         */
        public UserModel.OnboardingScreen screen;

        public GridItemHolder(@NonNull RecyclerLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public OnboardingListener listener;

        public final void bindScreen(UserModel.OnboardingScreen item, OnboardingListener listener) {
            this.listener = listener;
            final Context context = binding.getRoot().getContext();
            // A placeholder layout manager; setupGridOptions replaces it with the one attached to
            // the list.
            layoutManager = new GridLayoutManager(context, 2);
            screen = item;
            // setTextSize(float) uses sp, while the paddings below are raw pixels.
            binding.footerText.setTextSize(24);
            binding.footerText.setPadding(20, 30, 20, 20);

            // Adds 11 px of extra line spacing with a multiplier of 1.
            binding.footerText.setLineSpacing(11, 1);
            binding.footerText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            binding.emptyText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            binding.emptyText.setPadding(25, 100, 20, 0);
            binding.emptyText.setTextColor(context.getResources().getColor(R.color.coach_card_text));


            binding.footerText.setText(item.getTitle());
            binding.footerText.setVisibility(View.VISIBLE);
            AppUtils.fadeIn(binding.footerText, 700);
            binding.emptyText.setText(item.getSubtitle());
            // Both runnables fire about 700 ms after binding, in posting order, on the view's
            // message queue.
            itemView.postDelayed(new ActionRunnable3(this, 0), 700);
            itemView.postDelayed(new DispatchRunnable(this, context, item, 0), 700);
            binding.actionText.setTag(item);
            binding.actionText.setOnClickListener(new ActionClickListener4(this, 0));
        }



        /**
         * Called after bindScreen because it reads holder.screen for the CTA titles and options.
         * The action button starts in its disabled look until enough cards are picked.
         */
        public static void setupGridOptions(GridItemHolder holder, Context context, UserModel.OnboardingScreen item) {
            holder.layoutManager = new GridLayoutManager(holder.binding.getRoot().getContext(), 2);
            holder.binding.itemsList.setLayoutManager(holder.layoutManager);
            holder.binding.actionText.setBackgroundResource(R.drawable.light_gray_round_circle);
            holder.binding.actionText.setTextColor(ContextCompat.getColor(context, R.color.button_disabled));
            holder.binding.actionText.setTypeface(Typeface.DEFAULT_BOLD);
            holder.binding.actionText.setText(holder.screen.getCta().getTitle());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                holder.binding.actionText.setElevation(0);
            holder.optionAdapter = new CardsAdapter(holder.screen.getOptions(), new CardsAdapter.CardsListener() {
                @Override
                public void onCardSelected(CardsItem card) {
                    // Re-checked on each card selection. For example, with getAtLeastCount 2, one
                    // selected card keeps the disabled look and the plain CTA title, and a second
                    // card switches to the org-coloured border, the selected CTA title and
                    // item.setEnabled(true).
                    if (hasEnoughSelected(holder, holder.optionAdapter.getSelectedCards(), item.getAtLeastCount())) {
                        holder.binding.actionText.setBackgroundResource(R.drawable.org_round_border);
                        holder.binding.actionText.setTextColor(ContextCompat.getColor(context, R.color.org));
                        item.setEnabled(true);
                        holder.binding.actionText.setText(holder.screen.getSelectedCta().getTitle());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            holder.binding.actionText.setElevation(5);
                    } else {
                        item.setEnabled(false);
                        holder.binding.actionText.setBackgroundResource(R.drawable.light_gray_round_circle);
                        holder.binding.actionText.setTextColor(ContextCompat.getColor(context, R.color.button_disabled));
                        holder.binding.actionText.setText(holder.screen.getCta().getTitle());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            holder.binding.actionText.setElevation(0);
                    }
                }

                @Override
                public void onRangeChanged(int fromIndex, int toIndex, int cardSize) {

                }


            });
            // Single-selection screens turn on the card adapter's highlighted mode.
            holder.optionAdapter.highlighted = item.getSelectionType().equals("single");
            holder.optionAdapter.useMediumFont = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                holder.binding.emptyText.setNestedScrollingEnabled(false);
            // Removing the item animator means selection changes redraw without change animations.
            holder.binding.itemsList.setItemAnimator(null);
            holder.binding.itemsList.setAdapter(holder.optionAdapter);
            holder.itemView.postDelayed(new ActionRunnable2(holder, 0), 700);
        }

        /**
         * Counts only cards whose isSelected is true and returns as soon as the count reaches
         * minCount. For example, with minCount 2 and cards [on, off, on], it returns true at the
         * third card. An empty list returns false even when minCount is 0.
         */
        public static boolean hasEnoughSelected(GridItemHolder holder, List<CardsItem> selectedCards, int minCount) {
            int selMinCount = 0;
            for (CardsItem card : selectedCards) {
                if (card.isSelected()) {
                    selMinCount++;
                    if (selMinCount >= minCount)
                        return true;
                }
            }
            return false;
        }

    }

    public final List<UserModel.OnboardingScreen> screens;
    public OnboardingListener listener;

    public OnboardingAdapter(List<UserModel.OnboardingScreen> items, OnboardingListener listener) {
        this.screens = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (screens != null) {
            // Only "grid" changes the created holder. "horizontal_bars" returns 232, which
            // onCreateViewHolder treats like the default 0 and builds a ClinicalItemHolder.
            String itemStyle = screens.get(position).getItemStyle();
            if (!TextUtils.isEmpty(itemStyle)) {
                switch (itemStyle) {
                    case "horizontal_bars":
                        return 232;
                    case "grid":
                        return 4353;
                }
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OnboardingListener l = listener;
        // The holder's view must belong to a ClinicalAssessment, or this cast throws. The
        // bar animates from the previous screen's percentage to this one over 400 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(((ClinicalAssessment) holder.itemView.getContext()).binding.seekBar, "progress", lastCompletion, screens.get(position).getCompletionPercentage());
        objectAnimator.setDuration(400);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();
        // Saved after the animation starts, so the next bind animates from this screen's value.
        // For example, with 20 stored and 40 here, the bar runs 20 to 40 and then 40 is stored.
        lastCompletion = screens.get(position).getCompletionPercentage();

        // A holder of any other type skips content binding but still animates the progress bar.
        if (holder instanceof ClinicalItemHolder) {
            ((ClinicalItemHolder) holder).bindCard(screens.get(position), l);
        } else if (holder instanceof GridItemHolder) {
            ((GridItemHolder) holder).bindScreen(screens.get(position), l);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // 4353 inflates activity_build_space as a RecyclerLayoutBinding. Every other type inflates
        // clinical_assessment_item.
        if (viewType == 4353) {
            RecyclerLayoutBinding itemBinding
                    = DataBindingUtil.inflate(inflater, R.layout.activity_build_space, parent, false);

            return new GridItemHolder(itemBinding);
        } else {
            ViewDataBinding itemBinding
                    = DataBindingUtil.inflate(inflater, R.layout.clinical_assessment_item, parent, false);
            return new ClinicalItemHolder(itemBinding);
        }
    }

    @Override
    public int getItemCount() {
        return screens.size();
    }
}
