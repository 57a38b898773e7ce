/*
 * Full-screen connectivity error dialog with retry, cancel and feedback actions. Retry goes to the
 * host activity's RetryListener when there is one. Otherwise it reports RESULT_OK with retry set
 * to true to the target fragment and dismisses. Cancel finishes the hosting activity.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.common2.AppUtils;
import base.wysa.R;
import base.wysa.application.BaseChatApplication;

@SuppressWarnings({"EmptyMethod"})
public class RetryDialog extends DialogFragment {
    // Static, so it is shared by all instances; each construction resets it to 1.
    public  static  int retryCount;
    public ImageView serverDownImage;
    public int transactionId;

    // Since the constructor resets the count, the feedback layout appears only if the count is
    // raised above 1 between construction and view creation.
    public RetryDialog() {
        // Fragments need a public no-arg constructor
        retryCount = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host activity implementing RetryListener takes over retries; other hosts leave
        // listener unchanged.
        if (context instanceof RetryListener)
            listener = (RetryListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so a later retry click takes the target-fragment path.
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        BaseChatApplication.logMessage("CONNECTIVITY_OPENED");
        return inflater.inflate(R.layout.fragment_retry_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseChatApplication.logMessage("CONNECTIVITY_RETRIED");
                // Without a listener the dialog reports and closes itself. With one, the dialog
                // stays open and closing it is left to the listener.
                if(listener == null) {
                    Intent intent = new Intent();
                    Bundle arguments = new Bundle();
                    arguments.putBoolean("retry", true);
                    intent.putExtras(arguments);

                    if (getTargetFragment() != null)
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                    dismiss();

                } else {
                    listener.onRetryRequested();
                }
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the host activity rather than just this dialog; the fragment must still
                // be attached.
                getActivity().finish();
                BaseChatApplication.logMessage("CONNECTIVITY_CANCELLED");

            }
        });

        // After more than one try, retry is replaced by the feedback action.
        if(retryCount > 1) {
            view.findViewById(R.id.retry).setVisibility(View.GONE);
            view.findViewById(R.id.feedback).setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.sendFeedbackEmail(getContext());
            }
        });

        serverDownImage = view.findViewById(R.id.image_serverdown);
        // Started in a post so the animation runs once the view is attached; the image's drawable
        // must be an AnimationDrawable or the cast throws.
        serverDownImage.post(new Runnable() {
            @Override
            public void run() {
                AnimationDrawable serverAnimation = (AnimationDrawable)serverDownImage.getDrawable();
                if(!serverAnimation.isRunning())
                    serverAnimation.start();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    public RetryListener listener;

    /**
     * Notified when the user asks to retry the connection.
     */
    public interface RetryListener {
        void onRetryRequested();
    }

    @Override
    public int show(FragmentTransaction fragmentTransaction, String tag) {
        fragmentTransaction.add(this, tag);
        transactionId = fragmentTransaction.commitAllowingStateLoss();
        return transactionId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Adds one fixed entry before the superclass saves, so the saved bundle always holds at
        // least this key.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);

    }
}
