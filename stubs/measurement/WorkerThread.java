// Stand-in for GMS measurement's worker thread: checks that a call runs on it.
package measurement;

public final class WorkerThread {
    private final Thread thread;

    public WorkerThread(Thread thread) {
        this.thread = thread;
    }

    public void checkOnWorker() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
