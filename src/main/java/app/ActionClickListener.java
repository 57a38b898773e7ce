/*
 * Dispatches a view click to one of seven behaviours chosen by the integer type fixed at
 * construction. Each behaviour casts the stored target to the class it expects, so the type and
 * target must be paired correctly or onClick throws ClassCastException. Types 0 to 5 have their
 * own cases and every other value runs the default branch. Depending on type, a click opens a
 * player, toggles a check-in answer, opens a web view, defers screen lock, starts or stops speech
 * recognition, submits a check-in time, or sets up a parent onboarding screen.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Toast;

import app.ui.adapters.ChatAdapter;
import app.ui.adapters.CheckinAdapter;
import app.dialog.MediaDialogFragment;
import app.pinscreen.PinEnableDialog;
import app.common2.AppUtils;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.db.ContentPreference;
import base.wysa.model.AssessmentModel;
import base.wysa.ui.BaseChatFragment;
import base.wysa.ui.CheckInAssessmentActivity;
import base.wysa.ui.onBoarding.CheckInTimeActivity;
import base.wysa.ui.onBoarding.ParentOnboardActivity;

import java.util.Locale;

public final class ActionClickListener implements View.OnClickListener
{
	/**
	 * Selects the case in onClick; any value outside 0 to 5 runs the default branch.
	 */
	public final int type;
	/**
	 * A context, adapter, dialog, fragment or activity, depending on type; it is cast without any
	 * check.
	 */
	public final Object target;

	public ActionClickListener(Object target, int type)
	{
		this.type = type;
		this.target = target;
	}

	@Override public final void onClick(View v)
	{
		switch(type)
		{
			case 0:
				final Context context = (Context)target;
				ChatAdapter.openPlayerActivity(context, v);
				break;
			case 1:
				final CheckinAdapter cp = (CheckinAdapter)target;
				// The model is read from the tag stored under the R.string.object key, so the
				// binder must have set that keyed tag.
				AssessmentModel model = (AssessmentModel)v.getTag(R.string.object);
				// A null selection counts as unselected, so the first click sets it to true and
				// later clicks flip it. The adapter's listener is then cast to
				// CheckInAssessmentActivity, which is told of the change before a scroll is
				// scheduled.
				model.setSelected(model.getSelected() == null || !model.getSelected());
				((CheckInAssessmentActivity)cp.listener).onAssessmentSelected(model);
				((CheckInAssessmentActivity)cp.listener).scheduleScroll();
				break;
			case 2:
				final MediaDialogFragment mediaDialogFragment = (MediaDialogFragment)target;
				BaseChatApplication.logMessage("OPEN_CREDITS");
				// The view's plain tag must be a String; it is passed with a null third argument
				// and true as the last flag.
				AppUtils.showWebView((String)v.getTag(), mediaDialogFragment.getFragmentManager(), null,true);
				break;
			case 3:
				final PinEnableDialog pinEnableDialog = (PinEnableDialog)target;
				BaseChatApplication.logMessage("SCREEN_LOCK_LATER");
				// The deferral is stored in preferences before the message is shown.
				ContentPreference.getInstance().putBoolean(ContentPreference.PreferenceKey.SYSTEM_LOCK_ENABLE_LATER, true);
				pinEnableDialog.showMessage("No worries! You can always enable your phone’s pin, pattern or password for Serenly by going to the Serenly settings and clicking on 'Enable Screen lock'");
				break;
			case 4:
				final BaseChatFragment commonChatFragment = (BaseChatFragment)target;
				// While isResumed is true, the click only shows a toast and recognition is not
				// touched.
				if (commonChatFragment.isResumed)
				{
					Toast.makeText(commonChatFragment.hostActivity, "Sorry! Please speak once I finish", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// startSpeechRecognition runs first; if it leaves speechRecognizer null, the
					// click ends here.
					commonChatFragment.startSpeechRecognition();
					if (commonChatFragment.speechRecognizer == null)
						return;
					// The label text also acts as the listening state: if it already reads
					// Listening..., this click stops recognition instead of starting it.
					if (!commonChatFragment.speakLabel.getText().equals("Listening..."))
					{
						commonChatFragment.speakLabel.setText("Listening...");
						commonChatFragment.rootView.findViewById(R.id.mic_background).setVisibility(View.VISIBLE);
						commonChatFragment.awaitingSpeechResult = true;
						BaseChatApplication.logMessage("MIC_OPENED");
						Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
						intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
						intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
						intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false);
						// Partial results are off and at most one result is requested, so only a
						// single final transcript comes back.
						intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
						intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 100000000);
						intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 100000000);
						intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, 100000000);
						// A SecurityException from startListening is reported with a toast and a
						// log event, and execution then continues to the wake lock.
						try
						{
							commonChatFragment.speechRecognizer.startListening(intent);
						}
						catch (SecurityException e)
						{
							Toast.makeText(commonChatFragment.hostActivity, "Google voice typing must be enabled!", Toast.LENGTH_SHORT).show();
							BaseChatApplication.logMessage("TYPING_VOICE_DISABLED");
						}
						// The power service comes from getActivity(), while the toasts use
						// hostActivity.
						PowerManager powerManager = (PowerManager)commonChatFragment.getActivity().getSystemService(Context.POWER_SERVICE);
						if (powerManager != null)
						{
							commonChatFragment.wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "wysa:wakelock");
							// The timeout is in milliseconds, so the lock releases itself after
							// 120000 ms (two minutes), even if it is never released explicitly.
							commonChatFragment.wakeLock.acquire(120000);
						}
					}
					else
						commonChatFragment.stopSpeechRecognition();
				}
				break;
			case 5:
				final CheckInTimeActivity checkInTimeActivity = (CheckInTimeActivity)target;
				checkInTimeActivity.submitResponse();
				break;
			default:
				final ParentOnboardActivity parentOnboardActivity = (ParentOnboardActivity)target;
				parentOnboardActivity.setupScreen();
		}
	}
}
