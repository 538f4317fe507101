package camera;

/**
 * Which camera tutorial a screen shows, and which "tutorial viewed" flag it reads and sets: the
 * automatic capture or the manual photo flow.
 */
public enum CameraTutorialMode {
    AUTOMATIC,
    MANUAL
}
