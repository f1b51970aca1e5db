#!/usr/bin/env python3
"""Builds the start path's database assets in src/main/assets (run from anywhere):

  mth.ll      SQLite database opened by database/PrimaryDatabase (news, opinions); the code
              creates its other tables itself ("create table if not exists").
  content.z   zip holding the SQLite database "content" opened by database/ContentDatabase2
              (version table, elvolio_tbl word list from tools/reading-data/elvolio_words.tsv).
  quranDB.db  Room prepackaged database of com/prilavel/core/database/room/ContentDatabase
              (schema version 7, the exact tables of ContentDatabase_Impl.createAllTables),
              with all 114 suras' metadata, the text of suras 1, 2 and 108-114
              (tools/reading-data/quran-few.json), languages, contents, defaults and
              the word-by-word dictionary of sura 1 (needs fonts/*.mth of make-reading-assets.py).

Plain data, a few real rows; remade byte-for-byte by running this script again.
"""
import bisect
import json
import os
import sqlite3
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
ASSETS = os.path.join(ROOT, "src", "main", "assets")


def fresh(path):
    if os.path.exists(path):
        os.remove(path)
    return sqlite3.connect(path)


def android_metadata(db):
    db.execute("CREATE TABLE android_metadata (locale TEXT)")
    db.execute("INSERT INTO android_metadata VALUES ('en_US')")


# --- mth.ll -------------------------------------------------------------------------------
NEWS_COLUMNS = [
    "idnew  integer NOT NULL", "title  text NOT NULL", "imagelink1 TEXT", "content text NOT NULL",
    "imagelink2  TEXT", "content2 TEXT", "imagelink3  TEXT", "comment text", "read_st integer DEFAULT(0)",
    "send_st integer DEFAULT(0)", "date text", "likeCount  integer DEFAULT(0)", "likeST integer DEFAULT(-1)",
    "countVisitor  integer DEFAULT(0)", "titleNotify text", "isNotify integer DEFAULT (0)",
    "ShowNotify integer DEFAULT(0)", "source TEXT", "statusIc TEXT", "repeated  INTEGER  DEFAULT(0)",
    "timerepeated  INTEGER", "backColor TEXT(6)", "fontColor TEXT(6)", "countRepeated  INTEGER DEFAULT(0) ",
    "groupType  INTEGER DEFAULT(1) ", "poll  TEXT ", "item INTEGER DEFAULT(-1)", "language  text "]


def make_primary():
    path = os.path.join(ASSETS, "mth.ll")
    db = fresh(path)
    android_metadata(db)
    # Same definition as app/db/NewsTable.createTable.
    db.execute("create table if not exists TABALE_NEWS (id  integer PRIMARY KEY AUTOINCREMENT NOT NULL, "
               + ", ".join(NEWS_COLUMNS) + ");")
    db.execute("INSERT INTO TABALE_NEWS (idnew, title, content, comment, read_st, date, titleNotify, isNotify,"
               " ShowNotify, source, statusIc, backColor, fontColor, groupType, poll, language)"
               " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
               (100, "Welcome", "Read, listen and study the Quran with its translation and tafsir.",
                "About this app", 0, "1405/09/01", "Welcome", 0, 1, "", "1", "114d86", "000000", 1, "", "fa"))
    # Same definition as news/sync/NewsFetcher.
    db.execute("create table if not exists opinion_tbl (id integer primary key autoincrement,id_server integer"
               "  DEFAULT (0),user_opinion text DEFAULT (''),answer text  DEFAULT (''),statusLike integer  DEFAULT (1))")
    db.execute("PRAGMA user_version = 2")
    db.commit()
    db.close()


