/*
 * Binds a list of coach cards, one row per TherapistCards entry, into therapist_card_item views.
 * Each holder looks up its five views once, and every bind sets text, visibility, picture and tap
 * handling again, so a recycled holder shows only the current card's state. The adapter keeps the
 * caller's list, so a change to that list needs the usual RecyclerView notify calls before the
 * rows update.
 */
package app.core.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.network.BindingAdapters;

import base.wysa.R;
import base.wysa.model.Cta;
import base.wysa.model.TherapistModel;

import java.util.List;

/**
 * The coach tab's call-to-action cards: picture, title, subtitle and the cta's title. A tap on a
 * card hands its cta to the listener.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

    /**
     * Receives the Cta of the tapped card from the item's click listener, which runs on the main
     * thread.
     */
    public interface CtaClickListener {
        void onCtaClicked(Cta cta);
    }

    public final List<TherapistModel.TherapistCards> cards;
    public final CtaClickListener listener;

    public CardAdapter(List<TherapistModel.TherapistCards> cards, CtaClickListener listener) {
        this.cards = cards;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.therapist_card_item, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        TherapistModel.TherapistCards card = cards.get(position);
        holder.title.setText(card.getTitle());
        holder.subtitle.setText(card.getSubtitle());
        // TextUtils.isEmpty treats null and "" alike, so either one hides the subtitle; the
        // VISIBLE branch restores a holder that was hidden for an earlier card.
        holder.subtitle.setVisibility(TextUtils.isEmpty(card.getSubtitle()) ? View.GONE : View.VISIBLE);
        BindingAdapters.loadImage(holder.icon, card.getImageUrl());
        holder.icon.setVisibility(TextUtils.isEmpty(card.getImageUrl()) ? View.GONE : View.VISIBLE);
        // The background and its gradient may each be null. In that case nothing here changes the
        // container, and it keeps whatever it showed for its last card.
        if (card.getBackground() != null && card.getBackground().getGradient() != null) {
            BindingAdapters.setGradient(holder.container, card.getBackground().getGradient().getColors());
        }
        Cta cta = card.getCta();
        // A card without a cta shows no action and ignores taps.
        if (cta != null) {
            holder.cta.setVisibility(View.VISIBLE);
            holder.cta.setText(cta.title);
            // The lambda captures this card's cta, so each bind replaces the action left by the
            // holder's previous card.
            holder.itemView.setOnClickListener(v -> listener.onCtaClicked(cta));
        } else {
            holder.cta.setVisibility(View.GONE);
            // The click listener is cleared so a recycled holder that earlier showed a card with a
            // cta no longer fires that old action.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * findViewById returns null for an id missing from therapist_card_item, and binding would then
     * fail on that field.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout container;
        public final ImageView icon;
        public final TextView title;
        public final TextView subtitle;
        public final TextView cta;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
            cta = itemView.findViewById(R.id.cta);
        }
    }
}
