/*
 * Fills a tool screen from a ToolModel. It loads the model's background image URL into the
 * background view and sets the list's layout animation. It then attaches a ToolsAdapter built with
 * a ToolActionListener for the same activity and model and the label "toolkit".
 */
package app.ui.callbacks;

import android.view.animation.LayoutAnimationController;

import app.ui.adapters.ToolsAdapter;
import app.network.BindingAdapters;

import base.wysa.model.ToolModel;
import base.wysa.ui.BaseToolActivity;
import base.wysa.ui.ToolActionListener;

import com.google.android.exoplayer2.source.MediaSourceEventListener;

/**
 * The three untyped arguments depend on kind. Kind 0 takes (BaseToolActivity, ToolModel,
 * LayoutAnimationController); other kinds do nothing. A wrong order fails at the cast.
 */
public final class ToolsLoadRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BaseToolActivity activity = (BaseToolActivity) first;
                ToolModel toolModel = (ToolModel) second;
                LayoutAnimationController controller = (LayoutAnimationController) third;
                // toolModel.getBackground() must be non-null here, or this line throws.
                BindingAdapters.loadImage(activity.binding.backgroundImage, toolModel.getBackground().getImageUrl());
                // Set before the adapter, so the controller is in place when the rows for the new
                // adapter are laid out.
                activity.binding.toolList.setLayoutAnimation(controller);
                ToolsAdapter adapter = new ToolsAdapter(toolModel, new ToolActionListener(activity, toolModel), "toolkit");
                activity.binding.toolList.setAdapter(adapter);
                break;
        }
    }

    public ToolsLoadRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
