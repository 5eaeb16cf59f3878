/*
 * Plain JUnit tests that run DelayedTask with different kinds and targets and check each kind's
 * side effect. Kind 1 runs a Worker and completes its future. Kind 2 connects a ClientConnection
 * and kind 3 signs it out. Kind 4 reports a status to a SignInHandler.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.work.ListenableWorker;
import androidx.work.Worker;

import api.ClientConnection;
import api.SignInHandler;

import callbacks.CallbackHolder;

import java.util.concurrent.ExecutionException;

import org.junit.Test;

import remote.RemoteClient;

import status.ConnectionStatus;

public class DelayedTaskTest {

    @Test
    public void workerResultOrFailureCompletesItsFuture() throws Exception {
        ListenableWorker.Result done = new ListenableWorker.Result() { };
        Worker worker = new Worker() { @Override public Result doWork() { return done; } };
        new DelayedTask(worker, 1).run();
        // get is called right after run, so the task has to complete the future before returning,
        // or the test would block.
        assertSame(done, worker.mFuture.get());

        IllegalStateException failure = new IllegalStateException("failed");
        Worker failing = new Worker() { @Override public Result doWork() { throw failure; } };
        new DelayedTask(failing, 1).run();
        // A doWork failure must reach the future as an ExecutionException with the same cause; if
        // get returns normally, the AssertionError below fails the test.
        try {
            failing.mFuture.get();
        } catch (ExecutionException e) {
            assertSame(failure, e.getCause());
            return;
        }
        throw new AssertionError("the failure did not complete the future");
    }

    @Test
    public void connectionIsProcessedAndSignedOut() {
        ClientConnection connection = new ClientConnection(new RemoteClient());
        new DelayedTask(connection, 2).run();
        assertTrue(connection.client.connected);

        // Kind 3 receives the connection wrapped in a CallbackHolder rather than the connection
        // itself.
        new DelayedTask(new CallbackHolder(connection), 3).run();
        assertFalse(connection.client.connected);
        assertEquals("remote.RemoteClient disconnecting because it was signed out.", connection.client.disconnectReason);
    }

    @Test
    public void signInReportsStatusFour() {
        ConnectionStatus[] reported = new ConnectionStatus[1];
        // The one-element array lets the lambda hand the reported status back to the test.
        new DelayedTask(new SignInHandler(status -> reported[0] = status), 4).run();
        assertEquals(4, reported[0].code);
    }
}
