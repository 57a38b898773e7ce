/*
 * Handles two kinds of click, chosen by type. Type 0 opens a science dialog for the chat content
 * at the stored position, adding it to the host activity with the chat fragment as its target. Any
 * other type toggles completion of a checklist item and reports it, but only when a network is
 * available.
 */
package app;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.ChatAdapter;
import app.dialog.ScienceDialogFragment;
import app.network.BindingAdapters;
import app.ui.checklist.ChecklistItemAdapter;

import base.wysa.model.Content;
import base.wysa.ui.BaseChatFragment;

import java.util.Objects;

public final class ScienceDialogClickListener implements View.OnClickListener
{
	public final RecyclerView.Adapter adapter;
	public final int position;
	public final int type;

	public ScienceDialogClickListener(RecyclerView.Adapter adapter, int position, int type)
	{
		this.type = type;
		this.adapter = adapter;
		this.position = position;
	}

	@Override public final void onClick(View view)
	{
		switch(type)
		{
			case 0:
				final ChatAdapter chatAdapter = (ChatAdapter)adapter;
				final int position = this.position;
				final BaseChatFragment.ContentActionListener chatListener = chatAdapter.chatListener;
				final Content content = chatAdapter.contents.get(position);
				// The chat listener must be a ChatCallbacks, because its fragment supplies both
				// the target and the host activity.
				final BaseChatFragment.ChatCallbacks chatCallbacks = (BaseChatFragment.ChatCallbacks)chatListener;
				Fragment scienceDialog = ScienceDialogFragment.newInstance(content.getQuestionId(), "why");
				// The target fragment receives results from this dialog under request code 3221.
				scienceDialog.setTargetFragment(chatCallbacks.fragment, 3221);
				FragmentActivity activity = chatCallbacks.fragment.getActivity();
				// Throws NullPointerException at once if the fragment is no longer attached to an
				// activity.
				Objects.requireNonNull(activity);
				// commitAllowingStateLoss lets the add go through even after the activity has
				// saved its state, where commit would throw.
				activity.getSupportFragmentManager().beginTransaction().add(scienceDialog, "scienceDialog")
					.commitAllowingStateLoss();
				break;
			default:
				final ChecklistItemAdapter checklistItemAdapter = (ChecklistItemAdapter)adapter;
				final int index = this.position;
				if (BindingAdapters.isNetworkAvailable(view.getContext()))
				{
					// The item is toggled locally before onItemUpdated, so the listener sees the
					// new state; while offline, a click changes nothing and only shows a toast.
					checklistItemAdapter.items.get(index).setCompleted(!checklistItemAdapter.items.get(index).isCompleted());
					checklistItemAdapter.listener.onItemUpdated(checklistItemAdapter.items.get(index), index);
				}
				else
				{
					Toast.makeText(view.getContext(), "Check your internet connection and try again", Toast.LENGTH_SHORT).show();
				}
		}
	}
}
