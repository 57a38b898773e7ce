/*
 * Serves as both an expand/collapse listener and a generic callback, casting the stored target for
 * each use. For state changes, type 0 lets FaqAdapter rotate an FAQ row's arrow, and any other
 * type rotates a to-do category header arrow. callBack ignores type and always treats the target
 * as the media activity that shows subtitles.
 */
package app;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.ui.media.ActivityTabMedia;
import base.wysa.utils.ExpandableLayout;

import app.ui.adapters.FaqAdapter;
import app.ui.checklist.TodoListAdapter;

import java.util.List;

public final class ExpandableStateListener implements ExpandableLayout.StateListener, GenericCallback
{
	public final Object target;
	public final int type;

	public ExpandableStateListener(Object target, int type)
	{
		this.type = type;
		this.target = target;
	}

	@Override public final void onStateChanged(ExpandableLayout expandableLayout, boolean isExpanded)
	{
		switch(type)
		{
			case 0:
				FaqAdapter.rotateArrow((FaqAdapter.FaqViewHolder)target, expandableLayout, isExpanded);
				break;
			default:
				final TodoListAdapter.CategoryViewHolder categoryViewHolder = (TodoListAdapter.CategoryViewHolder)target;
				if (isExpanded)
				{
					// Absolute rotations are set, 270 when expanded and 90 when collapsed, so
					// repeated events leave the arrow in the same place; only expansion is logged.
					categoryViewHolder.binding.header.headerLayout.findViewById(R.id.arrow).setRotation(270);
					BaseChatApplication.logMessage("TODO_EXPANDED");
				}
				else
					categoryViewHolder.binding.header.headerLayout.findViewById(R.id.arrow).setRotation(90);
		}
	}

	@Override public final void callBack(Object subtitles)
	{
		final ActivityTabMedia activityTabMedia = (ActivityTabMedia)target;
		// The payload is cast to a raw List with no check on its elements.
		activityTabMedia.showSubtitle((List)subtitles);
	}
}
