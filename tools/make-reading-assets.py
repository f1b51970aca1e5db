#!/usr/bin/env python3
"""Makes the reading assets in src/main/assets from tools/reading-data/quran-few.json.

Run from the repository root:  python3 tools/make-reading-assets.py
Optionally refresh the data file from the npm packages quran-json (text) and quran-meta (page/juz/
hezb tables) first:  python3 tools/make-reading-assets.py --quran-json path/to/dist/quran.json

What it writes (the formats app/font2/FontLoader, app/animation/QuranDataRepository and
com/prilavel/tajweed/TajweedScreenActivity read):

fonts/<name>.ttf      copies of a machine font (DejaVu Sans, Debian package fonts-dejavu-core) under
                      the names the code opens.
fonts/<base>.mth      glyph table of the drawn Quran font: big-endian int32 code points, 256 entries;
                      a text byte b draws glyphTable[b & 0xFF].
fonts/char.mth        the same kind of table for the bytes of indexed-binary translation/tafsir
                      files (ASCII, then Arabic/Persian letters).
mth.da/mth.qu/MTH.<s> text of sura s: int32 count N, N int32 offsets (relative to the text section),
                      then one byte per glyph (index into the glyph table). Suras 1 and 9 keep
                      offsets of ayes 1..n plus the end (N = n + 1); the others start with aye 0,
                      the basmala line (N = n + 2). Each aye ends with " <number>\u00b6 "; 186 and
                      8222 mark the aye that starts a hezb or a page.
mth.da/mth.qu/surename.mth  int32 count 2, int32 start 0, int32 end L, then L big-endian 16-bit
                      chars: the 114 sura names separated by '\\r'.
mth.da/mth.qu/info.inf, search.inf  word search index of the drawn search tab (RangeMerger): for
                      the word with elvolio_tbl id k, info.inf record k-1 = big-endian int32
                      (offset, byte length) into search.inf, which holds little-endian int16
                      (sura, aye) pairs, one per aye the word occurs in.
tools/reading-data/elvolio_words.tsv  the matching elvolio_tbl rows (id, word, wordFont): word
                      without harakat, wordFont = the Uthmani word with every char + 10000.
mth.da/samples_tajweed.txt  six HTML lines (ghunna, ikhfa, idgham, idgham without ghunna, iqlab,
                      qalqala), each a Quran phrase with the rule's letters coloured.
"""
import argparse
import json
import os
import shutil
import struct
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
DATA = os.path.join(ROOT, "tools", "reading-data", "quran-few.json")
ASSETS = os.path.join(ROOT, "src", "main", "assets")

MACHINE_FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"
MACHINE_FONT_LIGHT = "/usr/share/fonts/truetype/dejavu/DejaVuSans-ExtraLight.ttf"
# Quran fonts the reader opens (FontConfig, JalleDexAdapter, settings) and the UI fonts of
# app/font/FontLoader.
FONTS = ["Al Qalam New.ttf", "moshaf.ttf", "Al Qalam Quran_2.ttf", "QuranFont.ttf", "bs_fonticon.ttf", "BNAZANIN.TTF", "KOODAK.TTF",
         "iransans_fa.ttf", "iransans_fa_medium.ttf", "IRANSansMobile.ttf",
         "IRANSansMobile_Medium.ttf", "IRANSansMobile(FaNum).ttf"]
LIGHT_FONTS = ["iransans_fa_light.ttf", "IRANSansMobile_Light.ttf", "IRANSansMobile(FaNum)_Light.ttf"]
# Drawn fonts that get a glyph table (base name of the .ttf).
GLYPH_TABLE_FONTS = ["Al Qalam New", "Al Qalam Quran_2", "QuranFont"]

SPACE, NEWLINE, AYE_END, HEZB_MARK, PAGE_MARK = 32, 10, 0xB6, 186, 8222
ARABIC_DIGITS = [0x660 + d for d in range(10)]
BASMALA_SOURCE = (1, 1)  # sura 1 aye 1 is the basmala line of the other suras


