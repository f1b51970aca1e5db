package app.api;

import app.valrolix.PersonalItem;
import app.quran.usecase.GetSurahListContinuation;
import app.quran.usecase.SurahUiListBuilder;

import lg.c_2;

/**
 * Contract for remote item, surah, bookmark and flag operations. Methods that take a continuation
 * as their last argument return Object, not a typed result.
 */
public interface RemoteDataSource {

    Object buildList(int id, SurahUiListBuilder builder);

    int getCount(boolean flag);

    Object loadBookmarks(c_2 continuation);

    Object loadRange(int start, int end, c_2 continuation);

    Object loadSettings(c_2 continuation);

    Object loadUser(c_2 continuation);

    Object mergeItems(PersonalItem first, PersonalItem second, MergeItemsContinuation continuation);

    void saveFlag(int id, boolean value);

    Object searchItems(int start, int end, String query, GetSurahListContinuation continuation);

    Object syncItems(PersonalItem[] items, int start, int end, String query, GetSurahListContinuation continuation);

    Object deleteItem(int id, ItemIdContinuation continuation);

    Object fetchSurah(int id, ItemIdContinuation continuation);

    int getStatus(boolean flag);

    int getVersion(boolean flag);

    Object refresh(c_2 continuation);

    Object updateItem(PersonalItem item, UpdateItemContinuation continuation);

    void setFlag(int id, boolean value);

    void updateFlag(int id, boolean value);
}
