// Stand-in for Google Play's in-app review error (not rebuilt): the failure a review task ends with.
package app.taskapi;

public final class ReviewFailure extends Exception {
    public final int errorCode;

    public ReviewFailure(int errorCode, int kind) {
        super("Review error " + errorCode);
        this.errorCode = errorCode;
    }
}
