/*
 * Empty interface; the Hilt base fragment casts its generated component to it.
 */
package com.prilavel.download.ui.freeSounds;

public interface FreeSoundsCallback {
}
