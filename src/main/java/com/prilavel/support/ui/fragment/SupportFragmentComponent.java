package com.prilavel.support.ui.fragment;

// Injector of MainSupportFragment; the fragment has no injected members.
public interface SupportFragmentComponent {
}
