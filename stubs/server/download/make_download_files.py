#!/usr/bin/env python3
"""Builds the files the download stand-in serves, from the "download" key of ../data/seed.json
(contents: type, contentId, nameId, suras, files):

  files/Tartil/<nameId>/<sura>.MTH             recitation (type 1)
  files/Tarjomeh/<nameId>/guya/<sura>.MTH      translation audio (type 4)
  files/Tafsir/<nameId>/guya/<sura>/<n>.MTH    tafsir audio (type 5)
  files/text/<nameId>.zip                      translation / tafsir text (types 2, 3)
  ../../../src/main/assets/mth.da/mth.info/<nameId>/{info,sample.mp3}  recitation info + preview

A .MTH file is a table of big-endian int offsets followed by the audio of each ayah (silent MPEG-1
layer III frames): entry 0 is the table size in bytes, entry k the start of ayah k, the last entry
the file end (app.playback.MthFileReader, mode 1). Recitations (Tartil) keep ayahCount + 2 entries
for every sura; translation audio has one entry fewer for suras 1 and 9. A text package is a zip
holding <nameId>/, <nameId>/data1.dat and <nameId>/info (format=2: the SQLite form); data1.dat is taken from
text_data/<nameId>.dat when present, else an empty SQLite database with the reader's tables.

Run: python3 make_download_files.py   (deterministic; rerun after changing the seed)
"""
import json
import os
import sqlite3
import struct
import tempfile
import zipfile

HERE = os.path.dirname(os.path.abspath(__file__))
OUT = os.path.join(HERE, "files")
ASSETS = os.path.normpath(os.path.join(HERE, "..", "..", "..", "src", "main", "assets", "mth.da", "mth.info"))

AYAH_COUNTS = {1: 7, 9: 129, 103: 3, 108: 3, 110: 3, 112: 4, 113: 5, 114: 6}

# One silent MPEG-1 layer III frame: 128 kbit/s, 44.1 kHz, no padding -> 417 bytes.
FRAME = b"\xff\xfb\x90\x64" + b"\x00" * 413
FRAMES_PER_AYAH = 2


def mth_bytes(sura, full_table):
    ayahs = AYAH_COUNTS[sura]
    if not full_table and sura in (1, 9):
        ayahs -= 1
    entries = ayahs + 2
    table_size = entries * 4
    offsets = [table_size]
    audio = b""
    for k in range(ayahs + 1):
        audio += FRAME * FRAMES_PER_AYAH
        offsets.append(table_size + len(audio))
    return struct.pack(">%di" % entries, *offsets) + audio


def write(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(data)


def info_bytes():
    return b"format=1\n"


def text_data(name_id):
    given = os.path.join(HERE, "text_data", name_id + ".dat")
    if os.path.exists(given):
        with open(given, "rb") as f:
            return f.read()
    fd, path = tempfile.mkstemp(suffix=".dat")
    os.close(fd)
    os.remove(path)
    db = sqlite3.connect(path)
    db.execute("create table content (id integer primary key, content_value text, footenote text)")
    db.execute("create table content_index (sure integer, aye integer, indexContent integer)")
    db.commit()
    db.close()
    with open(path, "rb") as f:
        data = f.read()
    os.remove(path)
    return data


def text_zip(name_id):
    path = os.path.join(OUT, "text", name_id + ".zip")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    fixed = (2020, 1, 1, 0, 0, 0)
    with zipfile.ZipFile(path, "w", zipfile.ZIP_DEFLATED) as z:
        z.writestr(zipfile.ZipInfo(name_id + "/", fixed), b"")
        for entry, data in (("data1.dat", text_data(name_id)), ("info", b"format=2\n")):
            z.writestr(zipfile.ZipInfo(name_id + "/" + entry, fixed), data)


def main():
    with open(os.path.join(HERE, "..", "data", "seed.json")) as f:
        seed = json.load(f)["download"]
    for c in seed["contents"]:
        t, name = c["type"], c["nameId"]
        if t == 1:
            for s in c["suras"]:
                write(os.path.join(OUT, "Tartil", name, "%d.MTH" % s), mth_bytes(s, True))
            write(os.path.join(ASSETS, name, "info"), info_bytes())
            write(os.path.join(ASSETS, name, "sample.mp3"), FRAME * 8)
        elif t == 4:
            for s in c["suras"]:
                write(os.path.join(OUT, "Tarjomeh", name, "guya", "%d.MTH" % s), mth_bytes(s, False))
            write(os.path.join(ASSETS, name, "info"), info_bytes())
        elif t == 5:
            for s, numbers in c["files"].items():
                for n in numbers:
                    write(os.path.join(OUT, "Tafsir", name, "guya", s, "%d.MTH" % n), mth_bytes(int(s), True))
        elif t in (2, 3):
            text_zip(name)


if __name__ == "__main__":
    main()
