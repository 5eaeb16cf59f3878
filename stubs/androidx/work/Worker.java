// Stand-in for WorkManager's Worker, whose own future is package-private: here mFuture is public,
// a settable future that DelayedTask completes with doWork's result.
package androidx.work;

import com.google.common.util.concurrent.SettableFuture;

public abstract class Worker extends ListenableWorker {
    public final SettableFuture<Result> mFuture = SettableFuture.create();

    /**
     * No startWork calls doWork here, unlike WorkManager's Worker.
     */
    public abstract Result doWork();
}
