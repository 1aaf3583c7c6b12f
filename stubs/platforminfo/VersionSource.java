// Stand-in for Firebase (a service, not rebuilt): a source of a library's version (no member is called).
package platforminfo;

public interface VersionSource {
}
