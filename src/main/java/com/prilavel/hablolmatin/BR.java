package com.prilavel.hablolmatin;

/**
 * Ids of the observable fields the data-binding layouts bind. The layouts here declare no variables,
 * so only {@code _all} (every field changed) exists.
 */
public class BR {
  public static final int _all = 0;
}
