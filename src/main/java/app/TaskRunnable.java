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
import com.google.firebase.messaging.c_2;

import java.lang.reflect.Field;
import java.util.Objects;
import java.util.concurrent.Executor;

import messaging.RpcClient;
import messaging.TokenUtils;

/**
 * Runnable that performs one of several deferred tasks, chosen by {@code kind}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * kind 0 attaches a debounced click listener, 1 hands a location to a consumer, 2 forwards a
     * GNSS start, and any other value deletes the messaging token.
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
                View.OnClickListener debouncedClickListener = ((View.OnClickListener) this.target);
                View view = ((View) argument);
                Objects.requireNonNull(debouncedClickListener);
                // A null view is skipped, leaving no listener attached.
                if (view != null) {
                    view.setOnClickListener(debouncedClickListener);
                }
                break;
            }
            case 1: {
                Consumer consumer = (Consumer) target;
                Location location = (Location) argument;
                Field field = LocationManagerCompat.a;
                consumer.accept(location);
                break;
            }
            case 2: {
                LocationManagerCompat.m_2 transport = ((LocationManagerCompat.m_2) target);
                Executor executor = (Executor) argument;
                // onStarted is forwarded only when transport.b is the very same instance as the
                // given executor.
                if (transport.b == executor) {
                    transport.a.onStarted();
                }
                break;
            }
            default: {
                FirebaseMessaging firebaseMessaging = ((FirebaseMessaging) target);
                TaskCompletionSource taskCompletionSource = ((TaskCompletionSource) this.argument);
                String str = FirebaseMessaging.INSTANCE_ID_SCOPE;
                Objects.requireNonNull(firebaseMessaging);
                try {
                    RpcClient rpcClient = firebaseMessaging.e;
                    Objects.requireNonNull(rpcClient);
                    Bundle bundle = new Bundle();
                    // Tasks.await blocks until the delete request finishes and throws if called on
                    // the main thread, so this branch must run on a background thread.
                    bundle.putString("delete", "1");
                    Tasks.await(
                            rpcClient.extractResponse(rpcClient.startRpc(TokenUtils.getSenderId(rpcClient.app), "*", bundle)));
                    c_2 store = FirebaseMessaging.c(firebaseMessaging.d);
                    String subtype = firebaseMessaging.d();
                    String senderId = TokenUtils.getSenderId(firebaseMessaging.a);
                    // Remove the cached token entry for this subtype and sender
                    synchronized (store) {
                        String tokenKey = store.a(subtype, senderId);
                        SharedPreferences.Editor edit = store.a.edit();
                        edit.remove(tokenKey);
                        // commit() writes synchronously while the lock is held, so the entry is
                        // gone before the task completes.
                        edit.commit();
                    }
                    taskCompletionSource.setResult(null);
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
            }
        }
    }
}