# --- content.z ----------------------------------------------------------------------------
def make_content():
    tmp = os.path.join(ASSETS, "content")
    db = fresh(tmp)
    android_metadata(db)
    db.execute("CREATE TABLE version (ver INTEGER NOT NULL)")
    db.execute("INSERT INTO version VALUES (2)")
    db.execute("CREATE TABLE elvolio_tbl (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, word TEXT NOT NULL,"
               " wordFont TEXT NOT NULL)")
    # The word list of the drawn search tab, keyed as the reading area's search index assets
    # expect (tools/reading-data/elvolio_words.tsv: id, word, wordFont).
    with open(os.path.join(ROOT, "tools", "reading-data", "elvolio_words.tsv"), encoding="utf-8") as f:
        next(f)
        for line in f:
            parts = line.rstrip("\n").split("\t")
            if len(parts) == 3:
                db.execute("INSERT INTO elvolio_tbl (id, word, wordFont) VALUES (?, ?, ?)",
                           (int(parts[0]), parts[1], parts[2]))
    db.commit()
    db.close()
    zpath = os.path.join(ASSETS, "content.z")
    if os.path.exists(zpath):
        os.remove(zpath)
    with zipfile.ZipFile(zpath, "w", zipfile.ZIP_DEFLATED) as z:
        info = zipfile.ZipInfo("content", date_time=(2020, 1, 1, 0, 0, 0))
        info.compress_type = zipfile.ZIP_DEFLATED
        with open(tmp, "rb") as f:
            z.writestr(info, f.read())
    os.remove(tmp)


# --- quranDB.db ---------------------------------------------------------------------------
ROOM_SCHEMA = [
    "CREATE TABLE IF NOT EXISTS `arabicVerseTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `verseID` INTEGER NOT NULL, `sura` INTEGER NOT NULL, `aya` INTEGER NOT NULL, `page` INTEGER NOT NULL, `page_number` INTEGER, `hizb` INTEGER NOT NULL, `hizb_number` INTEGER, `juz` INTEGER NOT NULL, `verse` TEXT NOT NULL, `search_text` TEXT NOT NULL)",
    "CREATE TABLE IF NOT EXISTS `ContentResource` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Type` INTEGER NOT NULL, `Version` INTEGER NOT NULL, `NewVersion` INTEGER NOT NULL, `FileSize` INTEGER NOT NULL, `NameId` TEXT NOT NULL, `ContentId` INTEGER NOT NULL, `TranslationDirection` INTEGER NOT NULL)",
    "CREATE TABLE IF NOT EXISTS `ContentResourceTitle` (`TitleId` INTEGER NOT NULL, `SourceIdFK` INTEGER NOT NULL, `Title` TEXT NOT NULL, `Description` TEXT NOT NULL, `LanguageNameFK` TEXT NOT NULL, PRIMARY KEY(`TitleId`))",
    "CREATE TABLE IF NOT EXISTS `Languages` (`Id` INTEGER NOT NULL, `Name` TEXT NOT NULL, `IsRTL` INTEGER NOT NULL, `Title` TEXT NOT NULL, `IsSupportFaNumber` INTEGER NOT NULL, PRIMARY KEY(`Name`))",
    "CREATE TABLE IF NOT EXISTS `Sure` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SureNumber` INTEGER NOT NULL, `AyeCount` INTEGER NOT NULL, `NozolTime` INTEGER NOT NULL, `NozolOrder` INTEGER NOT NULL, `Joze` INTEGER NOT NULL, `Hezb` INTEGER NOT NULL)",
    "CREATE TABLE IF NOT EXISTS `SureTitle` (`TitleId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SureIdFK` INTEGER NOT NULL, `Title` TEXT NOT NULL, `SearchTitle` TEXT NOT NULL, `Description` TEXT NOT NULL, `LanguageNameFk` TEXT NOT NULL)",
    "CREATE TABLE IF NOT EXISTS `InternalCity` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NameFa` TEXT NOT NULL, `ProvinceIdFk` INTEGER NOT NULL, `CityId` INTEGER NOT NULL, `NameEn` TEXT NOT NULL)",
    "CREATE TABLE IF NOT EXISTS `InternalCounty` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NameFa` TEXT NOT NULL, `InternalCityIdFK` INTEGER NOT NULL, `CountyId` INTEGER NOT NULL, `Longitude` TEXT NOT NULL, `Latitude` TEXT NOT NULL, `NameEn` TEXT NOT NULL)",
    "CREATE TABLE IF NOT EXISTS `InternalProvince` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NameFa` TEXT NOT NULL, `ProvinceId` INTEGER NOT NULL, `ProvinceCenterId` INTEGER NOT NULL, `NameEn` TEXT NOT NULL)",
    "CREATE TABLE IF NOT EXISTS `QuranDictionary` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Sure` INTEGER NOT NULL, `Aye` INTEGER NOT NULL, `QuranWord` BLOB NOT NULL)",
    "CREATE INDEX IF NOT EXISTS `SureIndex` ON `QuranDictionary` (`Sure`)",
    "CREATE INDEX IF NOT EXISTS `AyeIndex` ON `QuranDictionary` (`Aye`)",
    "CREATE TABLE IF NOT EXISTS `QuranDictionaryTranslate` (`TitleId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Language` TEXT NOT NULL, `Translate` TEXT NOT NULL, `DictionaryIdFK` INTEGER NOT NULL)",
    "CREATE INDEX IF NOT EXISTS `DictionaryIdFKIndex` ON `QuranDictionaryTranslate` (`DictionaryIdFK`)",
    "CREATE TABLE IF NOT EXISTS `AppConfigDefaults` (`Id` INTEGER NOT NULL, `CurrentTafsir` INTEGER NOT NULL, `CurrentTafsirAudio` INTEGER NOT NULL, `CurrentTranslate` INTEGER NOT NULL, `CurrentTartil` INTEGER NOT NULL, `CurrentTranslateAudio` INTEGER NOT NULL, `LanguageNameFK` TEXT NOT NULL, `CurrentSubtitleTranslate` INTEGER NOT NULL, `ShowSubtitleTranslate` INTEGER NOT NULL, PRIMARY KEY(`LanguageNameFK`, `Id`))",
    "CREATE VIEW `QuranDictionaryView` AS SELECT QuranDictionary.Id as Id, QuranDictionary.Sure as sure, QuranDictionary.Aye as aye,QuranDictionary.QuranWord as quranWord,QuranDictionaryTranslate.DictionaryIdFK as dictionaryIdFK,QuranDictionaryTranslate.Translate as translate,QuranDictionaryTranslate.TitleId as titleId, QuranDictionaryTranslate.Language as language FROM QuranDictionary INNER JOIN QuranDictionaryTranslate ON QuranDictionary.Id = QuranDictionaryTranslate.DictionaryIdFK",
    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a22c159563bb46e1baf09c356b696586')",
]

