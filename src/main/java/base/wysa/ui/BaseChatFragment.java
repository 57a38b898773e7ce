/*
 * Runs a bot chat screen over a Socket.IO socket held by the application object. connectSocket
 * attaches this fragment's listeners to that socket, and requestChatStream emits "get" to open the
 * stream. Incoming chat_message events go to ChatMessageRunnable on the UI thread, and
 * handlePostback shows each turn's bubbles one second apart. handleQuestion then builds the answer
 * widget for the question type: chips, pickers, a smiley scale or free text. Answers from options,
 * typed text, speech or pickers go through postUserText or postToServer, which emit "post" after a
 * 500 ms delay. The messages list is shared with ChatAdapter, and the lifecycle order onAttach,
 * onCreate, onCreateView, onViewCreated decides which colours, socket and views exist when each
 * step runs.
 */
package base.wysa.ui;

import app.ActionClickListener;
import app.ui.callbacks.ChatRevealTask;
import app.ChatStartupRunnable;
import app.ChatUtils;
import app.common.Flags;
import app.MultiActionClickListener2;
import app.MultiActionClickListener3;
import app.CloseClickListener;
import app.ViewTaskRunnable;
import app.api.ApiClient;
import app.common2.AppUtils;
import app.common2.DeferredAction;
import app.common2.FeedbackDialog;
import app.dialog.RetryDialog;
import app.dialog.ScienceDialogFragment;
import app.home.ChatOptionListener;
import app.home.ShareReportCallback;
import app.home.SpeakContentCallback;
import app.home.SuggestionClickListener;
import app.network.BindingAdapters;
import app.pinscreen.PinEnableDialog;
import app.shared.repository.ChatHistory;
import app.ui.adapters.ChatAdapter;
import app.ui.callbacks.BundleAck;
import app.ui.callbacks.ChatCancelListener;
import app.ui.callbacks.ChatDismissListener;
import app.ui.callbacks.ChatLoadRunnable;
import app.ui.callbacks.ChatLoadRunnable2;
import app.ui.callbacks.ChatMessageTask;
import app.ui.callbacks.ChatScrollToBottomTask;
import app.ui.callbacks.ChatTimeSetListener;
import app.ui.callbacks.ChatUpdateRunnable;
import app.ui.callbacks.CheckedChangeListener;
import app.ui.callbacks.ConnectivityCheckRunnable;
import app.ui.callbacks.DatePickedListener;
import app.ui.callbacks.DelayedChatMessage;
import app.ui.callbacks.DialogDismissRunnable;
import app.ui.callbacks.ChatMessageRunnable;
import app.ui.callbacks.EditorActionListener;
import app.ui.callbacks.FocusChangeListener;
import app.ui.callbacks.FragmentActionRunnable;
import app.ui.callbacks.FragmentDelayedRunnable;
import app.ui.callbacks.FragmentSocketListener;
import app.ui.callbacks.JsonSendRunnable;
import app.ui.callbacks.KeyboardLayoutListener;
import app.ui.callbacks.MicPermissionClickListener;
import app.ui.callbacks.OptionCallback;
import app.ui.callbacks.OptionsRevealRunnable;
import app.ui.callbacks.PausePlaybackRunnable;
import app.ui.callbacks.SeekbarUpdateRunnable;
import app.ui.callbacks.SocketAck;
import app.ui.callbacks.SocketEmitTask;
import app.ui.callbacks.SocketEmitterListener;
import app.ui.callbacks.SocketErrorRunnable;
import app.ui.callbacks.SocketRefreshAck;
import app.ui.callbacks.SocketUiThreadListener;
import app.ui.callbacks.StatusAck;
import app.ui.callbacks.TouchListener;
import app.ui.callbacks.TtsInitListener;
import app.ui.callbacks.UserPropertyListener;
import app.ui.callbacks.ViewAnimationRunnable;
import app.ui.smiley.SmileyView;
import app.ui.smiley.SmileyLevelListener;
import blocks.PickerRevealRunnable;

import handlers.ScreenDelayedRunnable;
import ime.KeyImeListener;
import nav.BackClickListener;
import app.tasks2.EventRunnable;
import strings.TextEncoder;
import widgets.ExampleOptionListener;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.db.ContentPreference;
import base.wysa.interfaceCallbacks.ActionCallback;
import base.wysa.interfaceCallbacks.CommonCallback;
import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.model.ChatModel;
import base.wysa.model.Content;
import base.wysa.model.PlansModel;
import base.wysa.model.SliderModel;
import base.wysa.model.SubscriptionStatus;
import base.wysa.services.AudioService;
import base.wysa.storage.DatabaseHelper;
import base.wysa.ui.assessment.AssessmentActivity;
import base.wysa.ui.notification_pack.NotificationActivity;
import base.wysa.ui.video.VideoActivity;
import base.wysa.utils.AutoResizeTextView;
import base.wysa.utils.chips.Chip;
import base.wysa.utils.chips.ChipCloud;
import base.wysa.utils.chips.FlowLayout;
import base.wysa.utils.layoutUtils.CustomEditTextView;

