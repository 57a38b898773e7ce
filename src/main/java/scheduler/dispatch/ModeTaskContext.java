/*
 * A task context that reports the fixed task mode passed at construction and does nothing after a
 * task finishes.
 */
package scheduler.dispatch;

import kotlinx.coroutines.scheduling.TaskContext;

public final class ModeTaskContext implements TaskContext {
	public final int taskMode;

	@Override
	public final void afterTask() {
	}

	@Override
	public final int getTaskMode() {
		return this.taskMode;
	}

	public ModeTaskContext(int i) {
		this.taskMode = i;
	}
}
