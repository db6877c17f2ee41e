/*
 * Runnable that does nothing, for callback slots needing no follow-up.
 */
package app.listener;

public final class NoOpTask implements Runnable
{
	@Override
	public final void run()
	{
	}
}
