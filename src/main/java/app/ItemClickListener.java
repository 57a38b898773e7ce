/*
 * Forwards a row click to the SOS detail adapter's listener with the model's type and the resource
 * at the index captured at construction, which must still be in range when the row is clicked.
 */
package app;

import android.view.View;

import app.ui.adapters.SosDetailAdapter;

public final class ItemClickListener implements View.OnClickListener
{
	public final SosDetailAdapter owner;
	public final int index;

	public ItemClickListener(SosDetailAdapter adapter, int index)
	{
		this.owner = adapter;
		this.index = index;
	}

	@Override public final void onClick(View view)
	{
		final SosDetailAdapter adapter = owner;
		final int index = this.index;
		adapter.listener.onActionClick(adapter.sosModel.getType(), adapter.resources.get(index));
	}
}
