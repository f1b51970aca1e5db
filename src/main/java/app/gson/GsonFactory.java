package app.gson;

import java.util.ArrayList;
import java.util.HashMap;

import app.di.DependencyHolder;
import app.di3.ScopedProvider;

import javax.inject.Provider;

public final class GsonFactory implements ScopedProvider<QuranLayout> {
   public final Provider<DependencyHolder> holderProvider;

   public GsonFactory(Provider<DependencyHolder> holderProvider) {
      this.holderProvider = holderProvider;
   }

   @Override
   public QuranLayout get() {
      return create(holderProvider.get());
   }

   /**
    * Builds an empty layout with pageEnd 14. It also stores the two settings values in static
    * fields of AppGlobals, so each call overwrites them.
    */
   public static QuranLayout create(DependencyHolder dependencyHolder) {
      QuranLayout quranData = new QuranLayout();
      quranData.setCharWidths(new HashMap<>());
      quranData.setPageEnd(14);
      quranData.setPassageList(new ArrayList<>());
      com.google.gson.internal.AppGlobals.arabicTextColor = dependencyHolder.getSettingsPref().getArabicColor();
      com.google.gson.internal.AppGlobals.arabicErabColor = dependencyHolder.getSettingsPref().getArabicErabColor();
      return quranData;
   }
}
