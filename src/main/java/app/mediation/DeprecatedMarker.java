package app.mediation;

/**
 * Deprecated marker interface without members.
 */
@Deprecated
public interface DeprecatedMarker {
}
