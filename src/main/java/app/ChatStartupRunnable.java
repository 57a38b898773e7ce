/*
 * Runs one of four deferred tasks chosen by kind, casting target and argument to the types each
 * task needs. The tasks are showing a clinical screen's call to action, starting the chat with
 * whatever work is pending, reacting to a socket payload, and revealing the GP screen's cards. The
 * chat task checks pending work in a fixed priority order and acts on at most one item. It writes
 * separator rows both to the in-memory message list and to the database before posting to the
 * server, and removes most of the intent extras it reads.
 */
package app;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.ui.adapters.OnboardingAdapter;
import app.ui.binding.SleepAssessBaseBinding;
import app.common2.AppUtils;
import app.shared.repository.ChatHistory;
import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.model.CardsItem;
import base.wysa.model.Content;
import base.wysa.model.PlansModel;
import base.wysa.model.SliderModel;
import base.wysa.model.SosModel;
import base.wysa.model.UserModel;
import base.wysa.storage.DatabaseHelper;
import base.wysa.ui.BaseChatFragment;
import base.wysa.ui.onBoarding.ActivityGpScreen;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable that performs one of several deferred tasks, chosen by {@code kind}.
 */
public final class ChatStartupRunnable implements Runnable {
    /**
     * 0 shows the clinical CTA, 1 runs the chat startup chain, 2 handles a socket payload, and any
     * other value reveals the GP screen's cards and CTA.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ChatStartupRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // target must be a SleepAssessBaseBinding and argument the OnboardingScreen passed
                // along with it.
                OnboardingAdapter.ClinicalItemHolder.showCta(
                        (SleepAssessBaseBinding) target,
                        (UserModel.OnboardingScreen) argument);
                break;
            }
            case 1: {
                // argument is a Bundle that the item extras are read from. The whole chain is
                // skipped when the fragment is no longer attached to an activity.
                BaseChatFragment baseChatFragment = ((BaseChatFragment) this.target);
                Bundle bundle = ((Bundle) this.argument);
                if (baseChatFragment.getActivity() != null) {
                    Bundle extras = baseChatFragment.getActivity().getIntent().getExtras();
                    // A saved lastPayload wins over every other pending item. Sending it clears
                    // isHistoryLoaded, which also keeps the postPayload branch from firing on a
                    // later run until the flag is set again.
                    if (baseChatFragment.lastPayload != null) {
                        baseChatFragment.emitPostPayload(
                                baseChatFragment.lastPayload, null, baseChatFragment.booleanCallback);
                        baseChatFragment.isHistoryLoaded = false;
                    } else if (!TextUtils
                            .isEmpty(baseChatFragment.pendingMessage)) {
                        // A message queued in pendingMessage comes next; it is cleared after
                        // sending so it goes out only once.
                        baseChatFragment.sendTextMessage(
                                baseChatFragment.pendingMessage);
                        baseChatFragment.pendingMessage = null;
                    } else if (baseChatFragment.isHistoryLoaded &&
                            baseChatFragment.postPayload != null) {
                        // postPayload is sent only after history has loaded. Like lastPayload, it
                        // resets isHistoryLoaded after being sent.
                        baseChatFragment.emitPostPayload(
                                baseChatFragment.postPayload, null, baseChatFragment.booleanCallback);
                        baseChatFragment.isHistoryLoaded = false;
                    } else if ((extras != null &&
                            extras.containsKey("trigger_tools")) ||
                            baseChatFragment.selectedPlan != null) {
                        // An already selected plan skips the read. Otherwise the key is checked in
                        // the activity's intent extras but read from the argument bundle, so both
                        // must carry it. The intent extra is then removed so a later run does not
                        // pick it up again.
                        if (baseChatFragment.selectedPlan == null) {
                            baseChatFragment.selectedPlan = (PlansModel.Item) bundle
                                    .getSerializable("trigger_tools");
                            baseChatFragment
                                    .getActivity()
                                    .getIntent()
                                    .removeExtra("trigger_tools");
                        }
                        // A plan with no buttons is left in selectedPlan and nothing is posted;
                        // getButtons must not return null.
                        if (baseChatFragment.selectedPlan != null &&
                                baseChatFragment
                                        .selectedPlan
                                        .getButtons()
                                        .size() > 0) {
                            // Builds the separator row shown before the plan's conversation from
                            // the plan's title, subtitle and image.
                            Content separatorModel = new Content();
                            separatorModel
                                    .setTitle(baseChatFragment.selectedPlan.getTitle());
                            separatorModel.setType("separator");
                            separatorModel.setDescription(
                                    baseChatFragment.selectedPlan.getSubtitle());
                            separatorModel.setImageUrl(
                                    baseChatFragment.selectedPlan.getImageUrl());
                            baseChatFragment
                                    .messages
                                    .add(separatorModel);
                            // The separator is stored as Gson JSON under CHAT_ITEM, so it is kept
                            // in the database alongside the other chat rows as well as in
                            // messages.
                            ChatHistory chatHistory = baseChatFragment.messageStore;
                            String json = chatHistory.gson.toJson(separatorModel);
                            chatHistory.databaseHelper.insertRecord(
                                    json, DatabaseHelper.TYPE.CHAT_ITEM);
                            // Only the first button's payload is posted, to the plan's target URL.
                            // selectedPlan is then cleared so the same plan does not run again.
                            SliderModel.ActionButtons actionButtons = (SliderModel.ActionButtons) baseChatFragment
                                    .selectedPlan
                                    .getButtons()
                                    .get(0);
                            baseChatFragment.postback(
                                    baseChatFragment
                                            .selectedPlan
                                            .getTargetUrl(),
                                    actionButtons.getPayload());
                            baseChatFragment.selectedPlan = null;
                        }
                    } else if (extras != null &&
                            extras.containsKey("cardItem")) {
                        // The card is read from the argument bundle. A card with empty separator
                        // text is posted without adding a separator row.
                        CardsItem cardsItem = ((CardsItem) bundle
                                .getSerializable("cardItem"));
                        if (!TextUtils.isEmpty(
                                cardsItem.getSeparator())) {
                            Content separatorModel = new Content();
                            separatorModel.setTitle(cardsItem.getSeparator());
                            separatorModel.setType("separator");
                            separatorModel
                                    .setDescription(cardsItem.getSubtitle());
                            baseChatFragment
                                    .messages
                                    .add(separatorModel);
                            ChatHistory chatHistory = baseChatFragment.messageStore;
                            String json = chatHistory.gson.toJson(separatorModel);
                            chatHistory.databaseHelper.insertRecord(
                                    json, DatabaseHelper.TYPE.CHAT_ITEM);
                        }
                        // An empty card target URL falls back to the payload's target_url entry.
                        // For example, with targetUrl "" and payload {target_url: "/tool"}, the
                        // post goes to "/tool". In that case the payload must hold the key, or
                        // toString throws NullPointerException.
                        String targetUrl = cardsItem.getTargetUrl();
                        baseChatFragment.postback(
                                TextUtils.isEmpty(targetUrl) ?
                                        cardsItem
                                                .getPayload()
                                                .get("target_url")
                                                .toString() : targetUrl,
                                cardsItem.getPayload());
                        baseChatFragment
                                .getActivity()
                                .getIntent()
                                .removeExtra("cardItem");
                    } else if (extras != null &&
                            extras.containsKey("sosItem")) {
                        SosModel.SosContent sosContent = ((SosModel.SosContent) bundle
                                .getSerializable("sosItem"));
                        // Uses the same fallback as the card branch, except the payload's
                        // target_url is cast to String rather than converted with toString.
                        String targetUrl = sosContent.getTargetUrl();
                        baseChatFragment.postback(
                                TextUtils.isEmpty(targetUrl) ?
                                        (String) sosContent.getPayload().get("target_url") : targetUrl,
                                sosContent.getPayload());
                        baseChatFragment
                                .getActivity()
                                .getIntent()
                                .removeExtra("sosItem");
                    } else if (extras != null &&
                            extras.containsKey("sdk_trigger_tools")) {
                        CardsItem cardsItem = ((CardsItem) bundle
                                .getSerializable("sdk_trigger_tools"));
                        // The SDK tool is started by posting a JSON body that holds only its
                        // tool_id to the payload's target_url; the catch around put only logs.
                        String targetUrl = (String) cardsItem.getPayload()
                                .get("target_url");
                        String toolId = (String) cardsItem.getPayload().get("tool_id");
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("tool_id", toolId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The tool's separator row carries the card's separator text and subtitle.
                        baseChatFragment.toolSeparator.setTitle(cardsItem.getSeparator());
                        baseChatFragment.toolSeparator.setDescription(cardsItem.getSubtitle());
                        // Runs with the server's reply. It appends the shared toolSeparator row to
                        // messages and stores it, refreshes the adapter if one exists, then hands
                        // the reply to handlePostback. A reply holding a convo object is unwrapped
                        // first, so {convo: {...}} passes only the inner object.
                        GenericCallback<Object> onReply = data -> {
                                    baseChatFragment
                                            .messages.add(baseChatFragment.toolSeparator);
                                    ChatHistory chatHistory = baseChatFragment
                                            .messageStore;
                                    String json = chatHistory.gson.toJson(
                                            baseChatFragment.toolSeparator);
                                    chatHistory.databaseHelper.insertRecord(
                                            json, DatabaseHelper.TYPE.CHAT_ITEM);
                                    // messageAdapter can be null before the list is set up; in
                                    // that case the row is still kept in messages and in the
                                    // database.
                                    if (baseChatFragment.messageAdapter != null) {
                                        baseChatFragment
                                                .messageAdapter
                                                .notifyDataSetChanged();
                                    }
                                    try {
                                        baseChatFragment.handlePostback(
                                                ((JSONObject) data).has("convo") ?
                                                        ((JSONObject) data).getJSONObject("convo") : (JSONObject) data);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                };
                        // The reply is the ack's data (StatusAck hands the callback only a status).
                        baseChatFragment.postToServer(targetUrl, jsonObject, response -> baseChatFragment.hostActivity.runOnUiThread(
                                () -> onReply.callBack(response[0])), baseChatFragment.booleanCallback);
                    }
                }
                break;
            }
            case 2: {
                // target is the SocketListener whose fragment is used, and argument is the
                // received JSONObject.
                BaseChatFragment.SocketListener socketListener = ((BaseChatFragment.SocketListener) target);
                Object args = argument;
                Objects.requireNonNull(socketListener);
                JSONObject payload = (JSONObject) args;
                // Both keys must be present before the notification fires; either key alone does
                // nothing.
                if (payload.has("page") &&
                        payload.has("newly_unlocked")) {
                    socketListener
                            .fragment
                            .commonCallback
                            .notification(2, 1);
                }
                try {
                    // getBoolean runs only when the key exists, so the catch deals with a value
                    // that is not a boolean.
                    if (payload.has(
                            "get_subscription_status") &&
                            payload.getBoolean("get_subscription_status")) {
                        BaseChatFragment fragment = socketListener.fragment;
                        Objects.requireNonNull(fragment);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                // target is the ActivityGpScreen and argument its Handler. Cards and CTA are faded
                // in (700 and 800 are passed to fadeIn) and made visible, and a RevealRunnable of
                // kind 1 follows on the same handler 700 ms later.
                ActivityGpScreen activityGpScreen = ((ActivityGpScreen) target);
                Handler handler = ((Handler) argument);
                AppUtils.fadeIn(activityGpScreen.binding.cardsView, 700);
                activityGpScreen.binding.cardsView.setVisibility(View.VISIBLE);
                AppUtils.fadeIn(activityGpScreen.binding.ctaView, 800);
                activityGpScreen.binding.ctaView.setVisibility(View.VISIBLE);
                handler.postDelayed(
                        new runnables.RevealRunnable(activityGpScreen, handler, 1), 700);
            }
        }
    }
}
