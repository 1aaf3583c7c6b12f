// Stand-in for GMS measurement's consent state, each with its one-character code.
package measurement;

public enum ConsentState {
    UNINITIALIZED('-'),
    DENIED('0'),
    GRANTED('1');

    public final char code;

    ConsentState(char code) {
        this.code = code;
    }
}
