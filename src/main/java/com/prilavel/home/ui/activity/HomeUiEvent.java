/*
 * Closed set of home-screen events. Idle, loading and done are stateless singletons, compared by
 * identity. ShowError carries a string resource id and defines value equality on it. That id is
 * fixed to one resource when the object is built, so every ShowError equals every other and shares
 * one hash.
 */
package com.prilavel.home.ui.activity;

import com.prilavel.hablolmatin.R;

public abstract class HomeUiEvent {
    public static final class HomeUiEventIdle extends HomeUiEvent {
        /**
         * Reuse this shared instance: these classes keep Object's identity equals, so a new
         * instance would not equal it.
         */
        public static final HomeUiEventIdle instance = new HomeUiEventIdle();
    }

    public static final class HomeUiEventLoading extends HomeUiEvent {
        public static final HomeUiEventLoading instance = new HomeUiEventLoading();
    }

    public static final class HomeUiEventDone extends HomeUiEvent {
        public static final HomeUiEventDone instance = new HomeUiEventDone();
    }

    public static final class HomeUiEventShowError extends HomeUiEvent {
        /**
         * Fixed at construction; no constructor parameter can change it.
         */
        public final int errorResId = R.string.execute_config_coroutine_show_error;


        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("ShowError(errorResId=");
            builder.append(this.errorResId);
            builder.append(')');
            return builder.toString();
        }

        @Override
        public int hashCode() {
            // Consistent with equals, which compares only errorResId.
            return Integer.hashCode(this.errorResId);
        }

        @Override
        public boolean equals(Object p1) {
            boolean res;

            if(this == p1) {
                res = true;
            }
            else if(p1 instanceof HomeUiEventShowError && errorResId == ((HomeUiEventShowError)p1).errorResId) {
                res = true;
            }
            else {
                res = false;
            }

            return res;
        }

    }
}