def refresh_data(quran_json, meta_json):
    quran = json.load(open(quran_json, encoding="utf-8"))
    suras = [1, 2, 108, 109, 110, 111, 112, 113, 114]
    data = json.load(open(DATA, encoding="utf-8")) if os.path.exists(DATA) else {}
    data["source"] = "quran-json 3.1.2 (npm, CC-BY-4.0; Uthmani text of The Noble Quran Encyclopedia)"
    data["names"] = [c["name"] for c in quran]
    data["suras"] = {str(c["id"]): [v["text"] for v in c["verses"]] for c in quran if c["id"] in suras}
    if meta_json:
        data["meta"] = json.load(open(meta_json, encoding="utf-8"))
    os.makedirs(os.path.dirname(DATA), exist_ok=True)
    json.dump(data, open(DATA, "w", encoding="utf-8"), ensure_ascii=False, indent=0)


def running_index(meta, sura, aye):
    counts = meta["sura_aye_count"]
    return sum(counts[:sura - 1]) + aye


def glyph_table(texts):
    codes = [SPACE, NEWLINE, AYE_END, HEZB_MARK, PAGE_MARK] + ARABIC_DIGITS
    letters = sorted({ord(ch) for t in texts for ch in t} - {SPACE, 0x2009} - set(codes))
    codes += letters
    if len(codes) > 256:
        sys.exit("too many distinct characters for a one-byte glyph table: %d" % len(codes))
    codes += [SPACE] * (256 - len(codes))
    return codes


def encode(text, index_of):
    out = bytearray()
    for ch in text:
        cp = ord(ch)
        if cp == 0x2009:  # thin space between words
            cp = SPACE
        out.append(index_of[cp])
    return out


def aye_glyphs(text, number, marks):
    codes = list(marks) + [ord(c) for c in text] + [SPACE]
    codes += [ARABIC_DIGITS[int(d)] for d in str(number)] + [AYE_END, SPACE]
    return "".join(chr(c) for c in codes)


def strip_marks(text):
    """The word as typed in search: no harakat, Quranic marks or tatweel; alef wasla as alef."""
    out = []
    for ch in text:
        cp = ord(ch)
        if 0x610 <= cp <= 0x61A or 0x64B <= cp <= 0x65F or cp == 0x670 or 0x6D6 <= cp <= 0x6ED or cp == 0x640:
            continue
        out.append("\u0627" if cp == 0x671 else ch)
    return "".join(out)


def write_ints(f, values):
    for v in values:
        f.write(struct.pack(">i", v))


