package com.prilavel.jalledex.ui.activity;

/**
 * Has no members; Hilt_JalleDexActivity only casts its component to this type.
 */
public interface JalleDexActivityComponent {
}
