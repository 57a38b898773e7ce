/*
 * A mutable holder for one value of its nested State enum.
 */
package base.wysa.utils.layoutUtils.pager;

public class Dot {
    public State state;

    public enum State {
        SMALL, MEDIUM,
        INACTIVE, ACTIVE
    }

}
