/*
 * Function0 that returns the fragment given to its constructor. The bottom sheet passes itself,
 * which makes it the owner that creates and stores its view model.
 */
package com.prilavel.telralor.group.archiveGroupTelralor.bottomSheet;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {

            public final Fragment fragment;

            public FragmentProvider(Fragment fragment) {
                super(0);
                this.fragment = fragment;
            }

            @Override
            public Fragment invoke() {
                return fragment;
            }
        }
