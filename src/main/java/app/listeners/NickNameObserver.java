/*
 * On each emitted UserModel, passes it to the nickname activity's submitName together with the
 * nickname captured at construction.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import base.wysa.model.UserModel;
import base.wysa.ui.onBoarding.NickNameActivity;

public final class NickNameObserver implements Observer {
    public final NickNameActivity activity;
    public final String nickname;

    public NickNameObserver(NickNameActivity nickNameActivity, String str) {
        this.activity = nickNameActivity;
        this.nickname = str;
    }

    @Override
    public final void onChanged(Object value) {
        NickNameActivity nickNameActivity = this.activity;
        String str = this.nickname;
        // The emitted value must be a UserModel, or the cast throws ClassCastException.
        UserModel userModel = (UserModel) value;
        nickNameActivity.submitName(str, userModel);
    }
}
