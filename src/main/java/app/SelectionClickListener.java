/*
 * Handles either a replay/pause toggle in chat or the choice of a security question in the
 * password-recovery list. The second path keeps its selection state in ForgetPasswordModel's
 * static data, indexed by the view tag. A click is honoured only while at most three questions are
 * selected and the question is not flagged deSelect. Once exactly three are chosen, Next is
 * enabled and every other question is flagged so that further clicks on it are ignored.
 */
package app;

import android.view.View;
import android.widget.ImageView;

import app.ui.adapters.ChatAdapter;
import app.ui.adapters.ForgetPasswordAdapter;

import base.wysa.R;
import base.wysa.model.ForgetPasswordModel;
import base.wysa.ui.ForgetPassword;
import base.wysa.utils.ExpandableTextView;

import java.util.ArrayList;

public final class SelectionClickListener implements View.OnClickListener
{
	public final int type;
	public final Object target;
	public final Object extra;

	public SelectionClickListener(Object target, Object extra, int type)
	{
		this.type = type;
		this.target = target;
		this.extra = extra;
	}

	@Override public final void onClick(View v)
	{
		switch(type)
		{
			case 0:
				final ImageView replayOrPause = (ImageView)target;
				final ExpandableTextView textViewExpand = (ExpandableTextView)extra;
				ChatAdapter.toggleReplayText(replayOrPause, textViewExpand, v);
				break;
			default:
				final ForgetPasswordAdapter forgetPasswordAdapter = (ForgetPasswordAdapter)target;
				final ForgetPasswordAdapter.ForgetPasswordViewHolder viewHolder
					= (ForgetPasswordAdapter.ForgetPasswordViewHolder)extra;
				final int index = (int)v.getTag();
				// The tag is an index into ForgetPasswordModel.values(), and the chosen value is
				// kept on the adapter as currentModel.
				forgetPasswordAdapter.currentModel = ForgetPasswordModel.values()[index];
				if (ForgetPasswordModel.selectedCount() <= 3
					&& !forgetPasswordAdapter.currentModel.getDeSelect())
				{
					// Clicking an already selected question unselects it, so clearDeselect runs
					// before the style and the selection are updated.
					if (forgetPasswordAdapter.currentModel.getSelected())
					{
						ForgetPasswordModel.clearDeselect();
					}
					// The style is given the new selected state, computed ahead of the toggle
					// below.
					forgetPasswordAdapter.applyOptionStyle
						(
							v,
							viewHolder.outerLayout,
							!forgetPasswordAdapter.currentModel.getSelected(),
							forgetPasswordAdapter.currentModel.getDeSelect()
						);
					forgetPasswordAdapter.currentModel.setSelected(!forgetPasswordAdapter.currentModel.getSelected());
					final ForgetPasswordAdapter.ForgetPasswordListener listener = forgetPasswordAdapter.listener;
					final ForgetPasswordModel item = forgetPasswordAdapter.currentModel;
					// The adapter's listener must be the ForgetPassword screen, whose button and
					// adapter are updated here.
					final ForgetPassword forgetPassword = (ForgetPassword)listener;
					if (!item.getDeSelect())
					{
						// For example, choosing a third question makes the count 3, which enables
						// Next and flags the other values deSelect; with two chosen, Next stays
						// disabled.
						if (ForgetPasswordModel.selectedCount() == 3)
						{
							forgetPassword.nextButton.setBackgroundResource(R.color.colorPrimary_light);
							forgetPassword.nextButton.setEnabled(true);
							ArrayList<ForgetPasswordModel> allSelected = ForgetPasswordModel.getAllSelected();
							for (ForgetPasswordModel model : ForgetPasswordModel.values())
							{
								if (!allSelected.contains(model))
								{
									model.setDeSelect(true);
								}
							}
						}
						else
						{
							forgetPassword.nextButton.setBackgroundResource(R.color.com_facebook_button_border_color_focused);
							forgetPassword.nextButton.setEnabled(false);
						}
						// A full refresh redraws every row, because flags may have changed on
						// questions other than the clicked one.
						forgetPassword.questionAdapter.notifyDataSetChanged();
					}
				}
		}
	}
}
