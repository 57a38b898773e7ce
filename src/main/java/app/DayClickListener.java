package app;

import android.view.View;

import app.ui.adapters.DaysAdapter;

import base.wysa.model.DayModel;
import base.wysa.ui.notification_pack.NotificationSubCategory;

/**
 * Kind 0 is a tap on a reminder day: the day is switched on or off, the row is redrawn and a
 * reminder editor listening to the adapter rebuilds its days text.
 */
public final class DayClickListener implements View.OnClickListener {
    public final int kind;
    public final DaysAdapter adapter;
    public final DayModel day;

    public DayClickListener(DaysAdapter adapter, DayModel day, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.day = day;
    }

    @Override
    public final void onClick(View view) {
        day.setSelected(!day.getSelected());
        adapter.notifyItemChanged(adapter.days.indexOf(day));
        if (adapter.listener instanceof NotificationSubCategory) {
            ((NotificationSubCategory) adapter.listener).updateDaysText(adapter.days);
        }
    }
}
