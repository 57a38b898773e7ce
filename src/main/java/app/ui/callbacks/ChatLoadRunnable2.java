/*
 * Runs one of two chat-fragment jobs, chosen by kind. Kind 0 hides the keyboard while the fragment
 * still has a host activity. Any other kind restores a saved conversation and does nothing while
 * the fragment is detached. It records the free-text container height, takes the stored last
 * message as the current question and rebuilds Content items from the CHAT_ITEM database records.
 * It drops a trailing user image icon from both the list and the table, appends the rest to the
 * adapter and may ask the current question again. Last, it sizes the answer area and scrolls to
 * the newest message.
 */
package app.ui.callbacks;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;

import app.ui.adapters.ChatAdapter;
import app.shared.repository.ChatHistory;
import app.shared.repository.StoredRecord;

import base.wysa.model.ChatModel;
import base.wysa.model.Content;
import base.wysa.storage.DatabaseHelper;
import base.wysa.ui.BaseChatFragment;

import java.util.ArrayList;

public final class ChatLoadRunnable2 implements Runnable {
    /**
     * Selects the job: 0 hides the keyboard, and any other value restores history.
     */
    public final int kind;
    public final BaseChatFragment fragment;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BaseChatFragment fragment = this.fragment;
                if (fragment.hostActivity != null) {
                    fragment.hideKeyboard();
                }
                break;
            default:
                BaseChatFragment chatFragment = this.fragment;
                if (chatFragment.getActivity() != null) {
                    // Saved for later use. For example, DatePickedListener resets the answer
                    // container to this height after sending a date.
                    chatFragment.freeTextHeight = chatFragment.freeTextContainer.getHeight();
                    // currentQuestion is assigned even when null. Stored messages are loaded only
                    // when a last chat model exists.
                    ChatModel model = chatFragment.currentQuestion = chatFragment.messageStore.getLastMessage();
                    boolean hasHistory = false;
                    if (model != null) {
                        ChatHistory history = chatFragment.messageStore;
                        ArrayList<Content> list = new ArrayList<>();
                        // Each record is cast as the loop reads it, so a record of another type
                        // fails with ClassCastException.
                        for (StoredRecord record : (ArrayList<StoredRecord>) (ArrayList) history.databaseHelper.getRecords(DatabaseHelper.TYPE.CHAT_ITEM)) {
                            // Each record holds a Content as JSON. Its key becomes the sqlId so
                            // the row can be found and deleted later.
                            Content content = history.gson.fromJson(record.data, Content.class);
                            content.setSqlId(record.key);
                            list.add(content);
                        }
                        if (list.size() > 0) {
                            // Drop a trailing image icon sent by the user, also from storage
                            Content last = list.get(list.size() - 1);
                            if (last.isCurrentUser() && last.getType().equals("image_icon")) {
                                list.remove(list.size() - 1);
                                ChatHistory lastHistory = chatFragment.messageStore;
                                // An item with an empty sqlId is dropped from the list, but its
                                // row stays in the table.
                                if (!TextUtils.isEmpty(last.getSqlId())) {
                                    DatabaseHelper helper = lastHistory.databaseHelper;
                                    String sqlId = last.getSqlId();
                                    SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                                    try {
                                        // Deletes the one row whose key column equals sqlId. If
                                        // that throws, the helper's records are cleared instead,
                                        // and the database is closed either way.
                                        writableDatabase.delete(helper.tableName, helper.keyColumn + " = ?", new String[]{sqlId});
                                    } catch (Exception e) {
                                        e.getMessage();
                                        helper.clearRecords();
                                    } finally {
                                        writableDatabase.close();
                                    }
                                }
                            }
                        }
                        // Example: with 2 rows already shown and 3 restored, rows 2 to 4 are
                        // announced as inserted.
                        chatFragment.messages.addAll(list);
                        // Only the rows added are notified: none for an unanswered chat (one at -1 would push
                        // the trailing space row past the end), all of a longer history.
                        chatFragment.messageAdapter.notifyItemRangeInserted(chatFragment.messages.size() - list.size(), list.size());
                        if (chatFragment.getActivity() != null && chatFragment.getActivity().getIntent() != null) {
                            Bundle launchArgs = chatFragment.arguments;
                            // The question is asked again only when launch arguments exist and
                            // hold none of trigger_tools, cardItem or sosItem. Null arguments skip
                            // it.
                            if (launchArgs != null && !launchArgs.containsKey("trigger_tools") && !launchArgs.containsKey("cardItem")
                                    && !launchArgs.containsKey("sosItem")) {
                                chatFragment.handleQuestion(0, true, null, chatFragment.currentQuestion);
                            }
                        }
                        // A history whose only item was the dropped image icon counts as empty, so
                        // isFirstTime becomes true.
                        if (list.size() > 0) {
                            hasHistory = true;
                        }
                    }
                    chatFragment.isFirstTime = !hasHistory;
                    // currentQuestion may be null here when no last message was stored.
                    int footerHeight = chatFragment.computeOptionHeight(chatFragment.currentQuestion);
                    ChatAdapter adapter = chatFragment.messageAdapter;
                    adapter.chatListener = chatFragment.copyCallback;
                    adapter.updateAnswerContainerSize(footerHeight);
                    chatFragment.scrollToLatest(true);
                }
                break;
        }
    }

    public ChatLoadRunnable2(BaseChatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
