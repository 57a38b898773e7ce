package callbacks;

import base.wysa.ui.settings.SettingFragment;
import base.wysa.utils.ExpandableLayout;

/**
 * Turns the settings menu's arrow with the expandable section: it points up while the section is
 * open and down while it is closed.
 */
public final class ViewModelUserCallback implements ExpandableLayout.StateListener {
    public final SettingFragment fragment;

    public ViewModelUserCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStateChanged(ExpandableLayout expandableLayout, boolean isExpanded) {
        if (fragment.arrowView != null) {
            fragment.arrowView.setRotation(isExpanded ? 180 : 360);
        }
    }
}
