package app.daily;

import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** The menu's TimerManager leaves no thread that keeps the process open once the game ends. */
public class TimerManagerTest {

	@Test
	public void itsTimerHoldsNoProcessOpen() {
		TimerManager.instance = null;
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		TimerManager.getInstance();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread) && thread.isAlive()) assertTrue(thread.getName(), thread.isDaemon());
		}
	}
}
