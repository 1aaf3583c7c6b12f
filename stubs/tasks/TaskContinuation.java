// Stand-in for a GMS task continuation (com.google.android.gms.tasks.Continuation).
package tasks;

public interface TaskContinuation {
    Object then(PendingResult task);
}
