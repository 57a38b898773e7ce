/*
 * Same reshaping as FirstDotsUpdater but at the end of the list: the last dot becomes SMALL and
 * the one before it MEDIUM. An ACTIVE dot is then inserted at insertIndex and the view redraws.
 */
package app.pager.dots;

import base.wysa.utils.layoutUtils.pager.CustomDotView;
import base.wysa.utils.layoutUtils.pager.Dot;

public class LastDotsUpdater implements DotStateUpdater {

    public final CustomDotView dotView;
    public final int insertIndex;

    public LastDotsUpdater(CustomDotView dotView, int insertIndex) {
        this.dotView = dotView;
        this.insertIndex = insertIndex;
    }

    @Override
    public void update() {
        // Needs at least two dots.
        dotView.dots.get(dotView.dots.size() - 1).state = Dot.State.SMALL;
        dotView.dots.get(dotView.dots.size() - 2).state = Dot.State.MEDIUM;
        final Dot activeDot = new Dot();
        activeDot.state = Dot.State.ACTIVE;
        dotView.dots.add(insertIndex, activeDot);
        dotView.invalidate();
    }
}
