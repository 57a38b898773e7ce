/*
 * Dispatches one of five click actions, chosen by type. Type 0 opens a tagged image attachment.
 * Type 1 completes a check-in: it records a timestamp, merges any custom answer and the extra
 * models, builds a readable summary of the selected answers, puts it all in the activity result
 * and fades the root view out. Type 2 leaves PIN setup, asking first unless in CHECK mode. Type 3
 * forwards to the build-space handler, and any other type moves from gender selection to the
 * referral screen.
 */
package app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.ui.adapters.ChatAdapter;
import app.ui.adapters.CheckinAdapter;
import app.home.CheckInAnimationListener;

import base.wysa.R;
import base.wysa.model.AssessmentModel;
import base.wysa.model.Content;
import base.wysa.ui.CheckInAssessmentActivity;
import base.wysa.ui.ForgetPassword;
import base.wysa.ui.onBoarding.ActivityBuildSpace;
import base.wysa.ui.onBoarding.GenderSelectionActivity;
import base.wysa.ui.onBoarding.OnBoardReferralAct;

import callbacks.DialogCancelListener;

import com.google.gson.Gson;

import app.dialogs.DialogButtonListener;

import org.json.JSONObject;

public final class ViewClickListener2 implements View.OnClickListener
{
	public final Object target;
	public final int type;

	public ViewClickListener2(Object target, int type)
	{
		this.type = type;
		this.target = target;
	}

	@Override public final void onClick(View v)
	{
		switch(type)
		{
			case 0:
				final ChatAdapter chatAdapter = (ChatAdapter)target;
				final Content selectedImageAttachment = (Content)v.getTag();
				chatAdapter.callback.openImage(selectedImageAttachment);
				break;
			case 1:
				final CheckInAssessmentActivity cc = (CheckInAssessmentActivity)target;
				// Each click appends the current time in milliseconds, as text, to the timestamps
				// sent back as checkpoints.
				cc.sessionTimestamps.add(String.valueOf(System.currentTimeMillis()));
				JSONObject action = new JSONObject();
				try
				{
					CheckinAdapter adapter = cc.adapter;
					// The label is trimmed and written back to the adapter while it is checked; a
					// null or blank label adds no model.
					String customText = adapter.label;
					// A non-blank custom answer becomes an extra selected option
					if (customText != null && !TextUtils.isEmpty(adapter.label = customText.trim()))
					{
						AssessmentModel customModel = new AssessmentModel();
						customModel.setQuestion(adapter.label);
						customModel.setSelected(Boolean.TRUE);
						customModel.setCustom(true);
						customModel.setAction("select");
						adapter.items.add(customModel);
					}
					// All adapter items are appended. The extra models are added unless every one
					// is already present, so a partial overlap appends the whole extra list again.
					cc.assessmentModels.addAll(cc.adapter.items);
					if (!cc.assessmentModels.containsAll(cc.assessmentRoot.getMoreAssessmentModel()))
						cc.assessmentModels.addAll(cc.assessmentRoot.getMoreAssessmentModel());
					String message = "";
					for (AssessmentModel assessmentModel : cc.assessmentModels)
					{
						// Models with an empty action or the action show_more are left out of the
						// summary even when selected.
						boolean showMore = TextUtils.isEmpty(assessmentModel.getAction()) || assessmentModel.getAction().equals("show_more");
						if (assessmentModel.selected && !TextUtils.isEmpty(assessmentModel.getQuestion()) && !showMore)
							message = message.concat(assessmentModel.getQuestion()).concat(", ");
					}
					// Used when no qualifying answer is selected.
					String messageText = "Nothing in particular";
					if (!TextUtils.isEmpty(message))
					{
						// Example: "sleep, work, family, " loses its trailing separator, its last
						// comma becomes " and", giving "sleep, work and family", and capitalising
						// gives "Sleep, work and family".
						message = message.replaceAll(", $", "");
						int commaIndex = message.lastIndexOf(",");
						if (commaIndex > -1)
						{
							message = message.substring(0, commaIndex) + " and" + message.substring(commaIndex + 1);
						}
						message = message.substring(0, 1).toUpperCase() + message.substring(1);
						messageText = message;
					}
					Intent result = new Intent();
					// The whole merged list, selected or not, is serialised to JSON with Gson.
					result.putExtra("data", new Gson().toJson(cc.assessmentModels));
					result.putExtra("message_text", messageText);
					result.putExtra("type", cc.assessmentRoot.getType());
					result.putExtra("wysa_message", cc.assessmentRoot.getheaderZero());
					result.putStringArrayListExtra("checkpoints", cc.sessionTimestamps);
					// freeUpgrade is passed on as true only when the launching intent carried it.
					if (cc.getIntent().hasExtra("freeUpgrade"))
					{
						result.putExtra("freeUpgrade", true);
					}
					// The result is set before the 250 ms fade starts, so it is in place whatever
					// the animation listener does afterwards.
					cc.setResult(Activity.RESULT_OK, result);
					Animation animation = new AlphaAnimation(1.0f, 0.0f);
					animation.setDuration(250);
					animation.setAnimationListener(new CheckInAnimationListener(cc));
					cc.findViewById(R.id.root).startAnimation(animation);
				}
				catch (Exception e)
				{
					// Any exception above ends this case without being rethrown, and the steps
					// after the throw do not run.
					String s = e.getMessage();
				}
				break;
			case 2:
				final ForgetPassword fp = (ForgetPassword)target;
				// mode must be non-null; in CHECK mode the screen closes at once without asking.
				if (fp.mode.equals("CHECK"))
					fp.finish();
				else
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(fp, R.style.AppCompatAlertDialogStyle);
					builder.setMessage("Are you sure you want to exit PIN setup?");
					builder.setCancelable(false);
					// The dialog cannot be cancelled, so one of its two buttons must be pressed;
					// Yes is handled by DialogButtonListener with type 1.
					builder.setPositiveButton("Yes", new DialogButtonListener(fp, 1));
					builder.setNegativeButton("no", DialogCancelListener.instance);
					builder.show();
				}
				break;
			case 3:
				final ActivityBuildSpace activityGoals = (ActivityBuildSpace)target;
				activityGoals.buildSpaceClick(v);
				break;
			default:
				final GenderSelectionActivity genderSelectionActivity = (GenderSelectionActivity)target;
				genderSelectionActivity.startActivity(new Intent(genderSelectionActivity, OnBoardReferralAct.class));
				// Finishing after the start removes the gender screen from the back stack.
				genderSelectionActivity.finish();
		}
	}
}