def main():
    parser = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    parser.add_argument("--quran-json", help="quran-json dist/quran.json to refresh the data file from")
    parser.add_argument("--meta-json", help="meta tables (sura_aye_count, page_start, juz_start, hezb_start)")
    args = parser.parse_args()
    if args.quran_json:
        refresh_data(args.quran_json, args.meta_json)

    data = json.load(open(DATA, encoding="utf-8"))
    meta = data["meta"]
    page_starts = set(meta["page_start"])
    hezb_starts = set(meta["hezb_start"])

    fonts_dir = os.path.join(ASSETS, "fonts")
    qu_dir = os.path.join(ASSETS, "mth.da", "mth.qu")
    os.makedirs(fonts_dir, exist_ok=True)
    os.makedirs(qu_dir, exist_ok=True)

    # fonts
    for name in FONTS:
        shutil.copyfile(MACHINE_FONT, os.path.join(fonts_dir, name))
    for name in LIGHT_FONTS:
        shutil.copyfile(MACHINE_FONT_LIGHT, os.path.join(fonts_dir, name))

    # sura texts as glyph strings
    basmala = data["suras"][str(BASMALA_SOURCE[0])][BASMALA_SOURCE[1] - 1]
    sura_glyphs = {}
    for key, ayes in data["suras"].items():
        sura = int(key)
        items = []
        if sura not in (1, 9):
            items.append(basmala + "\n")
        for number, text in enumerate(ayes, start=1):
            index = running_index(meta, sura, number)
            marks = []
            if index in hezb_starts:
                marks.append(HEZB_MARK)
            if index in page_starts:
                marks.append(PAGE_MARK)
            items.append(aye_glyphs(text, number, marks))
        sura_glyphs[sura] = items

    table = glyph_table(t for items in sura_glyphs.values() for t in items)
    index_of = {}
    for i, cp in enumerate(table):
        index_of.setdefault(cp, i)
    for name in GLYPH_TABLE_FONTS:
        with open(os.path.join(fonts_dir, name + ".mth"), "wb") as f:
            write_ints(f, table)

    for sura, items in sura_glyphs.items():
        body = bytearray()
        offsets = []
        for text in items:
            offsets.append(len(body))
            body += encode(text, index_of)
        offsets.append(len(body))
        with open(os.path.join(qu_dir, "MTH.%d" % sura), "wb") as f:
            write_ints(f, [len(offsets)] + offsets)
            f.write(body)

    # char.mth: bytes of indexed-binary translation text
    persian = [ord(c) for c in "ءآأؤإئابةتثجحخدذرزسشصضطظعغفقكلمنهويًٌٍَُِّْپچژکگی٠١٢٣٤٥٦٧٨٩۰۱۲۳۴۵۶۷۸۹،؛؟«»"]
    char_table = list(range(128)) + persian
    char_table += [SPACE] * (256 - len(char_table))
    with open(os.path.join(fonts_dir, "char.mth"), "wb") as f:
        write_ints(f, char_table[:256])

    # sura names
    names = "\r".join(data["names"])
    with open(os.path.join(qu_dir, "surename.mth"), "wb") as f:
        write_ints(f, [2, 0, len(names)])
        for ch in names:
            f.write(struct.pack(">H", ord(ch)))

    # tajweed samples: (sura, aye, word, rule letters) taken from the text above
    def sample(sura, aye, word_no, color):
        words = data["suras"][str(sura)][aye - 1].split(" ")
        word = words[word_no]
        rest_before = " ".join(words[:word_no])
        rest_after = " ".join(words[word_no + 1:word_no + 2])
        line = " ".join(x for x in (rest_before, "<font color=\"%s\">%s</font>" % (color, word), rest_after) if x)
        return "%s (%s:%d)" % (line, data["names"][sura - 1], aye)
    samples = [
        sample(108, 3, 0, "#2e7d32"),   # ghunna: the doubled nun of inna
        sample(113, 2, 0, "#1565c0"),   # ikhfa: nun sakin of min before shin
        sample(111, 5, 3, "#6a1b9a"),   # idgham with ghunna: min masad
        sample(112, 4, 2, "#ad1457"),   # idgham without ghunna: yakun lahu
        sample(2, 27, 4, "#ef6c00"),    # iqlab: min ba'di
        sample(112, 1, 3, "#c62828"),   # qalqala: ahad
    ]
    with open(os.path.join(ASSETS, "mth.da", "samples_tajweed.txt"), "w", encoding="utf-8") as f:
        f.write("\n".join(samples) + "\n")

    # word search index (elvolio_tbl ids follow the sorted word list)
    occurrences = {}
    forms = {}
    for key in sorted(data["suras"], key=int):
        sura = int(key)
        for aye, text in enumerate(data["suras"][key], start=1):
            for form in text.replace("\u2009", " ").split():
                word = strip_marks(form)
                if not word:
                    continue
                forms.setdefault(word, form)
                places = occurrences.setdefault(word, [])
                if (sura, aye) not in places:
                    places.append((sura, aye))
    words = sorted(occurrences)
    index = bytearray()
    info = bytearray()
    for word in words:
        start = len(index)
        for sura, aye in occurrences[word]:
            index += struct.pack("<hh", sura, aye)
        info += struct.pack(">ii", start, len(index) - start)
    with open(os.path.join(qu_dir, "search.inf"), "wb") as f:
        f.write(index)
    with open(os.path.join(qu_dir, "info.inf"), "wb") as f:
        f.write(info)
    with open(os.path.join(ROOT, "tools", "reading-data", "elvolio_words.tsv"), "w", encoding="utf-8") as f:
        f.write("id\tword\twordFont\n")
        for i, word in enumerate(words, start=1):
            word_font = "".join(chr(ord(c) + 10000) for c in forms[word])
            f.write("%d\t%s\t%s\n" % (i, word, word_font))

    print("reading assets written to", ASSETS)


if __name__ == "__main__":
    main()
