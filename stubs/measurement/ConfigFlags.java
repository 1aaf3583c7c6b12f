// Stand-in for GMS measurement's setting flags.
package measurement;

public enum ConfigFlags {
    PARAMS_EXPIRY
}
