package elteren;

@Deprecated
public final class CancellationSignal {
    /**
     * Listener for cancellation.
     *
     */
    public interface OnCancelListener {
        /**
         * Called when {@link CancellationSignal#cancel} is invoked.
         */
        void onCancel();
    }

    public boolean mIsCanceled;
    public OnCancelListener mOnCancelListener;
    public boolean mCancelInProgress;

    /**
     * Cancels the operation and signals the cancellation listener.
     */
    public final void cancel() {
        // The listener is captured under the lock but called outside it, so the monitor is not
        // held during the callback.
        final OnCancelListener listener;
        synchronized (this) {
            // Only the first call marks and notifies; repeated calls return at once.
            if (mIsCanceled) {
                return;
            }
            mIsCanceled = true;
            mCancelInProgress = true;
            listener = mOnCancelListener;
        }

        try {
            if (listener != null) {
                listener.onCancel();
            }
        } finally {
            // Runs even if onCancel throws, so threads waiting in setOnCancelListener are always
            // woken.
            synchronized (this) {
                mCancelInProgress = false;
                notifyAll();
            }
        }
    }

    /**
     * Sets the cancellation listener to be called when canceled.
     *
     * If {@link CancellationSignal#cancel} has already been called, then the provided
     * listener is invoked immediately.
     *
     * @param listener The cancellation listener.
     */
    public final void setOnCancelListener(OnCancelListener listener) {
        synchronized (this) {
            // Waits until a running cancel callback finishes, so the listener is not swapped
            // mid-call; interrupts are swallowed and the wait resumes.
            while (mCancelInProgress) {
                try {
                    wait();
                } catch (InterruptedException ex) {
                }
            }

            if (mOnCancelListener == listener) {
                return;
            }
            mOnCancelListener = listener;
            // When already canceled, the new listener is invoked right away, outside the lock.
            if (!mIsCanceled || listener == null) {
                return;
            }
        }
        listener.onCancel();
    }
}
