/*
 * Represents an operation's state as a small class hierarchy: IN_PROGRESS and SUCCESS are single
 * shared instances compared by identity, while each Failure carries its own Throwable.
 */
package app.work;

import android.annotation.SuppressLint;

public interface Operation {
    @SuppressLint("SyntheticAccessor")
    public static final State.InProgress IN_PROGRESS = new State.InProgress();
    @SuppressLint("SyntheticAccessor")
    public static final State.Success SUCCESS = new State.Success();

    public static abstract class State {

        public static final class Success extends State {
            @Override
            public final String toString() {
                return "SUCCESS";
            }
        }

        public static final class InProgress extends State {
            @Override
            public final String toString() {
                return "IN_PROGRESS";
            }
        }

        public static final class Failure extends State {
            public final Throwable throwable;

            public Failure(Throwable th) {
                this.throwable = th;
            }

            @Override
            public final String toString() {
                // Reads the throwable's message, so a Failure built with a null throwable throws
                // here.
                return androidx.fragment.app.m_2.e("FAILURE (", this.throwable.getMessage(), ")");
            }
        }
    }
}
