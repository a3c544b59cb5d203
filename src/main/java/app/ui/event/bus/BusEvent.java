package app.ui.event.bus;

/**
 * An event with no data, posted on the EventBus; VoiceEffectsActivity subscribes to it.
 */
public class BusEvent {
}
