/*
 * Enumerates five status constants that carry no fields or behaviour.
 */
package base.wysa.model;

public enum WBSStatus {
    FETCHING, NOT_CONNECTED, ERROR_SYNCING, EMPTY, SYNCED
}
