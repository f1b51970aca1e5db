package app.api;

/**
 * The content-catalogue dependency handed to FreeSoundsViewModel (app.surah.data.SurahHolder is
 * the implementation app/di2 passes); the view model reads the catalogue through ContentStore.
 */
public interface ContentRepository {
}
