package app.gson;

import java.util.ArrayList;
import java.util.HashMap;

import app.di.DependencyHolder;
import app.di3.ScopedProvider;

public final class GsonFactory implements ScopedProvider {
   /**
    * Builds an empty layout with pageEnd 14. It also stores the two settings values in static
    * fields of a_2, so each call overwrites them.
    */
   public static QuranLayout create(DependencyHolder dependencyHolder) {
      QuranLayout quranData = new QuranLayout();
      quranData.charWidths = new HashMap<>();
      quranData.pageEnd = 14;
      quranData.passageList = new ArrayList<>();
      com.google.gson.internal.a_2.a = dependencyHolder.getSettingsPref().getPrimaryValue();
      com.google.gson.internal.a_2.b = dependencyHolder.getSettingsPref().getSecondaryValue();
      return quranData;
   }
}
