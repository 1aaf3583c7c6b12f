// Stand-in for Firebase (a service, not rebuilt): the user-agent publisher built from the library versions.
package platforminfo;

import java.util.Set;

public final class AgentPublisher {
    public final Set versions;
    public final VersionRegistry registry;

    public AgentPublisher(Set versions, VersionRegistry registry) {
        this.versions = versions;
        this.registry = registry;
    }
}
