package app.ui.actions;

import android.app.ProgressDialog;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import base.wysa.ui.assessment.QuizActivity;
import base.wysa.ui.media.ActivityTabMedia;
import base.wysa.ui.todo.CheckListActivity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView;

/**
 * kind picks the action, and target must be of the type that case casts to, or run throws
 * ClassCastException. Other kinds do nothing.
 */
public final class ActivityActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public ActivityActionRunnable(Object object, int kind) {
        this.kind = kind;
        target = object;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ProgressDialog) target).dismiss();
                return;
            case 1:
                QuizActivity quizActivity = (QuizActivity) target;
                // The index is advanced before the question is shown, so from index 2 it shows
                // index 3.
                quizActivity.showQuestion(quizActivity.currentIndex += 1);
                return;
            case 2:
                ((ActivityTabMedia) target).hideControls();
                return;
            case 3:
                ((CheckListActivity) target).finish();
                return;
        }
    }
}
