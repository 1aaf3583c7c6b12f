package app.appcompat;

/**
 * The task that shows an action mode's popup; its fade-in listener reaches the delegate through it.
 */
public final class ModeShowTask {
    public final DelegateImpl delegate;

    public ModeShowTask(DelegateImpl delegate) {
        this.delegate = delegate;
    }
}
