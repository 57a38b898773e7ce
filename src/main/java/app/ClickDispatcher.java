package app;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.model.CardsItem;
import base.wysa.ui.notification_pack.NotificationCategory;

import java.io.Serializable;

/**
 * Kind 0 is an "open" row of the notification settings (first: the row view, second: its
 * NotificationItemModel): it opens that notification category. Kind 1 is an onboarding card
 * (first: the screen's GenericCallback, second: the CardsItem): the card goes to the callback.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public ClickDispatcher(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Context context = ((View) first).getContext();
                Intent intent = new Intent(context, NotificationCategory.class);
                intent.putExtra("NOTIFICATION_ITEM", (Serializable) second);
                context.startActivity(intent);
                break;
            }
            default:
                ((GenericCallback<CardsItem>) first).callBack((CardsItem) second);
                break;
        }
    }
}
