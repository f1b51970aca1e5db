package quicksetting;

/**
 * Entry point the Hilt base casts its component to. The component has nothing to inject here.
 */

public interface QuickSettingPageInjector {
}
