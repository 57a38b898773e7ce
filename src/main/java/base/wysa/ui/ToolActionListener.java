/*
 * Handles taps on tools in a pack's list for a BaseToolActivity. startBotFromTool first logs a
 * TL_CLICKED event with access, group and level, then branches. Locked tools may call the
 * activity's unlock hook, audio tools open the ExoPlayer screen, and all others open a tool chat
 * through the activity. The remaining ToolActions callbacks do nothing.
 */
package base.wysa.ui;

import app.ui.adapters.ToolsAdapter;
import app.api.ApiClient;
import app.home.SilentResponseCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Pair;

import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.model.CardsItem;
import base.wysa.model.PlansModel;
import base.wysa.model.SliderModel;
import base.wysa.model.ToolModel;
import base.wysa.model.ElreVoModel;

public class ToolActionListener implements ToolsAdapter.ToolActions {

    public final ToolModel tool;
    public final BaseToolActivity activity;

    public ToolActionListener(BaseToolActivity activity, ToolModel tool) {
        this.activity = activity;
        this.tool = tool;
    }

    @Override
    public void resumeChat() {

    }

    @Override
    public void openToolPremiumScreen() {

    }

    @Override
    public void startBotFromTool(PlansModel.Item tool, String action) {
        Bundle bundle = new Bundle();
        // Access is logged as the string "true" or "false", the inverse of isLocked. GROUP is the
        // pack id of the activity's last fetch.
        bundle.putString("HAS_ACCESS", (tool.isLocked()) ? "false" : "true");
        bundle.putString("GROUP", activity.group);
        bundle.putInt("LEVEL", tool.getLevel());
        BaseChatApplication.logEvent(new Constants.EventProperty(
                "TL_CLICKED", bundle));

        if (tool.isLocked()) {
            // A locked tool only reacts when the pack's CTA action equals unlock_reward, ignoring
            // case. Otherwise the tap is logged and nothing else happens.
            if (!TextUtils.isEmpty(activity.ctaAction) && activity.ctaAction.equalsIgnoreCase("unlock_reward")) {
                activity.onUnlockReward();
            }
        } else if (!TextUtils.isEmpty(tool.getAction()) && tool.getAction().equals("open_audio_screen")) {
            // An audio tool without audio content does nothing further. When a first button
            // exists, its payload marks the tool as started in the background, and
            // SilentResponseCallback takes the response before the player opens.
            if (tool.getAudioContent() != null) {
                if (!tool.getButtons().isEmpty() && tool.getButtons().get(0) != null) {
                    ApiClient.instance.botApi.markToolStarted(((SliderModel.ActionButtons) tool.getButtons().get(0)).getPayload())
                            .enqueue(new SilentResponseCallback(activity));
                }
                Intent playerIntent = new Intent(activity, ExoPlayer.class);
                Bundle bundleReadyExercise = new Bundle();
                // The player receives the audio content as the serializable CONTENT extra.
                bundleReadyExercise.putSerializable("CONTENT", tool.getAudioContent());
                playerIntent.putExtras(bundleReadyExercise);
                activity.startActivity(playerIntent);
            }
        } else {
            tool.isAvailable();
            activity.openToolChat(tool);
        }
    }

    @Override
    public void onClick(CardsItem cardsItem) {

    }

    @Override
    public void openTools(ElreVoModel.ElreVoBaseModel elreVoModel, Pair<View, String> titlePair, Pair<View, String> subtitlePair, String bgColor, int lastTab) {

    }
}