# Sura metadata and the text of a few suras come from tools/reading-data/quran-few.json (shared
# with the reading area): 114 names and aye counts, page/juz/hezb start tables as running aye
# numbers, and the Uthmani text of suras 1, 2, 108-114.
QURAN_JSON = os.path.join(ROOT, "tools", "reading-data", "quran-few.json")
# Revelation place (1 Meccan, 2 Medinan) and order of the suras whose text is included.
REVELATION = {1: (1, 5), 2: (2, 87), 108: (1, 15), 109: (1, 18), 110: (2, 114), 111: (1, 6),
              112: (1, 22), 113: (1, 20), 114: (1, 21)}
TITLES_FA = {1: "فاتحه", 2: "بقره", 108: "کوثر", 109: "کافرون", 110: "نصر", 111: "مسد", 112: "اخلاص",
             113: "فلق", 114: "ناس"}
TITLES_EN = {1: "Al-Fatiha", 2: "Al-Baqarah", 108: "Al-Kawthar", 109: "Al-Kafirun", 110: "An-Nasr",
             111: "Al-Masad", 112: "Al-Ikhlas", 113: "Al-Falaq", 114: "An-Nas"}

LANGUAGES = [(1, "fa", 1, "فارسی", 1), (2, "en", 0, "English", 0), (3, "ar", 1, "العربية", 0)]

