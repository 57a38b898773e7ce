package base.wysa.model;

import java.io.Serializable;

/**
 * One entry of GET /notification/schedule/local. The app reads no field of it: it only observes
 * that the list arrived.
 */
public class LocalNotification implements Serializable {
}
