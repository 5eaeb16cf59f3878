/*
 * Defers one of several small jobs to a later run on whatever thread executes it, choosing the job
 * by kind and casting payload to the type that job needs.
 */
package app.listeners;

import androidx.work.ListenableWorker;
import androidx.work.Worker;

import api.ClientConnection;
import api.ClientManager;
import api.SignInHandler;

import callbacks.CallbackHolder;

import com.jalrivio.blackpink.newwoman.RingtoneActivity;

import pending.PendingCall;

import remote.RemoteClient;

import status.ConnectionStatus;

public final class DelayedTask implements Runnable {
    /**
     * kind picks the branch in run, and payload must match that branch's cast or run throws
     * ClassCastException.
     */
    public final int kind;  public final Object payload;

    public DelayedTask(Object payload, int what) { kind = what;  this.payload = payload; }
    public DelayedTask(ClientManager manager, PendingCall call) { kind = 5;  payload = call; }


    @Override public final void run() { switch(kind) { case 0: RingtoneClickListener base = (RingtoneClickListener) payload;
        base.activity.resultDialog.dismiss();
        RingtoneActivity.setAsDefaultSound(base.activity, "ALARM");
    break;
        case 1: Worker worker = (Worker) payload;
            // Runs the work synchronously on the calling thread and completes its future with the
            // result, or with the thrown failure, so anyone waiting on the future is never left
            // hanging.
            try { ListenableWorker.Result result = worker.doWork();  worker.mFuture.set(result); } catch ( Throwable t) { worker.mFuture.setException(t); }
        break;

        case 2: ((ClientConnection) payload).process();  break;

        // Reaches the remote client through the holder's target connection, and the disconnect
        // reason names that client's runtime class.
        case 3: RemoteClient client = ((ClientConnection) ((CallbackHolder) payload).target).client;
            client.disconnect( client.getClass().getName() + " disconnecting because it was signed out." );
        break;

        case 4: ((SignInHandler) payload).listener.report( new ConnectionStatus(4) );  break;

        default: throw null;
    } }
}
