/*
 * Builds the sura rows for the index screen. Both public methods query the SureDao of
 * SureListManager in the app language, turn each result into a PersonalItem filled from its
 * SureEntity and title, then sort them. toItems pairs each item with its entity and title in an
 * Object[] so sort can order by entity fields, and sort then strips each pair back to its item.
 * getSpecialSurahs differs only in limiting the query to the suras of the given items and copying
 * their personal order value and id.
 */
package sorting;

import app.animation.JozoHezbManager;
import app.content.dao.SureDao;
import app.content.relation.SureWithTitleRelation;
import app.sure.entity.SureEntity;
import app.valrolix.PersonalItem;
import com.prilavel.download.data.dataSource.remote.dto.FreeSoundDataDto;
import database.SureListManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The sura list of the index screen: the suras of quranDB.db (Sure + SureTitle in the app language)
 * filtered by a search text, as PersonalItem rows sorted by the chosen order type (1 sura number,
 * 2 revelation order, 3 name, 5 hizb, 6 juz, 7 personal order) and direction (1 ascending, else
 * descending).
 */
public final class LanguageSettings {

    /**
     * The DAO and the preferences (language, free-sound status) are both reached through this
     * manager.
     */
    public final SureListManager manager = new SureListManager();

    /**
     * All suras matching query. items is unused (kept for the callers' signature).
     */
    public final PersonalItem[] getAllSurahs(PersonalItem[] items, int orderType, int orderSort, String query) {
        SureDao dao = manager.getSureDao();
        ArrayList<SureWithTitleRelation> rows = dao.searchSures(query, manager.getPreferences().getAppLanguage());
        return sort(toItems(rows, null, manager.getPreferences().getFreeSoundStatus()), orderType, orderSort);
    }

    /**
     * Only the suras of items (a personal list), keeping their personal order values.
     */
    public final PersonalItem[] getSpecialSurahs(PersonalItem[] items, int orderType, int orderSort, String query) {
        // items must not be null here; its sura numbers become the query's filter.
        ArrayList<Integer> numbers = new ArrayList<>();
        for (PersonalItem item : items) {
            numbers.add(item.sure);
        }
        ArrayList<SureWithTitleRelation> rows = manager.getSureDao().searchSuresByNumbers(query, numbers, manager.getPreferences().getAppLanguage());
        return sort(toItems(rows, items, manager.getPreferences().getFreeSoundStatus()), orderType, orderSort);
    }

    private static List<Object[]> toItems(List<SureWithTitleRelation> rows, PersonalItem[] personal, FreeSoundDataDto free) {
        List<Object[]> list = new ArrayList<>();
        // A null DAO result gives an empty list, so the caller gets an empty array.
        if (rows == null) {
            return list;
        }
        for (SureWithTitleRelation row : rows) {
            SureEntity sure = row.getSureEntity();
            PersonalItem item = new PersonalItem(sure.sureNumber, sure.sureNumber);
            if (personal != null) {
                // There is no break, so if items holds a sura twice, the last entry's order value
                // and id are kept.
                for (PersonalItem p : personal) {
                    if (p.sure == sure.sureNumber) {
                        item.orderValue = p.orderValue;
                        item.sureId = p.sureId;
                    }
                }
            }
            item.ayahCount = sure.ayeCount;
            item.displayNumber = sure.sureNumber;
            // Only nozolTime 1 counts as Meccan; any other value marks the sura as not Meccan.
            item.isMeccan = sure.nozolTime == 1;
            item.juzStart = sure.joze;
            // The start page is the page of aye 1 of the sura.
            item.pageStart = JozoHezbManager.getInstance().getPageNumber(sure.sureNumber, 1);
            // A null free-sound status marks every sura as not free.
            item.isFree = free != null && free.getSureIds().contains(sure.sureNumber);
            item.hizbStart = sure.hezb;
            item.name = row.getSureTitleEntity().getTitle();
            // Slot 0 is the item that is returned, slot 1 the entity and slot 2 the title that
            // sort reads.
            list.add(new Object[]{item, sure, row.getSureTitleEntity().getTitle()});
        }
        return list;
    }

    private static PersonalItem[] sort(List<Object[]> rows, int orderType, int orderSort) {
        Comparator<Object[]> comparator;
        switch (orderType) {
            case 2:
                comparator = Comparator.comparingInt(r -> ((SureEntity) r[1]).nozolOrder);
                break;
            case 3:
                // Titles compare by String.compareTo, that is by UTF-16 code units, not by a
                // locale's alphabet.
                comparator = Comparator.comparing(r -> (String) r[2]);
                break;
            case 5:
                comparator = Comparator.comparingInt(r -> ((SureEntity) r[1]).hezb);
                break;
            case 6:
                comparator = Comparator.comparingInt(r -> ((SureEntity) r[1]).joze);
                break;
            case 7:
                // For getAllSurahs no personal value is copied, so this orders by whatever the
                // PersonalItem constructor set.
                comparator = Comparator.comparingInt(r -> ((PersonalItem) r[0]).orderValue);
                break;
            default:
                // Types 1 and 4 and any unknown value fall back to sura number.
                comparator = Comparator.comparingInt(r -> ((SureEntity) r[1]).sureNumber);
                break;
        }
        // Any orderSort other than 1 reverses the order, so type 6 with sort 0 lists the juz 30
        // suras first. List.sort is stable, so suras with equal keys keep the DAO's order in both
        // directions.
        rows.sort(orderSort == 1 ? comparator : comparator.reversed());
        PersonalItem[] result = new PersonalItem[rows.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = (PersonalItem) rows.get(i)[0];
        }
        return result;
    }
}
