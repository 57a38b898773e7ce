/*
 * Opens the tools for a tapped list item, passing the item at the stored position, the adapter's
 * title and two view-name pairs for the card and title views.
 */
package app;

import android.view.View;

import androidx.core.util.Pair;

import app.ui.adapters.ElreVoAdapter;

public final class ElreVoClickListener implements View.OnClickListener{
    public final ElreVoAdapter adapter;
    public final ElreVoAdapter.ElreVoViewHolder item;
    public final int position;

    public ElreVoClickListener(ElreVoAdapter adapter, ElreVoAdapter.ElreVoViewHolder item, int position ){
        this.adapter=adapter;
        this.item=item;
        this.position=position;
    }


    @Override
    public final void onClick(View view) {
        // The fixed names elreVoCard and elreVoTitle pair the card and title views so the receiver
        // can match them; ToolCardClickListener uses the same names.
        Pair cardPair = new Pair<>(item.binding.card, "elreVoCard");
        Pair titlePair = new Pair<>(item.binding.title, "elreVoTitle");
        adapter.listener.openTools(
                adapter.items.get(position),
                cardPair,
                titlePair,
                adapter.title,
                position);
    }
}
