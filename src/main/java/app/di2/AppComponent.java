package app.di2;

/**
 * The type HiltBaseApplication casts its generated component to. Nothing is injected into the
 * application, so it declares no members.
 */
public interface AppComponent {
}
