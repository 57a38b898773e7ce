package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import app.elrevo.ui.ElreVoFragment;

import base.wysa.model.ElreVoModel;

/**
 * Fills the tools tab from a loaded ElreVoModel: the packs, the footer card and the banner. A null
 * model (a failed load) only hides the loading indicator and keeps the current items.
 */
public final class ElreVoObserver implements Observer<ElreVoModel> {
    public final ElreVoFragment fragment;

    public ElreVoObserver(ElreVoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ElreVoModel model) {
        ElreVoFragment fragment = this.fragment;
        fragment.loadingIndicator.setVisibility(View.GONE);
        if (model == null) {
            return;
        }
        if (model.getModelList() != null) {
            fragment.elreVoItems.clear();
            fragment.elreVoItems.addAll(model.getModelList());
        }
        fragment.adapter.headerCard = model.getFooter();
        fragment.adapter.notifyDataSetChanged();
        if (model.getItem() != null && fragment.rootView != null) {
            fragment.bindBanner(model.getItem());
        }
    }
}
