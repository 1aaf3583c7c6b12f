// Stand-in for Firebase (a service, not rebuilt): a processor of a registrar's component list.
package components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface RegistrarProcessor {
    List process(ComponentRegistrar registrar);
}
