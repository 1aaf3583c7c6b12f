// Stand-in for the dependency-injection provider of the app's Context (javax.inject.Provider).
package providers;

public interface ContextProvider {
    Object get();
}
