/*
 * Binds one GroupTelralorListFragment to a Callback. invoke forwards the delivered ConsumableValue
 * to the fragment's static d for code 0, or to a for any other code, and returns that method's
 * result.
 */
package com.prilavel.telralor.ui.group.groupTelralorList;

import com.prilavel.core.ConsumableValue;

import tg.Callback;

public final class GroupTelralorListInvoker implements Callback {
    public final int kind;
    public final GroupTelralorListFragment fragment;

    public GroupTelralorListInvoker(GroupTelralorListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // tg.Callback
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return GroupTelralorListFragment.d(this.fragment, (ConsumableValue) obj);
            default:
                return GroupTelralorListFragment.a(this.fragment, (ConsumableValue) obj);
        }
    }
}
