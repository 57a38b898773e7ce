/*
 * Plays two roles. As a GenericCallback, it passes a tapped card and the stored screen to
 * ActivityWellbeingScore. As a Task continuation, it drops the stored string key from a
 * PendingRequests pending collection. The fields' real types depend on the role.
 */
package app.listeners;

import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.model.CardsItem;
import base.wysa.model.UserModel;
import base.wysa.ui.onBoarding.ActivityWellbeingScore;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.requests.PendingRequests;

public final class WellbeingCallback implements GenericCallback, Continuation {
    public final Object activity;
    public final Object screen;

    public WellbeingCallback(Object activity, Object screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public final void callBack(Object obj) {
        ((ActivityWellbeingScore) this.activity).onCardClicked((UserModel.OnboardingScreen) this.screen, (CardsItem) obj);
    }

    @Override
    public final Object then(Task task) {
        PendingRequests requests = (PendingRequests) this.activity;
        String str = (String) this.screen;
        // The removal happens under the requests object's lock, and the incoming task is returned
        // unchanged.
        synchronized (requests) {
            requests.pending.remove(str);
        }
        return task;
    }
}