# The content catalogue, agreed with the reading and download areas (ids match the app's own
# defaults: tartilCurr 1, transCurr/guyaCurr 205, commentCurr 608).
# (Type, ContentId, NameId, FileSize, TranslationDirection, titles fa/en/ar)
# Types: 1 recitation, 2 translation text, 3 tafsir text, 4 translation audio, 5 tafsir audio.
CONTENTS = [
    (1, 1, "reciter1", 52000, 0, ("قاری یک", "Reciter one", "القارئ الأول")),
    (1, 2, "reciter2", 48000, 0, ("قاری دو", "Reciter two", "القارئ الثاني")),
    (2, 205, "tarjomeh1", 19000, 1, ("ترجمه فارسی", "Persian translation", "ترجمة فارسية")),
    (2, 206, "tarjomeh2", 17000, 0, ("ترجمه انگلیسی", "English translation", "ترجمة انجليزية")),
    (3, 608, "tafsir608", 98000, 1, ("تفسیر نمونه", "Tafsir Nemooneh", "تفسير الأمثل")),
    (3, 611, "tafsir611", 64000, 1, ("تفسیر نور", "Tafsir Noor", "تفسير النور")),
    (4, 205, "tarjomehgoya1", 36000, 1, ("ترجمه گویا", "Spoken translation", "ترجمة صوتية")),
    (5, 608, "tafsir608", 40000, 1, ("تفسیر گویا", "Spoken tafsir", "تفسير صوتي")),
]
# Id, CurrentTafsir, CurrentTafsirAudio, CurrentTranslate, CurrentTartil, CurrentTranslateAudio, Language, CurrentSubtitleTranslate, ShowSubtitleTranslate
DEFAULTS = [(1, 608, 608, 205, 1, 205, "fa", 205, 0),
            (1, 608, 608, 206, 1, 205, "en", 206, 0),
            (1, 608, 608, 205, 1, 205, "ar", 205, 0)]

DIACRITICS = set(chr(c) for c in range(0x064B, 0x0660)) | {"\u0670"} | set(chr(c) for c in range(0x06D6, 0x06EE))


def plain(text):
    """The verse without harakat and Quranic marks, alef wasla as plain alef (search_text before FOLD)."""
    return "".join(ch for ch in text.replace("\u0671", "\u0627") if ch not in DIACRITICS).strip()


# The text-font search folds the typed word through ArabicFormTable (FontQuranTabFragment.
# normalizePersianToArabic) and matches it against search_text, so search_text is folded the same
# way: the table's rows that change a letter of the plain text (teh marbuta, alef maksura, Persian
# kaf and yeh).
FOLD = str.maketrans("\u0629\u0649\u06A9\u06CC", "\u0647\u064A\u0643\u064A")


def description(lang, title, time, count):
    """The sura's info-page text (InfoActivity): where it was revealed and its verse count; empty
    for the suras without revelation data, which the page shows as "not found"."""
    if time == 0:
        return ""
    place = {"fa": ("مکی", "مدنی"), "en": ("Meccan", "Medinan"), "ar": ("مكية", "مدنية")}[lang][time - 1]
    verses = {"fa": "آیه", "en": "verses", "ar": "آية"}[lang]
    return "%s: %s, %d %s" % (title, place, count, verses)


def index_of(starts, running):
    """1-based number of the page/juz/hezb whose start is the last one <= running aye number."""
    return bisect.bisect_right(starts, running)


