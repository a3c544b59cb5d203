/*
 * Immutable value holding an effect's icon, code, enabled state and flag, each set once by a
 * constructor.
 */
package voiceeffects.model;

/**
 * One entry of the voice effect grid: its icon, the effect code handed on to the voice engine, and whether it can
 * be chosen.
 */
public class VoiceEffect {
    public final int icon;
    public final int code;
    public final boolean enabled;
    /** Set on the eight named effects (codes 1001-1008). */
    public final boolean flag;

    public VoiceEffect(int icon, int code, boolean enabled) {
        // Without a fourth argument, flag is false.
        this(icon, code, enabled, false);
    }

    public VoiceEffect(int icon, int code, boolean enabled, boolean flag) {
        this.icon = icon;
        this.code = code;
        this.enabled = enabled;
        this.flag = flag;
    }
}
