/*
 * Routes a click to one of six actions selected by type, each casting the target to its own screen
 * or adapter. Type 0 sends a new card carrying only the action coach to the feed listener. Type 1
 * clears non-applicable assessment answers before fading out, and type 2 asks to delete the tagged
 * saved session. Types 3 and 4 pass the click to static handlers, and any other type opens the
 * research opt-out dialog.
 */
package app;

import android.view.View;

import app.ui.adapters.FeedAdapter;

import base.wysa.R;
import base.wysa.adapter.SessionAdapter;
import base.wysa.model.AssessmentModel;
import base.wysa.model.CardsItem;
import base.wysa.ui.assessment.AssessmentActivity;
import base.wysa.ui.journey.SavedChatActivity;
import base.wysa.ui.onBoarding.ActionHandlerActivity;
import base.wysa.ui.onBoarding.ActivitySyncData;
import base.wysa.ui.settings.SettingFragment;

public final class MultiActionClickListener implements View.OnClickListener
{
	public final Object target;
	public final int type;

	public MultiActionClickListener(Object target, int type)
	{
		this.type = type;
		this.target = target;
	}

	@Override public final void onClick(View v)
	{
		switch(type)
		{
			case 0:
				final FeedAdapter feedAdapter = (FeedAdapter)target;
				CardsItem coach = new CardsItem();
				coach.setAction("coach");
				feedAdapter.actionListener.onClick(coach);
				break;
			case 1:
				final AssessmentActivity em = (AssessmentActivity)target;
				// Only non-applicable models are forced to unselected, and applicable ones keep
				// their state; this loop finishes before fadeOutAndFinish runs.
				for (AssessmentModel model : em.models)
				{
					if (!model.isApplicable())
						model.setSelected(false);
				}
				em.fadeOutAndFinish();
				break;
			case 2:
				final SavedChatActivity mp = (SavedChatActivity)target;
				// The session model is read from the tag stored under the R.string.object key.
				final SessionAdapter.Model history = (SessionAdapter.Model)v.getTag(R.string.object);
				mp.confirmDelete(history);
				break;
			case 3:
				final ActionHandlerActivity activityActionHandler = (ActionHandlerActivity)target;
				ActionHandlerActivity.onBackClick(activityActionHandler, v);
				break;
			case 4:
				final ActivitySyncData activitySyncData = (ActivitySyncData)target;
				ActivitySyncData.onPrivacyLinkClick(activitySyncData, v);
				break;
			default:
				final SettingFragment settingFragment = (SettingFragment)target;
				settingFragment.showOptOutResearchDialog();
		}
	}
}