# Word-by-word dictionary (DicActivity): every word of sura 1 with its meaning in fa and en, per aye
# in text order. QuranWord holds the word as glyph indices, one byte per character, into the drawn
# Quran font's glyph table (fonts/Al Qalam New.mth, made by tools/make-reading-assets.py; the
# dictionary draws byte b as glyphTable[b & 0xFF]), zero-padded to DICTIONARY_WORD_BYTES.
DICTIONARY_WORD_BYTES = 24
DICTIONARY_MEANINGS = {1: [  # (fa, en) per word of each aye
    [("به نام", "In the name"), ("خدا", "of Allah"), ("بخشنده", "the Most Gracious"), ("مهربان", "the Most Merciful")],
    [("ستایش", "All praise"), ("برای خداست", "is for Allah"), ("پروردگار", "Lord"), ("جهانیان", "of the worlds")],
    [("بخشنده", "the Most Gracious"), ("مهربان", "the Most Merciful")],
    [("مالک", "Master"), ("روز", "of the Day"), ("جزا", "of Judgment")],
    [("تنها تو را", "You alone"), ("می‌پرستیم", "we worship"), ("و تنها از تو", "and You alone"),
     ("یاری می‌جوییم", "we ask for help")],
    [("ما را هدایت کن", "Guide us"), ("به راه", "to the path"), ("راست", "the straight")],
    [("راه", "the path"), ("کسانی که", "of those"), ("نعمت دادی", "You have favoured"), ("بر آنان", "upon them"),
     ("نه", "not"), ("خشم‌گرفتگان", "of those who earned wrath"), ("بر آنان", "upon them"), ("و نه", "and not"),
     ("گمراهان", "of those who go astray")],
]}


def make_dictionary(db, suras):
    with open(os.path.join(ASSETS, "fonts", "Al Qalam New.mth"), "rb") as f:
        raw = f.read()
    table = [int.from_bytes(raw[i:i + 4], "big") for i in range(0, len(raw) - 3, 4)]
    glyph = {}
    for i, cp in enumerate(table):
        glyph.setdefault(cp, i)
    word_id = 0
    for sura, ayes in sorted(DICTIONARY_MEANINGS.items()):
        for aye, meanings in enumerate(ayes, start=1):
            words = suras[str(sura)][aye - 1].split(" ")
            assert len(words) == len(meanings), (sura, aye)
            for word, (fa, en) in zip(words, meanings):
                data = bytes(glyph[ord(ch)] for ch in word).ljust(DICTIONARY_WORD_BYTES, b"\0")
                word_id += 1
                db.execute("INSERT INTO QuranDictionary (Id, Sure, Aye, QuranWord) VALUES (?,?,?,?)",
                           (word_id, sura, aye, data))
                for lang, meaning in (("fa", fa), ("en", en)):
                    db.execute("INSERT INTO QuranDictionaryTranslate (Language, Translate, DictionaryIdFK)"
                               " VALUES (?,?,?)", (lang, meaning, word_id))



# Provinces (Persian and English names) and a few of their towns with longitude and latitude.
LOCATIONS = [
    ("تهران", "Tehran", [("تهران", "Tehran", "51.3890", "35.6892"), ("ری", "Rey", "51.4340", "35.5880"),
                         ("شمیرانات", "Shemiranat", "51.4900", "35.8170")]),
    ("اصفهان", "Isfahan", [("اصفهان", "Isfahan", "51.6680", "32.6540"), ("کاشان", "Kashan", "51.4360", "33.9830"),
                           ("نجف‌آباد", "Najafabad", "51.3660", "32.6340")]),
    ("خراسان رضوی", "Razavi Khorasan", [("مشهد", "Mashhad", "59.6060", "36.2970"),
                                        ("نیشابور", "Neyshabur", "58.7960", "36.2130"),
                                        ("سبزوار", "Sabzevar", "57.6820", "36.2150")]),
]

