/*
 * Feeds a horizontal slider whose first position is always a spacer, followed by the slides given
 * to setSlides. View types come from position: 0 is the spacer, custom-card mode makes every other
 * row a card with a counter and lock state, and otherwise each position gets its own type and a
 * plain item layout. Clicks read the SliderModel from the view tag and become ActionCallback
 * calls, either to unlock a locked card or to run the first button's action. setActionCallback
 * must be called before any click arrives.
 */
package app.ui.adapters;

import app.TaskRunnable;
import app.common2.AppUtils;
import app.common2.FileNameGlideUrl;
import app.network.BindingAdapters;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;
import base.wysa.interfaceCallbacks.ActionCallback;
import base.wysa.model.SliderModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the adapter last built by create; the constructor alone does not set it.
     */
    public static SliderAdapter instance;


    public ActionCallback actionCallback;
    public boolean customCardMode = false;

    /**
     * Index 0 is a null placeholder for the spacer, so slide n sits at position n.
     */
    public List<SliderModel> slideModels = new ArrayList<>();

    public static class SliderSpacerViewHolder extends RecyclerView.ViewHolder {

        public SliderSpacerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class SliderItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView actionButton;
        public ImageView imageView;

        public SliderItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.nested_view_iv);
            this.titleText = itemView.findViewById(R.id.nested_view_text);
            this.actionButton = itemView.findViewById(R.id.nested_view_button);
        }
    }

    public static class SliderCardViewHolder extends SliderItemViewHolder {
        public TextView counterText;
        public TextView subtitleText;
        public TextView durationText;
        public ImageView lockedIcon;

        public SliderCardViewHolder(@NonNull View itemView) {
            super(itemView);
            this.counterText = itemView.findViewById(R.id.nested_view_counter);
            this.subtitleText = itemView.findViewById(R.id.sub_header_custom);
            this.lockedIcon = itemView.findViewById(R.id.locked_icon);
        }
    }


    public SliderAdapter(boolean customCardMode) {
        this.customCardMode = customCardMode;
    }

    public static SliderAdapter create(boolean customCardMode) {
        instance = new SliderAdapter(customCardMode);
        return instance;
    }

    public View.OnClickListener lockedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SliderModel model = (SliderModel) v.getTag(R.string.slider_object);
            // An empty or "none" unlock mode does nothing; only "payment" and "update" reach the
            // callback.
            if (TextUtils.isEmpty(model.getUnlockMode()) || model.getUnlockMode().equals("none")) {

            } else if (model.getUnlockMode().equals("payment")) {
                actionCallback.updatePayment(true, "CUSTOM_SLIDER");
            } else if (model.getUnlockMode().equals("update")) {
                actionCallback.updateApplication();
            }
        }
    };

    public View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener is removed at once, so repeated taps in quick succession do nothing. A
            // TaskRunnable holding this listener and the view is posted 500 ms later on a Handler
            // bound to the current thread's looper.
            v.setOnClickListener(null);
            Handler handler = new Handler();
            handler.postDelayed(new TaskRunnable(this, v, 0), 500);


            // The card and its image or button each carry the slide under this key, so any of them
            // can be the clicked view.
            SliderModel model = (SliderModel) v.getTag(R.string.slider_object);
            // Only the first button drives the action; an empty list does nothing. Unknown
            // types do nothing.
            if (model.getButtons().isEmpty()) return;
            final SliderModel.ActionButtons actionButton = model.getButtons().get(0);
            switch (actionButton.getType()) {
                case "open_image":
                    actionCallback.action(actionButton);
                    break;
                case "open_secure_webview":
                case "secure_webview":
                    actionCallback.openSecureWebView(actionButton.getUri(), actionButton.getHostType(), actionButton.getTokenType());
                    break;
                case "web_url":
                    actionCallback.redirect(actionButton.getUrl());
                    break;
                case "postback":
                    // Postback sends the slide's target URL, not a field of the button, together
                    // with the button's payload.
                    actionCallback.postback(model.getTargetUrl(), actionButton.getPayload());
                    break;
                case "sms":
                    actionCallback.sendSms(actionButton.getValue(), actionButton.getBody());
                    break;
                case "phone_number":
                    actionCallback.callNumber(actionButton.getNumber());
                    break;
            }
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (slideModels == null) return;
        if (getItemViewType(i) == 2342) {
            SliderSpacerViewHolder spacerHolder = (SliderSpacerViewHolder) viewHolder;
            // 10 dp is converted to pixels on each bind and written into the existing layout
            // params, so the spacer view must already have params from being inflated with its
            // parent.
            float spaceSize = AppUtils.dpToPxFloat(10, spacerHolder.itemView.getContext());
            spacerHolder.itemView.getLayoutParams().width = (int) spaceSize;
            return;
        }

        if (getItemViewType(i) == 3312) {
            SliderCardViewHolder holder = (SliderCardViewHolder) viewHolder;
            // The spacer is left out of the count: with three slides the list holds four entries,
            // so the first card reads "1/3" and the last "3/3".
            holder.counterText.setText(String.format("%d/%d", i, slideModels.size() - 1));
            final SliderModel slide = slideModels.get(i);

            // When loading reports back, the image background turns white, so the slide colour set
            // below shows only until then. Color.parseColor throws on a colour string it cannot
            // read.
            loadImage(BindingAdapters.parseUrl(slide.getImageUrl()), holder.imageView, true, () -> {
                if (!TextUtils.isEmpty(slide.getBackgroundColor())) {
                    ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), Color.parseColor(slide.getBackgroundColor()), Color.WHITE);
                    colorAnim.setDuration(250);
                    colorAnim.start();
                }
                holder.imageView.setBackgroundColor(Color.WHITE);
            });

            if (!TextUtils.isEmpty(slide.getBackgroundColor())) {
                holder.imageView.setBackgroundColor(Color.parseColor(slide.getBackgroundColor()));
            }
            if (!TextUtils.isEmpty(slide.getSubtitle())) {
                // Subtitles are shown lower-cased, while button titles are upper-cased.
                holder.subtitleText.setText(slide.getSubtitle().toLowerCase());
            }
            if (!TextUtils.isEmpty(slide.getTitle())) {
                holder.titleText.setText(slide.getTitle());
                holder.itemView.setContentDescription(slide.getTitle());
                holder.imageView.setContentDescription(slide.getTitle());
            }
            if (!TextUtils.isEmpty(slide.getDuration())) {
                if (holder.durationText != null) {
                    holder.durationText.setText(slide.getDuration());
                }
            }
            if (slide.getButtons().size() > 0) {
                holder.actionButton.setText(slide.getButtons().get(0).getTitle().toUpperCase());
                holder.itemView.setTag(R.string.slider_object, slide);
                // Locked cards send the whole card to the unlock handler and leave the image
                // unwired; unlocked cards wire both the card and the image to the action handler.
                if (slide.isLocked()) {
                    holder.lockedIcon.setVisibility(View.VISIBLE);
                    holder.itemView.setOnClickListener(lockedClickListener);
                } else {
                    holder.lockedIcon.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(actionClickListener);
                    if (holder.imageView != null) {
                        holder.imageView.setTag(R.string.slider_object, slide);
                        holder.imageView.setOnClickListener(actionClickListener);
                    }
                }
            }

        } else {
            SliderItemViewHolder holder = (SliderItemViewHolder) viewHolder;
            final SliderModel slide = slideModels.get(i);
            if (slide != null) {
                if (!TextUtils.isEmpty(slide.getTitle())) {
                    holder.titleText.setText(slide.getTitle());
                    holder.imageView.setContentDescription(slide.getTitle());
                    holder.itemView.setContentDescription(slide.getTitle());
                }
                loadImage(BindingAdapters.parseUrl(slide.getImageUrl()), holder.imageView, true, null);
                // Plain items always tag the card and make it clickable, even with no buttons;
                // actionClickListener then returns early on the empty list.
                holder.itemView.setTag(R.string.slider_object, slide);
                holder.itemView.setOnClickListener(actionClickListener);
                if (slide.getButtons().size() > 0) {
                    holder.actionButton.setText(slide.getButtons().get(0).getTitle().toUpperCase());
                    // The button gets its own tag because a click on it reports the button as the
                    // view, not the card.
                    holder.actionButton.setTag(R.string.slider_object, slide);
                    holder.actionButton.setOnClickListener(actionClickListener);
                }
            }
        }
    }

    /**
     * An empty or null URL loads nothing and leaves whatever image the view already had.
     */
    public final void loadImage(String url, ImageView view, boolean crossFade, AppUtils.ImageLoadCallback callback) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("youtube")) {
                // The lookbehind takes the video id after watch?v=, /videos/ or embed/ and stops
                // at #, & or ?. For example, a link ending in watch?v=abc123&t=5 yields abc123,
                // which becomes the id in the thumbnail address. YouTube links that do not match
                // are loaded as given.
                Pattern pattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    url = "https://img.youtube.com/vi/" + matcher.group() + "/default.jpg";
                }
            }
            AppUtils.loadImageInto(view, new FileNameGlideUrl(url), crossFade, callback);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 2342) {
            View dateHeaderView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_space, viewGroup, false);
            return new SliderSpacerViewHolder(dateHeaderView);
        } else if (i == 3312) {
            View cardView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_card, viewGroup, false);
            return new SliderCardViewHolder(cardView);
        }

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.horizontal_item, viewGroup,
                false);
        return new SliderItemViewHolder(v);
    }

    public void setActionCallback(ActionCallback callback) {
        this.actionCallback = callback;
    }

    /**
     * Clears the old slides, puts the null spacer placeholder back at index 0, then appends the
     * new ones; the whole list is redrawn.
     */
    public void setSlides(List<SliderModel> slideList) {
        slideModels.clear();
        slideModels.add(0, null);
        slideModels.addAll(slideList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return slideModels != null ? slideModels.size() : 0;
    }

    // 2342: leading spacer, 3312: custom card, otherwise the position itself
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 2342;
        }
        if (customCardMode) {
            return 3312;
        }
        // Returning the position itself gives each plain item its own type, so RecyclerView never
        // reuses one position's holder for another. onCreateViewHolder still builds the same
        // horizontal_item layout for each of them.
        return position;
    }
}
