// Stand-in for Firebase (a service, not rebuilt): a factory of a component's instance.
package components;

public interface InstanceFactory {
    Object create(lookup.ComponentLookup lookup);
}
