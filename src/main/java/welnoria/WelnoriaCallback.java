package welnoria;

import com.prilavel.welnoria.WelnoriaActivity;

/**
 * Gives an implementation access to the WelnoriaActivity it works with.
 */
public interface WelnoriaCallback {
    void bindActivity(WelnoriaActivity welnoriaActivity);
}
