package app.ui;

/**
 * Chat display settings. In simple mode a message bubble gets only the plain long-click listener,
 * without the long-press menu and the thumbs.
 */
public final class ChatConfig {
    public static boolean simpleMode = false;
}
