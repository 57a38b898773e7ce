/*
 * Job completion node for a select clause that waits on a job's result. When the job completes, it
 * tries to claim the select. Only if trySelect succeeds does it pass the select instance and the
 * block to the job's selectAwaitCompletion. The Function1 bridge casts its argument and forwards
 * it to the typed invoke.
 */
package app.coroutines.nodes;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.JobNode;
import kotlinx.coroutines.selects.SelectInstance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectAwaitNode<T, R> extends JobNode {

	@NotNull
	public final SelectInstance<R> selectInstance;

	@NotNull
	public final Function2<T, Continuation<? super R>, Object> block;

	public SelectAwaitNode(@NotNull SelectInstance<? super R> selectInstance, @NotNull Function2<? super T, ? super Continuation<? super R>, ? extends Object> block) {
		this.selectInstance = (SelectInstance<R>) selectInstance;
		this.block = (Function2<T, Continuation<? super R>, Object>) block;
	}

	// Bridges Function1.invoke to the typed handler.
	@Override
	public final Object invoke(Object o) {
		invoke((Throwable) o);
		return Unit.INSTANCE;
	}

	@Override
	public void invoke(@Nullable Throwable cause) {
		// trySelect returns false when another clause has already won, so the block is handed over
		// at most once per select.
		if (this.selectInstance.trySelect()) {
			this.getJob().selectAwaitCompletion$kotlinx_coroutines_core(this.selectInstance, this.block);
		}
	}
}
