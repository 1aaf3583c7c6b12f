// Stand-in for the dependency-injection provider (javax.inject.Provider): gives a value on each call.
package inject;

public interface ValueSource {
    Object get();
}
