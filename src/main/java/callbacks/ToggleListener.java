package callbacks;

/**
 * Told when a panel is opened or closed.
 */
public interface ToggleListener {
    void onToggled(boolean expanded);
}
