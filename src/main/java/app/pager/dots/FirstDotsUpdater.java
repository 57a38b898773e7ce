/*
 * Reshapes a CustomDotView's dot list at its start: the first two dots become SMALL and MEDIUM, a
 * new ACTIVE dot is inserted at insertIndex, and the view is invalidated to redraw.
 */
package app.pager.dots;

import base.wysa.utils.layoutUtils.pager.CustomDotView;
import base.wysa.utils.layoutUtils.pager.Dot;

public class FirstDotsUpdater implements DotStateUpdater {

    public final CustomDotView dotView;
    public final int insertIndex;

    public FirstDotsUpdater(CustomDotView dotView, int insertIndex) {
        this.dotView = dotView;
        this.insertIndex = insertIndex;
    }

    @Override
    public void update() {
        // Needs at least two dots.
        dotView.dots.get(0).state = Dot.State.SMALL;
        dotView.dots.get(1).state = Dot.State.MEDIUM;
        final Dot activeDot = new Dot();
        activeDot.state = Dot.State.ACTIVE;
        dotView.dots.add(insertIndex, activeDot);
        dotView.invalidate();
    }
}
