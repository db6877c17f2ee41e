package app.task;

/** How far one task has come in the current day or week. */
public class TaskProgress {
	public int count;
	public boolean completed;
	public boolean claimed;
}
