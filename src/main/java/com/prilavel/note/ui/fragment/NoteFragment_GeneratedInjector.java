/*
 * Interface that Hilt_NoteFragment.inject() casts the fragment component to, in order to fill a
 * NoteFragment's injected members.
 */
package com.prilavel.note.ui.fragment;

public interface NoteFragment_GeneratedInjector {
  void injectNoteFragment(NoteFragment noteFragment);
}
