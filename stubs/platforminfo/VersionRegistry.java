// Stand-in for Firebase (a service, not rebuilt): the app-wide registry of library versions.
package platforminfo;

public final class VersionRegistry {
    public static volatile VersionRegistry instance;

    public VersionRegistry(int kind) {
    }
}
