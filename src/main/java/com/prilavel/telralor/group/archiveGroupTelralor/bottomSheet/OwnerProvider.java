/*
 * Wraps another Function0 and casts its result to ViewModelStoreOwner. A producer returning
 * anything else throws ClassCastException on invoke. The bottom sheet's producer returns the
 * fragment.
 */
package com.prilavel.telralor.group.archiveGroupTelralor.bottomSheet;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {

            public final Function0 ownerProducer;

            public OwnerProvider(Function0 function0) {
                super(0);
                this.ownerProducer = function0;
            }

            @Override
            public ViewModelStoreOwner invoke() {
                return (ViewModelStoreOwner) ownerProducer.invoke();
            }
        }
