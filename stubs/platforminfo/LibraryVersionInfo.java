// Stand-in for Firebase (a service, not rebuilt): a library's name and version, as the lookup holds them.
package platforminfo;

public class LibraryVersionInfo {
}
