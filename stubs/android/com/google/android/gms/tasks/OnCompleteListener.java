package com.google.android.gms.tasks;

/** Stand-in for Play services Tasks (no registry serves it as a jar): a task that is complete when made. */
public interface OnCompleteListener<TResult> {
	void onComplete(Task<TResult> task);
}
