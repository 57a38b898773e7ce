/*
 * Feeds a chat conversation, held in the shared contents list, to a RecyclerView by turning each
 * Content into one of several row layouts. getItemViewType picks the layout and onCreateViewHolder
 * creates its holder. onBindViewHolder works in two passes: a first chain fills special rows
 * (typing, bottom space, card carousels, banners and option buttons), then every ChatItemHolder
 * row inflates a left, right or reply bubble and fills it as text, image or media. The adapter
 * always reports one extra row past the contents, the bottom space, whose height lives in the
 * static spaceContent. Taps go to the ActionCallback and, when one is set, the
 * ContentActionListener, and bubbles animate in once per position through lastAnimatedPosition.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.interfaceCallbacks.ActionCallback;
import base.wysa.model.Content;
import base.wysa.model.SliderModel;
import base.wysa.ui.BaseChatFragment;
import base.wysa.ui.ExoPlayer;
import base.wysa.utils.AutoResizeTextView;
import base.wysa.utils.ExpandableTextView;

import app.ActionClickListener;
import app.ActivityRunnable;
import app.AdapterItemClickListener2;
import app.AppUtils;
import app.ChatItemLongClickListener;
import app.ChatUtils;
import app.DelayedRunnable;
import app.ImageLoadClickListener;
import app.MessageLongClickListener;
import app.MultiClickListener;
import app.ScienceDialogClickListener;
import app.SelectionClickListener;
import app.ViewClickListener;
import app.ViewClickListener2;
import app.ViewTaskRunnable;
import app.YoutubeLongClickListener;
import app.ui.ChatConfig;
import app.tools.holder.BannerViewHolder;
import app.tools.holder.LinearViewHolder;
import app.tools.holder.NestedListViewHolder;
import app.common2.ImageCache;

import app.network.BindingAdapters;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared typing row. addTypingIndicator may replace it with a clone of the caller's content,
     * and removeTypingIndicator finds it by this same reference, so both methods must see the same
     * object; being static, it is shared by every adapter instance.
     */
    public static Content typingPlaceholder = new Content();
    /**
     * Backs the extra row after the last content; only its answer container size is read, and it
     * becomes the height of that row.
     */
    public static Content spaceContent;

    static {
        // Runs once per class load. Flagging typingPlaceholder as typing means getItemViewType
        // maps it to the typing layout even before addTypingIndicator has run.
        spaceContent = new Content();
        spaceContent.setType("space");
        typingPlaceholder.setIsTyping(true);
    }

    /**
     * Text colors and bubble tints for incoming (left) and outgoing (right) bubbles. All four stay
     * 0 until setColors is called, so set them before rows are bound.
     */
    public int leftTextColor;
    public int rightTextColor;
    public int leftTint;
    public int rightTint;
    public List<Content> contents;
    /**
     * When true, every incoming bubble hides its profile image and shrinks it to 35 by 2 pixels,
     * so it takes almost no width.
     */
    public boolean hideProfile = true;
    public boolean pendingUpdate;
    /**
     * Highest position that has played the bubble animation. animateIn only animates a larger
     * position, so each row animates at most once while scrolling down; starting at -1 lets
     * position 0 qualify.
     */
    public int lastAnimatedPosition = -1;
    /**
     * When true, updateAnswerContainerSize ignores its argument and fixes the bottom space at 700.
     */
    public boolean answerExpanded;
    /**
     * Remaining time per media key (value plus position), owned by the caller. startCountdown
     * seeds an entry only once per key, so a rebound row continues from the stored time instead of
     * restarting.
     */
    public Map<String, Long> countdowns;
    /**
     * One animation instance is shared by every bubble. It scales from half size to full size,
     * pivoting at the view's left edge and bottom; both constructors set its duration to 350 ms.
     */
    public ScaleAnimation bubbleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
    /**
     * Guards against a second typing row. It is set by addTypingIndicator and cleared by
     * removeTypingIndicator only when the placeholder was found in the list.
     */
    public boolean typingShown = false;
    public ActionCallback callback;
    /**
     * Bound to the thread that builds the adapter; it runs typingTimeout 20 seconds after a typing
     * row appears, unless removeTypingIndicator cancels it first.
     */
    public Handler handler = new Handler();

    public boolean animationsEnabled = true;
    public Runnable typingTimeout;
    /**
     * Null when the three-argument constructor is used; text rows then get a long press that only
     * logs, and the review and science buttons are not wired.
     */
    public BaseChatFragment.ContentActionListener chatListener;
    /**
     * Shared by banner buttons. The button model must be in the view's plain tag and the owning
     * Content under object_key, so every view given this listener must carry both tags. The button
     * type picks the callback method; locked dials a number just like phone_number, and any other
     * type does nothing.
     */
    public View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Content content = (Content) view.getTag(R.string.object_key);
            SliderModel.ActionButtons actionButton = (SliderModel.ActionButtons) view.getTag();
            switch (actionButton.getType()) {
                case "web_url":
                    callback.redirect((String) actionButton.getPayload().get("url"));
                    break;
                case "phone_number":
                    callback.callNumber(actionButton.getNumber());
                    break;
                case "sms":
                    callback.sendSms(actionButton.getValue(), actionButton.getBody());
                    break;
                case "postback":
                    // Postback is the one type that needs the Content, because it sends to the
                    // content's target URL with the button's payload.
                    callback.postback(content.getTargetUrl(), actionButton.getPayload());
                    break;
                case "open_image":
                    callback.openImage(content);
                    break;
                case "science_popup":
                    callback.openSciencePop((String) actionButton.getPayload().get("next_question_id"));
                    break;
                case "locked":
                    callback.callNumber(actionButton.getNumber());
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Builds an adapter without a content action listener, using a DelayedRunnable as the typing
     * timeout. The list is stored as the same reference, so the caller's later changes show here
     * once a notify method is called.
     */
    public ChatAdapter(List<Content> chats, ActionCallback callback, Map<String, Long> countdowns) {
        this.typingTimeout = new DelayedRunnable(this, 0);
        this.contents = chats;
        this.callback = callback;
        bubbleAnimation.setDuration(350);
        this.chatListener = null;
        this.countdowns = countdowns;
    }

    /**
     * Same as the three-argument constructor, except the typing timeout is a ViewTaskRunnable and
     * the given listener enables the review, science and long-press actions on text rows.
     */
    public ChatAdapter(List<Content> chats, ActionCallback callback, Map<String, Long> countdowns, BaseChatFragment.ContentActionListener listener) {
        this.typingTimeout = new ViewTaskRunnable(this, 0);
        this.contents = chats;
        this.callback = callback;
        bubbleAnimation.setDuration(350);
        this.chatListener = listener;
        this.countdowns = countdowns;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Maps each view type to a layout and holder. 2323 and 3311 share TypingHolder with
        // different layouts, and 2344 to 2346 share a nested recycler whose adapter is set at bind
        // time. Types without a case here (text 8354, replay 3847, image 3542, media 3342,
        // ask_name 9090) fall to ChatItemHolder, which is filled per bind.
        switch (viewType) {
            case 2323:
                return new TypingHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_typing, viewGroup, false));
            case 3311:
                return new TypingHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_space, viewGroup, false));
            case 2344:
            case 2345:
            case 2346:
                return new NestedListViewHolder<RecyclerView.Adapter>(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.nested_recycler_view, viewGroup, false));
            case 9091:
                return new LinearViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.input_options, viewGroup, false));
            case 8889:
                return new ToolsHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_tools_started_item, viewGroup, false));
            case 9534:
                return new SpacerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.linear_layout, viewGroup, false));

            case 3312:
                return new BannerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_banner, viewGroup, false));
            default:
                return new ChatItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_item, viewGroup, false));
        }
    }

    /**
     * Sets the bottom space height and rebinds that row, which sits at position contents.size()
     * because getItemCount adds one. Example: with 5 contents and answerExpanded false,
     * updateAnswerContainerSize(240) makes row 5 240 pixels tall.
     */
    public void updateAnswerContainerSize(int i) {
        if (answerExpanded) {
            spaceContent.setAnswerContainerSize(700);
        } else {
            spaceContent.setAnswerContainerSize(i);
        }
        notifyItemChanged(contents.size());
    }

    @Override
    public int getItemViewType(int position) {
        // the extra position after the last content is the bottom space
        boolean flag = position == contents.size();
        if (flag) {
            return 3311;
        } else if (contents.get(position).isTyping()) {
            return 2323;
        } else if (!TextUtils.isEmpty(contents.get(position).getType()) && contents.get(position).getType().equals("text")) {
            return 8354;
        } else if (!TextUtils.isEmpty(contents.get(position).getType()) && contents.get(position).getType().equals("replay")) {
            return 3847;
        } else if (!TextUtils.isEmpty(contents.get(position).getType()) && contents.get(position).getType().equals("banner")) {
            return 3312;
        } else if (!TextUtils.isEmpty(contents.get(position).getType()) && contents.get(position).getType().equals("image_icon")) {
            return 3542;
        } else if (!TextUtils.isEmpty(contents.get(position).getType()) && contents.get(position).getType().equals("cards")) {
            // Cards with sub type custom get 2346, and any other or missing sub type gets 2344; at
            // bind time 2346 asks SliderAdapter.create for its custom variant.
            if (!TextUtils.isEmpty(contents.get(position).getSubType())) {
                if (contents.get(position).getSubType().equals("custom")) {
                    return 2346;
                }
                return 2344;
            } else
                return 2344;
        } else if (!TextUtils.isEmpty(contents.get(position).getType()) && contents.get(position).getType().equals("locked_cards")) {
            return 2345;
        } else if (!TextUtils.isEmpty(contents.get(position).getType()) && contents.get(position).getType().equals("media")) {
            return 3342;
        } else if (!TextUtils.isEmpty(contents.get(position).getType()) && contents.get(position).getType().equals("separator")) {
            return 9534;
        } else if (!TextUtils.isEmpty(contents.get(position).getType()) && contents.get(position).getType().equals("ask_name")) {
            return 9090;
        } else if (!TextUtils.isEmpty(contents.get(position).getType()) && contents.get(position).getType().equals("select_options")) {
            return 9091;
        }
        // Unrecognised types, including energy_level, map to the text layout, where
        // onBindViewHolder turns energy_level values into a character.
        return 8354;
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        // The whole bind sits in one try; any exception stops this row's binding where it is, and
        // the catch at the end calls BaseChatApplication.onStartup.
        try {
            Context context = viewHolder.itemView.getContext();
            // Kept in a local variable so it can be remapped below, where outgoing media becomes
            // 3542, without changing the content itself.
            int viewType = viewHolder.getItemViewType();
            // Runs for every row type before any branching, so the delayed task for the last
            // content fires whatever that content's layout is.
            animateLastItem(viewHolder, position);
            if (getItemViewType(position) == 8889) {
                ToolsHolder toolsHolder = (ToolsHolder) viewHolder;
                // Tool rows get a rounded background; only a non-null title switches the title to
                // wrap-content size and sets its text.
                toolsHolder.startToolBackground.setBackground(ContextCompat.getDrawable(context, R.drawable.button_round));
                if (contents.get(position).getTitle() != null) {
                    toolsHolder.title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    toolsHolder.title.setText(contents.get(position).getTitle());

                }

            } else if (getItemViewType(position) == 2323) {
                TypingHolder typingHolder = (TypingHolder) viewHolder;
                // The typing layout may lack a profile image. When it has one, the image is hidden
                // and shrunk to 35 by 2 pixels, the same treatment incoming bubbles get.
                if (typingHolder.profileImage != null) {
                    typingHolder.profileImage.setVisibility(View.INVISIBLE);
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(35, 2);
                    typingHolder.profileImage.setLayoutParams(layoutParams3);
                }
            } else if (getItemViewType(position) == 9534) {
                BaseChatApplication.isDebugMode();
            } else if (getItemViewType(position) == 3311) {

                // The bottom space reuses TypingHolder, and its root is cast to LinearLayout; the
                // height comes from spaceContent, as set by updateAnswerContainerSize.
                TypingHolder typingHolder = (TypingHolder) viewHolder;
                LinearLayout spaceLayout = (LinearLayout) typingHolder.itemView;
                spaceLayout.getLayoutParams().height = spaceContent.getAnswerContainerSize();

            } else if (getItemViewType(position) == 2344 || getItemViewType(position) == 2345 || getItemViewType(position) == 2346) {
                // A new SliderAdapter is built on every bind, given the callback, attached to the
                // nested list and then given the content's elements. A NullPointerException
                // anywhere in these steps is caught here and the row stays as far as it got.
                try {


                    NestedListViewHolder nestedListViewHolder = (NestedListViewHolder) viewHolder;
                    nestedListViewHolder.adapter = SliderAdapter.create(getItemViewType(position) == 2346);
                    ((SliderAdapter) nestedListViewHolder.adapter).setActionCallback(callback);
                    nestedListViewHolder.recyclerView.setAdapter(nestedListViewHolder.adapter);
                    ((SliderAdapter) nestedListViewHolder.adapter).setSlides(contents.get(position).getElements());
                } catch (NullPointerException e) {
                    e.getMessage();
                }
            } else if (getItemViewType(position) == 3312) {

                BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;
                Content item = contents.get(position);
                // Becomes true once any web_url button is seen; it sets both the enabled state and
                // the visibility of readMore after the loop.
                boolean redirect = false;
                Content.Requirement requirement = item.getRequirement();
                app.common2.AppUtils.loadImageUrl(bannerViewHolder.imageOne, BindingAdapters.resolveUrl(item.getImageUrl()), true);
                bannerViewHolder.title.setText(item.getTitle());
                bannerViewHolder.subtitle.setText(item.getSubTitle());
                bannerViewHolder.description.setText(item.getDescription());
                // Example: a task count of 3 shows Session Done: 3, and a requirement time of 10
                // below shows 10 min.
                bannerViewHolder.sessions.setText(String.format("Session Done: %d", item.getTaskCount()));

                if (requirement.getTime() != null) {
                    bannerViewHolder.timer.setVisibility(View.VISIBLE);
                    bannerViewHolder.timer.setText(String.format("%d min", requirement.getTime()));
                } else
                    bannerViewHolder.timer.setVisibility(View.GONE);

                bannerViewHolder.activityImage.setVisibility(requirement.getActivity() ? View.VISIBLE : View.GONE);
                bannerViewHolder.handset.setVisibility(requirement.getHeadphone() ? View.VISIBLE : View.GONE);
                // Start is hidden first and shown again only by a qualifying button, because a
                // recycled holder keeps the visibility it had for an earlier banner.
                bannerViewHolder.start.setVisibility(View.GONE);

                if (item.getButtons() != null)
                    for (SliderModel.ActionButtons button : item.getButtons()) {
                        // A science_popup button counts only when its payload has
                        // next_question_id, the key actionClickListener reads; continue skips the
                        // web_url test for it.
                        if (button.getType().equals("science_popup") && button.getPayload() != null && button.getPayload().containsKey("next_question_id")) {
                            bannerViewHolder.start.setText(button.getTitle());
                            bannerViewHolder.start.setTag(R.string.object_key, item);
                            bannerViewHolder.start.setTag(button);
                            bannerViewHolder.start.setVisibility(View.VISIBLE);
                            bannerViewHolder.start.setOnClickListener(actionClickListener);
                            continue;
                        }
                        // When there are several web_url buttons, the last one in the list sets
                        // the label and tags of readMore.
                        if (button.getType().equals("web_url")) {
                            redirect = true;
                            bannerViewHolder.readMore.setText(button.getTitle());
                            bannerViewHolder.readMore.setOnClickListener(actionClickListener);
                            bannerViewHolder.readMore.setTag(R.string.object_key, item);
                            bannerViewHolder.readMore.setTag(button);
                        }
                    }

                bannerViewHolder.readMore.setEnabled(redirect);
                if (!redirect)
                    bannerViewHolder.readMore.setVisibility(View.GONE);
                else
                    bannerViewHolder.readMore.setVisibility(View.VISIBLE);

            } else if (viewHolder instanceof LinearViewHolder) {
                ((LinearViewHolder) viewHolder).layout.removeAllViews();
                // Option rows clear old views first because the holder is recycled, then add one
                // auto-resizing text per button. Each has weight 1 so they share the row width
                // equally, and each carries its button model in the tag for MultiClickListener.
                for (int i = 0; i < contents.get(position).getButtons().size(); i++) {

                    LinearViewHolder linearViewHolder = (LinearViewHolder) viewHolder;
                    AutoResizeTextView autoResizeTextView = (AutoResizeTextView) LayoutInflater.from(context).inflate(R.layout.option_text, null);
                    autoResizeTextView.setText(contents.get(position).getButtons().get(i).getTitle());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    layoutParams.setMargins(5, 5, 5, 5);
                    autoResizeTextView.setLayoutParams(layoutParams);
                    linearViewHolder.layout.addView(autoResizeTextView);
                    autoResizeTextView.setTag(contents.get(position).getButtons().get(i));
                    autoResizeTextView.setOnClickListener(new MultiClickListener(this, 0));
                }
            }

            // Only ChatItemHolder rows go on to the bubble pass; every special row filled above
            // returns here.
            if (!(viewHolder instanceof ChatItemHolder))
                return;
            ChatItemHolder chatItemHolder = (ChatItemHolder) viewHolder;
            chatItemHolder.itemLayout.removeAllViews(); // remove all views first from chat item layout
            LayoutInflater inflater = LayoutInflater.from(viewHolder.itemView.getContext());
            Content item = contents.get(position);
            View rootView; // root view of each chat layout
            // Outgoing bubbles use the right layout, and applyBubbleStyle sets their shape and
            // colors from the neighbouring items.
            if (item.isCurrentUser()) { // check for right chat layout
                // inflate the chat item right root view
                rootView = (FrameLayout) inflater.inflate(R.layout.chat_item_right, chatItemHolder.itemLayout, false);
                applyBubbleStyle((TextView) rootView.findViewById(R.id.message), position);
            } else { // this is chat item left
                if (viewType == 3847) { // check for replay layout
                    // inflate the chat item replay root view
                    rootView = (FrameLayout) inflater.inflate(R.layout.chat_reply_item, chatItemHolder.itemLayout, false);
                    final ExpandableTextView textView = rootView.findViewById(R.id.text_reply);
                    LinearLayout layoutParams = rootView.findViewById(R.id.expand_container);
                    textView.setInterpolator(new OvershootInterpolator());
                    // Replies longer than 100 characters show their first 100 characters plus "
                    // ..." and a visible expand icon. The full text is stored as the tag of the
                    // expand container, where toggleReplayText reads it back. Example: a
                    // 130-character reply shows 100 characters with the ellipsis, while a
                    // 90-character one is shown whole with the icon invisible.
                    String item_value = item.getReplay();
                    String textDisplay = item_value;
                    int maxLength = 100; // character limit to show
                    final ImageView expandButton = rootView.findViewById(R.id.expand_icon);
                    if (item_value.length() > maxLength) {
                        expandButton.setVisibility(View.VISIBLE);
                        textDisplay = item_value.substring(0, Math.min(item_value.length(), maxLength));
                        textDisplay = textDisplay.concat(" ...");
                    } else {
                        expandButton.setVisibility(View.INVISIBLE); // hide the expand/collapse view
                    }
                    textView.setText(textDisplay);
                    layoutParams.setTag(item_value);
                    // The listener is attached to the whole expand container, so tapping anywhere
                    // on it, not only the icon, toggles the text.
                    layoutParams.setOnClickListener(new SelectionClickListener(expandButton, textView, 0));
                } else if (item.isFirst()) {
                    // inflate top root layout
                    rootView = (FrameLayout) inflater.inflate(R.layout.chat_item_left, chatItemHolder.itemLayout, false);
                } else if (item.isLast()) {
                    // inflate last root layout
                    rootView = (FrameLayout) inflater.inflate(R.layout.chat_item_left_last, chatItemHolder.itemLayout, false);
                    View bottomLetter = rootView.findViewById(R.id.profile_image);
                    if (bottomLetter != null) {
                        bottomLetter.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // inflate middle root layout
                    rootView = (FrameLayout) inflater.inflate(R.layout.chat_item_left_middle, chatItemHolder.itemLayout, false);
                    View bottomLetter = rootView.findViewById(R.id.profile_image);
                    if (bottomLetter != null) {
                        bottomLetter.setVisibility(View.INVISIBLE);
                    }
                }
                // Runs after every left layout, replies included. When hideProfile is set, it also
                // shrinks the profile image, on top of the per-layout hiding above.
                View bottomLetter = rootView.findViewById(R.id.profile_image);
                if (hideProfile && bottomLetter != null) {
                    bottomLetter.setVisibility(View.INVISIBLE);
                    RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(35, 2);
                    bottomLetter.setLayoutParams(layoutParams3);
                }
                // Incoming bubbles take the left text color, and the left tint goes on a
                // DrawableCompat-wrapped copy of the layout's own background, which lets tinting
                // work on older API levels.
                TextView tv = rootView.findViewById(R.id.message);
                tv.setTextColor(leftTextColor);
                Drawable wrapDrawable = DrawableCompat.wrap(tv.getBackground());
                DrawableCompat.setTint(wrapDrawable, leftTint);
                tv.setBackground(null);
                tv.setBackground(wrapDrawable);
            }
            // These lookups expect every bubble layout to contain message, item_image,
            // image_view_container, mp3_container and image_text; a layout without
            // image_view_container throws here and ends in the outer catch.
            TextView chatTextLabel = rootView.findViewById(R.id.message);
            ImageView myfriendImage = rootView.findViewById(R.id.item_image);
            if (item.isCurrentUser())
                myfriendImage.setImageBitmap(null);
            RelativeLayout imageLayout = rootView.findViewById(R.id.image_view_container);
            RelativeLayout mp3Controls = rootView.findViewById(R.id.mp3_container);
            TextView textView = rootView.findViewById(R.id.image_text);
            ImageView chatImageView = imageLayout.findViewById(R.id.message_image);
            // Outgoing media is drawn like an image_icon row, as just a picture in item_image, and
            // skips all of the media handling under 3342.
            if (item.isCurrentUser() && viewType == 3342)
                viewType = 3542;
            // Only 3542, 3847/8354 and 3342 have cases. Any other ChatItemHolder type, such as
            // ask_name, adds no root view, so its cleared row stays empty.
            switch (viewType) {
                case 3542:
                    chatTextLabel.setVisibility(View.GONE);
                    myfriendImage.setVisibility(View.VISIBLE);
                    // A non-empty value is loaded as an image URL and makes the row clickable.
                    // Otherwise a content with a file shows ImageCache.loadSmile's image, and with
                    // neither the image is cleared.
                    if (!TextUtils.isEmpty(item.getValue())) {
                        app.common2.AppUtils.loadImageUrl(myfriendImage, BindingAdapters.resolveUrl(item.getValue()), true);
                        chatItemHolder.itemLayout.setOnClickListener(new ViewClickListener2(this, 0));
                    } else if (item.getFile() != null) {
                        ImageCache imageCache = ImageCache.getInstance(context);
                        item.getSignature();
                        imageCache.loadSmile(myfriendImage);
                    } else
                        myfriendImage.setImageBitmap(null);
                    chatItemHolder.itemLayout.addView(rootView); // add root view to chat item layout
                    animateIn(myfriendImage, position, !item.isCurrentUser());
                    break;
                case 3847:
                case 8354:
                    // energy_level values are parsed as an integer and replaced by one of six
                    // escaped characters chosen by band: up to 15, below 40, below 60, below 70,
                    // below 80, and 80 or more. Example: 65 falls in the fourth band. The item is
                    // then rewritten as text, so the conversion happens only once; a non-number
                    // leaves it unchanged.
                    if (item.getType().equals("energy_level")) {
                        try {
                            int level = Integer.parseInt(item.getValue());
                            String value;
                            if (level <= 15)
                                value = "\uD83D\uDE1E";
                            else if (level < 40) {
                                value = "\uD83D\uDE15";
                            } else if (level < 60) {
                                value = "\uD83D\uDE10";
                            } else if (level < 70) {
                                value = "\uD83D\uDE0C";
                            } else if (level < 80) {
                                value = "\uD83D\uDE42";
                            } else {
                                value = "\uD83D\uDE01";
                            }
                            item.setValue(value);
                            item.setType("text");
                        } catch (NumberFormatException e) {
                            e.getMessage();
                        }
                    }
                    chatTextLabel.setVisibility(View.VISIBLE);

                    // With a listener and outside simple mode, the long press goes to
                    // ChatItemLongClickListener, which reads the row root from the value tag;
                    // incoming bubbles also get a review button wired the same way.
                    if (chatListener != null) {
                        if (!ChatConfig.simpleMode) {
                            chatTextLabel.setTag(R.string.value, rootView);
                            chatTextLabel.setOnLongClickListener(new ChatItemLongClickListener(this, position));
                            if (!item.isCurrentUser()) {
                                ImageView thumbs = rootView.findViewById(R.id.review);
                                thumbs.setTag(R.string.value, rootView);
                                thumbs.setOnClickListener(new AdapterItemClickListener2(this, position, 0));
                                // Traced through, the review button stays visible only for the
                                // second-to-last content (position 8 of 10) when it is not marked
                                // last and has emoji status 0. Any rated item is hidden, though
                                // its icon is still set from status 1 (up) or 2 (down).
                                if (contents.size() - 2 == position ||
                                        item.getEmojiStatus() != 0) {
                                    if (item.isLast() || item.getEmojiStatus() != 0)
                                        thumbs.setVisibility(View.GONE);
                                    if (item.getEmojiStatus() == 1) {
                                        thumbs.setImageResource(R.drawable.ic_thumb_up_black_24dp);
                                        thumbs.setBackgroundResource(R.drawable.shape);
                                    } else if (item.getEmojiStatus() == 2) {
                                        thumbs.setImageResource(R.drawable.ic_thumb_down_black_24dp);
                                        thumbs.setBackgroundResource(R.drawable.shape);
                                    }
                                } else {
                                    thumbs.setVisibility(View.GONE);
                                }

                            }
                        } else
                            chatTextLabel.setOnLongClickListener(new MessageLongClickListener(this, position));
                    } else {
                        chatTextLabel.setOnLongClickListener(v -> {
                            BaseChatApplication.logMessage("MESSAGE_LONG_PRESSED");
                            return true;
                        });
                    }

                    // The science button appears on incoming bubbles only when a listener exists.
                    // It is INVISIBLE rather than GONE when unused, so it keeps its space in the
                    // layout.
                    if (!item.isCurrentUser() && chatListener != null) {
                        ImageView sciencePop = rootView.findViewById(R.id.science_pop);
                        sciencePop.setOnClickListener(new ScienceDialogClickListener(this, position, 0));
                        sciencePop.setVisibility(item.hasScienceContent() ? View.VISIBLE : View.INVISIBLE);
                    }
                    chatImageView.setVisibility(View.GONE);
                    // Edited text wins over the original value, but both span branches below
                    // rebuild the text from the value, so when either applies the edited text is
                    // replaced.
                    if (TextUtils.isEmpty(item.getEdited()))
                        chatTextLabel.setText(item.getValue());
                    else {
                        chatTextLabel.setText(item.getEdited());
                    }


                    // Text containing Privacy gets clickable, colored and underlined spans over
                    // fixed ranges 28 to 42 and 47 to 53, end exclusive. A value shorter than 53
                    // characters makes setSpan throw an IndexOutOfBoundsException, which the outer
                    // catch takes.
                    if (!TextUtils.isEmpty(item.getValue()) && item.getValue().contains("Privacy")) {

                        SpannableString ss = new SpannableString(item.getValue());
                        int[] privacy_pos = new int[]{28, 42}; // privacy indexes
                        int[] terms_pos = new int[]{47, 53}; // terms indexes
                        ClickableSpan clickableSpanTerms;
                        ss.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                // Both spans log the same event with a different TYPE value and
                                // then ask the callback to open a tab by its number.
                                ChatUtils.sendEvent("ONBOARDING_FAQ_SEEN", AppUtils.createBundle("TYPE", "Privacy Policy"));
                                callback.openTab(12, "WYSA_CHAT");
                            }
                        }, privacy_pos[0], privacy_pos[1], 0);
                        ss.setSpan(clickableSpanTerms = new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                ChatUtils.sendEvent("ONBOARDING_FAQ_SEEN", AppUtils.createBundle("TYPE", "Terms"));
                                callback.openTab(11, "WYSA_CHAT");
                            }
                        }, terms_pos[0], terms_pos[1], 0);
                        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.org)), privacy_pos[0], privacy_pos[1], 0);
                        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.org)), terms_pos[0], terms_pos[1], 0);
                        ss.setSpan(new UnderlineSpan(), privacy_pos[0], privacy_pos[1], 0);
                        ss.setSpan(new UnderlineSpan(), terms_pos[0], terms_pos[1], 0);
                        // LinkMovementMethod is what delivers taps to the clickable spans; without
                        // it the text would show the styling but not react to taps.
                        chatTextLabel.setMovementMethod(LinkMovementMethod.getInstance());
                        chatTextLabel.setText(ss, TextView.BufferType.SPANNABLE);
                        chatTextLabel.setSelected(true);
                    }
                    else if (!TextUtils.isEmpty(item.getValue()) && item.getValue().contains("http")) {
                        SpannableString link = new SpannableString(item.getValue());

                        // Linkify only adds spans where it finds a web URL. If it finds none, the
                        // loop below does nothing and the text shows without links.
                        Linkify.addLinks(link, Linkify.WEB_URLS);
                        // replace the default url spans so clicks go through the callback
                        for (URLSpan span : link.getSpans(0, link.length(), URLSpan.class)) {
                            // Each LinkSpan covers the same range as the span it replaces; the old
                            // span is removed afterwards so each range has just one click handler.
                            LinkSpan linkSpan = new LinkSpan(span.getURL());
                            link.setSpan(linkSpan, link.getSpanStart(span),
                                    link.getSpanEnd(span), Spannable.
                                            SPAN_EXCLUSIVE_EXCLUSIVE);
                            link.removeSpan(span);
                        }
                        chatTextLabel.setMovementMethod(LinkMovementMethod.getInstance());
                        chatTextLabel.setText(link, TextView.BufferType.SPANNABLE);
                    }
                    chatItemHolder.itemLayout.addView(rootView); // add root view to chat item layout
                    animateIn(chatTextLabel, position, !item.isCurrentUser());
                    break;
                case 3342:
                    ImageView imageIcon = rootView.findViewById(R.id.share_image);
                    // The share icon is shown only for shareable items, and the layout may lack it
                    // entirely; the question id is captured for ImageLoadClickListener.
                    if (imageIcon != null && item.isShareable()) {

                        final String questionId = item.getQuestionId();
                        imageIcon.setVisibility(View.VISIBLE);
                        imageIcon.setOnClickListener(new ImageLoadClickListener(this, context, item, questionId));
                    } else if (imageIcon != null) {
                        imageIcon.setVisibility(View.GONE);
                    }
                    imageLayout.setVisibility(View.VISIBLE);
                    chatTextLabel.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);

                    // The countdown is shown for values that are not mp3 and have a positive
                    // duration or are done. Its key is the value with the position appended, so
                    // clip.mp4 at position 4 gives clip.mp44, and the same media at two positions
                    // counts down separately.
                    if (!item.getValue().matches(".+\\.mp3$") && ((item.getDuration() != null && item.getDuration() > 0) || item.isDone())) { // hide duration text for mp3 files only
                        // for image and videos
                        textView.setVisibility(View.VISIBLE);
                        startCountdown(textView, item, item.getValue() + position, position);
                    }
                    chatImageView.setVisibility(View.VISIBLE);
                    chatImageView.setContentDescription(item.getContentDescription());
                    String url = item.getValue();
                    // url and errorHolder are kept in step; errorHolder is what gets loaded unless
                    // url equals res_server_down, which loads a local drawable instead.
                    Object errorHolder = url;
                    if (item.getValue().contains("youtube")) {
                        // The lookbehind captures the id after watch?v=, /videos/ or embed/, up to
                        // the first #, & or ?. Example: watch?v=abc123&t=5 gives abc123, from
                        // which the thumbnail URL is built. A value with no match keeps its own
                        // URL and shows no play button.
                        String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
                        Pattern compiledPattern = Pattern.compile(pattern);
                        Matcher matcher = compiledPattern.matcher(item.getValue());
                        if (matcher.find()) {
                            imageLayout.findViewById(R.id.play_button).setVisibility(View.VISIBLE);
                            url = "https://img.youtube.com/vi/" + matcher.group() + "/0.jpg";
                            errorHolder = url;

                            textView.setVisibility(View.VISIBLE);
                            textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                            textView.setText(R.string.tap_to_watch);
                        }
                        chatItemHolder.itemLayout.setOnLongClickListener(new YoutubeLongClickListener(this));

                    } else if (item.getValue().matches(".+\\.mp4$")) {
                        imageLayout.findViewById(R.id.play_button).setVisibility(View.VISIBLE);
                        // The thumbnail is the value with .mp4 replaced by .jpg, so a/b.mp4 loads
                        // a/b.jpg; every occurrence of .mp4 in the string is replaced.
                        url = item.getValue().replace(".mp4", ".jpg");
                        errorHolder = url;
                    } else if (item.getValue().matches(".+\\.mp3$")) {
                        imageLayout.setVisibility(View.GONE);
                        mp3Controls.setVisibility(View.VISIBLE);
                        View typeOne = mp3Controls.findViewById(R.id.type_one);
                        View typeTwo = mp3Controls.findViewById(R.id.type_two);
                        // A null or fullscreen play mode shows an audio card that opens the full
                        // player through ActionClickListener; any other mode shows the inline
                        // player from bindAudioPlayer.
                        if (item.getPlayMode() == null || item.getPlayMode().equals("fullscreen")) {
                            typeOne.setVisibility(View.VISIBLE);
                            typeTwo.setVisibility(View.GONE);
                            TextView titleText = mp3Controls.findViewById(R.id.title_audio_card);
                            TextView subTitleText = mp3Controls.findViewById(R.id.sub_title_audio_card);
                            TextView durration = mp3Controls.findViewById(R.id.duration_audio_card);
                            titleText.setText(item.getTitle());
                            subTitleText.setText(item.getSubTitle());
                            durration.setText(String.format("%d min", item.getDuration()));
                            mp3Controls.setTag(item);
                            mp3Controls.setOnClickListener(new ActionClickListener(context, 0));
                        } else {
                            typeOne.setVisibility(View.GONE);
                            typeTwo.setVisibility(View.VISIBLE);
                            bindAudioPlayer(mp3Controls, item, position);
                        }
                    } else if (item.getValue().contains(".jpg") || item.getValue().contains(".jpeg") || item.getValue().contains(".png") || item.getValue().contains(".gif")) {
                    } else {
                        // Any value that is not YouTube, mp4, mp3 or a known image extension is
                        // treated as video: it gets a play button, uses its thumbnail when one is
                        // given, and shows the tap-to-watch label.
                        imageLayout.findViewById(R.id.play_button).setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(item.getThumbnail()))
                            url = item.getThumbnail();
                        errorHolder = url;

                        textView.setVisibility(View.VISIBLE);
                        textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        textView.setText(R.string.tap_to_watch);
                    }
                    // The load still runs for mp3 rows, even though their image area was hidden
                    // above.
                    app.common2.AppUtils.loadImage(chatImageView, url.equals("res_server_down") ? Integer.valueOf(R.drawable.server_down) : errorHolder, true);
                    chatItemHolder.itemLayout.addView(rootView); // add root view to chat item layout
                    chatItemHolder.itemLayout.setTag(item);
                    // Image and video rows open the image viewer with the Content read back from
                    // the tag set just above.
                    if (!item.getValue().matches(".+\\.mp3$"))
                        chatItemHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Content content = (Content) v.getTag();
                                callback.openImage(content);
                            }
                        });
                    else
                        chatItemHolder.itemLayout.setOnClickListener(null); // a rebound row drops an earlier image's click
                    animateIn(chatImageView, position, !item.isCurrentUser());
                    // attach source view
                    TextView sourceText = rootView.findViewById(R.id.via_);
                    // The via label is only ever shown here, never hidden, so its hidden state
                    // comes from the freshly inflated layout.
                    if (!TextUtils.isEmpty(item.getSrc())) {
                        sourceText.setText(item.getSrc()); // via text
                        sourceText.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // Once a case above has animated this position, lastAnimatedPosition equals it and
            // this call does nothing. It animates only rows that reached no earlier animateIn, and
            // outgoing rows never animate.
            animateIn(chatItemHolder.itemLayout, position, !item.isCurrentUser());
        } catch (Exception e) {
            e.getMessage();
            // Reached by any exception from the bind above, after which the row keeps whatever
            // state it had when the exception was thrown.
            BaseChatApplication.onStartup();
        }
    }

    public void animateLastItem(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Fires only for the last content, not the bottom space row; an ActivityRunnable for the
        // holder is posted on the row's view 500 ms later.
        if (contents.size() > 0 && position == contents.size() - 1)
            viewHolder.itemView.postDelayed(new ActivityRunnable(viewHolder, 0), 500);
    }

    public static void requestFocusAndAnnounce(RecyclerView.ViewHolder viewHolder) {
        // Gives the row input focus, sends a selection event, then requests accessibility focus,
        // so a screen reader moves onto the row.
        viewHolder.itemView.requestFocus();
        // View selected event, then move accessibility focus to the item
        viewHolder.itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        viewHolder.itemView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    public final void applyBubbleStyle(TextView textView, int position) {
        // Position 0 always gets the standalone shape and returns early, which also keeps position
        // - 1 in range for the checks below.
        if (position == 0) {
            textView.setTextColor(rightTextColor);
            textView.setBackgroundResource(R.drawable.right_chat_bg);
            // wrap background with color
            Drawable wrapDrawable = DrawableCompat.wrap(textView.getBackground());
            DrawableCompat.setTint(wrapDrawable, rightTint);
            textView.setBackground(null);
            textView.setBackground(wrapDrawable);
            return;
        }

        // pick the right bubble shape from the neighbouring messages
        if (contents.size() > position + 1) {
            // An outgoing bubble gets the end shape when the previous item is outgoing and the
            // next is incoming, and the middle shape when only the previous one is outgoing.
            // Example: with 3 and 4 outgoing and 5 incoming, position 4 gets the end shape. The
            // last content gets middle when the previous one is outgoing, otherwise standalone.
            if (!contents.get(position + 1).isCurrentUser() && contents.get(position - 1).isCurrentUser()) {
                textView.setBackgroundResource(R.drawable.right_cb_end);
            } else if (contents.get(position - 1).isCurrentUser()) {
                textView.setBackgroundResource(R.drawable.right_cb_middle);
            } else
                textView.setBackgroundResource(R.drawable.right_chat_bg);
        } else if (contents.get(position - 1).isCurrentUser()) {
            textView.setBackgroundResource(R.drawable.right_cb_middle);
        } else
            textView.setBackgroundResource(R.drawable.right_chat_bg);
        // Color and tint are applied after the shape, so the wrapped drawable is the background
        // just chosen.
        textView.setTextColor(rightTextColor);
        Drawable wrapDrawable = DrawableCompat.wrap(textView.getBackground());
        DrawableCompat.setTint(wrapDrawable, rightTint);
        textView.setBackground(null);
        textView.setBackground(wrapDrawable);
    }

    public final void animateIn(View view, int position, boolean animate) {
        // Incoming bubbles animate only when animations are on and the position is past every
        // position animated so far.
        if (animationsEnabled && position > lastAnimatedPosition && animate) {
            view.startAnimation(bubbleAnimation);
            lastAnimatedPosition = position;
        }
    }

    public void setColors(int leftTextColor, int rightTextColor, int leftTint, int rightTint) {
        // Affects only rows bound afterwards; nothing is notified here, so rows already on screen
        // keep their old colors until they are rebound.
        this.leftTextColor = leftTextColor;
        this.rightTextColor = rightTextColor;
        this.leftTint = leftTint;
        this.rightTint = rightTint;
    }

    public void addTypingIndicator(Content content) {
        // Appends the typing row only once per shown period, and starts the 20-second timeout
        // first. A given content is cloned and becomes the new static placeholder for every
        // adapter; if cloning fails the previous placeholder is used. The list grows here without
        // any notify call, so the caller must notify.
        if (!typingShown) {
            handler.postDelayed(typingTimeout, 20000);
            if (content != null)
                try {
                    Object clonedObject = content.clone();
                    ChatAdapter.typingPlaceholder = (Content) clonedObject;
                } catch (CloneNotSupportedException e) {
                    e.getMessage();
                }
            typingPlaceholder.setIsTyping(true);
            contents.add(typingPlaceholder);
            typingShown = true;
        }
    }

    public void removeTypingIndicator() {
        if (typingShown) {
            // Cancels the pending timeout, then removes the placeholder and refreshes all rows. If
            // the placeholder is no longer in the list, typingShown stays true and later
            // addTypingIndicator calls are ignored.
            handler.removeCallbacks(typingTimeout);
            if (contents.contains(typingPlaceholder)) {
                contents.remove(typingPlaceholder);
                typingShown = false;
                notifyDataSetChanged();
            }
        }
    }

    public final void startCountdown(TextView view, Content item, String s, int p) {
        // Converts to milliseconds with one extra second: a duration of 30 gives 31000. The first
        // bind for a key stores that value and reports it through callback.skip; later binds reuse
        // the stored remaining time. Replay items stop after this step. A done item, or a stored
        // value of exactly 1, gets duration 0 and empty text; otherwise a QuestionTimer ticks
        // every 1000 ms from the stored value.
        long duration = (item.getDuration() * 1000) + 1000L;
        view.setTextColor(view.getResources().getColor(R.color.colorPrimary));
        if (!countdowns.containsKey(s)) {
            countdowns.put(s, duration); // add new item to countdowns map
            callback.skip(s, item.getIsLast());
        }
        if (item.getType().equals("replay"))
            return;
        if (item.isDone() || countdowns.get(s) == 1)
            // this is the end so set the duration to 0
            item.setDuration(0);
        else {
            QuestionTimer countDownTimer = new QuestionTimer(this, countdowns.get(s), 1000L, s, p, view, item);
            countDownTimer.start(); // start the count down on some view
            return;
        }
        view.setText("");
    }

    public final void bindAudioPlayer(View mp3Controls, Content content, int position) {
        Context context = mp3Controls.getContext();
        SeekBar seekbar = mp3Controls.findViewById(R.id.seek_bar);
        TextView textView = mp3Controls.findViewById(R.id.duration_text);
        int p_id = R.drawable.pause_bubble;
        ImageView playButton = mp3Controls.findViewById(R.id.play_mp3_button); // play button
        ProgressBar progressBar = mp3Controls.findViewById(R.id.progress_bar_play);
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(mp3Controls.getContext(), R.color.light_theme), PorterDuff.Mode.MULTIPLY);

        // set progress bar and play button from the player state
        if (content.isPlaying() != null) {
            switch (content.isPlaying()) {
                case "PREPARING":
                    progressBar.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);
                    break;
                case "PLAYING":
                    progressBar.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                    break;
                case "Pause":
                    progressBar.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                    p_id = R.drawable.play_bubble;
                    break;
            }
        }
        playButton.setImageResource(p_id);

        // The play button, seek bar track and thumb all use the same grey.
        BindingAdapters.tintImages(ContextCompat.getColor(context, R.color.lite_grey), new ImageView[]{playButton});

        // tint seekbar progress and thumb
        seekbar.getProgressDrawable().setColorFilter(ContextCompat.getColor(context, R.color.lite_grey), PorterDuff.Mode.SRC_IN);
        seekbar.getThumb().setColorFilter(ContextCompat.getColor(context, R.color.lite_grey), PorterDuff.Mode.SRC_IN);

        // set seekbar progress and maximum values
        seekbar.setMax(content.getProgressSeek());
        seekbar.setProgress(content.getSeekbar());
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                callback.onStartTrackingTouch();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                callback.seekTo(seekBar.getProgress());
            }
        });
        textView.setText(content.getSeekbarText());
        // The play button carries the row position under the position key and the Content as its
        // plain tag, which ViewClickListener reads.
        playButton.setTag(R.string.position, position);
        playButton.setTag(content);
        playButton.setOnClickListener(new ViewClickListener(this, 0));
    }

    public static void toggleReplayText(ImageView expandIcon, ExpandableTextView textView, View itemView) {
        // Reads the full text from the container tag set in onBindViewHolder and chooses the
        // version from the state before toggling. An expanded view gets the short text and the
        // expand icon, a collapsed one gets the full text and the collapse icon, then toggle flips
        // the state. Texts of 100 characters or fewer look the same either way.
        String currentText = (String) itemView.getTag();
        String newText = currentText;
        boolean isExpand = textView.expanded;

        int maxLength = 100;
        // only set short text if expanded text has more than 100 characters

        if (newText.length() > maxLength) {
            newText = currentText.substring(0, Math.min(currentText.length(), maxLength));
            newText = newText.concat(" ...");
        }

        expandIcon.setImageResource(isExpand ? R.drawable.expand : R.drawable.collaps);
        textView.setText(isExpand ? newText : currentText);
        textView.toggle();
    }

    @Override
    public int getItemCount() {
        // Positions run from 0 to contents.size(), so an empty list still shows the bottom space
        // row.
        return contents.size() + 1; // last space content
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever the items before it shift.
        return position;
    }

    public static void openPlayerActivity(Context context, View mp3Container) {
        // Starts ExoPlayer with the container's Content as a serializable extra. The context is
        // cast to Activity for the scene transition, so it must be one; the play_pause view is the
        // shared element, under the name appcard.
        Content content = (Content) mp3Container.getTag();
        Intent intent = new Intent(context, ExoPlayer.class);
        Bundle extras = new Bundle();
        extras.putSerializable("CONTENT", content);
        intent.putExtras(extras);

        View button = mp3Container.findViewById(R.id.play_pause);
        View image = mp3Container.findViewById(R.id.type_one);

        // enables app open transition animation
        Pair<View, String> pair = new Pair<>(button, "appcard");
        Pair<View, String> pair2 = new Pair<>(image, "tag_card");

        Activity activity = (Activity) context;
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair); // transition view
        activity.startActivity(intent, compat.toBundle());
    }

    /**
     * Views for the started-tool row: the title text and the background behind the start control.
     */
    public class ToolsHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public View startToolBackground;

        public ToolsHolder(@NonNull View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.tools_title);
            ImageView toolImage = itemView.findViewById(R.id.tool_image);
            startToolBackground = itemView.findViewById(R.id.start_new_tool_background);
        }
    }

    /**
     * Used for both the typing row and the bottom space; profileImage is null when the inflated
     * layout has no profile_image.
     */
    public class TypingHolder extends RecyclerView.ViewHolder {
        public View profileImage;

        public TypingHolder(@NonNull View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.profile_image);
        }
    }

    /**
     * Holds the separator row; binding leaves it exactly as inflated.
     */
    public static class SpacerHolder extends RecyclerView.ViewHolder {

        public SpacerHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    /**
     * An inner class so taps reach this adapter's callback; a null URL does nothing.
     */
    public class LinkSpan extends URLSpan {

        public LinkSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            String url = getURL();
            if (url != null) {
                callback.redirect(url);
            }
        }
    }

    /**
     * itemLayout is the container each bind clears and refills with a freshly inflated bubble.
     */
    public static class ChatItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;

        public ChatItemHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.chat_item_layout);
        }
    }
}
