package config;

/**
 * Host of the personal-info screen: told when the user leaves it; redirect asks the host to go on
 * to the permission and storage setup that follows an activation.
 */
public interface ProfileFinishListener {
    void onFinishProfile(boolean redirect);
}
