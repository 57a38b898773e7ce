/*
 * One click listener serves two roles, chosen by kind: 0 shows the research opt-out success toast,
 * and any other value toggles an expandable section.
 */
package app.settings.actions;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import base.wysa.R;
import base.wysa.ui.settings.SettingFragment;
import base.wysa.utils.ExpandableLayout;

public final class SettingClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The type of target must match kind: a SettingFragment for 0 and an ExpandableLayout
     * otherwise, or the cast in onClick throws ClassCastException. For example, (layout, 1)
     * toggles layout.
     */
    public final Object target;

    public SettingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Context context = ((SettingFragment) target).activity;
                Toast.makeText(context, context.getString(R.string.opt_out_research_success), Toast.LENGTH_SHORT).show();
                return;
            }
            default:
                ((ExpandableLayout) target).toggle();
                return;
        }
    }
}
