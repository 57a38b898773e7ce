/*
 * Drives the app's notification settings screens, the reminder editor and the push-message service
 * under Robolectric, then checks both what the screens show and what the server kept. Each
 * settings test signs a new user up, opens screens the way the app starts them, and waits with
 * Backend.settle until an answer from another thread has landed. It then reads the server's copy
 * back through preferences, itemStatus and subCategory. Push tests hand RemoteMessage objects
 * straight to MessagingService.onMessageReceived and inspect the shadow NotificationManager.
 * recordBotCalls replaces the botApi field on the shared ApiClient.instance with a recording
 * proxy.
 */
package bot.wysa.swissre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static bot.wysa.swissre.AssessmentTest.idle;
import static bot.wysa.swissre.AssessmentTest.layout;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.network.BindingAdapters;

import base.wysa.R;
import base.wysa.model.SubCategoryListModel;
import base.wysa.resetApi.BotApiService;
import base.wysa.ui.notification_pack.NotificationActivity;
import base.wysa.ui.notification_pack.NotificationCategory;
import base.wysa.ui.notification_pack.NotificationSubCategory;

import bot.wysa.swissre.acitivities.NavigationActivity;
import bot.wysa.swissre.receivers.NotificationDismissedReceiver;
import bot.wysa.swissre.services.MessagingService;

import com.google.firebase.messaging.RemoteMessage;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

