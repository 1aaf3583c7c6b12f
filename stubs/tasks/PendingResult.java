// Stand-in for a GMS task (com.google.android.gms.tasks.Task): a result still to come.
package tasks;

public interface PendingResult {
}