def make_room():
    path = os.path.join(ASSETS, "quranDB.db")
    db = fresh(path)
    android_metadata(db)
    for sql in ROOM_SCHEMA:
        db.execute(sql)
    for row in LANGUAGES:
        db.execute("INSERT INTO Languages (Id, Name, IsRTL, Title, IsSupportFaNumber) VALUES (?,?,?,?,?)", row)
    with open(QURAN_JSON, encoding="utf-8") as f:
        quran = json.load(f)
    meta = quran["meta"]
    counts = meta["sura_aye_count"]
    first_running = [sum(counts[:i]) + 1 for i in range(114)]
    for number in range(1, 115):
        first = first_running[number - 1]
        time, order = REVELATION.get(number, (0, 0))
        db.execute("INSERT INTO Sure (SureNumber, AyeCount, NozolTime, NozolOrder, Joze, Hezb) VALUES (?,?,?,?,?,?)",
                   (number, counts[number - 1], time, order, index_of(meta["juz_start"], first),
                    index_of(meta["hezb_start"], first)))
        arabic = quran["names"][number - 1]
        titles = (TITLES_FA.get(number, arabic), TITLES_EN.get(number, arabic), arabic)
        for lang, title in zip(("fa", "en", "ar"), titles):
            db.execute("INSERT INTO SureTitle (SureIdFK, Title, SearchTitle, Description, LanguageNameFk)"
                       " VALUES (?,?,?,?,?)", (number, title, plain(title), description(lang, title, time,
                                                                                          counts[number - 1]), lang))
    for key in sorted(quran["suras"], key=int):
        number = int(key)
        for aya, verse in enumerate(quran["suras"][key], start=1):
            running = first_running[number - 1] + aya - 1
            page = index_of(meta["page_start"], running)
            hizb = index_of(meta["hezb_start"], running)
            page_number = page if meta["page_start"][page - 1] == running else None
            hizb_number = hizb if meta["hezb_start"][hizb - 1] == running else None
            db.execute("INSERT INTO arabicVerseTable (verseID, sura, aya, page, page_number, hizb, hizb_number, juz,"
                       " verse, search_text) VALUES (?,?,?,?,?,?,?,?,?,?)",
                       (running, number, aya, page, page_number, hizb, hizb_number,
                        index_of(meta["juz_start"], running), verse, plain(verse).translate(FOLD)))
    title_id = 1
    for row_id, (ctype, content_id, name_id, size, direction, titles) in enumerate(CONTENTS, start=1):
        db.execute("INSERT INTO ContentResource (Id, Type, Version, NewVersion, FileSize, NameId, ContentId,"
                   " TranslationDirection) VALUES (?,?,?,?,?,?,?,?)",
                   (row_id, ctype, 1, 1, size, name_id, content_id, direction))
        for lang, title in zip(("fa", "en", "ar"), titles):
            # Title is the NameId: the app uses it as the content's folder name (ContentItem.folder,
            # mth.da/mth.info/<folder>/); the readable name goes into Description.
            db.execute("INSERT INTO ContentResourceTitle (TitleId, SourceIdFK, Title, Description, LanguageNameFK)"
                       " VALUES (?,?,?,?,?)", (title_id, row_id, name_id, title, lang))
            title_id += 1
    for row in DEFAULTS:
        db.execute("INSERT INTO AppConfigDefaults VALUES (?,?,?,?,?,?,?,?,?)", row)
    # A few provinces, each with its centre (InternalCity) and a few of its towns (InternalCounty),
    # which the personal info screen lists as the province's cities.
    for pid, (fa, en, towns) in enumerate(LOCATIONS, start=1):
        db.execute("INSERT INTO InternalProvince (NameFa, ProvinceId, ProvinceCenterId, NameEn) VALUES (?,?,?,?)",
                   (fa, pid, pid, en))
        db.execute("INSERT INTO InternalCity (NameFa, ProvinceIdFk, CityId, NameEn) VALUES (?,?,?,?)",
                   (fa, pid, pid, en))
        for tid, (tfa, ten, lon, lat) in enumerate(towns, start=1):
            db.execute("INSERT INTO InternalCounty (NameFa, InternalCityIdFK, CountyId, Longitude, Latitude, NameEn)"
                       " VALUES (?,?,?,?,?,?)", (tfa, pid, pid * 100 + tid, lon, lat, ten))
    make_dictionary(db, quran["suras"])
    db.execute("PRAGMA user_version = 7")
    db.commit()
    db.execute("VACUUM")
    db.close()


if __name__ == "__main__":
    os.makedirs(ASSETS, exist_ok=True)
    make_primary()
    make_content()
    make_room()
    for name in ("mth.ll", "content.z", "quranDB.db"):
        print(name, os.path.getsize(os.path.join(ASSETS, name)))
