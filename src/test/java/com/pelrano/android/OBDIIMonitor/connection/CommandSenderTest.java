/*
 * Checks that CommandSender.send, called from a thread other than the main one, waits on the
 * sender's monitor and does not add to taskQueue while that monitor is held elsewhere.
 */
package com.pelrano.android.OBDIIMonitor.connection;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommandSenderTest {

	@Test
	public void aCommandSentFromThePollerWaitsWhileTheQueueIsWorked() throws Exception {
		CommandSender sender = new CommandSender(RuntimeEnvironment.getApplication());
		// The second argument is null. Only the command text matters here.
		Thread poller = new Thread(() -> sender.send("01 0C", null));
		// The main thread holds this lock while reportResult takes the next task from the queue.
		synchronized (sender) {
			poller.start();
			// The poller gets up to 200 ms. An empty queue afterwards shows send did not add its
			// task while the lock was held.
			poller.join(200);
			assertEquals(0, sender.taskQueue.size());
		}
		// Once the lock is released, send must finish, or this join hangs the test.
		poller.join();
	}
}