/** Notification settings and push messages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApplicationShadow.class)
public class NotificationTest {

    /** The settings screen (opened as the drawer's row opens it) shows the server's groups; a toggle is posted and kept. */
    @Test
    public void settingsShowTheServersGroupsAndAToggleIsKept() throws Exception {
        // The token from the sign-up answer authorises the direct reads of /user/preferences made
        // by the helpers below.
        String token = Backend.signUp("toggler").getString("token");
        NotificationActivity settings = openSettings();
        assertEquals("Notifications", settings.headerText.getText().toString());
        // A new user starts with the master switch on, so the rows below are editable.
        assertTrue(settings.allSwitch.isChecked());
        assertNotNull(findText(settings.recyclerView, "NOTIFICATIONS"));
        assertNotNull(findText(settings.recyclerView, "Daily check-in"));
        assertNotNull(findText(settings.recyclerView, "UPDATES"));
        // The row starts off, so one click must turn it on; itemStatus later confirms the same on
        // the server.
        Switch events = switchOf(settings.recyclerView, "Community events");
        assertFalse(events.isChecked());

        events.performClick();
        // Group index 1 is the second entry of the server's notifications array; the wait ends as
        // soon as that item reads true.
        Backend.settle(() -> itemStatus(token, 1, "Community events"));
        assertTrue("posted", itemStatus(token, 1, "Community events"));
        // A second activity instance shows the kept state, so the check does not rest on the first
        // screen's switch object.
        NotificationActivity again = openSettings();
        assertTrue("kept", switchOf(again.recyclerView, "Community events").isChecked());
    }

    /** The master switch turns everything off: the rows are dimmed, and the server's reminders follow. */
    @Test
    public void masterSwitchTurnsEverythingOff() throws Exception {
        String token = Backend.signUp("quiet").getString("token");
        NotificationActivity settings = openSettings();
        // The master switch starts on, so this click turns it off.
        settings.allSwitch.performClick();
        // optBoolean defaults to true, so the wait goes on while the status field is still absent.
        Backend.settle(() -> !preferences(token).optBoolean("status", true));
        assertFalse(preferences(token).getBoolean("status"));
        assertFalse(settings.adapter.editable);
        // The switch itself is drawn at 0.54 alpha once off, while the rows below drop to 0.3.
        assertEquals(0.54f, settings.allSwitch.getAlpha(), 0.001f);
        // The check-in reminder on the server is switched off too, not only the top-level flag.
        assertFalse(subCategory(token, "checkin").getBoolean("status"));
        // findText returns the row's TextView, and its direct parent is taken as the row.
        View row = (View) findText(settings.recyclerView, "Daily check-in").getParent();
        assertFalse("the rows are dimmed and can't be opened", row.isClickable());
        assertEquals(0.3f, row.getAlpha(), 0.001f);
    }

    /** A category row opens its reminders; a reminder opens the editor; the time and switch are posted. */
    @Test
    public void categoryRowOpensItsRemindersAndTheEditorSavesTimeAndSwitch() throws Exception {
        String token = Backend.signUp("reminded").getString("token");
        NotificationActivity settings = openSettings();
        // clickRow climbs from the title to the first ancestor that has a click listener.
        clickRow(findText(settings.recyclerView, "Daily check-in"));
        Intent categoryIntent = Backend.nextStarted(NotificationCategory.class);
        NotificationCategory category = Robolectric.buildActivity(NotificationCategory.class, categoryIntent).setup().get();
        // The adapter is only set once the category's reminders have arrived, so the wait ends on
        // that.
        Backend.settle(() -> category.adapter != null);
        // findText walks child views, so the list is laid out before it is searched.
        layout(category.recyclerView);
        assertEquals("DAILY CHECK-IN", category.toolbarTitle.getText().toString());
        View reminder = findText(category.recyclerView, "Check-in reminder");
        assertNotNull(reminder);

        clickRow(reminder);
        Intent editorIntent = Backend.nextStarted(NotificationSubCategory.class);
        // The reminder reaches the editor as a serialized SubCategoryListModel under the
        // HABIT_TYPE_MODEL extra.
        assertTrue(editorIntent.getSerializableExtra("HABIT_TYPE_MODEL") instanceof SubCategoryListModel);
        NotificationSubCategory editor = Robolectric.buildActivity(NotificationSubCategory.class, editorIntent).setup().get();
        assertEquals("CHECK-IN REMINDER", editor.headerText.getText().toString());
        // A new user's check-in reminder is shown at 08:00 with its switch on.
        assertEquals("08:00", editor.timeText.getText().toString());
        assertTrue(editor.reminderSwitch.isChecked());

        editor.timeText.performClick();
        // ShadowDialog.getLatestDialog returns the most recent dialog, here the picker the time
        // text opened.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(19, 5);
        // The positive button applies 19:05, which the label shows zero-padded as "19:05".
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("19:05", editor.timeText.getText().toString());
        editor.reminderSwitch.performClick();
        // The switch click is reflected in the editor's model before anything is saved.
        assertFalse(editor.model.getStatus());

        editor.saveButton.performClick();
        // The save answers on another thread, so the looper is run with its clock before the wait
        // for the editor to finish.
        idle(2100);
        Backend.settle(editor::isFinishing);
        assertTrue(editor.isFinishing());
        assertEquals(editor.getString(R.string.successfully_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        JSONObject stored = subCategory(token, "checkin");
        assertFalse(stored.getBoolean("status"));
        // The server keeps the time as an ISO string; its suffix T19:05:00.000Z carries the picked
        // hour and minute.
        assertTrue(stored.getString("time"), stored.getString("time").endsWith("T19:05:00.000Z"));
        // Group 0's Daily check-in item reads false once its reminder has been switched off.
        assertFalse("the category's row follows its reminders", itemStatus(token, 0, "Daily check-in"));
    }

    /** A reminder with a title hint but no titles of its own is saved. */
    @Test
    public void reminderWithoutTitlesIsSaved() throws Exception {
        String token = Backend.signUp("untitled").getString("token");
        // The reminder is taken from the server's own answer, then changed so it has a title hint
        // but no titles.
        JSONObject reminder = subCategory(token, "checkin");
        reminder.remove("notification_titles");
        reminder.put("force_select_notification_title", true);
        // Gson turns the edited JSON into the model the category screen would pass, so the editor
        // opens without the category screen.
        NotificationSubCategory editor = Robolectric.buildActivity(NotificationSubCategory.class, new Intent(app(), NotificationSubCategory.class)
                .putExtra("HABIT_TYPE_MODEL", new com.google.gson.Gson().fromJson(reminder.toString(), SubCategoryListModel.class))).setup().get();
        // Switching the reminder off gives the save a change that the check at the end can see on
        // the server.
        editor.reminderSwitch.performClick();
        editor.saveButton.performClick();
        idle(2100);
        Backend.settle(editor::isFinishing);
        assertTrue(editor.isFinishing());
        assertFalse(subCategory(token, "checkin").getBoolean("status"));
    }

    /** Unpicking every day switches the reminder off; back then asks, and discard leaves without posting. */
    @Test
    public void noDaysLeftSwitchesTheReminderOffAndDiscardPostsNothing() throws Exception {
        String token = Backend.signUp("dayless").getString("token");
        // Only a "type" extra is given, so the editor loads the reminder itself; dayAdapter stays
        // null until that load ends.
        NotificationSubCategory editor = Robolectric.buildActivity(NotificationSubCategory.class,
                new Intent(app(), NotificationSubCategory.class).putExtra("type", "checkin")).setup().get();
        Backend.settle(() -> editor.dayAdapter != null);
        assertEquals("CHECK-IN REMINDER", editor.headerText.getText().toString());
        layout(editor.daysRecyclerView);
        // Every laid-out day row is clicked once; each day starts picked, so afterwards none are
        // picked.
        for (int i = 0; i < editor.daysRecyclerView.getChildCount(); i++) {
            editor.daysRecyclerView.getChildAt(i).findViewById(R.id.btn_day).performClick();
        }
        assertFalse(editor.reminderSwitch.isChecked());
        assertFalse(editor.model.getStatus());
        // With no day left, the label ends in a trailing space and shows no time.
        assertEquals("Remind me at ", editor.remindMeText.getText().toString());

        // An unsaved change makes back open a dialog instead of finishing the editor.
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The negative button discards the change and leaves the editor.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertTrue(editor.isFinishing());
        // The server still reads true, so discarding sent nothing.
        assertTrue("nothing posted", subCategory(token, "checkin").getBoolean("status"));
    }

    /** The manage_notifications deep link with a type opens that category; an unknown type offers a retry. */
    @Test
    public void deepLinkOpensTheCategoryAndAnUnknownOneOffersARetry() throws Exception {
        Backend.signUp("linked");
        Robolectric.buildActivity(NavigationActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("wysa://manage_notifications?type=tools")).setClass(app(), NavigationActivity.class)).setup();
        Intent intent = Backend.nextStarted(NotificationCategory.class);
        assertEquals("tools", intent.getStringExtra("type"));
        NotificationCategory category = Robolectric.buildActivity(NotificationCategory.class, intent).setup().get();
        Backend.settle(() -> category.adapter != null);
        layout(category.recyclerView);
        assertNotNull(findText(category.recyclerView, "Evening wind-down"));

        // An unknown type gets an error answer, so the screen keeps no adapter, hides its progress
        // bar and holds the retry message.
        NotificationCategory unknown = Robolectric.buildActivity(NotificationCategory.class,
                new Intent(app(), NotificationCategory.class).putExtra("type", "nope")).setup().get();
        Backend.settle(() -> unknown.errorMessage != null);
        assertEquals(unknown.getString(R.string.something_went_wrong), unknown.errorMessage);
        assertNull(unknown.adapter);
        assertEquals(View.GONE, unknown.progressBar.getVisibility());

        // No settle here: with no type the error is set during setup, without any request.
        NotificationCategory untyped = Robolectric.buildActivity(NotificationCategory.class,
                new Intent(app(), NotificationCategory.class).putExtra("source", "chat")).setup().get();
        assertEquals("no type: no request, only the retry", untyped.getString(R.string.something_went_wrong), untyped.errorMessage);
        assertNull(untyped.type);
    }

    /** A data push shows a notification with its title and text, opens the chat's question on tap, is acknowledged, and its dismissal is logged. */
    @Test
    public void dataPushShowsANotificationAndIsAcknowledged() throws Exception {
        Backend.signUp("pushed");
        // A data-only message; its message id, questionId and type are expected on the tap intent,
        // and its collapseId sets the notification id.
        RemoteMessage message = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .setMessageId("m-42")
                .addData("type", "trigger-bot")
                .addData("title", "Time to check in")
                .addData("body", "How are you feeling today?")
                .addData("questionId", "checkin_q")
                .addData("collapseId", "daily")
                .build();
        // The recording proxy is installed before the service is built, so the acknowledge call it
        // makes is captured.
        List<Object[]> calls = recordBotCalls();
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        service.onMessageReceived(message);
        idle(100);

        List<Notification> shown = notifications().getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Time to check in", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("How are you feeling today?", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Both the notification's channel id and the channel's existence are checked, since a
        // missing channel would keep the notification from showing.
        assertEquals("Assure", notification.getChannelId());
        assertNotNull(manager().getNotificationChannel("Assure"));
        // getSavedIntent returns the intent wrapped in the PendingIntent without firing it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NavigationActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("checkin_q", tap.getStringExtra("questionId"));
        assertEquals("trigger-bot", tap.getStringExtra("action"));
        assertEquals("m-42", tap.getStringExtra("google.message_id"));
        // The id is Math.abs of the collapse id's hash code; a hash of -n gives id n. Math.abs
        // leaves Integer.MIN_VALUE negative.
        assertNotNull("its id comes from the collapse id", notifications().getNotification(Math.abs("daily".hashCode())));

        Intent dismiss = shadowOf(notification.deleteIntent).getSavedIntent();
        assertEquals(NotificationDismissedReceiver.class.getName(), dismiss.getComponent().getClassName());
        // Firing the delete intent runs the dismissed receiver, which stores a
        // NOTIFICATION_REMOVED event.
        notification.deleteIntent.send();
        idle(100);
        Backend.settle(() -> storedEvents("NOTIFICATION_REMOVED") > 0);
        // Exactly one event shows that the single dismissal was logged once.
        assertEquals(1, storedEvents("NOTIFICATION_REMOVED"));

        // The first recorded call named setNotificationAcknowledge is taken; its second element
        // holds the call's argument array.
        Object[] ack = calls.stream().filter(c -> c[0].equals("setNotificationAcknowledge")).findFirst().orElseThrow();
        // Map.of equals any Map with the same entries, whatever its class.
        assertEquals(java.util.Map.of("notificationId", "m-42", "eventType", "received"), ((Object[]) ack[1])[0]);
    }

    /** A push with the reminder tone goes to the reminder channel; a later plain push is back on the default channel. */
    @Test
    public void reminderTonePushKeepsItsChannelToItself() throws Exception {
        Backend.signUp("toned");
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        // The "sound" entry tone1.mp3 moves this push onto the SESSION REMINDER channel.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", "feed").addData("body", "Your session is due").addData("sound", "tone1.mp3").build());
        idle(100);
        assertEquals("SESSION REMINDER", notifications().getAllNotifications().get(0).getChannelId());

        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", "feed").addData("body", "A new card is on your feed").build());
        idle(100);
        // The text check confirms that get(0) is the second, plain push before its channel is
        // read.
        Notification plain = notifications().getAllNotifications().get(0);
        assertEquals("A new card is on your feed", plain.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Assure", plain.getChannelId());
    }

    /** A data push without any text shows nothing; a push with only a notification block is left to the system. */
    @Test
    public void pushWithoutTextShowsNothing() throws Exception {
        Backend.signUp("silent");
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        // The first push has a title but no body, and the second has no data at all; neither may
        // add a notification.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", "feed").addData("title", "No text").build());
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").build());
        idle(100);
        assertEquals(0, notifications().getAllNotifications().size());
    }

    /** The update push shows a notification on the App-Update channel that opens the store page. */
    @Test
    public void updatePushOpensTheStorePage() throws Exception {
        // No sign-up here: the update push shows without a user.
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", "trigger-update").addData("txt", "A new version is ready").build());
        idle(100);
        List<Notification> shown = notifications().getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("App-Update", notification.getChannelId());
        assertNotNull("the channel exists, so Android shows it", manager().getNotificationChannel("App-Update"));
        assertEquals("A new version is ready", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        // The tap opens the store page through the market: scheme with the app's own package name.
        assertEquals("market://details?id=" + app().getPackageName(), tap.getDataString());
    }

    /** Opening the app clears its notifications. */
    @Test
    public void openingTheAppClearsNotifications() throws Exception {
        Backend.signUp("cleared");
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", "trigger-update").build());
        assertEquals(1, notifications().getAllNotifications().size());
        // create() alone, without resume, is enough to clear the notifications.
        Robolectric.buildActivity(NavigationActivity.class, new Intent(app(), NavigationActivity.class)).create();
        assertEquals(0, notifications().getAllNotifications().size());
    }

    // ---- helpers ----

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static NotificationManager manager() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf(manager());
    }

    /** The settings screen as the drawer's notifications row starts it, once the server's settings are shown. */
    private static NotificationActivity openSettings() throws InterruptedException {
        // The settings screen is started with a plain intent and no extras, as the drawer row
        // does.
        NotificationActivity settings = Robolectric.buildActivity(NotificationActivity.class,
                new Intent(app(), NotificationActivity.class)).setup().get();
        // The adapter appears only after the server's settings arrive; the list is then laid out
        // so its rows can be searched.
        Backend.settle(() -> settings.adapter != null);
        layout(settings.recyclerView);
        return settings;
    }

    /**
     * The checked exception is wrapped so this can be called inside the BooleanSupplier lambdas
     * passed to Backend.settle.
     */
    private static JSONObject preferences(String token) {
        try {
            return Backend.call("GET", "/user/preferences", token, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The status of an item of a settings group, as the server keeps it. */
    private static boolean itemStatus(String token, int group, String title) {
        try {
            // group indexes the server's notifications array; the first item whose title matches
            // is used, and a missing status reads false.
            JSONArray items = preferences(token).getJSONArray("notifications").getJSONObject(group).getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                if (title.equals(items.getJSONObject(i).getString("title"))) return items.getJSONObject(i).optBoolean("status");
            }
            // AssertionError is an Error, not an Exception, so the catch below does not wrap it
            // and it reaches the test as is.
            throw new AssertionError("no item " + title);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first reminder of a category as the server keeps it (GET /user/preferences?type= answers a list). */
    private static JSONObject subCategory(String token, String type) throws Exception {
        // A raw connection is used because this endpoint answers a JSON array, while Backend.call
        // returns a JSONObject.
        HttpURLConnection connection = (HttpURLConnection) new URL(Backend.url() + "/user/preferences?type=" + type).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        // getInputStream throws an IOException on an error status, so a refused read fails the
        // test.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            // Takes the first entry of the list, then the first reminder in its notifications
            // array.
            return new JSONArray(bytes.toString(StandardCharsets.UTF_8)).getJSONObject(0).getJSONArray("notifications").getJSONObject(0);
        }
    }

    /** The app's bot API calls made from now on, by method name and arguments; each still goes to the server. */
    private static List<Object[]> recordBotCalls() throws Exception {
        // The list is synchronized because the app makes its calls from other threads while the
        // test reads the list.
        List<Object[]> calls = java.util.Collections.synchronizedList(new ArrayList<>());
        BotApiService real = ApiClient.instance.botApi;
        Object recording = Proxy.newProxyInstance(BotApiService.class.getClassLoader(), new Class<?>[]{BotApiService.class},
                (proxy, method, args) -> {
                    calls.add(new Object[]{method.getName(), args});
                    // Each call is recorded first and then forwarded to the real service; a thrown
                    // exception reaches the caller wrapped in InvocationTargetException.
                    return method.invoke(real, args);
                });
        // getField finds only public fields, so botApi is reached as a public field of ApiClient.
        Field field = ApiClient.class.getField("botApi");
        field.setAccessible(true);
        field.set(ApiClient.instance, recording);
        return calls;
    }

    /** Events the app has stored in its Room event table under this name (Room refuses the main thread). */
    private static int storedEvents(String name) {
        try {
            // Each call uses a new single-thread executor, and get() blocks until the count is
            // back.
            return Executors.newSingleThreadExecutor().submit(() -> {
                try (Cursor cursor = BindingAdapters.database.query("SELECT COUNT(*) FROM event WHERE name = ?", new Object[]{name})) {
                    // COUNT(*) always answers one row, so moveToFirst finds a row even when no
                    // events match.
                    cursor.moveToFirst();
                    return cursor.getInt(0);
                }
            }).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the clickable row that holds this view. */
    private static void clickRow(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static TextView findText(View root, String text) {
        // contentEquals compares the CharSequence as text, so spans and the text's class do not
        // matter.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // The search is depth-first in child order and returns the first match; it gives null
            // when nothing matches.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The switch on the row titled so. */
    private static Switch switchOf(RecyclerView list, String title) {
        View row = findText(list, title);
        assertNotNull(title, row);
        // The switch is looked up by id under the title's direct parent, so the title and the
        // switch must share that parent.
        return ((View) row.getParent()).findViewById(R.id.switch_live_ama);
    }
}
