// Stand-in for Firebase (a service, not rebuilt): the container components are looked up in.
package lookup;

import java.util.Set;

public interface ComponentLookup {
    Set allOf(Class type);
}
