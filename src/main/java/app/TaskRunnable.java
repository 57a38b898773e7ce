/*
 * Defers one task chosen by kind; only kind 0 has an effect. Kind 0 attaches the target click
 * listener to the view passed as argument. The listener must be non-null even when the view is
 * null, and a null view is skipped without error.
 */
package app;

import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;



import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Field;
import java.util.Objects;
import java.util.concurrent.Executor;


/**
 * Runnable that performs one of several deferred tasks, chosen by {@code kind}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * kind 0 attaches a debounced click listener; other values do nothing.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // target must be a View.OnClickListener and argument a View or null, or the casts
                // throw ClassCastException.
                View.OnClickListener debouncedClickListener = ((View.OnClickListener) this.target);
                View view = ((View) argument);
                Objects.requireNonNull(debouncedClickListener);
                // Setting the listener replaces any click listener the view already had.
                if (view != null) {
                    view.setOnClickListener(debouncedClickListener);
                }
                break;
            }
        }
    }
}
