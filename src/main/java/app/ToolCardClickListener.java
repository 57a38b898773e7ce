package app;

import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.ElreVoAdapter;
import app.ui.checklist.ChecklistItemAdapter;

/**
 * Type 0 needs a ElreVoAdapter with a FixedToolViewHolder. Any other type needs a
 * ChecklistItemAdapter with a CheckViewHolder. A mismatch throws ClassCastException.
 */
public final class  ToolCardClickListener implements View.OnClickListener{
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder  holder;
    public final int position;

    public ToolCardClickListener(RecyclerView.Adapter adapter,RecyclerView.ViewHolder holder, int position, int type ){
        this.type=type;
        this.adapter=adapter;
        this.holder=holder;
        this.position=position;
    }


    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ElreVoAdapter elreVoAdapter = (ElreVoAdapter) adapter;
                ElreVoAdapter.FixedToolViewHolder toolHolder = (ElreVoAdapter.FixedToolViewHolder) holder;
                // The views and names are paired just as in ElreVoClickListener, so both ways of
                // opening tools hand over the same names.
                Pair cardPair = new Pair<>(toolHolder.binding.card, "elreVoCard");
                Pair titlePair = new Pair<>(toolHolder.binding.title, "elreVoTitle");
                // The position is fixed when the listener is created. If the list has shrunk below
                // it, items.get throws.
                elreVoAdapter.listener.openTools(elreVoAdapter.items.get(position), cardPair, titlePair, elreVoAdapter.title, position);
                break;
            }

            default:
                ChecklistItemAdapter.showDeleteMenu ((ChecklistItemAdapter) adapter, ((ChecklistItemAdapter.CheckViewHolder) holder), position);
                break;
        }
    }
}
