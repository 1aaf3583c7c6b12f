// Stand-in for Firebase (a service, not rebuilt): a library's registrar of its components.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List getComponents();
}
