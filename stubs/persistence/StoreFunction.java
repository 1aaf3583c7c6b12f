// Stand-in for Firebase (a service, not rebuilt): a step run on the event store's database or cursor.
package persistence;

public interface StoreFunction {
    Object apply(Object input);
}
