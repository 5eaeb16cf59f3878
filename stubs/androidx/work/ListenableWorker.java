// Stand-in for WorkManager's ListenableWorker: only its Result type is used here.
package androidx.work;

public abstract class ListenableWorker {
    /**
     * Lacks WorkManager's success, failure and retry factory methods.
     */
    public abstract static class Result {
    }
}
