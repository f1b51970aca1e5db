/*
 * Type that SureListPlayHiltFragment casts its generated component to; it declares no injection
 * method.
 */
package com.prilavel.playsoundtafsir.ui.fragment;

public interface SureListPlayComponent {
}
