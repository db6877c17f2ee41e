package app.ui.progress;

/** The count a progress bar shows while a fly effect fills it, one step per landed item. */
public final class ProgressBarValue {
	public int value;

	public ProgressBarValue(int value) {
		this.value = value;
	}
}
