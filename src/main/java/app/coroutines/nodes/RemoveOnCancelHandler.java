/*
 * Unlinks a lock-free list node when the continuation this handler is attached to is cancelled.
 * The untyped Function1 bridge casts its argument and forwards it to the typed invoke, which calls
 * node.remove() and ignores the cause.
 */
package app.coroutines.nodes;

import app.StringBuilders;

import kotlin.Unit;

import kotlinx.coroutines.BeforeResumeCancelHandler;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemoveOnCancelHandler extends BeforeResumeCancelHandler {

	@NotNull
	public final LockFreeLinkedListNode node;

	public RemoveOnCancelHandler(@NotNull LockFreeLinkedListNode node) {
		this.node = node;
	}

	// Bridges Function1.invoke to the typed handler.
	@Override
	public final Object invoke(Object o) {
		invoke((Throwable) o);
		return Unit.INSTANCE;
	}

	@Override
	@NotNull
	public String toString() {
		// Renders as RemoveOnCancel[node], using the node's own toString.
		return StringBuilders.newBuilder("RemoveOnCancel[").append(node).append(']').toString();
	}

	@Override
	public void invoke(@Nullable Throwable cause) {
		node.remove();
	}
}
