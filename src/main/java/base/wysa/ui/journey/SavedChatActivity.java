/*
 * Shows one saved conversation as a read-only chat list, with a toolbar delete button and handlers
 * that open the images, videos and YouTube links inside its messages. onCreate sets the window
 * colours, the toolbar and an empty vertical RecyclerView, then posts a ScreenActionRunnable after
 * 100 ms. The static loadChat reads the "data" extra, calls showChat to mark bubble groups and
 * build the ChatAdapter, and then applies the colours from the activity's theme. Back and up
 * navigation finish with RESULT_OK and a "tab_index" of 3, and deletion is confirmed in a dialog
 * whose Delete button hands the model to DeleteConfirmListener.
 */
package base.wysa.ui.journey;

import app.ui.actions.ScreenActionRunnable;
import app.ChatUtils;
import app.MultiActionClickListener;
import app.ui.adapters.ChatAdapter;
import app.common2.AppUtils;
import listeners.DeleteConfirmListener;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import youtube.support.YouTubeHelper;
import youtube.support.util.AnalyticsLogger;

import base.wysa.R;
import base.wysa.adapter.SessionAdapter.Model;
import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.db.ContentPreference;
import base.wysa.interfaceCallbacks.AbstractCallback;
import base.wysa.model.Content;
import base.wysa.ui.video.VideoActivity;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SavedChatActivity extends AppCompatActivity
{

    public static final int DEFAULT_VALUE = 0;
    public ChatAdapter adapter;
    /**
     * True when the chat comes from local history rather than a journey session; it picks the
     * logged event name and decides whether scroll tracking is attached.
     */
    public boolean isLocal = false;
    public Gson gson;
    public TextView userNameView;
    public RecyclerView recyclerView;
    public final ContentPreference contentPreference = ContentPreference.getInstance();
    /**
     * Carries the chat name and model as view tags, set in showChat, for the
     * MultiActionClickListener attached to it.
     */
    public View deleteBar;

    /**
     * Reads the chat passed in the intent extras, shows it and applies the themed chat colours.
     */
    public static void loadChat(SavedChatActivity activity) {
        Bundle extras = activity.getIntent().getExtras();
        // Nothing is shown or themed unless the "data" extra is present; a missing "name" extra
        // reaches the toolbar as null.
        if (extras != null && extras.containsKey("data")) {
            String name = extras.getString("name");
            activity.isLocal = extras.getBoolean("isLocal");
            // showChat runs first so that the adapter exists when setColors is called further
            // down.
            activity.showChat((Model) extras.getSerializable("data"), name);
            BaseChatApplication.logMessage(activity.isLocal ? "CHAT_HISTORY_OPENED" : "JOURNEY_SESSION_OPENED");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.wysa_status_bar));
            }
            activity.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.gradient_onboarding));
            // Reads the custom chat attributes from the theme declared for this activity; if
            // getActivityInfo throws, attributes stays null and the fixed status bar colour and
            // gradient set above are kept.
            TypedArray attributes = null;
            try {
                attributes = activity.getTheme().obtainStyledAttributes(
                        activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).theme,
                        R.styleable.customChatAttr);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (attributes != null) {
                // Each colour falls back to -1 when the theme does not define the attribute.
                int statusBarColor = attributes.getColor(R.styleable.customChatAttr_window_statusbar, -1);
                Drawable windowBackground = attributes.getDrawable(R.styleable.customChatAttr_window_background);
                int botBubbleColor = attributes.getColor(R.styleable.customChatAttr_bot_bubble_bg, -1);
                int userBubbleColor = attributes.getColor(R.styleable.customChatAttr_user_bubble_bg, -1);
                int botTextColor = attributes.getColor(R.styleable.customChatAttr_bot_text_color, -1);
                int userTextColor = attributes.getColor(R.styleable.customChatAttr_user_text_color, -1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().setStatusBarColor(statusBarColor);
                    activity.getWindow().setBackgroundDrawable(windowBackground);
                }
                ChatAdapter chatAdapter = activity.adapter;
                // The adapter is null when its construction failed inside showChat, so the colours
                // are then skipped.
                if (chatAdapter != null) {
                    chatAdapter.setColors(botTextColor, userTextColor, botBubbleColor, userBubbleColor);
                }
                // Returns the TypedArray for reuse; it must not be read after this call.
                attributes.recycle();
            }
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.wysa_status_bar));
        }
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.gradient_onboarding));
        gson = new Gson();
        setContentView(R.layout.activity_sessions_list);
        final Toolbar actionBar = findViewById(R.id.chat_action_bar);
        setSupportActionBar(actionBar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        deleteBar = actionBar.findViewById(R.id.delete_bar_btn);
        userNameView = actionBar.findViewById(R.id.user_name);
        recyclerView = findViewById(R.id.recycle_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Read here as well because the scroll listener is attached or skipped before loadChat
        // runs.
        isLocal = getIntent().getBooleanExtra("isLocal", false);
        if (!isLocal) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                // Adds up scrolling toward earlier messages, where dy is negative; for example,
                // three onScrolled calls with dy of -40 reach 120, so the next state change logs
                // one event and resets to 0. Downward scrolls never reduce the total.
                public int scrollDistance = 0;
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (scrollDistance > 100){
                        BaseChatApplication.logMessage("JOURNEY_SESSION_SCROLLED");
                        scrollDistance = 0;
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy <= 0) {
                        scrollDistance = scrollDistance + (-dy);
                    }
                }
            });
        }
        userNameView.setText(getString(R.string.saved_conversations));
        // Runs action code 2 on this activity 100 ms later, on the handler of the thread that
        // created it.
        new Handler().postDelayed(new ScreenActionRunnable(this, 2), 100);

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The session index in the event is always -1 here.
        ChatUtils.sendEvent("JOURNEY_ITEM_CLOSED", Constants.EventProperty.getIndex("session", -1));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every menu item, the up arrow included, goes through onBackPressed and so finishes the
        // screen with its result.
        this.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    public final void showChat(Model model, final String name)
    {
        BaseChatApplication.logMessage("OPENED_SAVED_CHAT");

        userNameView.setText(name);
        // The delete button is hidden by the layout until a chat has been loaded into it.
        deleteBar.setVisibility(View.VISIBLE);
        deleteBar.setTag(R.string.object_key,name);
        deleteBar.setTag(R.string.object,model);
        deleteBar.setOnClickListener(new MultiActionClickListener(this, 2));
        final List<Content> modelChat = model.getChat();
        // Marks bubble group edges: index 0 is always first, a message after a user message starts
        // a group, and a message before a user message ends one. Tracing bot, bot, user, bot gives
        // index 0 first, index 1 last, index 2 unchanged and index 3 first; a user message gets a
        // flag only at index 0, after another user message, or as the final item.
        for (int i = 0; i < modelChat.size(); i++) {
            if (i == 0) {
                modelChat.get(i).setFirst(true);
                continue;
            } else if (modelChat.get(i - 1).isCurrentUser()) {
                modelChat.get(i).setFirst(true);
            } else if (i + 1 < modelChat.size() && modelChat.get(i + 1).isCurrentUser()) {
                modelChat.get(i).setIsLast(true);
            } else if (i == (modelChat.size() - 1) && modelChat.get(i).isCurrentUser()) {
                modelChat.get(i).setIsLast(true);
            }
        }

        // Passed to the adapter empty; nothing else in this class fills or reads it.
        final HashMap<String, Long> imageIndentingHashmap = new HashMap<>();
        try {
            adapter = new ChatAdapter(modelChat, new AbstractCallback() {
                @Override
                public void openImage(Content conversation) {
                    String imageUrl = conversation.getValue();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        // YouTube links go to openYouTube unless they point at img.youtube.com
                        // thumbnails, which fall through to the image check; anything that is
                        // neither YouTube nor a .jpg, .jpeg, .png or .gif URL opens in
                        // VideoActivity.
                        if (imageUrl.contains("youtube") && !imageUrl.contains("img.youtube.com")) {
                            openYouTube(imageUrl, false);
                        } else if ((imageUrl.contains(".jpg") || imageUrl.contains(".jpeg") || imageUrl.contains(".png") || imageUrl.contains(".gif"))) {
                            AppUtils.showImageDialog(getSupportFragmentManager(),
                                    imageUrl, conversation.getSrc(), conversation.getSrcUrl());
                        }else {
                            openVideo(SavedChatActivity.this, imageUrl);
                        }
                    }
                }

                @Override
                public void openYouTube(String url, boolean onlyVideo) {
                    // Direct .mp4 files and non-YouTube .m3u8 streams skip the ID parsing and play
                    // in VideoActivity.
                    if (url.contains(".mp4") || (url.contains(".m3u8") && !url.contains("youtube"))) {
                        openVideo(SavedChatActivity.this, url);
                        return;
                    }
                    // The lookbehind takes the text after "watch?v=", "/videos/" or "embed/" up to
                    // the first #, & or ?, so "watch?v=abc123&t=5" yields "abc123"; when nothing
                    // matches, the tap does nothing.
                    String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
                    Pattern compiledPattern = Pattern.compile(pattern);
                    Matcher matcher = compiledPattern.matcher(url);
                    if (matcher.find()) {
                        String vId = matcher.group();
                        // When the YouTube service reports SUCCESS, the standalone player is
                        // started directly with the video ID and API key; otherwise the original
                        // URL opens in the in-app web view.
                        if (YouTubeHelper.checkAvailability(SavedChatActivity.this).equals(YouTubeInitializationResult.SUCCESS)) {
                            String inlineKey = getResources().getString(R.string.google_api_key);
                            Objects.requireNonNull(vId, "The videoId cannot be null");
                            Objects.requireNonNull(inlineKey, "The developerKey cannot be null");

                            Intent e = (new Intent("com.google.android.youtube.api.StandalonePlayerActivity.START")).putExtra("video_id", vId);
                            e.putExtra("app_package", SavedChatActivity.this.getPackageName()).putExtra("app_version", AnalyticsLogger.getAppVersion(SavedChatActivity.this)).putExtra("client_library_version", "1.2.2");
                            e.putExtra("developer_key", inlineKey).putExtra("autoplay", false).putExtra("lightbox_mode", false).putExtra("start_time_millis", 0);
                            // The player is told whether a status bar is shown, based on one bit
                            // of the current window flags.
                            e.putExtra("window_has_status_bar", (SavedChatActivity.this.getWindow().getAttributes().flags & 1024) == 0);
                            startActivity(e);
                        } else {
                            AppUtils.showWebView(url, getSupportFragmentManager(), null, true);
                        }
                    }
                }

                @Override
                public void redirect(String url) {
                    AppUtils.showWebView(url, getSupportFragmentManager(), null, true);
                }

            }, imageIndentingHashmap);
            // Set before the adapter is attached to the list.
            adapter.animationsEnabled = false;
            recyclerView.setAdapter(adapter);
        }catch (Exception e){
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request 946 is passed straight back to this screen's caller,
        // which then closes.
        if(requestCode == 946 && resultCode == RESULT_OK){
            setResult(RESULT_OK,data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
            // Back always returns RESULT_OK with a "result" bundle holding tab_index 3, whether
            // the chat is local or a journey session.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("tab_index", 3);
            intent.putExtra("result", bundle);
            setResult(RESULT_OK, intent);
            finish();
    }

    /**
     * Plays the URL in VideoActivity, with isFromChat set so that screen knows it was opened from
     * a chat.
     */
    public static void openVideo(final SavedChatActivity savedChatActivity, String videoUrl) {
        Intent intent = new Intent(savedChatActivity, VideoActivity.class);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("isFromChat", true);
        savedChatActivity.startActivity(intent);
    }

    /**
     * Asks before deleting, using the model's name as the dialog title; the dialog cannot be
     * dismissed by back or an outside tap, so one of the two buttons must be chosen.
     */
    public void confirmDelete(Model model){
        final Context context = this;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(model.getName());
        builder.setMessage("Are you sure you want to delete this session?");
        builder.setCancelable(false);
        builder.setPositiveButton("Delete",new DeleteConfirmListener(this, model));
        // Cancel only closes the dialog and leaves the session untouched.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                return;
            }
        });
        builder.show();
    }

}
