/*
 * Renders the home feed from the card list held by a HomeViewModel as a RecyclerView of many card
 * styles. getItemViewType turns each card's type string into an integer view type,
 * onCreateViewHolder inflates the data-bound layout and holder for that integer, and
 * onBindViewHolder first logs a one-time impression per element id and then hands the card to the
 * holder's own binding code. Mutable state shared across binds includes the set of already-logged
 * element ids, highlightIndex, animateText, a static wellbeing-sync status and a content
 * preference flag that lets the social-proof counter animate only once. Attach, detach and recycle
 * callbacks start, clear and cancel per-row animations and countdown timers.
 */
package app.ui.adapters;

import app.CloseClickListener;
import app.ActionRunnable;
import app.AdapterItemClickListener2;
import app.CardActionClickListener;
import app.CardClickListener;
import app.ChatUtils;
import app.CounterAnimatorListener;
import app.DispatchClickListener;
import app.FeedCardClickListener;
import app.ItemChangedRunnable;
import app.LottieErrorListener;
import app.LottieResultListener;
import app.LottieRunnable;
import app.MultiActionClickListener;
import app.MultiActionClickListener3;
import app.MultiClickListener;

import app.PlanGateClickListener;
import app.StringFormatter;
import app.TitleClickListener;
import app.ViewClickDispatcher;
import app.ViewClickListener;
import app.tools.holder.CardViewHolder;
import app.ui.binding.FeedCheckInCardBinding;
import app.ui.binding.StatusBinding;
import app.ui.binding.CardStatusBinding;
import app.ui.binding.ChipsBinding;
import app.ui.binding.ItemListBinding;
import app.ui.binding.FeedElreVoBinding;
import app.ui.binding.ElrevoBaseBinding;
import app.ui.binding.FeedUpcomingSessionBinding;
import app.ui.binding.CoachCardBinding2;
import app.ui.binding.LottieStatusBinding;
import app.ui.binding.LoadMoreBinding;
import app.ui.binding.SocialProofBinding;
import app.ui.binding.ProgressListBinding;
import app.common2.AppUtils;
import app.listener.PageChangeListener;
import app.home.HomeViewModel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.db.ContentPreference;
import base.wysa.interfaceCallbacks.CommonCallback;
import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.model.CardsItem;
import base.wysa.model.HomeScreen;
import base.wysa.model.PlansModel;
import base.wysa.model.WBSStatus;
import base.wysa.ui.Wysa;
import base.wysa.utils.chips.Chip;
import base.wysa.utils.chips.ChipCloud;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 * The integer view types returned by getItemViewType must match the branches in onCreateViewHolder
 * and onBindViewHolder exactly; a new card type needs an entry in all three, or it falls back to
 * the default card in getItemViewType and to the tool slider holder in onCreateViewHolder.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Sole data source: every position indexes feedList.cardList, so getItemCount, the type lookup
     * and all binders read the same list and must see it unchanged between calls.
     */
    public final HomeViewModel feedList;
    /**
     * Receives card taps, nested plan taps, shortcut pills and plan requests; the pill cloud calls
     * openShortcuts on it directly.
     */
    public final FeedActionListener actionListener;
    /**
     * Gets one analytics bundle per element id the first time that card is bound, never again for
     * the same adapter instance.
     */
    public final ClickListener analyticsListener;
    public final CommonCallback commonCallback;
    public final ToolsAdapter.ToolActions tabCallback;
    public final GenericCallback<PlansModel.Item> planCallback;
    /**
     * Pulse animation started on the default-style card at position 0; onViewAttachedToWindow
     * compares against this exact instance to avoid overriding the pulse with the slide-in.
     */
    public AnimationSet animationSet;
    /**
     * When true, each attached row that is not already pulsing plays the slide-in-from-bottom
     * animation.
     */
    public boolean animateOnAttach = true;
    /**
     * Element ids already reported to analyticsListener; it only grows, so a card scrolled off and
     * back is not reported twice.
     */
    public final Set<String> shownElementIds = new HashSet<>();
    /**
     * Passed to the coach card holder as its position argument and to the upcoming-session binding
     * as its label index.
     */
    public int highlightIndex = 0;
    /**
     * Forwarded to CardViewHolder.bindCategory for the default-style card types.
     */
    public boolean animateText = false;

    public FeedAdapter(HomeViewModel feedList, FeedActionListener actionListener, ClickListener analyticsListener,
                CommonCallback commonCallback, ToolsAdapter.ToolActions tabCallback, GenericCallback<PlansModel.Item> planCallback) {
        this.feedList = feedList;
        this.actionListener = actionListener;
        this.analyticsListener = analyticsListener;
        this.commonCallback = commonCallback;
        this.tabCallback = tabCallback;
        this.planCallback = planCallback;
        // The pulse is built here once; onBindViewHolder rebuilds it only if animationSet has
        // become null.
        initAnimations();
        // Resets the flag read by SocialProofViewHolder.animateNumbers, so each new adapter lets
        // the social-proof counter run once before that holder clears the flag again.
        ContentPreference.getInstance().putBoolean(ContentPreference.PreferenceKey.CAN_ANIMATE_TEXT, true);
    }

    public final void initAnimations() {
        // Scales from 99% to 100% around the view's centre, so the card grows by only one percent.
        Animation zoomAnimation = new ScaleAnimation(
                0.99f, 1f, 0.99f, 1f,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        // Infinite repeat with reverse mode makes the scale swing back and forth instead of
        // jumping back to 0.99.
        zoomAnimation.setRepeatCount(Animation.INFINITE);
        zoomAnimation.setRepeatMode(Animation.REVERSE);

        Animation fadeAnimation = new AlphaAnimation(0.9f, 1.1f);
        fadeAnimation.setRepeatCount(Animation.INFINITE);
        fadeAnimation.setRepeatMode(Animation.REVERSE);
        // Passing true makes both child animations share the set's interpolator; setDuration on
        // the set then applies the 1500 ms to each child, giving one full cycle every 3 seconds
        // with reverse.
        animationSet = new AnimationSet(true);
        animationSet.addAnimation(fadeAnimation);
        animationSet.addAnimation(zoomAnimation);
        animationSet.setDuration(1500);
    }

    @Override
    public int getItemCount() {
        // Count comes straight from the view model's list, so the list must not change without the
        // matching notify call.
        return feedList.cardList.size();
    }

    /**
     * Read once when the class is loaded and shared by every adapter and holder;
     * WellbeingScoreViewHolder overwrites it with NOT_CONNECTED when fitness permissions are
     * missing.
     */
    public static WBSStatus wbsStatus = Wysa.getInstance().obsWbsStatus.getValue();

    // Maps the card's type string to a view type; unknown or empty types use the default card.
    @Override
    public int getItemViewType(int position) {

        String type = feedList.cardList.get(position).getCardType();
        // Default view type, returned for empty or null type strings and for any string not
        // matched below.
        int viewType = 3312;
        // Returning early on null also avoids a NullPointerException, which a switch on a null
        // String would throw.
        if (TextUtils.isEmpty(type)) {
            return viewType;
        }
        switch (type) {
            case "spotlight":
                viewType = 3454;
                break;
            case "mini_slider":
                viewType = 2332;
                break;
            case "flat_large":
                viewType = 3472;
                break;
            case "tool_pack":
                viewType = 7327;
                break;
            case "tool_card":
                viewType = 43234;
                break;
            case "pill":
                viewType = 122323;
                break;
            case "load_more":
                viewType = 8787;
                break;
            case "therapy":
                viewType = 432;
                break;
            case "shield":
                viewType = 2342;
                break;
            case "wysa_card":
                viewType = 2467;
                break;
            case "session_reminder":
                viewType = 1972;
                break;
            case "wysa_card_compat":
                viewType = 3431;
                break;
            case "social_proof":
                viewType = 23232323;
                break;
            case "right_icon_small":
                viewType = 9847;
                break;
            case "customer_support":
                viewType = 8847;
                break;
            case "wellbeing_score":
                viewType = 9849;
                break;
        }
        // Example: "pill" yields 122323, bound by PillViewHolder; "tool_card" yields 43234 and
        // "mini_slider" 2332, which share one layout but get different holders.
        return viewType;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception thrown while binding, including a ClassCastException from a holder that
        // does not match its view type, is caught below, so a failing card is left partly bound
        // instead of propagating out of the RecyclerView.
        try {
            // The view type is recomputed from the card rather than read from the holder, so the
            // branch chosen always follows the card at this position.
            int type = getItemViewType(position);
            // Impressions are logged only for cards with a non-empty element id not yet in
            // shownElementIds; view type 2342 (the "shield" card) is never logged here.
            if (type != 2342 && !TextUtils.isEmpty(feedList.cardList.get(position).getElementId()) &&
                    !shownElementIds.contains(feedList.cardList.get(position).getElementId())) {

                CardsItem item = feedList.cardList.get(position);
                // Adding before sending marks the id as shown even if building or sending the
                // bundle fails afterwards.
                shownElementIds.add(item.getElementId());
                Bundle b = new Bundle();
                // This check always passes, because the outer condition already required a
                // non-empty element id.
                if (!TextUtils.isEmpty(item.getElementId()))
                    b.putString("ELEMENT", item.getElementId());
                if (!TextUtils.isEmpty(item.getTitle()))
                    b.putString("TITLE", item.getTitle());
                b.putInt("INDEX", position);
                // The premium flag is sent as the string "true" or "false", not as a boolean
                // extra.
                b.putString("ISPREMIUM", String.valueOf(item.isCrown()));
                analyticsListener.onClick2(b);

                // Only reached on the first impression of the last card, so the end-of-feed
                // message is logged at most once per element id.
                if (feedList.cardList.size() - 1 == position) {
                    BaseChatApplication.logMessage("FEED_END_REACHED");
                }
            }

            // These three view types are all built as CardViewHolder in onCreateViewHolder, so
            // they share the same binding path.
            if (type == 3312 || type == 3431 || type == 9847) {

                // The instanceof guard skips binding silently instead of throwing if the holder
                // type ever differs.
                if (holder instanceof CardViewHolder) {
                    CardViewHolder viewHolder = (CardViewHolder) holder;
                    // The card is stored as the row's tag so click handling can read the card from
                    // the view.
                    viewHolder.itemView.setTag(feedList.cardList.get(position));
                    viewHolder.itemView.setContentDescription(feedList.cardList.get(position).getTitle());
                    viewHolder.bindCategory(feedList, position, animateText);
                    // Only the first row pulses; other rows of these types get no pulse.
                    if (position == 0) {
                        View itemView = viewHolder.itemView;
                        if (animationSet == null) {
                            initAnimations();
                        }
                        // Any running animation, such as a slide-in started on attach, is reset
                        // and cancelled before the pulse starts so the two do not overlap.
                        if (itemView.getAnimation() != null) {
                            itemView.getAnimation().reset();
                            itemView.getAnimation().cancel();
                        }
                        itemView.clearAnimation();
                        itemView.startAnimation(animationSet);
                    }
                    // Each bind installs a new listener carrying this adapter and the current
                    // position.
                    viewHolder.itemView.setOnClickListener(new PlanGateClickListener(FeedAdapter.this, position));
                }
            } else if (type == 23232323) {
                ((SocialProofViewHolder) holder).animateNumbers();
            } else if (type == 122323) {
                ((PillViewHolder) holder).bind();
            } else if (type == 43234) {
                ((ToolSliderViewHolder) holder).bind(feedList, tabCallback);
            } else if (type == 7327) {
                ((ElreVoViewHolder) holder).bind(tabCallback, feedList, position, commonCallback);
            } else if (type == 8787) {
                ((LoadMoreViewHolder) holder).bind();
            } else if (type == 2342) {
                // The holder's own binding is passed back into bind alongside the card list and
                // both plan and action callbacks.
                StressShieldViewHolder shieldViewHolder = (StressShieldViewHolder) holder;
                shieldViewHolder.bind(shieldViewHolder.binding, feedList, position, actionListener, planCallback);
            } else if (type == 432) {
                CoachCardViewHolder therapyViewHolder = (CoachCardViewHolder) holder;
                // highlightIndex is passed in the slot bind names position, and the runnable built
                // from this adapter and position is what the countdown calls when it finishes.
                therapyViewHolder.bind(feedList, highlightIndex, new ItemChangedRunnable(this, position));
                // The second label and the icon each get their own click listener, carrying the
                // position with code 1 and code 0 respectively.
                therapyViewHolder.binding.labelTwo.setOnClickListener(new AdapterItemClickListener2(FeedAdapter.this, position, 1));
                therapyViewHolder.binding.iconImage.setOnClickListener(new MultiActionClickListener(FeedAdapter.this, 0));
            } else if (type == 2467) {
                ((WysaCardViewHolder) holder).bind(position);
            } else if (type == 1972) {
                ((UpcomingSessionViewHolder) holder).bind();
            } else if (type == 8847) {
                // The customer-support type uses the shared CardViewHolder layout but gets no
                // pulse and uses FeedCardClickListener instead of PlanGateClickListener.
                CardViewHolder viewHolder = (CardViewHolder) holder;
                viewHolder.bindCategory(feedList, position, animateText);
                holder.itemView.setTag(feedList.cardList.get(position));
                viewHolder.itemView.setOnClickListener(new FeedCardClickListener(FeedAdapter.this, position, 0));
            } else if (type == 2332) {
                ((MiniSliderViewHolder) holder).bind(feedList, tabCallback, position);
            } else if (type == 3454) {
                // The card is tagged on the row before bind wires the click listener to the
                // holder.
                CheckInViewHolder checkInViewHolder = (CheckInViewHolder) holder;
                checkInViewHolder.itemView.setTag(feedList.cardList.get(position));
                checkInViewHolder.bind(position);
            } else if (type == 9849) {
                // The card's title is passed as the header text shown in the wellbeing score card.
                CardsItem item = feedList.cardList.get(position);
                WellbeingScoreViewHolder viewHolder = (WellbeingScoreViewHolder) holder;
                viewHolder.bind(item, item.getTitle());
            } else if (type == 3472) {
                CoachLandViewHolder viewHolder = (CoachLandViewHolder) holder;
                CardsItem item = feedList.cardList.get(position);
                // Recycled holders still contain the previous card's buttons, so the container is
                // emptied before rebuilding.
                viewHolder.buttonCloud.removeAllViews();
                int i = 0;
                // A null or empty button list leaves the container empty.
                if (item.getButtons() != null && item.getButtons().size() > 0) {
                    for (CardsItem.Buttons button : item.getButtons()) {
                        TextView textview = new TextView(holder.itemView.getContext());
                        textview.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.org));
                        // The first button is the primary one, bold on the selector background;
                        // every later button is plain on a transparent background.
                        if (i == 0) {
                            textview.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.org_selector));
                            textview.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                        } else {
                            textview.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                            textview.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), android.R.color.transparent));
                        }
                        LinearLayout.LayoutParams params =
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Margins are raw pixels; a lone button gets 20 above and 60 below, while
                        // two or more each get 10 above and below.
                        if (item.getButtons().size() == 1)
                            params.setMargins(0, 20, 0, 60);
                        else
                            params.setMargins(0, 10, 0, 10);
                        textview.setLayoutParams(params);
                        textview.setText(button.getTitle());
                        textview.setPadding(40, 50, 40, 50);
                        // Letter spacing needs API 21; text size and alignment are set only inside
                        // this check too, so older devices keep the defaults.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            textview.setLetterSpacing(0.1f);
                            textview.setTextSize(14f);
                            textview.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        }
                        // The button model is the view's tag and the card goes to the listener, so
                        // the click handler can tell which action of which card was pressed.
                        textview.setTag(button);
                        viewHolder.buttonCloud.addView(textview);
                        textview.setOnClickListener(new CardActionClickListener(FeedAdapter.this, textview, item));
                        i++;
                    }
                }
                // The data binding is applied after the buttons are built, and the card is then
                // set as the row's tag.
                viewHolder.bind(feedList, position);
                viewHolder.itemView.setTag(feedList.cardList.get(position));
                // Looked up on every bind; this assumes the layout contains the badge view,
                // otherwise setBackground below throws and the catch ends the bind.
                ImageView image = (ImageView) viewHolder.itemView.findViewById(R.id.upcoming_coach_badge);
                Drawable myDrawable = AppCompatResources.getDrawable(holder.itemView.getContext(), R.drawable.upcoming_coach_badge);
                if (myDrawable != null) {
                    // A card with an empty title gets the ongoing-session tint; any other title
                    // gets the orange tint.
                    if (TextUtils.isEmpty(feedList.cardList.get(position).getTitle())) {
                        // The drawable is wrapped before tinting so the tint goes through
                        // DrawableCompat.
                        Drawable wrapped = DrawableCompat.wrap(myDrawable);
                        DrawableCompat.setTint(wrapped, ContextCompat.getColor(holder.itemView.getContext(), R.color.ongoing_session));
                        image.setBackground(wrapped);
                    } else {
                        Drawable wrapped = DrawableCompat.wrap(myDrawable);
                        DrawableCompat.setTint(wrapped, ContextCompat.getColor(holder.itemView.getContext(), R.color.org));
                        image.setBackground(wrapped);
                    }
                }
            }
        } catch (Exception e) {
            // The catch takes no action on the bound view, so a row that threw stays as far as
            // binding got before the exception.
            e.getMessage();
            feedList.cardList.get(position).getElementId();
            BaseChatApplication.onStartup();
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Each branch inflates through DataBindingUtil with attachToParent false, since the
        // RecyclerView adds the row itself.
        LayoutInflater li = LayoutInflater.from(viewGroup.getContext());
        // Four view types (3431, 3312, 8847, 9847) differ only in layout and all produce a
        // CardViewHolder.
        if (viewType == 3431) {
            LottieStatusBinding binding = DataBindingUtil.inflate(li, R.layout.home_wysa_item_zero, viewGroup, false);
            return new CardViewHolder(binding);
        } else if (viewType == 3312) {
            ViewDataBinding binding = DataBindingUtil.inflate(li, R.layout.home_wysa_item, viewGroup, false);
            return new CardViewHolder(binding);
        } else if (viewType == 8847) {
            ViewDataBinding binding = DataBindingUtil.inflate(li, R.layout.rename_card, viewGroup, false);
            return new CardViewHolder(binding);
        } else if (viewType == 9847) {
            ViewDataBinding binding = DataBindingUtil.inflate(li, R.layout.item_right_image, viewGroup, false);
            return new CardViewHolder(binding);
        } else if (viewType == 23232323) {
            SocialProofBinding binding = DataBindingUtil.inflate(li, R.layout.social_proof, viewGroup, false);
            return new SocialProofViewHolder(binding);
        } else if (viewType == 122323) {
            ChipsBinding binding = DataBindingUtil.inflate(li, R.layout.feed_for_now_item, viewGroup, false);
            return new PillViewHolder(binding);
        } else if (viewType == 43234) {
            ElrevoBaseBinding binding = DataBindingUtil.inflate(li, R.layout.feed_tool_slider, viewGroup, false);
            return new ToolSliderViewHolder(binding);
        } else if (viewType == 2332) {
            ElrevoBaseBinding binding = DataBindingUtil.inflate(li, R.layout.feed_tool_slider, viewGroup, false);
            return new MiniSliderViewHolder(binding);
        } else if (viewType == 7327) {
            FeedElreVoBinding binding = DataBindingUtil.inflate(li, R.layout.feed_tool_pack, viewGroup, false);
            return new ElreVoViewHolder(binding);
        } else if (viewType == 8787) {
            LoadMoreBinding binding = DataBindingUtil.inflate(li, R.layout.load_more, viewGroup, false);
            return new LoadMoreViewHolder(binding);
        } else if (viewType == 432) {
            StatusBinding binding = DataBindingUtil.inflate(li, R.layout.feed_coach_card, viewGroup, false);
            return new CoachCardViewHolder(binding);
        } else if (viewType == 2467) {
            CoachCardBinding2 binding = DataBindingUtil.inflate(li, R.layout.feed_wysa_card, viewGroup, false);
            return new WysaCardViewHolder(binding);
        } else if (viewType == 1972) {
            FeedUpcomingSessionBinding binding = DataBindingUtil.inflate(li, R.layout.feed_upcoming_session, viewGroup, false);
            return new UpcomingSessionViewHolder(binding);
        } else if (viewType == 2342) {
            ItemListBinding binding = DataBindingUtil.inflate(li, R.layout.feed_stress_shield, viewGroup, false);
            return new StressShieldViewHolder(binding);
        } else if (viewType == 3454) {
            FeedCheckInCardBinding binding = DataBindingUtil.inflate(li, R.layout.feed_check_in_card, viewGroup, false);
            return new CheckInViewHolder(binding);
        } else if (viewType == 3472) {
            CardStatusBinding binding = DataBindingUtil.inflate(li, R.layout.feed_coach_land_card, viewGroup, false);
            return new CoachLandViewHolder(binding);
        } else if (viewType == 9849) {
            ProgressListBinding binding = DataBindingUtil.inflate(li, R.layout.wellbeing_score_card, viewGroup, false);
            return new WellbeingScoreViewHolder(binding);
        } else {
            ElrevoBaseBinding binding = DataBindingUtil.inflate(li, R.layout.feed_tool_slider, viewGroup, false);
            return new ToolSliderViewHolder(binding);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The comparison keeps the position-0 pulse running; any other row, or a row with a
        // different animation, gets the slide-in.
        if (animateOnAttach && holder.itemView.getAnimation() != animationSet) {
            Animation animation = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.item_animation_from_bottom);
            holder.itemView.startAnimation(animation);
        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clearing on detach stops the infinite pulse and any half-played slide-in when the row
        // leaves the screen.
        holder.itemView.clearAnimation();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only coach card holders own a countdown; cancelling it here stops ticks from writing to
        // a view that is about to show another card.
        if (holder instanceof CoachCardViewHolder && ((CoachCardViewHolder) holder).timer != null) {
            ((CoachCardViewHolder) holder).timer.cancel();
        }
    }

    /**
     * Static holder that keeps its own reference to the card list and the countdown timer it
     * starts, so onViewRecycled can cancel it.
     */
    public static class CoachCardViewHolder extends RecyclerView.ViewHolder {
        public StatusBinding binding;
        /**
         * Running countdown for this row, or null if none has been started; replaced on every
         * bind.
         */
        public CountDownTimer timer;
        public HomeViewModel feedList;
        /**
         * Holds the value given to bind, which onBindViewHolder supplies from highlightIndex
         * rather than the row's adapter position.
         */
        public int position;

        public CoachCardViewHolder(@NonNull StatusBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public void bind(HomeViewModel c, int position, Runnable onFinish) {
            this.position = position;
            this.feedList = c;
            // A timer left over from a previous bind is cancelled before a new one may be created,
            // so one holder never runs two.
            if (timer != null)
                timer.cancel();
            boolean isDay = ContentPreference.getInstance().getBoolean(ContentPreference.PreferenceKey.IS_DAY);
            binding.setFlagValue(isDay);
            binding.setStateModel(feedList);
            // The card itself is found by getAbsoluteAdapterPosition, while the position argument
            // only goes to the secondary count.
            binding.setCountValue(getAbsoluteAdapterPosition());
            binding.setSecondaryCount(position);
            String expiry = feedList.cardList.get(getAbsoluteAdapterPosition()).getExpiry();
            String expiryTime = feedList.cardList.get(getAbsoluteAdapterPosition()).getExpiryTime();
            boolean isShowSessionTime = false;

            // The countdown needs both the expiry timestamp and the template text; if either is
            // empty no timer starts.
            if (!TextUtils.isEmpty(expiry) && !TextUtils.isEmpty(expiryTime)) {
                // Joda's DateTime string constructor parses an ISO-8601 timestamp; an unparseable
                // value throws, which onBindViewHolder's catch absorbs.
                long expiryInMillis = new DateTime(expiry).getMillis();
                // An expiry already in the past starts no timer and leaves the label's visibility
                // unchanged.
                if (expiryInMillis > System.currentTimeMillis()) {
                    isShowSessionTime = true;
                    binding.labelThree.setVisibility(View.VISIBLE);
                    // Counts down the remaining milliseconds with a tick each second.
                    timer = (new CountDownTimer(expiryInMillis - System.currentTimeMillis(), 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Hours are not wrapped, so 3,725,000 ms gives 1 h, 62 % 60 = 2 min
                            // and 3725 % 60 = 5 s, shown as "01:02:05", and 100 hours or more
                            // shows three digits.
                            String string = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                            // The placeholder {expiry_time} in the template is replaced with the
                            // formatted time and the result is rendered as HTML.
                            binding.labelThree.setText(Html.fromHtml(expiryTime.replace("{expiry_time}", string)));
                        }

                        @Override
                        public void onFinish() {
                            // Runs the runnable passed to bind when the countdown reaches zero.
                            onFinish.run();
                        }
                    }).start();
                }
            }
            if (!isShowSessionTime) {
                TextUtils.isEmpty(feedList.cardList.get(getAbsoluteAdapterPosition()).getSessionTime());
            }
        }
    }

    /**
     * Inner holder reading the adapter's card list; the adapter field exposes the outer instance
     * to code outside the class.
     */
    public class CheckInViewHolder extends RecyclerView.ViewHolder {
        public final FeedAdapter adapter = FeedAdapter.this;
        public FeedCheckInCardBinding binding;

        public CheckInViewHolder(@NonNull FeedCheckInCardBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public final void bind(int position) {
            binding.setStateModel(feedList);
            binding.setPosition(position);
            // The click listener gets this holder with code 0, so the click handling reaches the
            // card through the holder and its adapter field.
            itemView.setOnClickListener(new DispatchClickListener(this, 0));
        }
    }

    public class WysaCardViewHolder extends RecyclerView.ViewHolder {
        public CoachCardBinding2 binding;

        public WysaCardViewHolder(@NonNull CoachCardBinding2 itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        /**
         * Binds the card source and index, then loads an animation from the card's URL in the
         * background.
         */
        public final void bind(final int position) {
            binding.setCardsSource(feedList);
            binding.setIndex(position);
            // The duration text is replaced only when the card has a session time; otherwise the
            // view keeps whatever the layout or an earlier bind left there.
            if (!TextUtils.isEmpty(feedList.cardList.get(position).getSessionTime())) {
                binding.durationView.setText(Html.fromHtml(feedList.cardList.get(position).getSessionTime()));
            }
            // The position is stored as the title's tag so its click listener can look up the
            // card.
            binding.titleView.setTag(position);
            binding.titleView.setOnClickListener(new ViewClickListener(this, 1));

            LottieAnimationView lottie = binding.getRoot().findViewById(R.id.lottie_view);
            // Only layouts that contain the animation view start a network load.
            if (lottie != null) {
                String lottieUrl = feedList.cardList.get(position).getLottieUrl();
                // The success listener receives the animation view and the failure listener the
                // URL, which lets the failure be logged with its source.
                LottieCompositionFactory.fromUrl(itemView.getContext(), lottieUrl)
                        .addListener(new LottieResultListener(lottie, 0))
                        .addFailureListener(new LottieErrorListener(lottieUrl, 0));
            }
        }

        /**
         * Sets the loaded composition and plays it, then posts a runnable for the same view after
         * 1500 ms.
         */
        public static void playLottieComposition(LottieAnimationView lottie, LottieComposition composition) {
            lottie.setComposition(composition);
            lottie.playAnimation();
            lottie.postDelayed(new LottieRunnable(lottie, 0), 1500);
        }

        /**
         * Fades in only when the view is not already visible, so repeated calls do not restart the
         * fade.
         */
        public static void showView(LottieAnimationView lottie) {
            if (lottie.getVisibility() != View.VISIBLE) {
                lottie.setVisibility(View.VISIBLE);
                AppUtils.fadeIn(lottie, 1000);
            }
        }

        /**
         * Reports a failed animation download as an analytics event with the file name, full URI,
         * host and exception text.
         */
        public static void logLottieFailure(String lottieUrl, Throwable e) {
            Bundle b = new Bundle();
            b.putString("FILENAME", AppUtils.fileNameWithoutExtension(lottieUrl));
            b.putString("URI", lottieUrl);
            // The DOMAIN key is added only when a host can be extracted from the URL.
            if (AppUtils.extractHost(lottieUrl) != null)
                b.putString("DOMAIN", AppUtils.extractHost(lottieUrl));
            b.putString("STATUS", "failure");
            b.putString("REASON", e.toString());
            ChatUtils.sendEvent("LOTTIE_LOADING_FAILED", b);
        }
    }

    public class UpcomingSessionViewHolder extends RecyclerView.ViewHolder {
        public final FeedAdapter adapter = FeedAdapter.this;
        public static final int DEFAULT_INDEX = 0;
        public FeedUpcomingSessionBinding binding;

        public UpcomingSessionViewHolder(@NonNull FeedUpcomingSessionBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        /**
         * Binds the session card to its current adapter position and sets up its call-to-action.
         */
        public final void bind() {
            // The result of this preference read is not used.
            ContentPreference.getInstance().getBoolean(ContentPreference.PreferenceKey.IS_DAY);
            binding.setCardsSource(feedList);
            binding.setPosition(getAbsoluteAdapterPosition());
            // Details are shown only when the card has neither an expiry time nor a session time.
            binding.setShowDetails(TextUtils.isEmpty(feedList.cardList.get(getAbsoluteAdapterPosition()).getExpiryTime()) && TextUtils.isEmpty(feedList.cardList.get(getAbsoluteAdapterPosition()).getSessionTime()));
            // Wrapping in u tags underlines the CTA once it goes through Html.fromHtml; a null CTA
            // would show as the text "null".
            String cta = "<u>" + feedList.cardList.get(getAbsoluteAdapterPosition()).getCta() + "</u>";
            binding.ctaView.setText(Html.fromHtml(cta));
            binding.ctaView.setContentDescription(Html.fromHtml(cta));
            binding.setLabelIndex(highlightIndex);
            // The CTA and the whole card share the same listener type and code 0, so both taps are
            // handled the same way; the card view's tag holds the position.
            binding.ctaView.setOnClickListener(new TitleClickListener(this, 0));
            binding.cardView.setTag(getAbsoluteAdapterPosition());
            binding.cardView.setOnClickListener(new TitleClickListener(this, 0));
        }
    }

    /**
     * Holder for the load-more row, which bounces its icon without end until it is rebound.
     */
    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public final FeedAdapter adapter = FeedAdapter.this;
        public static final int DEFAULT_INDEX = 0;
        public LoadMoreBinding binding;
        /**
         * Keeps the handle of the running bounce so it can be stopped before a new one starts.
         */
        private YoYo.YoYoString bounce;

        public LoadMoreViewHolder(@NonNull LoadMoreBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public void bind() {
            // Both any view animation and the previous bounce are stopped first, so rebinding
            // never stacks several endless bounces on one icon.
            binding.iconView.clearAnimation();
            if (bounce != null) {
                bounce.stop();
            }
            bounce = YoYo.with(Techniques.Bounce)
                    .repeatMode(ValueAnimator.INFINITE)
                    .repeat(ValueAnimator.INFINITE)
                    .duration(1500)
                    .playOn(binding.iconView);
            // Tapping the row container goes to a listener with this holder and code 1.
            binding.containerView.setOnClickListener(new CloseClickListener(this, 1));
        }
    }

    public static class ToolSliderViewHolder extends RecyclerView.ViewHolder {
        public ElrevoBaseBinding binding;

        public ToolSliderViewHolder(@NonNull ElrevoBaseBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        /**
         * Builds a new tools adapter on every bind from the card's tool list and shows it as a
         * vertical list under the card's category title.
         */
        public void bind(HomeViewModel c, ToolsAdapter.ToolActions callback) {
            // The card is looked up by getAbsoluteAdapterPosition, so the holder must be attached
            // to the adapter when bind runs.
            ToolsAdapter adapter = new ToolsAdapter(c.getCard(getAbsoluteAdapterPosition()).getFeedTools(), callback, "feed");

            int titleColor = ContextCompat.getColor(binding.getRoot().getContext(), R.color.tool_title);
            int subTitleColor = ContextCompat.getColor(binding.getRoot().getContext(), R.color.tool_title);
            int padColor = ContextCompat.getColor(binding.getRoot().getContext(), R.color.tool_title);
            int bgColor = ContextCompat.getColor(binding.getRoot().getContext(), R.color.tool_bg);

            binding.elrevoList.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), RecyclerView.VERTICAL, false));
            binding.elrevoList.setAdapter(adapter);
            binding.feedToolHeader.setText(c.getCard(getAbsoluteAdapterPosition()).getCategoryTitle());
        }
    }

    /**
     * Binds a card's fitness scores to three progress bars, a score list and a status banner
     * driven by the shared sync status.
     */
    public class WellbeingScoreViewHolder extends RecyclerView.ViewHolder {
        public final FeedAdapter adapter = FeedAdapter.this;
        public static final int DEFAULT_INDEX = 0;
        public ProgressListBinding binding;

        public WellbeingScoreViewHolder(ProgressListBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public void bind(CardsItem c, String header) {

            // Taps on a score row reach a listener built from this holder and the card with code
            // 0.
            WellbeingScoreAdapter adapter = new WellbeingScoreAdapter(c.fitData.getScores(), new MultiActionClickListener3(this, c, 0));
            binding.subtitleText.setText(c.fitData.getTotalScoreString());
            // Indexes 0, 1 and 2 feed the body, sleep and mind bars in that order; a list shorter
            // than three throws, ending the bind in the adapter's catch.
            if (c.fitData.getScores().get(0) != null)
                binding.bodyProgress.setProgress(c.fitData.getScores().get(0).getScore());
            if (c.fitData.getScores().get(1) != null)
                binding.sleepProgress.setProgress(c.fitData.getScores().get(1).getScore());
            if (c.fitData.getScores().get(2) != null)
                binding.mindProgress.setProgress(c.fitData.getScores().get(2).getScore());
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
            binding.recyclerView.setAdapter(adapter);
            binding.titleText.setText(header);
            binding.cardView.setOnClickListener(new CardClickListener(this, c));

            Context context = binding.getRoot().getContext();
            binding.actionContainer.setOnClickListener(new DispatchClickListener(this, 1));

            // The spinner is shown only while the shared status is FETCHING, and is hidden again
            // below if fitness permissions are missing.
            binding.progressBar.setVisibility(wbsStatus == WBSStatus.FETCHING ? View.VISIBLE : View.GONE);

            if (wbsStatus != null) {
                // Cases use the enum's ordinal, so reordering WBSStatus constants would change
                // which banner each status gets.
                switch (wbsStatus.ordinal()) {
                    // Ordinals 0 and 3 give a yellow banner, 1 and 2 red, and 4 green with the
                    // last sync time; any other ordinal leaves the banner as it was.
                    case 0:
                        binding.actionContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.wbs_yellow_bg));
                        binding.descriptionText.setText(R.string.data_syncing);
                        binding.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.wbs_no_data_txt_clr));
                        break;
                    case 1:
                        binding.actionContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.wbs_red_bg));
                        binding.descriptionText.setText(R.string.wbs_fit_not_connected);
                        binding.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.wbs_error_txt_clr));
                        break;
                    case 2:
                        binding.actionContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.wbs_red_bg));
                        binding.descriptionText.setText(R.string.wbs_sync_error);
                        binding.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.wbs_error_txt_clr));
                        break;
                    case 3:
                        binding.actionContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.wbs_yellow_bg));
                        binding.descriptionText.setText(R.string.wbs_no_new_data);
                        binding.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.wbs_no_data_txt_clr));
                        break;
                    case 4:
                        binding.actionContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.wbs_green_bg));
                        binding.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.wbs_synced_txt_clr));
                        // The last sync time is read as epoch milliseconds; when none is stored, 0
                        // is used and formatted as that instant.
                        long time = ContentPreference.getInstance().sharedPreferences.getLong(ContentPreference.PreferenceKey.WBS_SYNC_TIME.toString(), 0);
                        String dateFormat1 = new SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault()).format(new Date(time));

                        // advance to the coming Sunday
                        Calendar givenDateCal = Calendar.getInstance();
                        // Stays false only when today is already Sunday, because the loop then
                        // never runs.
                        boolean isSunday = false;
                        // Example: on a Wednesday the loop adds four days to reach Sunday and sets
                        // the flag, while on a Sunday it adds nothing.
                        while (givenDateCal.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                            givenDateCal.add(Calendar.DAY_OF_YEAR, 1);
                            isSunday = true;
                        }
                        String dateFormat2 = new SimpleDateFormat("MMM dd", Locale.getDefault()).format(new Date(givenDateCal.getTimeInMillis()));
                        // The second part, which names the next Sunday, is appended only when the
                        // flag is true; otherwise an empty string follows a space.
                        binding.descriptionText.setText(String.format("%s %s", context.getString(R.string.wbs_sync_success, dateFormat1), isSunday ? context.getString(R.string.wbs_in_days, dateFormat2) : ""));
                        break;
                }
            }

            // Missing permissions override whatever the status switch drew, and also change the
            // shared static status for all later binds.
            if (!BaseChatApplication.goFitCallback.hasFitPermissions()) {
                wbsStatus = WBSStatus.NOT_CONNECTED;
                binding.progressBar.setVisibility(View.GONE);
                binding.actionContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.wbs_red_bg));
                binding.descriptionText.setText(R.string.wbs_fit_not_connected);
                binding.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.wbs_error_txt_clr));
            }
        }
    }

    public static class ElreVoViewHolder extends RecyclerView.ViewHolder {

        public FeedElreVoBinding binding;

        public ElreVoViewHolder(@NonNull FeedElreVoBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        /**
         * Shows the card's tool packs in a two-column staggered grid under the card title.
         */
        public void bind(ToolsAdapter.ToolActions callback, HomeViewModel c, int index, CommonCallback commonCallback) {
            ElreVoAdapter adapter = new ElreVoAdapter(c.cardList.get(index).getToolPacks(), callback, "feed");
            binding.toolRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
            binding.toolRecyclerView.setAdapter(adapter);
            binding.headerText.setText(c.cardList.get(index).getTitle());
            // The sub-header tap goes to the common callback with code 0.
            binding.subHeaderText.setOnClickListener(new ViewClickDispatcher(commonCallback, 0));
        }

        /**
         * Opens tab index 2 with the source "feed"; the view argument is not used.
         */
        public static void openFeedTab(CommonCallback callback, View view) {
            callback.openTab(2, "feed");
        }
    }

    public static class StressShieldViewHolder extends RecyclerView.ViewHolder {
        public ItemListBinding binding;

        public StressShieldViewHolder(@NonNull ItemListBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        /**
         * The itemBinding argument is not read; all changes go through the holder's own binding
         * field.
         */
        public void bind(ItemListBinding itemBinding, HomeViewModel c, int index, FeedActionListener actionListener, GenericCallback<PlansModel.Item> planCallback) {
            // A new shield adapter is built per bind from the whole card, with "stress_shield" as
            // its source label.
            ShieldAdapter adapter = new ShieldAdapter(c.cardList.get(index), actionListener, "stress_shield", planCallback);
            binding.itemList.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), RecyclerView.HORIZONTAL, false));
            binding.itemList.setAdapter(adapter);
            binding.divider.setVisibility(View.GONE);
            // An empty header clears the text, so a recycled holder never keeps the previous
            // card's header.
            if (!TextUtils.isEmpty(c.cardList.get(index).getHeader())) {
                binding.headerText.setText(c.cardList.get(index).getHeader());
            } else {
                binding.headerText.setText("");
                BaseChatApplication.isDebugMode();
            }
        }
    }

    public static class MiniSliderViewHolder extends RecyclerView.ViewHolder {
        public ElrevoBaseBinding binding;

        public MiniSliderViewHolder(@NonNull ElrevoBaseBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        /**
         * Shows the card's mini elements as a horizontal carousel that snaps one item into place
         * after each fling.
         */
        public void bind(HomeViewModel c, ToolsAdapter.ToolActions callback, int index) {
            // Horizontal padding of 40 px lets neighbouring items peek in at the edges.
            binding.elrevoList.setPadding(40, 0, 40, 0);
            ElreVoAdapter adapter = new ElreVoAdapter(c.cardList.get(index).getMiniCardElements(), callback, "feed");
            // Switches the shared tool-pack adapter into its compact item style.
            adapter.showMini = true;
            binding.elrevoList.setLayoutManager(new LinearLayoutManager(binding.feedToolHeader.getContext(), RecyclerView.HORIZONTAL, false));
            binding.elrevoList.setAdapter(adapter);
            SnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(binding.elrevoList);
            binding.feedToolHeader.setText(c.cardList.get(index).getTitle());
        }

    }

    /**
     * Inner holder that binds the social-proof card and, once per adapter, counts its number up
     * from start to end.
     */
    public class SocialProofViewHolder extends RecyclerView.ViewHolder {
        public SocialProofBinding binding;

        public SocialProofViewHolder(SocialProofBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public void animateNumbers() {

            // The flag is cleared right away, so only the first social-proof bind after the
            // adapter is created animates and later binds show the numbers directly.
            if (ContentPreference.getInstance().getBoolean(ContentPreference.PreferenceKey.CAN_ANIMATE_TEXT)) {
                ContentPreference.getInstance().putBoolean(ContentPreference.PreferenceKey.CAN_ANIMATE_TEXT, false);
                // The card's own model is also marked as no longer animating.
                feedList.cardList.get(getAbsoluteAdapterPosition()).getSocialProof().setCanAnimate(false);

                try {
                    // The animator goes from the start number to the end number over 2 seconds,
                    // with each frame handled by a listener built from this holder.
                    ValueAnimator animator = new ValueAnimator();
                    animator.setObjectValues(feedList.cardList.get(getAbsoluteAdapterPosition()).getSocialProof().getStartNumber(), feedList.cardList.get(getAbsoluteAdapterPosition()).getSocialProof().getEndNumber());
                    animator.addUpdateListener(new CounterAnimatorListener(this));
                    animator.setDuration(2000);
                    animator.start();
                } catch (Exception e) {
                    e.getMessage();
                    BaseChatApplication.onStartup();
                }
            }
            // The social-proof model is set on the layout through a generated variable id, so it
            // must match the layout's declared variable.
            binding.setVariable(29, feedList.cardList.get(getAbsoluteAdapterPosition()).getSocialProof());
            // Returning true consumes every touch, so the seek bar displays progress but cannot be
            // dragged.
            binding.getRoot().findViewById(R.id.seek_bar).setOnTouchListener((v, event) -> true);
        }
    }

    public class PillViewHolder extends RecyclerView.ViewHolder {

        public ChipsBinding binding;

        public PillViewHolder(ChipsBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        /**
         * Rebuilds the chip cloud from the card's pills on every bind and sends a tapped pill to
         * the action listener.
         */
        public void bind() {
            binding.setCardsSource(feedList);
            binding.setPosition(getAbsoluteAdapterPosition());
            // Chips from the previous card are removed so a recycled holder does not show
            // duplicates.
            binding.chipCloud.removeAllViews();
            ChipCloud chipCloud = binding.chipCloud;
            chipCloud.shrinkMax = 0.09F;
            int titleColor = ContextCompat.getColor(chipCloud.getContext(), R.color.feed_pill_title);
            List<HomeScreen.ButtonOption> feedPills = feedList.getCard(getAbsoluteAdapterPosition()).getFeedPills();
            // An empty pill list gives zero labels and no chips; a null list would throw here.
            int size = feedPills.size();
            String[] labels = new String[size];
            for (int i = 0; i < feedPills.size(); i++) {
                labels[i] = feedPills.get(i).getContent();
            }
            // one chip per pill, styled from the cloud's own settings
            for (int i = 0; i < size; i++) {
                // Each label is padded with two spaces on both sides, such as "  Sleep  ".
                String label = StringFormatter.concat("  ", labels[i], "  ");
                // The child count before each add gives indices 0, 1, 2 and so on, matching the
                // pill order used in onPageScrolled.
                int index = chipCloud.getChildCount();
                Chip chip = (Chip) LayoutInflater.from(chipCloud.context).inflate(R.layout.chip, null);
                chip.setBackground(R.drawable.pill_fade);
                Chip.setChecked(chip, false);
                chip.shrinkMax = chipCloud.shrinkMax;
                chip.initChip(chipCloud.context, index, label, chipCloud.typeface, chipCloud.textSizePx, titleColor,
                        chipCloud.allCaps, chipCloud.selectedColor, chipCloud.unselectedColor, chipCloud.mode);
                chip.setSelectTransitionMS(chipCloud.selectTransitionMS);
                chip.setDeselectTransitionMS(chipCloud.deselectTransitionMS);
                // The cloud listens to each chip, so chip taps reach the listener set on the cloud
                // below.
                chip.setChipListener(chipCloud);
                chip.setTextColor(titleColor);
                chipCloud.addView(chip);
            }
            // Turning off selection keeps chips unchecked after a tap.
            binding.chipCloud.selectable = false;
            binding.chipCloud.setUnselectedFontColor(R.color.feed_pill_title);
            binding.chipCloud.setSelectedFontColor(ContextCompat.getColor(binding.chipCloud.getContext(), R.color.feed_pill_title));
            binding.chipCloud.setTextColor(ContextCompat.getColor(binding.chipCloud.getContext(), R.color.feed_pill_title));
            binding.chipCloud.setChipListener(new PageChangeListener() {
                @Override
                public void onPageScrolled(int position) {
                    // The tapped chip's index picks the pill again from the current card, and it
                    // is opened with an empty handler string.
                    HomeScreen.ButtonOption option = getFeedAdapter().feedList.getCard(getAbsoluteAdapterPosition()).getFeedPills().get(position);
                    actionListener.openShortcuts(option, "");
                    // After 100 ms a runnable built from this holder with code 0 runs on the
                    // cloud's thread.
                    binding.chipCloud.postDelayed(new ActionRunnable(PillViewHolder.this, 0), 100);
                }

                @Override
                public void onPageSelected(int position) {

                }
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(27, 30);
            layoutParams.setMargins(20, 20, 20, 20);

            // The title tap goes to a listener with this holder and code 1.
            binding.titleView.setOnClickListener(new MultiClickListener(this, 1));
            // Applies the bound variables at once instead of on the next frame.
            binding.executePendingBindings();
        }

        /**
         * Gives callbacks that only hold this holder a way to reach the outer adapter and its card
         * list.
         */
        public final FeedAdapter getFeedAdapter() {
            return FeedAdapter.this;
        }
    }

    /**
     * Holder for the coach landing card; its button container is filled by onBindViewHolder, not
     * by bind.
     */
    public static class CoachLandViewHolder extends RecyclerView.ViewHolder {
        public CardStatusBinding binding;
        public LinearLayout buttonCloud;

        public CoachLandViewHolder(@NonNull CardStatusBinding itemView) {
            super(itemView.getRoot());
            // The container is looked up once here and reused on every bind.
            buttonCloud = itemView.getRoot().findViewById(R.id.button_cloud);
            binding = itemView;
        }

        /**
         * Sets the card list and position on the layout and applies them at once, after
         * onBindViewHolder has rebuilt the buttons.
         */
        public void bind(HomeViewModel c, int position) {
            binding.setState(c);
            binding.setProgress(position);
            TextUtils.isEmpty(c.cardList.get(position).getTag());
            binding.executePendingBindings();
        }
    }

    /**
     * Receives the impression bundle with ELEMENT, TITLE, INDEX and ISPREMIUM keys built in
     * onBindViewHolder.
     */
    public interface ClickListener {
        void onClick2(Bundle bundle);

    }

    /**
     * Callbacks for card actions in the feed, used by this adapter and handed on to the shield
     * adapter.
     */
    public interface FeedActionListener {
        void onClick(CardsItem c);

        /**
         * Carries the tapped plan item, an optional shared-element pair and its position, plus a
         * source label.
         */
        void onClickNested(CardsItem c, PlansModel.Item item, Pair<View, String> animatedPair, int position, String source);

        /**
         * Called with an empty handler string when a feed pill is tapped.
         */
        void openShortcuts(HomeScreen.ButtonOption option, String handler);

        void showPlans(String source);
    }
}
