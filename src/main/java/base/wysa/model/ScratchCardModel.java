package base.wysa.model;

import java.io.Serializable;

/**
 * The "promo_card" of a plan's details. The app reads no field of it.
 */
public class ScratchCardModel implements Serializable {
}