import com.google.gson.Gson;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseChatFragment extends Fragment implements ActionCallback {

    public static final int PIN_REMOVE = 2105;
    /**
     * Set from getActivity() in onCreate and again in postback, so it is null before onCreate and
     * must not be read by code that can run earlier.
     */
    public AppCompatActivity hostActivity;
    public final String logTag = "BaseChatFragment";
    /**
     * Static and never written in this class; when requestChatStream sees a tool, card or SOS
     * trigger in the bundle, isFirstTime becomes its negation.
     */
    public static boolean hasCompletedFirstRun;
    /**
     * Set by BaseContainerActivity before it adds the fragment: true when the chat resumes a
     * session (SESSION_RESUMED), false for a new chat.
     */
    public static boolean resumeSession;

    /**
     * The host activity, cast in onAttach; a host that does not implement CommonCallback fails
     * there with a ClassCastException. openTab forwards to it.
     */
    public CommonCallback commonCallback;
    /**
     * Sent as the isFirstTime query flag of the stream URL. requestChatStream sets it to false
     * after building one URL, so only the first request of this fragment carries questionId and
     * taskId.
     */
    public boolean isFirstTime = true;
    public boolean isHistoryLoaded;

    /**
     * The question most recently passed to handleQuestion. postUserText, postLevel and the
     * long_text path of sendMessage read its questionId, targetUrl and options. It stays null
     * until the first question arrives, and onDestroy logs CLOSE_APP_WITHOUT_MESSAGES in that
     * case.
     */
    public ChatModel currentQuestion;
    /**
     * isResumed is true while text-to-speech is speaking: UtteranceListener sets and clears it,
     * and onPause clears it. isSessionActive is set back to true each time requestChatStream
     * emits.
     */
    public boolean isSessionActive = true, isResumed;
    public Gson gson = new Gson();
    /**
     * emitPostPayload stores every emitted payload in both lastPayload and postPayload before the
     * emit.
     */
    public JSONObject lastPayload = null;
    public JSONObject postPayload;

    /**
     * Both handlers use the looper of the thread that builds the fragment. mainHandler carries the
     * bubble actions of handlePostback and the reconnect check, and delayHandler carries the
     * option timeout and delayed activity results; onDestroy clears both.
     */
    public Handler mainHandler = new Handler();
    public Handler delayHandler = new Handler();
    /**
     * Bubble actions of the current bot turn, keyed by bubble index (0, 1, 2…). handlePostback
     * clears it per turn, and closeAnimationsIfNeeded looks up the next index to run it early.
     */
    public Map<Integer, DeferredAction<Content>> pendingActions = new HashMap<>();
    /**
     * Only ever holds the key timeoutKey, which maps to the latest action scheduled by
     * showOptionsAfterDelay for a question without options.
     */
    public Map<Integer, DeferredAction<Content>> timeoutActions = new HashMap<>();
    /**
     * Shared by reference with ChatAdapter, which receives it in onAttach.
     */
    public Map<String, Long> lastEventTimes = new HashMap<>();
    public final Integer timeoutKey = 9923;
    public boolean isInitialized = false;

    /**
     * A reference to getArguments() taken in onCreate; startSession reads questionId from it and
     * initViews reads window_background.
     */
    public Bundle arguments;
    /**
     * Null until audioConnection receives the bound service; handleAudioPlayer binds and starts
     * the service while it is null and plays directly once it is set.
     */
    public AudioService audioService;

    public CustomEditTextView messageInput;

    /**
     * The non-cancelable "Reconnecting..." dialog that closeOrReconnect(false) shows.
     */
    public ProgressDialog reconnectDialog;

    public RecognitionListener recognitionListener;
    public TextToSpeech textToSpeech;

    /**
     * onCreate sets its value to the middle rating label, ratingLabels[2].
     */
    public Content draftContent = new Content();
    /**
     * The shared ChatHistory singleton; appendMessage stores each user message in it as CHAT_ITEM,
     * and handlePostback stores each bot turn as LAST_MESSAGE.
     */
    public ChatHistory messageStore;
    /**
     * Filled while the multi-choice dialog is open. doneClickListener reads its entries as
     * strings, and showMultiChoiceDialog clears it each time the dialog opens.
     */
    public List<Object> selectedOptions = new ArrayList<>();

    /**
     * The same list instance is handed to ChatAdapter in onAttach, so every add or set must be
     * followed by an adapter notification for the list to redraw.
     */
    public ArrayList<Content> messages = new ArrayList<>();

    public View rootView;

    public boolean isPaused, suppressChat = false;
    /**
     * Height of the free-text row when the history was loaded; the adapter's footer takes it
     * again after a picked date is sent.
     */
    public int freeTextHeight;
    /**
     * The separator row shown before the reply to a tool started through the SDK
     * (sdk_trigger_tools).
     */
    public Content toolSeparator = new Content();

    public Socket socket;

    /**
     * Assigned in onCreate; dataListener and onStop write through it.
     */
    public ContentPreference preferences;

    /**
     * UtteranceListener compares finished utterance ids against it; only when the finishing id
     * equals this value does the bot stop counting as speaking.
     */
    public String lastInputText;
    public boolean isKeyboardOpen;
    public boolean isSmileyShown;
    /**
     * Set by onStartTrackingTouch and cleared by seekTo. While it is true, audioConnection ignores
     * a newly connected service.
     */
    public boolean isSeeking;

    public interface ContentActionListener {
        void copyToClipboard(Content content, boolean extract);

        void showContentMenu(Content content, View view, boolean isRightAligned);
    }

    /**
     * A copy with extract false puts the message value on the clipboard as plain text. A copy with
     * extract true puts the question id there, wrapped by TextEncoder.wrap with "@&", and the
     * toast then shows that id instead of "Copied". The toast appears even when there was no text
     * to copy, and a null content does nothing.
     */
    public ContentActionListener copyCallback = new ChatCallbacks(this) {
        public void copyToClipboard(Content content, boolean extract) {
            if (content != null) {
                final Context context = Objects.requireNonNull(getActivity());
                String clipText = extract ? content.getQuestionId() : content.getValue();
                boolean plainText = !extract;
                if (!TextUtils.isEmpty(clipText)) {
                    final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    final ClipData clip = ClipData.newPlainText("Copied", plainText ? clipText : TextEncoder.wrap("@&", clipText));
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }
                }
                Toast.makeText(getActivity().getApplicationContext(), extract ? content.getQuestionId() : "Copied", Toast.LENGTH_SHORT).show();

            }
        }

        public void showContentMenu(Content content, View view, boolean isRightAligned) {
            // While Flags.TRUE holds, a long press only copies the value. Otherwise a bot message
            // copies its id and opens FeedbackDialog targeted at this fragment with request code
            // 3331; onActivityResult puts the returned Content back into messages under that code.
            if (Flags.TRUE) {
                copyToClipboard(content, false);
            } else {
                if (!content.isCurrentUser()) {
                    copyToClipboard(content, true);
                    FeedbackDialog feedbackDialog = new FeedbackDialog();
                    Bundle bundle = new Bundle();
                    FeedbackDialog.anchorView = view;
                    bundle.putBoolean("isLongpress", isRightAligned);
                    bundle.putSerializable("data", content);
                    feedbackDialog.setArguments(bundle);
                    feedbackDialog.isLongPress = isRightAligned;
                    feedbackDialog.setCancelable(true);
                    feedbackDialog.setTargetFragment(BaseChatFragment.this, 3331);
                    FragmentActivity activity = getActivity();
                    Objects.requireNonNull(activity);
                    FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(feedbackDialog, "viewPass");
                    // commitAllowingStateLoss lets the dialog be added even after the activity has
                    // saved its state; the returned transaction id is kept on the dialog.
                    feedbackDialog.transactionId = fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
    };
    /**
     * acknowledge does nothing, so posts made with this callback ignore whether the server
     * accepted them.
     */
    public GenericCallback<Boolean> booleanCallback = BaseChatFragment::acknowledge;

    public ChatAdapter messageAdapter;
    public Emitter.Listener inAppTriggersListener = new SocketEmitterListener(this);
    public Emitter.Listener segmentsListener = new UserPropertyListener(this);

    public BaseChatFragment() {
    }

    /**
     * Listener for update_stages. Only a first argument that is a JSONObject is handed to
     * ChatStartupRunnable, with mode 2, on the UI thread. When the fragment is detached
     * getActivity() is null, and the resulting exception is caught and printed.
     */
    public Emitter.Listener stagesListener = new SocketListener(this) {
        @Override
        public void call(Object... args) {

            try {
                if (args != null && args.length > 0 && args[0] instanceof JSONObject) {

                    final Object jsonObject = args[0];
                    getActivity().runOnUiThread(new ChatStartupRunnable(this, jsonObject, 2));

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Listener for update_data, run on the socket's thread rather than through runOnUiThread. An
     * open_dass key opens AssessmentActivity for request 946, which onActivityResult handles with
     * handleAssessmentResult.
     */
    public Emitter.Listener dataListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            try {
                if (args != null && args.length > 0 && args[0] instanceof JSONObject) {

                    final JSONObject jsonObject = (JSONObject) args[0];
                    if (jsonObject.has("open_dass"))
                        startActivityForResult(new Intent(getActivity(), AssessmentActivity.class), 946);

                    // The stop flag stores the negation, so {"rate_us": false} stores STOP_RATE_US
                    // as true.
                    if (jsonObject.has("rate_us"))
                        preferences.putBoolean(ContentPreference.PreferenceKey.STOP_RATE_US, !jsonObject.getBoolean("rate_us"));

                    // Only the first payload with rate_us is kept under RATE_US, stamped with
                    // today's date as yyyy-MM-dd; later payloads only update STOP_RATE_US.
                    if (jsonObject.has("rate_us") && !preferences.contains(ContentPreference.PreferenceKey.RATE_US)) {
                        jsonObject.put("date_time", new DateTime().toString("yyyy-MM-dd"));
                        preferences.putString(ContentPreference.PreferenceKey.RATE_US, jsonObject.toString());

                    }

                }

            } catch (Exception e) {
                // getStackTrace only returns the trace, so any failure in this listener is dropped
                // without output.
                e.getStackTrace();
            }

        }
    };

    /**
     * Elapsed-realtime time of the last accepted option tap, used by optionClickListener to drop
     * taps less than a second apart.
     */
    public long lastClickTime = 0L;

    /**
     * Starts as 60 dp and is converted to pixels once in onCreate. It is the height unit for
     * option rows, the answer footer (twice this value) and the size after a spoken answer.
     */
    public int baseSize = 60;
    /**
     * Counts spoken results since the last automatic send; sendPendingRunnable reports it as
     * NUMBER_OF_MESSAGES when above one and then resets it to zero.
     */
    public int messageCount = 0;
    public LinearLayout smileContainer, freeTextContainer;
    public LinearLayoutManager layoutManager;

    /**
     * Only initViews reads it, so a subclass must change it before onViewCreated for the focus,
     * IME and text watchers to be left out.
     */
    public boolean enableTextWatchers = true;

    public ImageView sendButton;
    /**
     * Starts true. onResults handles a recognition result only while it holds and sets it to false
     * after the first result, even an empty one.
     */
    public boolean awaitingSpeechResult = true;
    public Drawable windowBackground, editTextBackground, sendButtonBackground;
    public int statusBarColor, botBubbleColor, userBubbleColor, botTextColor, userTextColor, editTextColor, hintTextColor, chipTextColor;
    /**
     * Five labels; only index 2 is used here, as the draft content's value.
     */
    public String[] ratingLabels = new String[]{"As good as it gets", "Pretty good", "Okay I guess\u2026", "Not great\u2026", "Don\u2019t even ask\u2026"};
    public TextView speakLabel;
    public View micContainer;
    public SpeechRecognizer speechRecognizer;
    public PowerManager.WakeLock wakeLock = null;

    public LinearLayout answerContainer;
    public RecyclerView messagesView;

    public Runnable idleRunnable = new ChatUpdateRunnable(this, 0);
    /**
     * Spoken text waiting to be sent. Each recognized phrase is joined with a newline, and the
     * text is sent as one message when sendPendingRunnable runs.
     */
    public String pendingText = "";
    public Handler speechHandler = new Handler();
    public Runnable sendPendingRunnable = new Runnable() {
        @Override
        public void run() {
            if (isChatVisible()) {
                messageInput.setEnabled(false);
                hideKeyboard();
                animateViews(false, true, freeTextContainer, answerContainer);
                sendMessage(pendingText, true);
                logEvent("MESSAGE_SENT", currentQuestion.getQuestionType(), pendingText.length());
                pendingText = "";
                if (messageCount > 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("count", messageCount);
                    ChatUtils.sendEvent("NUMBER_OF_MESSAGES", bundle);
                }
                messageCount = 0;
                scrollToLatest(false);
            }
        }
    };
    public boolean isVoiceChatEnabled;
    public boolean userSubmitted;

    public boolean isTyping = false;
    /**
     * Reads the two tags that buildOptionViews sets on each option view: R.string.object holds the
     * ChatModel and R.string.messageAction holds the Option. Taps less than 1000 ms apart are
     * dropped; with taps at 5000 and 5600 ms of elapsed time, the second is ignored.
     */
    public View.OnClickListener optionClickListener = new OptionClickListener(this) {
        @Override
        public void onClick(View view) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            final ChatModel chatItem = (ChatModel) view.getTag(R.string.object);
            ChatModel.Option option = (ChatModel.Option) view.getTag(R.string.messageAction);

            logEvent("MESSAGE_SENT", chatItem.getQuestionType(), option.getContent().length());

            Content content = new Content();
            // Only these question types copy the option's type and text into the echoed bubble;
            // for other types the bubble content stays empty.
            if (chatItem.getQuestionType().matches("text|image|combo|long_text|server_down")) {
                content.setType(option.getType());
                content.setValue(option.getContent());

            }
            // A server_down question never reaches the server: close_app finishes the host
            // activity, and every other action, null excepted, reconnects. The method returns
            // before the network check.
            if (chatItem.getQuestionType().equalsIgnoreCase("server_down")) {
                String action = option.getAction();
                Objects.requireNonNull(action);
                switch (action) {
                    case "close_app":
                        closeOrReconnect(true);
                        break;
                    case "restart_socket":
                        closeOrReconnect(false);
                        break;
                    default:
                        closeOrReconnect(false);
                        break;
                }

                return;
            }

            // While offline the tap only shows a toast; the option stays clickable.
            if (BindingAdapters.isOnline(getActivity())) {
                try {
                    // Refreshes the last row of the list before the answer is appended.
                    messageAdapter.notifyItemChanged(messages.size() - 1);

                    // Picker actions add no echo bubble here, because the user's answer only
                    // exists after the picker closes.
                    if (option.getAction() == null || !option.getAction().matches("time_picker|date_picker|date_time_picker"))
                        appendMessage(content, true);
                    animateViews(false, false, answerContainer, freeTextContainer, micContainer);

                    // For long_text, an option without a payload ends the long answer: the parts
                    // gathered in pendingInputBuilder are posted as one text, and the builder is
                    // reset to null.
                    if (chatItem.getQuestionType().equalsIgnoreCase("long_text")) {
                        if (sendButton != null)
                            sendButton.setImageResource(R.drawable.ic_send_24dp);
                        if (option.getPayload() == null) {

                            if (pendingInputBuilder != null)
                                postUserText(pendingInputBuilder.toString());
                            pendingInputBuilder = null;
                            return;
                        }

                    }
                    // These actions go to handleOptionAction and are not posted here. Every other
                    // option posts its payload map, as JSON, to the question's target URL, and
                    // OptionCallback receives the result.
                    if (option.getAction() != null
                            && option.getAction().matches("open_dass|sign_up|time_picker|date_picker|date_time_picker")) {
                        handleOptionAction(chatItem, content, option, view);
                    } else {
                        option.getType().toUpperCase();
                        prepareSend();
                        postToServer(chatItem.getTargetUrl(), new JSONObject(option.getPayload()), null,
                                new OptionCallback(this, chatItem, content, option, view));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getActivity(), R.string.disconnect, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Created by timeOut each time a request times out.
     */
    public RetryDialog retryDialog = null;

    public Emitter.Listener connectListener = new FragmentSocketListener(this);
    public Emitter.Listener disconnectListener = new SocketUiThreadListener(this);

    /**
     * On connect_timeout, runs DialogDismissRunnable with mode 0 on the UI thread; when the
     * fragment is detached the event is dropped.
     */
    public Emitter.Listener connectTimeoutListener = new ConnectionTimeoutTask(this) {
        @Override
        public void call(Object... args) {
            final Activity activity = getActivity();
            if (activity != null)
                activity.runOnUiThread(new DialogDismissRunnable(this, 0));
        }
    };
    /**
     * On connect_error, runs SocketErrorRunnable with mode 0 on the UI thread when an activity is
     * attached.
     */
    public Emitter.Listener connectErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            final Activity activity = getActivity();
            if (activity != null)
                activity.runOnUiThread(new SocketErrorRunnable(BaseChatFragment.this, 0));
        }
    };

    /**
     * Every chat_message event passes its raw arguments to ChatMessageRunnable on the UI thread;
     * events that arrive while detached are dropped.
     */
    public Emitter.Listener chatMessageListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new ChatMessageRunnable(BaseChatFragment.this, args));

        }
    };

    public Handler uiHandler = new Handler();
    /**
     * A second reference to getArguments() taken in onCreate, next to arguments.
     */
    public Bundle savedArguments = null;

    /**
     * Clears the answer row only when its first child is the row tagged "Continue" by
     * showContinueOptions; a row tagged "Done" or any other row stays.
     */
    @Override
    public void hideSkip() {
        if (answerContainer.getChildCount() > 0) {
            Object tag = answerContainer.getChildAt(0).getTag();
            if (tag instanceof String && tag.equals("Continue"))
                answerContainer.removeAllViews();
        }

    }

    /**
     * Guard used by most UI methods here: when the fragment is detached, hidden or not yet
     * visible, they return without doing anything.
     */
    public boolean isChatVisible() {
        return getActivity() != null && this.isVisible() && this.isAdded() && !this.isHidden();
    }

    /**
     * When the page stops being visible while spoken text waits and the input box is empty, the
     * send runs at once instead of after its delay. sendPendingRunnable still checks isChatVisible
     * itself.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && !TextUtils.isEmpty(pendingText)
                && messageInput != null
                && TextUtils.isEmpty(messageInput.getText().toString().trim())) {
            sendPendingRunnable.run();
        }
    }

    /**
     * Needs rootView, so it runs only after onViewCreated. With the enable_voice_chat extra set to
     * true, the runnable waits for text-to-speech to initialise through TtsInitListener and the
     * mic gets a click handler. In every other case the runnable runs at once and the mic is
     * hidden.
     */
    public void initVoiceChat(Runnable runnable) {
        speakLabel = (TextView) rootView.findViewById(R.id.speak);
        micContainer = rootView.findViewById(R.id.mic_container);
        if (hostActivity != null && hostActivity.getIntent().getExtras() != null
                && hostActivity.getIntent().getExtras().containsKey("enable_voice_chat")) {
            if (hostActivity.getIntent().getExtras().getBoolean("enable_voice_chat")) {
                isVoiceChatEnabled = true;
                initTextToSpeech(runnable);
                messageAdapter.answerExpanded = true;
                micContainer.setOnClickListener(new ActionClickListener(this, 4));
            } else {
                runnable.run();
                micContainer.setVisibility(View.GONE);
            }
        } else {
            micContainer.setVisibility(View.GONE);
            runnable.run();
        }
    }

    /**
     * Height in pixels for the options of a question. More than four options are counted in pairs,
     * rounded up, and combo questions get one extra unit. For example, with baseSize 60, five
     * options give (5 + 1) / 2 = 3 units, so 3 × 60 + 80 = 260, or 320 for combo. A question
     * without options gets baseSize + 30.
     */
    public int computeOptionHeight(ChatModel chatItem) {
        boolean isCombo = chatItem.getQuestionType().equals("combo");
        int answerPadding = baseSize;
        List<ChatModel.Option> options = chatItem.getOptions();
        if (options != null && options.size() > 0) {
            int optionsSize = options.size();
            if (optionsSize > 4) {
                optionsSize = ((optionsSize + 1) / 2);
            }
            int extra = isCombo ? baseSize : 0;
            return (baseSize * optionsSize) + extra + 80;
        }
        return (answerPadding + 30);
    }

    public void initTextToSpeech(final Runnable runnable) {

        // Asks for the Google text-to-speech engine by package name; the runnable is handed to
        // TtsInitListener together with this fragment.
        textToSpeech = new TextToSpeech(hostActivity, new TtsInitListener(this, runnable), "com.google.android.tts");
    }

    /**
     * Posts ChatScrollToBottomTask on the UI thread; calls made while the chat is not visible are
     * dropped.
     */
    public void scrollToLatest(boolean smooth) {
        if (isChatVisible() && getActivity() != null)
            getActivity().runOnUiThread(new ChatScrollToBottomTask(this, smooth));
    }

    @Override
    public void action(SliderModel.ActionButtons actionButtons) {
        // Only the open_image type is handled, by opening the image URL in an image dialog; other
        // types are ignored.
        if (TextUtils.isEmpty(actionButtons.getType()))
            return;
        if ("open_image".equals(actionButtons.getType()))
            AppUtils.showImageDialog(getChildFragmentManager(), actionButtons.getUrl(), "", actionButtons.getUrl());
    }

    /**
     * Registers KeyboardLayoutListener on the view with id activityRoot in the window's decor; a
     * host layout without that id gets no keyboard tracking.
     */
    public void observeKeyboardChanges() {
        View activityRoot = getActivity().getWindow().getDecorView().findViewById(R.id.activityRoot);
        if (activityRoot != null) {
            activityRoot.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, activityRoot));
        }
    }

    @Override
    public void callNumber(String phoneNumber) {

        // Without CALL_PHONE permission, the number opens in a tel: view intent, so the dialer
        // shows it. With the permission, ACTION_CALL places the call directly. The permission is
        // not requested here.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phoneNumber)));
            return;
        }
        Uri number = Uri.parse("tel:" + phoneNumber);
        Intent callIntent = new Intent(Intent.ACTION_CALL, number);
        startActivity(callIntent);
    }

    /**
     * True finishes the host activity. False shows the reconnect dialog, drops the current
     * connection and, 400 ms later, runs ConnectivityCheckRunnable with mode 1 on mainHandler.
     */
    public void closeOrReconnect(boolean close) {

        if (close)
            hostActivity.finish();
        else {
            reconnectDialog = new ProgressDialog(hostActivity, R.style.dialog);
            reconnectDialog.setMessage("Reconnecting...");
            reconnectDialog.setCancelable(false);
            reconnectDialog.show();
            disconnectSocket();
            mainHandler.postDelayed(new ConnectivityCheckRunnable(this, 1), 400);
        }
    }

    /**
     * Runs only when onCreate created the shared socket and set the application's connected flag.
     * socket.off() first removes every listener, so calling this again does not register handlers
     * twice. Every listener is in place before connect() is called.
     */
    public void connectSocket() {

        if (getActivity() != null && BaseChatApplication.getInstance().connected) {
            socket = BaseChatApplication.getInstance().socket;
            socket.off();
            socket.on("connect", connectListener);
            socket.on("disconnect", disconnectListener);
            socket.on("connect_error", connectErrorListener);
            socket.on("connect_timeout", connectTimeoutListener);
            socket.on("chat_message", chatMessageListener);
            socket.on("update_data", dataListener);
            socket.on("update_stages", stagesListener);
            socket.on("update_segments", segmentsListener);
            socket.on("fetch_inapp_triggers", inAppTriggersListener);
            socket.connect();
        }
    }

    /**
     * Disconnects first, then removes this fragment's listeners one by one. The final off() also
     * clears any other listener on the shared socket.
     */
    public void disconnectSocket() {
        if (socket != null) {
            socket.disconnect();
            socket.off("connect", connectListener);
            socket.off("disconnect", disconnectListener);
            socket.off("connect_error", connectErrorListener);
            socket.off("connect_timeout", connectTimeoutListener);
            socket.off("chat_message", chatMessageListener);
            socket.off("update_data", dataListener);
            socket.off("update_stages", stagesListener);
            socket.off("update_segments", segmentsListener);
            socket.off("fetch_inapp_triggers", inAppTriggersListener);
            socket.off();
        }
    }

    public String pendingMessage;

    /**
     * When there is no live connection, a resumed session is started and the text is kept in
     * pendingMessage; it is not sent from this method.
     */
    public void sendTextMessage(final String message) {

        removeSmileyView();
        if (socket != null && socket.connected()) {
            sendMessage(message, true);
        } else {
            startSession(true);
            pendingMessage = message;
        }

    }

    public void startSession(boolean isResumedSession) {

        // The log entry is written before the detached check, so it appears even when nothing else
        // happens.
        BaseChatApplication.logMessage(isResumedSession ? "SESSION_RESUMED" : "NEW_SESSION_STARTED");
        if (getActivity() == null) return;

        final Bundle bundle = arguments;
        // A resumed session without a questionId argument also runs ChatLoadRunnable2 with mode 1
        // after 100 ms. The initial load is scheduled in every attached case.
        if (isResumedSession && (bundle == null || !bundle.containsKey("questionId")))
            new Handler(Looper.getMainLooper()).postDelayed(new ChatLoadRunnable2(this, 1), 100);
        scheduleInitialLoad();

    }

    /**
     * Calls the updateLayoutForInit hook, then connects the socket 200 ms later on the main
     * looper.
     */
    public void scheduleInitialLoad() {

        updateLayoutForInit();
        new Handler(Looper.getMainLooper()).postDelayed(this::connectSocket, 200);
    }

    /**
     * Empty hook for subclasses, called here and again by requestChatStream before each stream
     * request.
     */
    public void updateLayoutForInit() {
    }

    /**
     * Index of the bubble of the current turn shown most recently; handlePostback's actions update
     * it and closeAnimationsIfNeeded reads it.
     */
    public int currentIndex = 0;

    public PlansModel.Item selectedPlan = null;

    @Override
    public void handleAudioPlayer(String name, final String url, Content content, int topic) {
        // An empty URL is ignored. With a bound service the URL plays directly. Otherwise the
        // service is bound with BIND_AUTO_CREATE and started with a Play intent carrying the URL
        // and topic, and playback of that first URL comes from the intent.
        if (!TextUtils.isEmpty(url)) {
            if (audioService != null) {

                audioService.play(url, topic);
            } else {
                Intent intent = new Intent(getActivity(), AudioService.class);
                intent.setAction("Play");
                intent.putExtra("URL_BUNDLE_KEY", url);
                intent.putExtra(getString(R.string.position), topic);
                if (getActivity() != null)
                    getActivity().bindService(intent, audioConnection, Context.BIND_AUTO_CREATE);
                // Set even when no activity was there to bind, and onDestroy relies on it to
                // unbind.
                isServiceBound = true;
                getActivity().startService(intent);

            }

        }
    }

    public CompoundButton.OnCheckedChangeListener checkedChangeListener = new CheckedChangeListener(this);
    /**
     * Joins the checked values without a separator, so boxes 1 and 3 send "13". The dialog to
     * close comes from the view's tag, set by showMultiChoiceDialog, and updateView false makes
     * sendMessage add the answer as a bubble.
     */
    public View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String answer = "";

            for (String temp : (List<String>) (List) selectedOptions) {
                answer = answer.concat(temp);
            }

            ((Dialog) v.getTag()).dismiss();
            messageInput.setText(answer);
            String text = messageInput.getText().toString();
            sendMessage(text, false);
        }
    };
    /**
     * Unbinding and stopping the service in onDestroy happen only while this is true.
     */
    public boolean isServiceBound = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 4323 is the request code used by startSpeechRecognition; other codes and empty results
        // are ignored.
        if (requestCode == 4323 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                BaseChatApplication.logMessage("GRANTED_MIC_PERMISSION");
                // With the permission granted, recognition starts again through the same method
                // that asked for it.
                startSpeechRecognition();
            } else {
                if (permissions.length > 0)
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        BaseChatApplication.logMessage("REQUEST_MIC_PERMISSION_RATIONAL");

                        AlertDialog.Builder builder =
                                new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                        builder.setMessage("Please allow microphone permission to use this feature.")
                                .setCancelable(true)
                                .setPositiveButton("OK", new MicPermissionClickListener(this));
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        BaseChatApplication.logMessage("DENIED_MIC_PERMISSION");
                    }
                else
                    BaseChatApplication.logMessage("DENIED_MIC_PERMISSION");
            }
        }
    }

    /**
     * Finds the smiley by the "smiley_view" tag set in showSmileyView, hides it and removes it; a
     * missing container or missing view does nothing.
     */
    public void removeSmileyView() {

        if (smileContainer == null) return;
        View smileyView = smileContainer.findViewWithTag("smiley_view");
        if (smileyView != null) {
            smileyView.setVisibility(View.GONE);
            smileContainer.removeView(smileyView);
        }
    }

    @Override
    public void updateApplication() {

    }

    @Override
    public void updatePayment(boolean paymentSuccess, String plan) {

    }

    /**
     * Empty hook for subclasses.
     */
    public void onSessionStart() {

    }

    /**
     * Empty hook for subclasses.
     */
    public void onChatRestored() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        savedArguments = getArguments();
        hostActivity = (AppCompatActivity) getActivity();
        isHistoryLoaded = false;
        // The draft content starts with the middle rating label.
        draftContent.setValue(ratingLabels[2]);
        toolSeparator.setType("separator");
        BaseChatApplication application = BaseChatApplication.getInstance();
        // The socket is built while holding the application's lock, because it lives on the
        // application object and other code reaches it through there. Nothing is built without a
        // non-empty CHAT_TOKEN, and connectSocket then does nothing.
        synchronized (application) {
            if (!TextUtils.isEmpty(ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.CHAT_TOKEN))) {
                try {
                    IO.Options options = new IO.Options();
                    // With forceNew false, the Socket.IO client may reuse an existing manager for
                    // the same URL.
                    options.forceNew = false;
                    application.socket = IO.socket(ApiClient.backendUrl("https://bot.example"), options);
                    application.socket.io().on("transport", application.headerListener);
                    // The connected flag only marks that a socket object exists; connectSocket
                    // checks it before attaching listeners and connecting.
                    application.connected = true;
                    if (application.socket.connected()) {
                        application.socket.disconnect();
                    }
                } catch (URISyntaxException e) {
                    // An invalid backend URL is rethrown unchecked and fails the fragment's
                    // creation.
                    throw new RuntimeException(e);
                }
            }
        }
        Bundle source = Constants.EventProperty.getSource("DEFAULT");
        // TTS_STT_ENABLED is added when the extra is present at all, even when its value is false.
        if (getActivity() != null && getActivity().getIntent().getExtras() != null
                && getActivity().getIntent().getExtras().containsKey("enable_voice_chat")) {
            source.putString("TTS_STT_ENABLED", "true");
            BaseChatApplication.logMessage("WYSA_VOICE_CHAT_OPENED");
        }
        ChatUtils.sendEvent("WYSA_CHAT", source);
        // Runs once per fragment instance, so the dp-to-pixel conversion of baseSize is not
        // applied twice.
        baseSize = AppUtils.dpToPxInt(baseSize, getContext());
        // ChatHistory.instance is created lazily and shared by every chat fragment.
        if (ChatHistory.instance == null) {
            ChatHistory.instance = new ChatHistory();
        }
        messageStore = ChatHistory.instance;
        preferences = ContentPreference.getInstance();
        isFirstTime = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null) {
            // Default window styling is applied first; theme attributes read below can replace the
            // status bar colour and the background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.wysa_status_bar));
            }
            getActivity().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.gradient_onboarding));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            TypedArray attributes = null;
            try {
                // Reads the customChatAttr attributes from the theme declared for the host
                // activity. When the activity info is not found, attributes stays null and every
                // default from onAttach is kept.
                attributes = getActivity().getTheme().obtainStyledAttributes(
                        getActivity().getPackageManager().getActivityInfo(getActivity().getComponentName(), 0).theme,
                        R.styleable.customChatAttr);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (attributes != null) {
                // Colours and backgrounds missing from the theme keep the defaults set in onAttach.
                statusBarColor = attributes.getColor(R.styleable.customChatAttr_window_statusbar, statusBarColor);
                windowBackground = attributes.hasValue(R.styleable.customChatAttr_window_background) ? attributes.getDrawable(R.styleable.customChatAttr_window_background) : windowBackground;
                botBubbleColor = attributes.getColor(R.styleable.customChatAttr_bot_bubble_bg, botBubbleColor);
                userBubbleColor = attributes.getColor(R.styleable.customChatAttr_user_bubble_bg, userBubbleColor);
                botTextColor = attributes.getColor(R.styleable.customChatAttr_bot_text_color, botTextColor);
                userTextColor = attributes.getColor(R.styleable.customChatAttr_user_text_color, userTextColor);
                editTextColor = attributes.getColor(R.styleable.customChatAttr_edit_text_color, editTextColor);
                hintTextColor = attributes.getColor(R.styleable.customChatAttr_hint_text_color, hintTextColor);
                editTextBackground = attributes.hasValue(R.styleable.customChatAttr_edit_text_bg) ? attributes.getDrawable(R.styleable.customChatAttr_edit_text_bg) : editTextBackground;
                sendButtonBackground = attributes.hasValue(R.styleable.customChatAttr_send_button_bg) ? attributes.getDrawable(R.styleable.customChatAttr_send_button_bg) : sendButtonBackground;
                chipTextColor = attributes.getColor(R.styleable.customChatAttr_chipTextColor, chipTextColor);
                attributes.getDrawable(R.styleable.customChatAttr_chipBackground);
                attributes.getInt(R.styleable.customChatAttr_chipTextGravity, 2);
                attributes.getDimensionPixelSize(R.styleable.customChatAttr_chipMinHorizontalSpacing, 12);
                attributes.getDimensionPixelOffset(R.styleable.customChatAttr_chipVerticalSpacing, 12);
                // Status bar and background are set a second time with the themed values,
                // replacing the defaults set above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getActivity().getWindow().setStatusBarColor(statusBarColor);
                    getActivity().getWindow().setBackgroundDrawable(windowBackground);
                }
                // The adapter already exists from onAttach, so the themed bubble and text colours
                // are applied to it here.
                ChatAdapter adapter = messageAdapter;
                if (adapter != null) {
                    adapter.setColors(botTextColor, userTextColor, botBubbleColor, userBubbleColor);
                }
                // The TypedArray is recycled only in the non-null branch, after every read.
                attributes.recycle();
            }
        }
        return inflater.inflate(R.layout.base_chat_fragment, container, false);
    }

    /**
     * Teardown order: pending handler work is dropped first, then speech, then audio, and last the
     * socket listeners, so no queued runnable runs against released objects.
     */
    @Override
    public void onDestroy() {
        if (currentQuestion == null) {

            BaseChatApplication.logMessage("CLOSE_APP_WITHOUT_MESSAGES");

        }

        if (isVoiceChatEnabled) {
            BaseChatApplication.logMessage("WYSA_VOICE_CHAT_CLOSED");

        }
        delayHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        if (textToSpeech != null)
            textToSpeech.shutdown();
        if (speechRecognizer != null)
            speechRecognizer.destroy();
        // The audio service is unbound and stopped only when it was bound and an activity is still
        // attached.
        if (isServiceBound && getActivity() != null) {

            getActivity().unbindService(audioConnection);
            Intent intent = new Intent(getActivity(), AudioService.class);
            getActivity().stopService(intent);
        }

        disconnectSocket();
        super.onDestroy();
    }

    /**
     * Only voice chat does extra work here: speech stops, recognition is cancelled and isPaused is
     * set; onResume clears it.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;

        if (isVoiceChatEnabled) {
            isPaused = true;
            if (textToSpeech != null)
                textToSpeech.stop();
            if (speechRecognizer != null)
                speechRecognizer.cancel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stores the stop time as the DateTime's ISO-8601 text.
        preferences.putString(ContentPreference.PreferenceKey.ON_STOP_TIME, new DateTime().toString());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is assigned before initViews and initVoiceChat because both look up views
        // through it.
        rootView = view;
        initViews(view);
        observeKeyboardChanges();
        // ViewTaskRunnable with mode 3 runs once text-to-speech is ready, or at once when voice
        // chat is off.
        initVoiceChat(new ViewTaskRunnable(this, 3));
    }

    /**
     * Clears focus before hiding the keyboard; the call does nothing before the input view exists.
     */
    public void hideKeyboard() {
        if (messageInput != null && getActivity() != null) {
            messageInput.clearFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
        }
    }

    /**
     * Acts only when the result carries checkpoints. The data extra must hold JSON array text; a
     * parse failure is printed and nothing is sent. The payload has the shape {"data": [...],
     * "type": ..., "checkpoints": [...]}, and SocketRefreshAck handles the reply.
     */
    public void handleAssessmentResult(Intent intent, String url) {
        prepareSend();
        if (intent.hasExtra("checkpoints")) {

            try {
                JSONObject payload = new JSONObject().put("data", new JSONArray(intent.getStringExtra("data")));
                payload.put("type", intent.getStringExtra("type"));
                payload.put("checkpoints", new JSONArray(intent.getStringArrayListExtra("checkpoints")));
                postToServer(url, payload, new SocketRefreshAck(this), booleanCallback);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Empty hook for subclasses, called right before each answer is posted.
     */
    public void prepareSend() {
    }

    @Override
    public void onResume() {

        isPaused = false;
        super.onResume();

        final Handler handler = new Handler();
        // On every resume, ChatLoadRunnable2 with mode 0 runs 100 ms later on a new main-thread
        // handler.
        handler.postDelayed(new ChatLoadRunnable2(this, 0), 100);

    }

    public void startSpeechRecognition() {

        // The long-answer builder is reset before the permission check, so parts of a long_text
        // answer gathered earlier are dropped even when permission is missing.
        pendingInputBuilder = new StringBuilder();

        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        // Without RECORD_AUDIO, permission is requested under 4323 and the method returns;
        // onRequestPermissionsResult calls it again when the permission is granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 4323);
            BaseChatApplication.logMessage("REQUEST_MIC_PERMISSION");
            return;
        }
        // Any earlier recognizer is destroyed before a new one is made, so only one is held at a
        // time.
        if (speechRecognizer != null)
            speechRecognizer.destroy();
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());

        recognitionListener = new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {

            }

            @Override
            public void onBufferReceived(byte[] buffer) {

            }

            // The end of speech resets the mic label and hides the listening background; results
            // arrive later in onResults.
            @Override
            public void onEndOfSpeech() {
                speakLabel.setText("Tap to speak");
                rootView.findViewById(R.id.mic_background).setVisibility(View.INVISIBLE);
                BaseChatApplication.logMessage("MIC_CLOSED");

            }

            @Override
            public void onError(int error) {
                speakLabel.setText("Tap to speak");
                rootView.findViewById(R.id.mic_background).setVisibility(View.INVISIBLE);
                // A speech timeout also shows a toast; every other error only resets the mic UI.
                if (error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
                    rootView.findViewById(R.id.mic_background).setVisibility(View.INVISIBLE);
                    Toast.makeText(getActivity(), "No audio recorded", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResults(Bundle results) {

                // The mic is hidden as soon as results arrive; only the first, best match is used,
                // and recognition stops before it is handled.
                if (results != null) {
                    micContainer.setVisibility(View.INVISIBLE);
                    ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

                    if (matches != null && matches.size() > 0) {
                        String text = matches.get(0);
                        stopSpeechRecognition();
                        if (awaitingSpeechResult) {
                            if (!TextUtils.isEmpty(text)) {
                                messageCount++;

                                isTyping = false;
                                Content content = new Content();
                                content.setValue(text);
                                content.setType("text");
                                // The phrase is shown as a user bubble at once, while the text is
                                // sent later as part of pendingText.
                                appendMessage(content, true);

                                messageAdapter.updateAnswerContainerSize(baseSize);
                                if (TextUtils.isEmpty(pendingText)) {
                                    pendingText = text;
                                } else {
                                    pendingText = pendingText + "\n" + text;
                                }

                                // The send is scheduled 300 ms after each result; the input's text
                                // watcher cancels it when the user types.
                                speechHandler.postDelayed(sendPendingRunnable, recognitionDelayMs);

                            }
                            awaitingSpeechResult = false;
                        }
                    }
                }
            }

            @Override
            public void onPartialResults(Bundle partialResults) {

                partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            }

            @Override
            public void onEvent(int eventType, Bundle params) {

            }
        };
        speechRecognizer.setRecognitionListener(recognitionListener);

    }

    /**
     * Requires an existing recognizer. The wake lock is released only if it is held, so calling
     * this twice does not throw.
     */
    public final void stopSpeechRecognition() {
        speakLabel.setText("Tap to speak");
        rootView.findViewById(R.id.mic_background).setVisibility(View.INVISIBLE);
        speechRecognizer.stopListening();

        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
    }

    public void showChipOptions(ChatModel chatModel, boolean isRecycler) {

        if (getActivity() == null) return;

        // The answer row is cleared first, so an unsupported type or an empty option list leaves
        // it empty.
        answerContainer.removeAllViews();
        List<View> views = null;

        // The views built here only decide whether any option exists; the row shown is a ChipCloud
        // built from the same options, and ChatOptionListener receives chip taps.
        if (chatModel.getQuestionType().matches("combo|text|long_text|server_down"))
            views = buildOptionViews(chatModel, optionClickListener, MessageType.TextOption);
        else if (chatModel.getQuestionType().equals("image"))
            views = buildOptionViews(chatModel, optionClickListener, MessageType.ImageOption);

        if (views == null || views.isEmpty()) return;
        List<ChatModel.Option> chipModels = chatModel.getOptions();
        ChipCloud chipCloud = new ChipCloud(getActivity());
        final LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        chipCloud.setLayoutParams(boxParams);
        chipCloud.setUnselectedFontColor(chipTextColor);
        chipCloud.setVerticalSpacing(12);
        chipCloud.setMinimumHorizontalSpacing(12);
        chipCloud.setTextColor(chipTextColor);
        chipCloud.setTextSize(16);
        chipCloud.setMode(ChipCloud.Mode.SINGLE);
        chipCloud.setChipListener(new ChatOptionListener(this, chipModels, chatModel));
        chipCloud.setGravity(FlowLayout.Gravity.CENTER);

        // Each chip copies the cloud's style settings. Its index is the cloud's child count before
        // adding, which equals i because the cloud is new, so getChildAt(i) returns the chip just
        // added.
        for (int i = 0; i < chipModels.size(); i++) {
            String label = chipModels.get(i).getContent();
            int background = R.drawable.selector_style;
            int textColor = chipTextColor;
            int index = chipCloud.getChildCount();
            Typeface typeface = chipCloud.typeface;
            int textSize = chipCloud.textSize;
            boolean allCaps = chipCloud.allCaps;
            int selectedColor = chipCloud.selectedColor;
            int selectedFontColor = chipCloud.selectedFontColor;
            int selectTransitionMs = chipCloud.selectTransitionMs;
            int deselectTransitionMs = chipCloud.deselectTransitionMs;
            ChipCloud.Mode mode = chipCloud.mode;
            Context chipContext = chipCloud.context;
            Chip newChip = (Chip) LayoutInflater.from(chipContext).inflate(R.layout.chip, null);
            Chip.setLocked(newChip, true);
            newChip.setBackground(background);
            newChip.cornerRadius = -1.0F;
            Chip.setChipSelected(newChip, false);
            newChip.setTextColor(textColor);
            newChip.initialize(chipContext, index, label, typeface, textSize, textColor, allCaps, selectedColor, selectedFontColor, mode);
            newChip.setSelectTransitionMS(selectTransitionMs);
            newChip.setDeselectTransitionMS(deselectTransitionMs);
            newChip.setChipListener(chipCloud);
            chipCloud.addView(newChip);
            // Apply styling
            TextView chip = (Chip) chipCloud.getChildAt(i);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                chip.setLetterSpacing(0.01f);
            chip.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        }

        answerContainer.addView(chipCloud);
        // OptionsRevealRunnable reveals the row 200 ms later.
        new Handler().postDelayed(new OptionsRevealRunnable(this, isRecycler), 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with data are handled. 946 is the assessment started by
        // dataListener and by the open_dass action, 3221 is the target code of RetryDialog and the
        // science dialog, and 3331 is FeedbackDialog's.
        if (resultCode == Activity.RESULT_OK && data != null)
            switch (requestCode) {
                case 112:
                    // Sends the "#consent" text with updateView true, so no bubble is added for
                    // it.
                    sendMessage("#consent", true);
                    break;
                case 672:
                    delayHandler.postDelayed(new ScreenDelayedRunnable(this, data, 1), 1000);
                    break;
                case 946:
                    handleAssessmentResult(data, "/assessment");
                    break;
                case 3221:
                    if (data.getBooleanExtra("retry", false))
                        closeOrReconnect(false);
                    break;
                case 3331:
                    Content content = (Content) data.getSerializableExtra("data");
                    // Finds the message through Content.equals and replaces it with the returned
                    // object, then redraws the whole list.
                    if (messages.contains(content)) {
                        int position = messages.indexOf(content);
                        messages.set(position, content);
                        messageAdapter.notifyDataSetChanged();
                    }
                    break;
                case 3432:
                    Intent intent = new Intent();
                    intent.putExtra("coach", "open");
                    intent.putExtra("tab_index", 1);
                    // Returns coach "open" and tab_index 1 to the host's caller, then closes the
                    // host.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                    break;
                case 6600:
                    removeSmileyView();
                    new Handler().postDelayed(new EventRunnable(this, data, 1), 1000);
                    break;
            }

    }

    public void showOptionsAfterDelay(final ChatModel chatItem, final int delay, final boolean isRecycler) {

        if (!isChatVisible()) return;

        // With options, ChatMessageTask takes over after 200 ms and receives the original delay.
        // Without options, a fallback waits for the delay when it is above 4000 ms and for 1000 ms
        // otherwise: a delay of 0 waits 1000 ms, 5000 waits 5000 ms.
        if (chatItem.getOptions().size() > 0)
            new Handler().postDelayed(new ChatMessageTask(this, chatItem, delay, isRecycler), 200);
        else {
            // The fallback ignores its argument and runs ChatLoadRunnable 100 ms after it fires.
            DeferredAction deferredAction = new ShowOptionsAction(this, null, true, 2) {
                @Override
                public void execute(Object arg, boolean in, int duration) {

                    Content content = (Content) arg;
                    runDelayed();
                }

                public void runDelayed() {

                    new Handler().postDelayed(new ChatLoadRunnable(this, chatItem, isRecycler), 100);

                }

            };
            delayHandler.postDelayed(deferredAction, delay > 4000 ? delay : 1000);
            // Stored under timeoutKey so closeAnimationsIfNeeded(true) can cancel the wait and run
            // it at once; a later call replaces the stored action.
            timeoutActions.put(timeoutKey, deferredAction);
        }
    }

    /**
     * True means the action named one of the supported social networks, under either of its
     * spellings, and the intent was started. False leaves the action to the caller. A null action
     * throws.
     */
    public boolean openSocialPage(String action) {
        Objects.requireNonNull(action);
        switch (action) {
            case "open_facebook":
            case "facebook":
                startActivity(AppUtils.facebookPageIntent(hostActivity.getPackageManager()));
                return true;
            case "facebook_group":
                startActivity(AppUtils.facebookGroupIntent(hostActivity.getPackageManager()));
                return true;
            case "youtube":
            case "open_youtube":
                startActivity(AppUtils.youtubeFollowIntent(hostActivity.getPackageManager()));
                return true;
            case "twitter":
            case "open_twitter":
                startActivity(AppUtils.twitterFollowIntent(hostActivity.getPackageManager(), "examplehandle"));
                return true;
            case "open_instagram":
            case "instagram":
                startActivity(AppUtils.instagramFollowIntent(hostActivity.getPackageManager(), "example_handle"));
                return true;
            default:
                return false;
        }
    }

    @Override
    public void openImage(Content content) {

        String imageUrl = content.getValue();

        if (TextUtils.isEmpty(imageUrl)) return;
        // Routes by the text of the URL. A YouTube link that is not an img.youtube.com thumbnail
        // opens as a video. Values containing .jpg, .jpeg, .png or .gif open in the image dialog.
        // Anything else goes to VideoActivity.
        if (imageUrl.contains("youtube") && !imageUrl.contains("img.youtube.com")) {
            openYouTube(imageUrl, false);

        } else if (imageUrl.contains(".jpg") || imageUrl.contains(".jpeg") || imageUrl.contains(".png") || imageUrl.contains(".gif")) {

            AppUtils.showImageDialog(getChildFragmentManager(), imageUrl, content.getSrc(), content.getSrcUrl());

        } else {
            Intent videoIntent = new Intent(getActivity(), VideoActivity.class);
            videoIntent.putExtra("video_url", imageUrl);
            videoIntent.putExtra("isFromChat", true);
            startActivity(videoIntent);
        }

    }

    @Override
    public void openYouTube(String url, boolean sectionComplete) {

        BaseChatApplication.logMessage("VIDEO_OPENED");

        // With the YouTube app installed and sectionComplete false, the video id is the text after
        // "watch?v=", "/videos/" or "embed/", up to the first #, & or ?. For example,
        // "watch?v=abc123&t=5" gives "abc123". Every other case, and any failure, opens the URL in
        // YoutubeWebView.
        if (AppUtils.isPackageInstalled("com.google.android.youtube", hostActivity.getPackageManager()) && !sectionComplete) {
            String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";

            Pattern compiledPattern = Pattern.compile(pattern);
            Matcher matcher = compiledPattern.matcher(url);

            if (matcher.find()) {

                String videoId = matcher.group();
                try {
                    Intent intent = new Intent(getActivity(), YoutubeFullscreen.class);
                    intent.putExtra("VIDEO_ID", videoId);
                    getActivity().startActivity(intent);
                } catch (NullPointerException nullPointer) {
                    YoutubeWebView.start(getActivity(), url);
                } catch (Exception e) {
                    YoutubeWebView.start(getActivity(), url);
                    e.printStackTrace();
                }
            } else {
                YoutubeWebView.start(getActivity(), url);
            }
        } else {
            YoutubeWebView.start(getActivity(), url);
        }

    }

    @Override
    public void postback(String event, Map meta) {
        // hostActivity is refreshed before use; the event and meta go to JsonSendRunnable with
        // mode 0 on the UI thread.
        hostActivity = (AppCompatActivity) getActivity();
        hostActivity.runOnUiThread(new JsonSendRunnable(this, meta, event, 0));
    }

    public void updateApplicationSafe(int delay) {

        try {
            // FragmentActionRunnable with mode 0 runs after the given delay; an
            // IllegalArgumentException from posting is ignored.
            uiHandler.postDelayed(new FragmentActionRunnable(this, 0), delay);
        } catch (IllegalArgumentException e) {

        }
    }

    @Override
    public void seekTo(int position) {
        // Seeks only when the service is bound, but isSeeking is cleared in every case.
        AudioService service = audioService;
        if (service != null) {
            service.mediaPlayer.seekTo(position);
        }
        isSeeking = false;
    }

    @Override
    public void sendSms(String phone, String msg) {
        try {
            // The sms: URI carries the number and sms_body the text; a failure to start the
            // activity is printed.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + phone));
            intent.putExtra("sms_body", msg);
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void redirect(String url) {

        // Opens the URL in the web view dialog on the child fragment manager.
        AppUtils.showWebView(url, getChildFragmentManager(), null, true);

    }

    @Override
    public void openSecureWebView(String target, String host, String tokenType) {

        if (getActivity() == null) {
            return;
        }
        // Builds the URL from host and target, and uses the activity's fragment manager, unlike
        // redirect.
        AppUtils.showWebView(AppUtils.buildServiceUrl(host, target), getActivity().getSupportFragmentManager(), tokenType, true);
    }

    public ServiceConnection audioConnection = new AudioServiceConnection(this) {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // A service that connects while the user is dragging the seek bar is ignored, and
            // audioService keeps its earlier value.
            if (isSeeking) return;
            audioService = ((AudioService.LocalBinder) service).getService();

            // Progress and state changes arrive off the UI thread and are posted to it; they are
            // dropped once the fragment is detached.
            audioService.listener = new AudioServiceConnection.ChatAudioHolder(this) {
                @Override
                public void onProgress(long progress, long duration, String url, String name, int topic) {
                    if (getActivity() != null)
                        getActivity().runOnUiThread(new SeekbarUpdateRunnable(this, progress, duration, topic, url));

                }

                @Override
                public void onStateChanged(int state) {
                    if (getActivity() != null)

                        getActivity().runOnUiThread(new PausePlaybackRunnable(this, state));
                }
            };
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Defaults are set here so that onCreateView keeps them for any theme attribute that is
        // missing.
        commonCallback = (CommonCallback) context;
        statusBarColor = ContextCompat.getColor(context, R.color.wysa_status_bar);
        windowBackground = ContextCompat.getDrawable(context, R.drawable.gradient_onboarding);
        botBubbleColor = ContextCompat.getColor(context, R.color.white);
        userBubbleColor = ContextCompat.getColor(context, R.color.background_color);
        botTextColor = ContextCompat.getColor(context, R.color.grey);
        userTextColor = ContextCompat.getColor(context, R.color.white);
        editTextColor = ContextCompat.getColor(context, R.color.wysa_chat_edit_text_color);
        hintTextColor = ContextCompat.getColor(context, R.color.wysa_chat_edit_hint_color);
        editTextBackground = ContextCompat.getDrawable(context, R.drawable.rounded_border);
        sendButtonBackground = ContextCompat.getDrawable(context, R.drawable.ic_send_24dp);
        chipTextColor = ContextCompat.getColor(context, R.color.colorPrimary);
        ContextCompat.getDrawable(context, R.drawable.selector_style);
        // The adapter is created here, before any view exists, and shares the messages list and
        // lastEventTimes with this fragment.
        messageAdapter = new ChatAdapter(messages, this, lastEventTimes, copyCallback);
        messageAdapter.setColors(botTextColor, userTextColor, botBubbleColor, userBubbleColor);
        // isVoiceChatEnabled is still false at first attach; initVoiceChat sets answerExpanded to
        // true later when voice chat turns on.
        messageAdapter.answerExpanded = isVoiceChatEnabled;
    }

    public void initViews(View view) {
        view.findViewById(R.id.back_button).setOnClickListener(new BackClickListener(this, 1));
        messagesView = (RecyclerView) view.findViewById(R.id.messages);
        freeTextContainer = (LinearLayout) view.findViewById(R.id.free_text_container);
        Bundle bundle = arguments;
        // The window_background argument must hold at least two colour strings; the second is
        // parsed with Color.parseColor for the free-text row. For example, ["#000000", "#FFFFFF"]
        // makes the row white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && bundle != null && bundle.containsKey("window_background")) {
            ArrayList<String> backgroundColors = bundle.getStringArrayList("window_background");
            freeTextContainer.setBackgroundColor(Color.parseColor(backgroundColors.get(1)));
        }
        messagesView.setOnTouchListener(new TouchListener(this));
        messagesView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Distance scrolled upward since the last report
            public int scrolledUp = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A scroll gesture logs CHAT_SCROLLED_UPWARD once the upward distance gathered
                // passes 100 px, then resets. For example, scrolls of dy -60 and -50 add up to
                // 110, and the next state change logs it.
                if (scrolledUp > 100) {
                    BaseChatApplication.logMessage("CHAT_SCROLLED_UPWARD");
                    scrolledUp = 0;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only upward movement (dy ≤ 0) is counted; scrolling down does not reduce the
                // total.
                if (dy <= 0) {
                    scrolledUp += -dy;
                }
            }
        });
        ((SimpleItemAnimator) messagesView.getItemAnimator()).setSupportsChangeAnimations(false);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        messagesView.setLayoutManager(layoutManager);
        messagesView.setAdapter(messageAdapter);
        answerContainer = (LinearLayout) view.findViewById(R.id.answer_container);
        // Both answer rows start hidden and are revealed by later runnables when a question needs
        // them.
        answerContainer.setVisibility(View.INVISIBLE);
        smileContainer = (LinearLayout) view.findViewById(R.id.smile_container);
        ((LinearLayout) view.findViewById(R.id.complete_container)).setVisibility(View.VISIBLE);
        freeTextContainer.setVisibility(View.INVISIBLE);
        // spaceContent is static and shared, so this footer height of two units affects every
        // ChatAdapter.
        ChatAdapter.spaceContent.setAnswerContainerSize(baseSize * 2);
        sendButton = (ImageView) freeTextContainer.findViewById(R.id.send_button);
        messageInput = (CustomEditTextView) view.findViewById(R.id.message_input);
        sendButton.setBackground(sendButtonBackground);
        messageInput.setTextColor(editTextColor);
        messageInput.setHintTextColor(hintTextColor);
        messageInput.setBackground(editTextBackground);
        BindingAdapters.setTint(sendButton, ContextCompat.getColor(getContext(), R.color.white));
        messageInput.setOnEditorActionListener(new EditorActionListener(this, 0));
        if (enableTextWatchers) {
            messageInput.setOnFocusChangeListener(new FocusChangeListener(this));
            messageInput.setKeyImeChangeListener(new KeyImeListener(this));
            messageInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    // Every keystroke cancels both pending runnables, so typing postpones the
                    // automatic send of spoken text.
                    speechHandler.removeCallbacks(sendPendingRunnable);
                    speechHandler.removeCallbacks(idleRunnable);
                    // An emptied input with pending spoken text schedules the automatic send
                    if (sequence.length() == 0 && freeTextContainer.getVisibility() == View.VISIBLE
                            && !TextUtils.isEmpty(pendingText)) {
                        // When not typing, idleRunnable runs after 1500 ms and the send after 4000
                        // ms, counted from the moment the box became empty.
                        if (!isTyping) {
                            speechHandler.postDelayed(idleRunnable, idleDelayMs);
                            speechHandler.postDelayed(sendPendingRunnable, sendDelayMs);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                    // Removes the typing indicator when a change inserts more than one character
                    // at once, such as a paste.
                    if (after > 1) {
                        messageAdapter.removeTypingIndicator();
                    }
                }
            });
        }
        sendButton.setOnClickListener(new CloseClickListener(this, 4));
    }

    /**
     * currentQuestion is set before anything else, so a later send uses this question even when
     * the chat is hidden and nothing else runs. The bubble is marked last when the widget is shown
     * with it. A NullPointerException inside is printed and ends the call.
     */
    public void handleQuestion(int delay, boolean showOption, Content content, final ChatModel chatItem) {
        if (!isChatVisible()) return;
        try {
            currentQuestion = chatItem;
            if (content != null) {
                content.setIsLast(showOption);
                appendMessage(content, false);
            }
            if (showOption) {
                if (!TextUtils.isEmpty(chatItem.getQuestionType())) {
                    switch (chatItem.getQuestionType()) {

                        case "text":
                        case "image":
                            showOptionsAfterDelay(chatItem, delay, false);
                            break;
                        case "number":
                            // Number and date pickers set the shared footer to a fixed 600 px
                            // before the picker is built.
                            ChatAdapter.spaceContent.setAnswerContainerSize(600);
                            showNumberPicker(chatItem);
                            break;
                        case "date":
                            ChatAdapter.spaceContent.setAnswerContainerSize(600);
                            showInlineDatePicker(chatItem);
                            break;
                        case "multiChoice":
                            showMultiChoiceDialog();
                            break;
                        case "free":
                            // Free-text questions run FragmentDelayedRunnable with mode 0 after
                            // the given delay.
                            new Handler().postDelayed(new FragmentDelayedRunnable(this, 0), delay);
                            break;
                        case "combo":
                            showOptionsAfterDelay(chatItem, delay, true);
                            break;
                        case "server_down":
                            animateViews(false, true, answerContainer, freeTextContainer);
                            showOptionsAfterDelay(chatItem, delay, false);
                            break;
                        case "long_text":
                            // The send button shows a return icon for long_text;
                            // optionClickListener restores the send icon when the closing option
                            // is tapped.
                            if (sendButton != null)
                                sendButton.setImageResource(R.drawable.ic_keyboard_return_24dp);

                            animateViews(false, true, answerContainer, freeTextContainer);
                            showOptionsAfterDelay(chatItem, delay, true);
                            break;
                        case "energy":
                            // Energy questions hide both rows and show the smiley scale instead.
                            animateViews(false, true, answerContainer, freeTextContainer);
                            showSmileyView();
                            break;
                        default:
                            // Any other type only hides both answer rows.
                            animateViews(false, true, answerContainer, freeTextContainer);
                            break;
                    }
                }

            }
        } catch (NullPointerException nullPointer) {
            nullPointer.printStackTrace();
        }
    }

    public SmileyView smileyView;
    /**
     * Delays in milliseconds: 300 from a spoken result to the send, 4000 from an emptied input to
     * the send, and 1500 from an emptied input to the idle runnable.
     */
    public long recognitionDelayMs = 300L;
    public long sendDelayMs = 4000L;
    public long idleDelayMs = 1500L;

    /**
     * A smiley view already there is replaced, so a question asked again (the resumed chat's stored
     * question, then the server's) shows its option again. The same tag is used by removeSmileyView.
     */
    public void showSmileyView() {
        if (smileContainer == null)
            return;
        // The new view is not added to a container here; FragmentActionRunnable with mode 1 takes
        // over 500 ms later. SmileyLevelListener receives the chosen level.
        SmileyView newSmileyView = new SmileyView(getActivity());
        newSmileyView.listener = new SmileyLevelListener(this);
        smileyView = newSmileyView;
        // The view fades in over 500 ms after a 500 ms offset and keeps its final opacity.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setStartOffset(500);
        smileyView.startAnimation(animation);
        smileyView.setTag("smiley_view");
        uiHandler.postDelayed(new app.ui.actions.FragmentActionRunnable(this, 1), 500);
    }

    public void showExampleOption(SmileyView smileyView) {
        if (!isChatVisible()) return;
        // A missing answerContainer is looked up again from rootView; without either, the method
        // returns.
        if (answerContainer == null) {
            if (rootView != null)
                answerContainer = (LinearLayout) rootView.findViewById(R.id.answer_container);
            if (answerContainer == null)
                return;
        }
        answerContainer.removeAllViews();
        ChatModel exampleModel = new ChatModel();
        ChatModel.Option exampleOption = new ChatModel.Option();
        exampleOption.setContent("Kinda like this \uD83D\uDC46");
        exampleModel.getOptions().add(exampleOption);
        List<View> options = buildOptionViews(exampleModel, new ExampleOptionListener(this, smileyView, 1), MessageType.TextOption);
        if (!options.isEmpty()) {
            // The only option carries "Done" under R.string.object, an empty key and accept TRUE
            // for ExampleOptionListener, and its row is tagged "Done", so hideSkip does not clear
            // it.
            options.get(0).setTag(R.string.object_key, "");
            options.get(0).setTag(R.string.accept, Boolean.TRUE);
            options.get(0).setTag(R.string.object, "Done");
            View horizontalView = LayoutInflater.from(getActivity()).inflate(R.layout.horizontal_view, answerContainer, false);
            horizontalView.setTag("Done");
            LinearLayout linearLayout = (LinearLayout) horizontalView.findViewById(R.id.answer_container_for_items);
            linearLayout.removeAllViews();
            linearLayout.addView(options.get(0));
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.setMargins(0, 0, 0, 20);
            answerContainer.setLayoutParams(linearLayoutParams);
            answerContainer.setVisibility(View.INVISIBLE);
            answerContainer.addView(horizontalView);
        }
        // ChatRevealTask reveals the row 100 ms later.
        new Handler().postDelayed(new ChatRevealTask(this, false), 100);
    }

    public void showContinueOptions(String payload, boolean accept) {
        if (!isChatVisible()) return;
        answerContainer.removeAllViews();

        ChatModel continueModel = new ChatModel();
        ChatModel.Option continueOption = new ChatModel.Option();
        continueOption.setContent("Continue");
        continueModel.getOptions().add(continueOption);
        ChatModel.Option doneOption = new ChatModel.Option();
        doneOption.setContent("Exit");
        continueModel.getOptions().add(doneOption);
        // Builds two options, Continue and Exit, whose views both carry the same payload and
        // accept flag for MultiActionClickListener2 with mode 2.
        List<View> options = buildOptionViews(continueModel, new MultiActionClickListener2(this, 2), MessageType.TextOption);
        if (!options.isEmpty()) {
            options.get(0).setTag(R.string.object_key, payload);
            options.get(0).setTag(R.string.accept, accept);
            options.get(0).setTag(R.string.object, "Continue");
            // The first option, Continue, is styled as the main button with white text.
            TextView doneOption2 = (TextView) options.get(0);
            doneOption2.setTextColor(Color.WHITE);
            doneOption2.setBackgroundResource(R.drawable.green_theme);
            options.get(1).setTag(R.string.accept, accept);
            options.get(1).setTag(R.string.object_key, payload);
            options.get(1).setTag(R.string.object, "Exit");

            View horizontalView = LayoutInflater.from(getActivity()).inflate(R.layout.horizontal_view, answerContainer, false);
            // This tag is what hideSkip looks for before it clears the answer row.
            horizontalView.setTag("Continue");
            LinearLayout linearLayout = (LinearLayout) horizontalView.findViewById(R.id.answer_container_for_items);
            linearLayout.removeAllViews();
            linearLayout.addView(options.get(0));
            linearLayout.addView(options.get(1));
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.setMargins(0, 0, 0, 20);
            answerContainer.setLayoutParams(linearLayoutParams);
            answerContainer.setVisibility(View.INVISIBLE);
            answerContainer.addView(horizontalView);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Shows the row and scrolls smoothly 100 ms later, once the views are added.
                animateViews(true, true, new View[]{answerContainer});
                scrollToLatest(true);
            }
        }, 100);
    }

    @Override
    public void openSciencePop(String optionVal) {

        Fragment prev = ScienceDialogFragment.newInstance(optionVal, "question_mark");
        // Target code 3221, the same as the retry dialog, so a result with retry true reconnects.
        prev.setTargetFragment(BaseChatFragment.this, 3221);
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(prev, "scienceDialog").commitAllowingStateLoss();
    }

    public void insertMessage(Content content) {

        if (!isChatVisible()) return;

        // The current typing indicator is removed before the given content goes to
        // addTypingIndicator. The last position of the shared list is then reported as inserted
        // and the list scrolls without animation.
        messageAdapter.removeTypingIndicator();
        messageAdapter.addTypingIndicator(content);
        try {
            int index = messages.size();
            if (index > 0) {
                messageAdapter.notifyItemInserted(messages.size() - 1);
                scrollToLatest(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like insertMessage, except that it scrolls, smoothly, only when convertSpace is true.
     */
    public void addMessage(Content content, boolean convertSpace) {
        if (!isChatVisible()) return;
        messageAdapter.removeTypingIndicator();
        messageAdapter.addTypingIndicator(content);
        try {
            int index = messages.size();
            if (index > 0) {
                messageAdapter.notifyItemInserted(messages.size() - 1);

                if (convertSpace)
                    scrollToLatest(convertSpace);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logEvent(String action, String questionType, int messageLength) {
        // Sends the event with the question type and the message length as properties.
        ChatUtils.sendEvent(action, Constants.EventProperty.message(questionType, messageLength));
    }

    /**
     * Runs the next bubble at once when more bubbles follow it. With four bubbles and currentIndex
     * 1, nextIndex is 2 and 4 - 1 = 3 > 2, so bubble 2 is taken off mainHandler and run now. With
     * currentIndex 2, 3 > 3 fails and the last bubble keeps its own time.
     */
    public void closeAnimationsIfNeeded(boolean isMessageEvent) {
        int nextIndex = currentIndex + 1;
        if (this.pendingActions.size() - 1 > nextIndex) {
            DeferredAction<Content> nextAction = pendingActions.get(nextIndex);
            mainHandler.removeCallbacks(nextAction);
            nextAction.run();
        }

        // A message event also cancels the delayed options fallback stored under timeoutKey and
        // runs it at once.
        if (isMessageEvent) {
            DeferredAction<Content> timeoutAction = timeoutActions.get(timeoutKey);
            delayHandler.removeCallbacks(timeoutAction);
            timeoutAction.run();
        }
    }

    public static void acknowledge(Boolean isSuccess) {
    }

    /**
     * Requires a non-null socket. StatusAck receives the server's acknowledgement together with
     * the ack and callback passed in.
     */
    public void emitPostPayload(final JSONObject payload, Ack acknowledgedRunnable, GenericCallback<Boolean> callback) {
        postPayload = payload;
        lastPayload = payload;
        socket.emit("post", payload, new StatusAck(this, acknowledgedRunnable, callback));
    }

    public void appendMessage(Content newMessage, boolean isCurrentUser) {
        // User messages are also stored as JSON in the chat history; bot messages are not.
        newMessage.setCurrentUser(isCurrentUser);
        messages.add(newMessage);
        if (newMessage.isCurrentUser()) {
            ChatHistory history = messageStore;
            String json = history.gson.toJson(newMessage);
            history.databaseHelper.insertRecord(json, DatabaseHelper.TYPE.CHAT_ITEM);
        }
        // Only bot messages remove a visible typing placeholder and redraw the list; user messages
        // are added without an adapter notification here.
        if (!isCurrentUser) {
            ChatAdapter adapter = messageAdapter;
            if (adapter.typingShown) {
                adapter.handler.removeCallbacks(adapter.typingTimeout);
                if (adapter.contents.contains(ChatAdapter.typingPlaceholder)) {
                    adapter.contents.remove(ChatAdapter.typingPlaceholder);
                    adapter.typingShown = false;
                }
            }
            messageAdapter.notifyDataSetChanged();
        }
        scrollToLatest(false);
    }

    public void postLevel(float level) {
        JSONObject levelPayload;
        try {
            levelPayload = new JSONObject();
            // The level is truncated, not rounded: 3.7 is sent as 3. An empty content is inserted
            // first as a placeholder while the server answers.
            levelPayload.put("level", (int) level);
            levelPayload.put("questionId", currentQuestion.getQuestionId());
            insertMessage(new Content());
            postToServer(currentQuestion.getTargetUrl(), levelPayload, new SocketAck(this), booleanCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void postToServer(String url, JSONObject payload, Ack acknowledgedRunnable, GenericCallback taskRunnable) {
        // Does nothing before the input view exists. Otherwise the input is cleared and
        // SocketEmitTask runs after 500 ms.
        if (messageInput == null) return;
        messageInput.setText("");
        new Handler().postDelayed(new SocketEmitTask(this, url, payload, acknowledgedRunnable, taskRunnable), 500);
    }

    public void animateViews(boolean show, boolean animate, View... views) {
        if (!isChatVisible()) return;
        // Posts ViewAnimationRunnable on the UI thread; calls made while the chat is not visible
        // are dropped.
        getActivity().runOnUiThread(new ViewAnimationRunnable(this, views, show, animate));
    }

    public void postUserText(final String text) {

        // Posted with a delay of 0, so it runs after the current UI work. The payload is {"text":
        // ..., "questionId": ...} for the current question. With no current question the exception
        // is printed and nothing is sent.
        new Handler().postDelayed(new DeferredAction(text, true, 0) {
            @Override
            public void execute(Object text2, boolean arg1, int arg2) {

                String text = (String) text2;
                JSONObject payload;
                try {
                    payload = new JSONObject();
                    payload.put("text", text);
                    payload.put("questionId", currentQuestion.getQuestionId());
                    prepareSend();
                    postToServer(currentQuestion.getTargetUrl(), payload, null, booleanCallback);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0);

    }

    public void handleOptionAction(final ChatModel chatItem, final Content content, final ChatModel.Option option, final View view) {

        // An empty action skips the switch, but the option's click listener is still removed
        // below.
        if (!TextUtils.isEmpty(option.getAction())) {
            Bundle bundle = new Bundle();
            bundle.putString("ACTION", option.getAction());
            BaseChatApplication.logEvent(new Constants.EventProperty("CHAT_ACTION_TRIGGERED", bundle));
            String action = option.getAction();
            Objects.requireNonNull(action);
            switch (action) {
                case "open_list_cards": {
                    Intent listIntent = new Intent(hostActivity, ListDetails.class);
                    listIntent.putExtra("list", option.getListType());
                    startActivity(listIntent);
                    break;
                }
                case "open_facebook":
                    try {
                        if (getActivity() != null)
                            startActivity(AppUtils.facebookPageIntent(getActivity().getPackageManager()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "date_time_picker":
                case "date_picker":
                    showDatePicker(chatItem, option);
                    break;
                case "external_uri":
                case "open_uri": {
                    // An empty host opens the URI with a plain view intent. Otherwise the host
                    // becomes the option's action and the method calls itself, so the host must
                    // match one of these cases to do anything.
                    String protocol = AppUtils.getDeepLinkHost(option.getUri());
                    if (TextUtils.isEmpty(protocol)) {
                        Intent defaultIntent = new Intent(Intent.ACTION_VIEW);
                        defaultIntent.setData(Uri.parse(option.getUri()));
                        try {
                            startActivity(defaultIntent);
                        } catch (ActivityNotFoundException exception) {
                            exception.printStackTrace();
                        }
                    } else {
                        option.setAction(protocol);
                        handleOptionAction(chatItem, content, option, view);
                    }
                    break;
                }
                case "email_feedback":
                    AppUtils.sendFeedbackEmail(hostActivity);
                    break;
                case "secure_webview": {
                    Uri uri = Uri.parse(option.getUri());
                    // Acts only when the query mentions host_type; the host_type, token_type and
                    // uri parameters build the service URL for the web view.
                    if (uri.getQuery() != null && uri.getQuery().contains("host_type")) {
                        String host = uri.getQueryParameter("host_type");
                        String token = uri.getQueryParameter("token_type");
                        AppUtils.showWebView(AppUtils.buildServiceUrl(host, uri.getQueryParameter("uri")),
                                getActivity().getSupportFragmentManager(), token, true);
                    }
                    break;
                }
                case "finish":
                case "open_journey":
                case "coach":
                case "open_coach":
                case "apollo_hc":
                // These actions return the action name to the host's caller with RESULT_OK and
                // close the host.
                case "open_feed": {
                    String action1 = option.getAction();
                    Intent intent1 = new Intent();
                    intent1.putExtra("action", action1);
                    hostActivity.setResult(Activity.RESULT_OK, intent1);
                    hostActivity.finish();
                    break;
                }
                case "highlight_coach":
                    ContentPreference.getInstance().putBoolean(ContentPreference.PreferenceKey.HIGHLIGHT_COACH, true);
                    break;
                case "reframelist": {
                    Intent reframeListIntent = new Intent(hostActivity, ListDetails.class);
                    reframeListIntent.putExtra("list", "reframelist");
                    startActivity(reframeListIntent);
                    break;
                }
                case "phone_number":
                    callNumber(option.getNumber());
                    break;
                case "open_youtube":
                    try {
                        if (getActivity() != null)
                            startActivity(AppUtils.youtubeFollowIntent(getActivity().getPackageManager()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "open_faq": {
                    Intent faqIntent = new Intent(hostActivity, PrivacyAndTermsActivity.class);
                    String query = option.getUri();
                    if (TextUtils.isEmpty(query))
                        return;
                    faqIntent.putExtra("QUERY", query);
                    startActivity(faqIntent);
                    break;
                }
                case "open_twitter":
                    try {
                        if (getActivity() != null)
                            startActivity(AppUtils.twitterFollowIntent(getActivity().getPackageManager(), "examplehandle"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "share_report": {
                    String reportType = (String) option.getPayload().get("report_type");
                    ApiClient.instance.botApi.getReport(reportType).enqueue(new ShareReportCallback(this));
                    break;
                }
                case "update_application": {
                    final FragmentActivity activity = getActivity();
                    // Opens the app's store page with a market: URI; when nothing handles it, the
                    // web store page opens instead.
                    String uri = "market://details?id=" + activity.getPackageName();
                    Intent googlePlayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    googlePlayIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        activity.startActivity(googlePlayIntent);
                    } catch (ActivityNotFoundException anfe) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    }
                    break;
                }
                case "open_instagram":
                    try {
                        if (getActivity() != null)
                            startActivity(AppUtils.instagramFollowIntent(getActivity().getPackageManager(), "example_handle"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "open_facebook_group":
                    try {
                        if (getActivity() != null)
                            startActivity(AppUtils.facebookGroupIntent(getActivity().getPackageManager()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "open_secure_webview":
                    AppUtils.showWebView(AppUtils.buildServiceUrl(option.getHostType(), option.getUrl()), getChildFragmentManager(), option.getTokenType(), true);
                    break;
                case "sms":
                    sendSms(option.getValue(), option.getBody());
                    break;
                case "time_picker":
                    showTimePicker("", chatItem);
                    break;
                case "open_pin_screen":
                    // On Lollipop and above a PIN dialog is added and the case ends there; older
                    // versions start ApplicationPinScreen from the activity with request code
                    // 1302.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        PinEnableDialog dialog = new PinEnableDialog();
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        dialog.setArguments(new Bundle());
                        transaction.add(dialog, "enable_pin");
                        dialog.showResult = transaction.commitAllowingStateLoss();
                        break;
                    }
                    if (getActivity() != null)
                        getActivity().startActivityForResult(new Intent(getActivity(), ApplicationPinScreen.class), 1302);
                    break;
                case "start_energy_checkin":
                    ContentPreference.getInstance().putBoolean(ContentPreference.PreferenceKey.DAY0DONE, true);
                    break;
                case "open_notifications": {
                    Bundle bundle1 = app.AppUtils.createBundle("source", "content");
                    BaseChatApplication.logEvent(new Constants.EventProperty("NOTIFICATION_SCREEN_OPENED", bundle1));
                    startActivity(new Intent(getContext(), NotificationActivity.class));
                    break;
                }
                case "gratitudelist": {
                    Intent gratitudeListIntent = new Intent(hostActivity, ListDetails.class);
                    gratitudeListIntent.putExtra("list", "gratitudelist");
                    startActivity(gratitudeListIntent);
                    break;
                }
                case "web_url":
                    redirect(option.getUrl());
                    break;
                case "open_dass": {
                    // The assessment type comes from the option's payload, and the result returns
                    // through request 946.
                    String assessmentType = (String) option.getPayload().get("assessment_type");
                    Intent dassIntent = new Intent(getActivity(), AssessmentActivity.class);
                    dassIntent.putExtra("path", assessmentType);
                    startActivityForResult(dassIntent, 946);
                    break;
                }
                default:
                    break;
            }
        }

        // Removing the listener stops the option from firing twice. The open_faq case with an
        // empty query returns before this line and keeps its listener.
        view.setOnClickListener(null);

    }

    public void sendMessage(String text, boolean updateView) {
        // userSubmitted is set and the smiley removed before any check, even when the send is
        // rejected later.
        userSubmitted = true;
        removeSmileyView();
        // Collapses a blank line, with its surrounding whitespace, into one space while single
        // line breaks stay. For example, "a\n\nb" becomes "a b", but "a\nb" is unchanged.
        text = text.replaceAll("\\s+(?m)^[ \\t]*\\r?\\n", " ");
        // Without a live connection only a toast is shown, and the text is dropped.
        if (socket == null || !socket.connected()) {
            if (hostActivity != null)
                Toast.makeText(getActivity(), R.string.disconnect, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isChatVisible()) return;
        // Blank text sends nothing and returns focus to the input box.
        if (TextUtils.isEmpty(text.trim())) {
            messageInput.requestFocus();
            return;
        }

        // Long answers are collected until the user taps the closing option
        if (currentQuestion != null && !TextUtils.isEmpty(currentQuestion.getQuestionType()) &&
                currentQuestion.getQuestionType().equalsIgnoreCase("long_text")) {
            // The builder is created on the first part and filled below. The text is posted only
            // when the "That’s it" option is tapped, not by this call.
            if (pendingInputBuilder == null) pendingInputBuilder = new StringBuilder();
            // The question's options are replaced by the single "That’s it" option, which
            // handleQuestion shows again at once.
            currentQuestion.getOptions().clear();
            List<ChatModel.Option> options = currentQuestion.getOptions();
            String questionId = currentQuestion.getQuestionId();
            ChatModel.Option option = new ChatModel.Option();
            option.setContent("That\u2019s it");
            option.setType("text");
            option.setPayload((HashMap) new HashMap<>().put(questionId, questionId));
            options.add(option);

            handleQuestion(0, true, null, currentQuestion);

            pendingInputBuilder.append(" ").append(text.replaceAll("^\\s+|\\s+$", ""));

            // updateView true means the caller has already shown the text as a bubble, as the
            // speech path does.
            if (!updateView) {
                Content content = new Content();
                content.setValue(text);
                content.setType("text");
                appendMessage(content, true);

            }
            messageInput.setText("");
            hideKeyboard();
            return;
        }
        // Ordinary questions: the bubble is added unless the caller has done it, the input is
        // cleared, and the text is posted.
        if (!updateView) {
            Content content = new Content();
            content.setValue(text);
            content.setType("text");
            appendMessage(content, true);
        }

        messageInput.setText("");
        postUserText(text);

    }

    public void requestChatStream(Bundle bundle) {
        JSONObject request = new JSONObject();
        // Nothing is emitted while the chat is hidden or detached.
        if (isChatVisible() && getActivity() != null) {
            try {
                updateLayoutForInit();
                if (bundle != null && (bundle.containsKey("sdk_trigger_tools") || bundle.containsKey("trigger_tools")
                        || bundle.containsKey("cardItem") || bundle.containsKey("sosItem"))) {
                    // A tool, card or SOS trigger in the bundle sets suppressChat and makes the
                    // first-run flag follow hasCompletedFirstRun.
                    isFirstTime = !hasCompletedFirstRun;
                    suppressChat = true;
                }
                // Example: a first request with questionId q1 becomes
                // "/secure-listen?isFirstTime=true&questionId=q1&version=832&mobile_os_version="
                // followed by the SDK level.
                String url = "/secure-listen".concat("?isFirstTime=") + isFirstTime;
                if (bundle != null && isFirstTime) {
                    if (bundle.containsKey("questionId")) {
                        url = String.format("%s&%s=%s", url, "questionId", bundle.getString("questionId"));
                    }
                    if (bundle.containsKey("taskId")) {
                        url = String.format("%s&%s=%s", url, "taskId", bundle.getString("taskId"));
                    }
                }
                if (bundle != null && (bundle.containsKey("sdk_trigger_tools") || bundle.containsKey("trigger_tools")
                        || bundle.containsKey("cardItem") || bundle.containsKey("sosItem"))) {
                    url = url.concat("&suppressChat=") + suppressChat;
                }
                // A notification's message id is URL-encoded as UTF-8 before it is added.
                if (bundle != null && bundle.containsKey("google.message_id")) {
                    String messageId = bundle.getString("google.message_id");
                    url = url.concat("&notificationId=").concat(URLEncoder.encode(messageId, "UTF-8"));
                }
                request.put("url", url.concat("&version=832").concat("&mobile_os_version=" + Build.VERSION.SDK_INT));
                // Later requests from this fragment go out with isFirstTime=false.
                isFirstTime = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The emit happens even when building the URL threw, in which case the request has no
            // url; BundleAck receives the reply with the bundle.
            socket.emit("get", request, new BundleAck(this, bundle));
            if (!isSessionActive) {
                isSessionActive = true;
            }
        }
    }

    @SuppressLint("RestrictedApi")
    public void showMultiChoiceDialog() {
        // Choices from an earlier dialog are cleared before the new one opens.
        selectedOptions.clear();
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        final Dialog dialog2 = new Dialog(activity);
        dialog2.setTitle("NumberPicker");
        dialog2.setContentView(R.layout.multi_choice);

        View done = dialog2.findViewById(R.id.done);
        done.setOnClickListener(doneClickListener);
        done.setTag(dialog2);
        LinearLayout addLayout = (LinearLayout) dialog2.findViewById(R.id.checkbox_container);
        // Five boxes, 0 to 4; each box's tag equals its label text, and checkedChangeListener
        // records the choice.
        for (int i = 0; i <= 4; i++) {
            AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(getActivity());
            appCompatCheckBox.setSupportButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorPrimary));
            appCompatCheckBox.setText(Integer.toString(i));
            appCompatCheckBox.setTag(Integer.toString(i));
            appCompatCheckBox.setOnCheckedChangeListener(checkedChangeListener);

            addLayout.addView(appCompatCheckBox);
        }

        // The dialog cannot be cancelled; only the done button closes it.
        dialog2.setCancelable(false);
        dialog2.show();
    }

    /**
     * Renders one bot turn, a ChatModel as JSON (a chat_message event, or the convo of a post ack).
     * The turn is stored as LAST_MESSAGE so a resumed chat can show its question again. Its
     * bubbles are queued on mainHandler one second apart under pendingActions, each shown through
     * handleQuestion; the last one also shows the answer widgets. A turn without bubbles shows
     * only its question.
     */
    public void handlePostback(JSONObject data) {
        // Parsing ChatModel from the JSON and storing the raw JSON come before anything is shown.
        final ChatModel chatModel = gson.fromJson(data.toString(), ChatModel.class);
        messageStore.databaseHelper.insertRecord(data.toString(), DatabaseHelper.TYPE.LAST_MESSAGE);
        List<Content> bubbles = chatModel.getContent();
        if (bubbles.isEmpty()) {
            // A turn without bubbles shows its question on mainHandler with no delay.
            mainHandler.post(() -> handleQuestion(0, true, null, chatModel));
            return;
        }
        // Clearing the map does not remove actions an earlier turn has already posted to
        // mainHandler.
        pendingActions.clear();
        currentIndex = 0;
        ChatScheduler.ScheduledChatItem scheduledItem = new ChatScheduler.ScheduledChatItem(new ChatScheduler(this), chatModel);
        for (int i = 0; i < bubbles.size(); i++) {
            final int bubbleIndex = i;
            // Without voice chat each bubble is shown directly; with voice chat
            // SpeakContentCallback shows it and reads it out. Either way, only the last bubble
            // gets isLast true.
            DeferredAction<Content> action = !isVoiceChatEnabled ? new DeferredAction<Content>(bubbles.get(i), i == bubbles.size() - 1, i) {
                @Override
                public void execute(Content content, boolean isLast, int index) {
                    // closeAnimationsIfNeeded may run an action early; it is shown only once.
                    if (hasRun++ > 0) return;
                    currentIndex = index;
                    handleQuestion(0, isLast, content, chatModel);
                    // Between bubbles an empty content is inserted as a placeholder until the next
                    // bubble arrives.
                    if (!isLast)
                        insertMessage(new Content());
                }
            } : new SpeakContentCallback(scheduledItem, bubbles.get(i), i == bubbles.size() - 1, 1000) {
                // In voice chat each bubble is also read out, and it starts the next one a second
                // later.
                @Override
                public void execute(Object content, boolean isLast, int delay) {
                    if (hasRun++ > 0) return;
                    currentIndex = bubbleIndex;
                    super.execute(content, isLast, delay);
                }
            };
            pendingActions.put(i, action);
            // Bubble i is posted i seconds after the first, so three bubbles appear at 0, 1000 and
            // 2000 ms.
            mainHandler.postDelayed(action, i * 1000L);
        }
    }

    /**
     * Called when a connection attempt timed out, before the reconnect dialog is dismissed.
     * Subclasses may override it, like onSessionStart and onChatRestored.
     */
    public void onChatCleared() {
    }

    /**
     * Bases of this fragment's own listeners. Each listener the fragment creates extends one, so
     * the callback classes it hands itself to reach the fragment through it.
     */
    /**
     * Holds the fragment for the bubbles of a bot turn that voice chat reads out.
     */
    public static class ChatScheduler {
        /**
         * The fragment whose bubbles the scheduled items belong to.
         */
        public final BaseChatFragment chatFragment;

        public ChatScheduler(BaseChatFragment chatFragment) {
            this.chatFragment = chatFragment;
        }

        /**
         * One bot turn whose bubbles SpeakContentCallback shows and reads out; questionExtra is
         * the turn's question.
         */
        public static class ScheduledChatItem {
            public final ChatScheduler scheduler;
            public final ChatModel questionExtra;

            public ScheduledChatItem(ChatScheduler scheduler, ChatModel questionExtra) {
                this.scheduler = scheduler;
                this.questionExtra = questionExtra;
            }
        }
    }

    /**
     * Follows the text-to-speech queue. The bot counts as speaking (isResumed, while the mic
     * refuses input) from the start of an utterance until the last one queued (lastInputText)
     * has ended or failed.
     */
    public static class UtteranceListener extends UtteranceProgressListener {
        public final BaseChatFragment fragment;

        public UtteranceListener(BaseChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onStart(String utteranceId) {
            // Any utterance that starts marks the bot as speaking.
            fragment.isResumed = true;
        }

        @Override
        public void onDone(String utteranceId) {
            // Only the utterance whose id equals lastInputText ends the speaking state; earlier
            // utterances in the queue finishing do not.
            if (utteranceId != null && utteranceId.equals(fragment.lastInputText))
                fragment.isResumed = false;
        }

        @Override
        public void onError(String utteranceId) {
            // Any error ends the speaking state at once.
            fragment.isResumed = false;
        }
    }

    /**
     * Receives GET /user/segments, asked for on every update_segments event, and keeps the user's
     * segments in the stored status (STATUS_DATA) as its user properties.
     */
    public static class UserPropertyCallback implements Callback<Map<String, Object>> {
        public final BaseChatFragment fragment;

        public UserPropertyCallback(BaseChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(@NonNull Call<Map<String, Object>> call, @NonNull Response<Map<String, Object>> response) {
            // Replaces the user properties of the status returned by BindingAdapters.getStatus
            // with the response body and saves the whole status as JSON.
            if (response.isSuccessful() && response.body() != null) {
                SubscriptionStatus status = BindingAdapters.getStatus();
                status.setUserProperty(response.body());
                ContentPreference.getInstance().putString(ContentPreference.PreferenceKey.STATUS_DATA, fragment.gson.toJson(status));
            }
        }

        @Override
        public void onFailure(@NonNull Call<Map<String, Object>> call, @NonNull Throwable t) {
            // Failures are only printed; the stored status stays unchanged.
            t.printStackTrace();
        }
    }

    /**
     * Base of stagesListener; keeps the fragment for the callback classes it is handed to.
     */
    public abstract static class SocketListener implements Emitter.Listener {
        public final BaseChatFragment fragment;

        public SocketListener(BaseChatFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Base of connectTimeoutListener, holding the fragment.
     */
    public abstract static class ConnectionTimeoutTask implements Emitter.Listener {
        public final BaseChatFragment fragment;

        public ConnectionTimeoutTask(BaseChatFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Base of optionClickListener, holding the fragment.
     */
    public abstract static class OptionClickListener implements View.OnClickListener {
        public final BaseChatFragment fragment;

        public OptionClickListener(BaseChatFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Base of copyCallback, holding the fragment.
     */
    public abstract static class ChatCallbacks implements ContentActionListener {
        public final BaseChatFragment fragment;

        public ChatCallbacks(BaseChatFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Base of the fallback action in showOptionsAfterDelay; the three arguments go to
     * DeferredAction unchanged.
     */
    public abstract static class ShowOptionsAction extends DeferredAction<Object> {
        public final BaseChatFragment fragment;

        public ShowOptionsAction(BaseChatFragment fragment, Object action, boolean direction, int playing) {
            super(action, direction, playing);
            this.fragment = fragment;
        }
    }

    /**
     * Base of audioConnection, holding the fragment.
     */
    public abstract static class AudioServiceConnection implements ServiceConnection {
        public final BaseChatFragment fragment;

        public AudioServiceConnection(BaseChatFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Receives the playback state of the bound AudioService for the chat's audio rows.
         */
        public abstract static class ChatAudioHolder implements AudioService.PlaybackListener {
            /**
             * The connection this playback listener was created from.
             */
            public final AudioServiceConnection adapter;

            public ChatAudioHolder(AudioServiceConnection adapter) {
                this.adapter = adapter;
            }
        }
    }

    /**
     * buildOptionViews only tells ImageOption apart; every other value builds text options.
     */
    public enum MessageType {
        ImageOption, TextOption, FreeText, Nothing
    }

    /**
     * A null option list gives an empty list. Image options load the URL in the option's content,
     * or its bitmap when the content is empty. Text options use an AutoResizeTextView with pixel
     * margins of 15, 10, 10, 15.
     */
    public List<View> buildOptionViews(ChatModel chatItem, View.OnClickListener callback, MessageType optionType) {
        List<View> views = new ArrayList<>();

        List<ChatModel.Option> answerModels = chatItem.getOptions();
        if (answerModels != null) {
            for (ChatModel.Option answerModel : answerModels) {
                View item = null;
                if (optionType == MessageType.ImageOption) {
                    item = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.option_image, null);

                    ImageView imageView = (ImageView) item.findViewById(R.id.image_view);
                    if (!TextUtils.isEmpty(answerModel.getContent()))
                        AppUtils.loadImage(imageView, answerModel.getContent(), false);
                    else if (answerModel.getBitmap() != null)
                        imageView.setImageBitmap(answerModel.getBitmap());
                } else {

                    try {
                        AutoResizeTextView answerText = (AutoResizeTextView) LayoutInflater.from(getActivity()).inflate(R.layout.option_text, null);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(15, 10, 10, 15);
                        answerText.setLayoutParams(params);

                        answerText.setText(answerModel.getContent());
                        answerText.setContentDescription(answerModel.getContent());
                        item = answerText;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // These two tags are what optionClickListener reads back on a tap.
                item.setTag(R.string.messageAction, answerModel);
                item.setTag(R.string.object, chatItem);
                item.setOnClickListener(callback);

                views.add(item);
            }
        }
        return views;
    }

    /**
     * The parts of a long_text answer, gathered by sendMessage. It is null when no answer is being
     * gathered, and startSpeechRecognition and the closing option reset it.
     */
    public StringBuilder pendingInputBuilder;

    @Override
    public void openTab(int pos, String imageUrl) {
        // Forwards to the host activity set in onAttach.
        commonCallback.openTab(pos, imageUrl);
    }

    @Override
    public void skip(String messageId, boolean accept) {
        // DelayedChatMessage runs 5 seconds later with the message id and the accept flag.
        new Handler().postDelayed(new DelayedChatMessage(this, accept, messageId), 5000);
    }

    public final void showTimePicker(final String targetUrl, ChatModel chatItem) {
        Calendar mcurrentTime = Calendar.getInstance();
        // Opens at the current time in 12-hour mode. It cannot be dismissed by touch, and
        // ChatCancelListener handles a cancel. handleOptionAction passes an empty target URL.
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);

        final ChatTimeSetListener chatTimeSetListener = new ChatTimeSetListener(this, targetUrl);

        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), R.style.CustomTimePicker, chatTimeSetListener, hour, minute, false);
        timePickerDialog.setCancelable(false);
        timePickerDialog.setOnCancelListener(new ChatCancelListener(this, chatItem));
        timePickerDialog.show();
    }

    public final void showDatePicker(final ChatModel chatItem, ChatModel.Option option) {

        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickedListener chatDateSetListener = new DatePickedListener(this, option, chatItem);

        final DatePickerDialog timePickerDialog = new DatePickerDialog(getActivity(), R.style.CustomTimePicker, chatDateSetListener, year, month, day);
        timePickerDialog.setCancelable(false);
        // The minimum is one second before now, so today stays selectable while earlier days are
        // not.
        timePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        timePickerDialog.setOnCancelListener(new ChatDismissListener(this, chatItem));
        timePickerDialog.show();
    }

    public final void showInlineDatePicker(final ChatModel chatItem) {
        int count;

        answerContainer.removeAllViews();
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.date_picker, null);
        answerContainer.setVisibility(View.INVISIBLE);
        answerContainer.addView(dialogView);

        // The picker's range runs from now to count units ahead. A week unit is 604,800,000 ms,
        // which fits in an int; every other unit, empty included, is a day. With the default count
        // of 30 the range is 30 days, and "week" with count 4 gives 28 days.
        long modifier;
        long time = System.currentTimeMillis();
        if (TextUtils.isEmpty(chatItem.getMagnitude()))
            modifier = 24 * 3600 * 1000; // default case
        else if (chatItem.getMagnitude().equalsIgnoreCase("day"))
            modifier = 24 * 3600 * 1000;
        else if (chatItem.getMagnitude().equalsIgnoreCase("week"))
            modifier = 24 * 3600 * 1000 * 7;
        else
            modifier = 24 * 3600 * 1000;

        if (chatItem.getCount() == null) count = 30;
        else count = chatItem.getCount();
        final DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.datePicker);
        final Button button = (Button) dialogView.findViewById(R.id.selected_date);
        datePicker.setMinDate(time);
        datePicker.setMaxDate((modifier * count) + time);
        // The button carries the picker in its tag so MultiActionClickListener3 can read the
        // chosen date.
        button.setTag(datePicker);
        button.setOnClickListener(new MultiActionClickListener3(this, chatItem, 2));
        // ConnectivityCheckRunnable with mode 0 runs 1 second later.
        new Handler().postDelayed(new ConnectivityCheckRunnable(this, 0), 1000);
        messageAdapter.notifyItemChanged(messages.size() - 1);

    }

    public final void showNumberPicker(final ChatModel chatItem) {
        answerContainer.removeAllViews();

        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.number_picker, null);

        answerContainer.addView(dialogView);

        final TextView submitButton = (TextView) dialogView.findViewById(R.id.button1);

        final NumberPicker numberPicker = (NumberPicker) dialogView.findViewById(R.id.numberPicker1);

        // Builds one label per step, from the minimum, in steps of the magnitude, followed by the
        // unit. For example, count 3, magnitude "5", minimum "10" and unit "min" give "10 min",
        // "15 min", "20 min". Decimal text is truncated, so "2.5" steps by 2. The defaults are
        // count 20, step 1 and minimum 1.
        int counter = (chatItem.getCount() != null) ? chatItem.getCount() : 20;
        int magnitude = TextUtils.isEmpty(chatItem.getMagnitude()) ? 1 : Double.valueOf(chatItem.getMagnitude()).intValue();
        String unit = chatItem.getUnits();
        int minNum = TextUtils.isEmpty(chatItem.getMinimum()) ? 1 : Double.valueOf(chatItem.getMinimum()).intValue();
        final String[] intervals = new String[counter];

        for (int i = 0; i < counter; i++) {
            intervals[i] = "" + (i * magnitude + minNum) + " " + unit;
        }
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(counter - 1);
        // The wheel starts on the second label, index 1, and does not wrap.
        numberPicker.setValue(1);

        numberPicker.setDisplayedValues(intervals);
        numberPicker.setWrapSelectorWheel(false);

        submitButton.setOnClickListener(new SuggestionClickListener(this, intervals, numberPicker));

        // PickerRevealRunnable with mode 3 reveals the picker 700 ms later;
        // SuggestionClickListener reads the chosen label from the same array.
        uiHandler.postDelayed(new PickerRevealRunnable(this, 3), 700);

    }

    public final void dismissAfterDelay(SmileyView smileyView) {
        Handler handler = uiHandler;
        // Throws at once on a null view; otherwise the view's pulseTextGuide runs 500 ms later on
        // uiHandler.
        Objects.requireNonNull(smileyView);
        handler.postDelayed(smileyView::pulseTextGuide, 500);
    }

    @Override
    public void onStartTrackingTouch() {
        // Marks a seek bar drag in progress until seekTo clears it.
        isSeeking = true;
    }

    @Override
    public void notification(int count, int active) {

    }

    @Override
    public void timeOut(String url) {
        try {
            // The retry dialog targets this fragment with 3221, so a result with retry true
            // reconnects through onActivityResult; failures while adding it are printed.
            if (getContext() != null) {
                retryDialog = new RetryDialog();
                retryDialog.setTargetFragment(BaseChatFragment.this, 3221);
                FragmentActivity activity = getActivity();
                Objects.requireNonNull(activity);
                activity.getSupportFragmentManager().beginTransaction().add(retryDialog, "retry").commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
