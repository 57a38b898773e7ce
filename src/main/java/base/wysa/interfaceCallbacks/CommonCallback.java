/*
 * Events inherited by ActionCallback: tab opening, notifications, application update and payment
 * update.
 */
package base.wysa.interfaceCallbacks;

public interface CommonCallback {
    void openTab(int position, String tabName);

    void notification(int shouldReplay, int timeStamp);

    void updateApplication();

    void updatePayment(boolean inCircle, String plan_id);

}
