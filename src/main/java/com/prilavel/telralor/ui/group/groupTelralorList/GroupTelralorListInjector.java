/*
 * Declares the method that the Hilt base fragment calls on its generated component to inject the
 * fragment.
 */
package com.prilavel.telralor.ui.group.groupTelralorList;

public interface GroupTelralorListInjector {
    void injectFragment(GroupTelralorListFragment groupTelralorListFragment);
}
