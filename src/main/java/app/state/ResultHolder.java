/*
 * Keeps only the application object given to its constructor, in a final field.
 */
package app.state;

import app.di2.HiltBaseApplication;

public final class ResultHolder {
    public final HiltBaseApplication repository;

    public ResultHolder(HiltBaseApplication hiltBaseApplication) {
        this.repository = hiltBaseApplication;
    }
}
