/*
 * Starts a bot from a tool card: on a tap it takes the item at the stored position from the given
 * list and passes it, with the bot name, to the view holder's listener.
 */
package app;

import android.view.View;

import base.wysa.model.PlansModel;

import java.util.List;

import app.ui.adapters.ToolsAdapter;

public final class ToolStartClickListener implements View.OnClickListener{
    public final ToolsAdapter.ToolViewHolder owner;
    public final List items;
    public final int position;
    public final String botName;

    public ToolStartClickListener(ToolsAdapter.ToolViewHolder  owner, List items,int position, String botName){
        this.owner=owner;
        this.items=items;
        this.position=position;
        this.botName=botName;
    }


    /**
     * Starts the bot for the tool item at the stored position.
     * @param view Click View
     */
    @Override
    public final void onClick(View view) {
        // The list is raw, so each element must be a PlansModel.Item; the position is the one
        // captured at construction, not read from the holder at click time.
        owner.listener.startBotFromTool(((PlansModel.Item)items.get(position)), botName);
    }
}
