package app.api;

import app.valrolix.PersonalItem;
import kotlin.coroutines.Continuation;

/**
 * Contract for remote item, surah, bookmark and flag operations. Methods that take a continuation
 * as their last argument return Object, not a typed result (the value, or COROUTINE_SUSPENDED).
 */
public interface RemoteDataSource {

    Object buildList(int id, Continuation<Object> continuation);

    int getCount(boolean flag);

    Object loadBookmarks(Continuation<Object> continuation);

    Object loadRange(int start, int end, Continuation<Object> continuation);

    Object loadSettings(Continuation<Object> continuation);

    Object loadUser(Continuation<Object> continuation);

    Object mergeItems(PersonalItem first, PersonalItem second, Continuation<Object> continuation);

    void saveFlag(int id, boolean value);

    Object searchItems(int start, int end, String query, Continuation<Object> continuation);

    Object syncItems(PersonalItem[] items, int start, int end, String query, Continuation<Object> continuation);

    Object deleteItem(int id, Continuation<Object> continuation);

    Object fetchSurah(int id, Continuation<Object> continuation);

    int getStatus(boolean flag);

    int getVersion(boolean flag);

    Object refresh(Continuation<Object> continuation);

    Object updateItem(PersonalItem item, Continuation<Object> continuation);

    void setFlag(int id, boolean value);

    void updateFlag(int id, boolean value);
}
