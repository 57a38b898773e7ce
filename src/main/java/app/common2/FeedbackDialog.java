/*
 * Shows a full-screen transparent popup over one chat message so the user can like, dislike,
 * rewrite or annotate it, and hands the result to the target fragment. Before the view is created,
 * the caller must set the static anchorView and pass arguments holding a serializable Content
 * under "data" and a boolean "isLongpress". The message is drawn at the anchor's screen position.
 * Clicks route through onClick to showEmojiFeedback, showNoteDialog or an inline rewrite dialog,
 * whose save actions call submitFeedback to build a JSON request object, update the Content and
 * call the target fragment's onActivityResult. The hosting activity must implement IssueListener.
 */
package app.common2;

import app.CloseClickListener;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.common.Flags;

import base.wysa.R;
import base.wysa.model.Content;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Message being rated: read from the arguments in onCreateView, then updated in place with the
     * emoji status and any edited text before being handed back.
     */
    public Content content;
    public View rootView;
    /**
     * Static, so it must be set before the dialog view is inflated; onCreateView reads its screen
     * location to place the popup and throws NullPointerException if it is null.
     */
    public static View anchorView;
    public IssueListener issueListener;
    public int transactionId;
    public ProgressDialog progressDialog;
    /**
     * Shared by the rewrite and note dialogs; whichever opened last owns it, and submitFeedback
     * and hideKeyboard read this field.
     */
    public EditText noteInput;
    public boolean isLongPress;
    public ArrayAdapter<String> issueAdapter;

    /**
     * Shows a list dialog of issue strings held in issueAdapter; tapping an item goes to
     * FeedbackDialogListeners.IssueClickListener with this dialog, and Cancel closes only the
     * list.
     */
    public void showIssueList() throws JSONException {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.drawable.circle_icon);
        builder.setTitle("Report and issue :-");
        issueAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_singlechoice);
        if (!TextUtils.isEmpty("")) {
            JSONObject reasons = new JSONObject("");
            JSONArray reasonsJArray = reasons.getJSONArray("issues");
            for (int i = 0; i < reasonsJArray.length(); i++) {
                issueAdapter.add(reasonsJArray.getString(i));
            }
        }
        builder.setNegativeButton("cancel", FeedbackDialog::dismissDialog);
        builder.setAdapter(issueAdapter, new FeedbackDialogListeners.IssueClickListener(this));
        builder.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time if the host context does not implement IssueListener,
        // rethrowing with a message that names the context.
        try {
            issueListener = (IssueListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement GetData");
        }
    }

    @Override
    public void onClick(View view) {
        // A tap on the root view itself, outside the menu buttons, dismisses the popup; the other
        // branches match the clicked view's id.
        if (rootView == view) {
            dismiss();
        } else if (R.id.like_sm == view.getId()) {
            // The thumb icon is looked up inside the clicked button, so it must be a child of
            // like_sm.
            ImageView imageView = view.findViewById(R.id.thumbs_up);
            showEmojiFeedback(true, imageView);
        } else if (R.id.dislike_sm == view.getId()) {
            ImageView imageView = view.findViewById(R.id.thumbs_down);
            showEmojiFeedback(false, imageView);
        } else if (R.id.edit_message_sm == view.getId()) {
            // Rewrite dialog, prefilled with the earlier edit if there is one, else the original
            // text, with the cursor moved to the end.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Recommendation");
            builder.setMessage("Suggest another response by wysa");
            View viewInflated = LayoutInflater.from(getContext()).inflate(R.layout.editor, (ViewGroup) null);
            noteInput = (EditText) viewInflated.findViewById(R.id.message_sm);
            if (TextUtils.isEmpty(content.getEdited())) {
                noteInput.setText(content.getValue());
            } else {
                noteInput.setText(content.getEdited());
            }
            // Delayed 100 ms so the keyboard request runs after alertDialog.show below has
            // attached the input to a window.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInputFromWindow(noteInput.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                }
            }, 100);
            noteInput.setSelection(noteInput.getText().length());
            builder.setView(viewInflated);
            builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Saves with isEdit true, so submitFeedback reads the text from noteInput and
                    // rejects it if empty.
                    submitFeedback(true, null, null);
                    hideKeyboard(FeedbackDialog.this);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    hideKeyboard(FeedbackDialog.this);
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

            // Dialog buttons exist only after show, so they are recolored here rather than through
            // the builder.
            Button bn = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            bn.setTextColor(getResources().getColor(R.color.colorPrimary));
            bn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            bn.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (R.id.notes_sm == view.getId()) {
            // Plain note with no feedback tag; submitFeedback then sends the note plus any earlier
            // edit.
            showNoteDialog(null, "Add any remark about this response", "Feedback");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before content is added to the window, which is why
        // this runs first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Bundle bundle = getArguments();
        // Arguments must be present; a missing bundle or a missing "data" entry throws here or at
        // the first use of content.
        content = (Content) bundle.getSerializable("data");
        isLongPress = bundle.getBoolean("isLongpress");
        rootView = inflater.inflate(R.layout.special_menu, container, false);
        rootView.setOnClickListener(this);
        TextView message = rootView.findViewById(R.id.message);
        ImageView img = (ImageView) rootView.findViewById(R.id.item_image);
        RelativeLayout container_img = (RelativeLayout) rootView.findViewById(R.id.image_view_container);
        TextView imageText = rootView.findViewById(R.id.image_text);
        final ImageView messageImage = (ImageView) container_img.findViewById(R.id.message_image);
        Rect offsetViewBounds = new Rect();
        anchorView.getGlobalVisibleRect(offsetViewBounds);
        View item = rootView.findViewById(R.id.item);
        View bottomLayout = rootView.findViewById(R.id.bottom_sm);
        messageImage.setVisibility(View.GONE);

        if (TextUtils.isEmpty(content.getEdited())) {
            message.setText(content.getValue());
        } else {
            message.setText(content.getEdited());
        }
        // The message item is placed at the anchor's screen position, raised by 25 dp converted to
        // pixels, and the bottom bar starts at the same point.
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        item.setX(location[0]);
        item.setY(location[1] - AppUtils.dpToPxFloat(25.0F, getContext()));
        bottomLayout.setX(item.getX());
        bottomLayout.setY(item.getY());

        // Only text containing "http" gets web links, and the check is made on the original value
        // even when the edited text is shown.
        if (content.getValue().contains("http")) {
            Linkify.addLinks(message, Linkify.WEB_URLS);
        }
        // Report-issue taps are handled by CloseClickListener, built with this dialog and the code
        // 3.
        rootView.findViewById(R.id.report_issue).setOnClickListener(new CloseClickListener(this, 3));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides any keyboard left open by an input, 100 ms after resume; hideKeyboard does nothing
        // until noteInput has been set.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                hideKeyboard(FeedbackDialog.this);
            }
        }, 100);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Full-screen size makes the root view span the screen, so a tap anywhere off the menu
            // reaches onClick and dismisses the dialog.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView.findViewById(R.id.like_sm).setOnClickListener(this);
        rootView.findViewById(R.id.dislike_sm).setOnClickListener(this);
        rootView.findViewById(R.id.edit_message_sm).setOnClickListener(this);
        rootView.findViewById(R.id.notes_sm).setOnClickListener(this);
        LinearLayout bottomLayout = (LinearLayout) rootView.findViewById(R.id.bottom_sm);

        if (Flags.TRUE || isLongPress) {
        } else {
            LinearLayout bottomMsgLayout = (LinearLayout) rootView.findViewById(R.id.bottom_msg_sm);
            bottomMsgLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.add(this, tag);
        transactionId = transaction.commitAllowingStateLoss();
        return transactionId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Method-reference target for the Cancel button of the issue list.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    /**
     * Takes the dialog explicitly. Does nothing before an input dialog has assigned noteInput, and
     * needs the dialog still attached, since it calls getActivity.
     */
    public static void hideKeyboard(FeedbackDialog dialog) {
        if (dialog.noteInput != null) {
            InputMethodManager imm = (InputMethodManager) dialog.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(dialog.noteInput.getWindowToken(), 0);
        }
    }

    /**
     * The feedback argument is the tag passed on to submitFeedback: null for plain notes and
     * "dislike" after a thumbs down. The message and title only label the dialog.
     */
    public final void showNoteDialog(final String feedback, String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        View viewInflated = LayoutInflater.from(getContext()).inflate(R.layout.editor, (ViewGroup) null);
        noteInput = (EditText) viewInflated.findViewById(R.id.message_sm);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInputFromWindow(noteInput.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
            }
        }, 100);
        builder.setView(viewInflated);
        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String note = noteInput.getText().toString();
                // An empty note only shows a toast, and the AlertDialog still closes, because its
                // positive button dismisses it after this listener returns.
                if (TextUtils.isEmpty(note)) {
                    Toast.makeText(getContext(), "Please enter some note", Toast.LENGTH_SHORT).show();
                } else {
                    submitFeedback(false, feedback, note);
                    hideKeyboard(FeedbackDialog.this);
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hideKeyboard(FeedbackDialog.this);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        Button bn = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        bn.setTextColor(getResources().getColor(R.color.colorPrimary));
        bn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        bn.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * A like submits at once with feedback "like" and emoji status 1. A dislike sets status 2 and
     * asks for a note first, submitting "dislike" only when a non-empty note is saved.
     */
    public final void showEmojiFeedback(boolean feedback, ImageView imageView) {
        imageView.clearAnimation();
        if (feedback) {
            imageView.setImageResource(R.drawable.ic_thumb_up_black_24dp);
            content.setEmojiStatus(1);
            submitFeedback(false, "like", null);
        } else {
            imageView.setImageResource(R.drawable.ic_thumb_down_black_24dp);
            content.setEmojiStatus(2);
            showNoteDialog("dislike", "What didn't work for you?", "Tell menu_tool_selected");
        }
        imageView.setVisibility(View.VISIBLE);
        Runnable updateRunnable = new Runnable() {
            public void run() { /* Nothing to do */ }
        };
        rootView.postDelayed(updateRunnable, 1000);
    }

    /**
     * Returns false only when an edit is saved with empty text. Otherwise it builds the request
     * object, writes any new edit into content, hands content to the target fragment as RESULT_OK
     * under "data", dismisses this dialog and returns true, including when a JSONException skips
     * the hand-back.
     */
    public boolean submitFeedback(boolean isEdit, String feedback, String note) {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("please wait...");
        progressDialog.setCancelable(false);
        // Comes from whichever input dialog last set noteInput, and is null if none has.
        String editFeedback = noteInput != null ? noteInput.getText().toString() : null;
        if (TextUtils.isEmpty(editFeedback) && isEdit) {
            Toast.makeText(getActivity(), "Please enter something", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
            return false;
        }
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("original_text", content.getValue());
            // An edit sends only the new text, while other calls carry the stored edit, note and
            // feedback tag, each left out when empty. Example: a like gives original_text,
            // feedback "like", content_index and question_id.
            if (isEdit) {
                requestObject.put("edited_text", editFeedback);
            } else {
                if (!TextUtils.isEmpty(content.getEdited())) {
                    requestObject.put("edited_text", content.getEdited());
                }
                if (!TextUtils.isEmpty(note)) {
                    requestObject.put("note", note);
                }
                if (!TextUtils.isEmpty(feedback)) {
                    requestObject.put("feedback", feedback);
                }
            }
            requestObject.put("content_index", content.getIndex());
            requestObject.put("question_id", content.getQuestionId());
            // Only an edit updates content, so the returned Content carries the new text to the
            // target fragment.
            if (isEdit && noteInput != null) {
                content.setEdited(noteInput.getText().toString());
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", content);
            intent.putExtras(bundle);
            // Needs a target fragment set with setTargetFragment; without one, getTargetFragment
            // returns null and this call throws.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            dismiss();
        } catch (JSONException e) {
            e.getMessage();
        }
        return true;
    }

    /**
     * Callback the host activity must implement, enforced in onAttach; issueSelected receives an
     * issue and a reason.
     */
    public interface IssueListener {
        void issueSelected(String issue, String reason);
    }
}
