#!/usr/bin/env python3
"""Makes the downloaded-content data of the playback tests and the audio-tafsir index asset.

Run from the repository root:  python3 tools/make-playback-assets.py
Needs espeak-ng and sox (Debian packages espeak-ng, sox, libsox-fmt-mp3); only to remake the files,
which are committed.

What it writes (the formats app/playback/MthFileReader, TafsirFileReader, app/storage/InfoFileReader
and app/tafsir/TafsirDatabase read):

src/test/resources/playback/HablolMatin_Data/   the app's data folder after downloads
  Tartil/reciter1/<s>.MTH + info          recitation (content 1, type 1) of suras 1 and 112
  Tarjomeh/tarjomehgoya1/guya/<s>.MTH + info   translation voice (content 205, type 4)
  Tafsir/tafsir608/guya/<s>/<n>.MTH       tafsir voice (content 608, type 5), one file per part
src/main/assets/mth.da/mth.info/tafsir608/info  SQLite Index_STafsir(ID_Sura, ID_Aye, FileName):
                                        which part file covers each aye.

A .MTH file (format 1) is a table of big-endian int32 offsets followed by the audio: entry 0 is the
table size in bytes, entry k the start of aye k (aye 0 = the opening formula), the last entry the
file end. Recitations keep ayeCount + 2 entries for every sura; the translation voice has one entry
fewer for suras 1 and 9 (no aye 0). A tafsir part file is one whole clip without a table
(TafsirFileReader plays it from 0 to its end).
The audio is speech made by espeak-ng ("sura 1 verse 3", ...), as 8 kHz mono MP3 (about 1 KB/s).
"""
import os
import sqlite3
import struct
import subprocess
import tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
DATA = os.path.join(ROOT, "src", "test", "resources", "playback", "HablolMatin_Data")
ASSET = os.path.join(ROOT, "src", "main", "assets", "mth.da", "mth.info", "tafsir608", "info")

AYE_COUNTS = {1: 7, 112: 4}
RECITER, VOICE, TAFSIR = "reciter1", "tarjomehgoya1", "tafsir608"
# tafsir part files: sura -> {file name: ayes it covers}
TAFSIR_PARTS = {1: {"1": [1, 2, 3], "2": [4, 5, 6, 7]}, 112: {"1": [1, 2, 3, 4]}}


def speech(text):
    tmp = tempfile.mkdtemp()
    wav, mp3 = os.path.join(tmp, "a.wav"), os.path.join(tmp, "a.mp3")
    subprocess.run(["espeak-ng", "-s", "220", "-w", wav, text], check=True)
    subprocess.run(["sox", wav, "-r", "8000", "-c", "1", "-C", "8", mp3], check=True)
    with open(mp3, "rb") as f:
        data = f.read()
    os.remove(wav)
    os.remove(mp3)
    os.rmdir(tmp)
    return data


def mth(clips):
    entries = len(clips) + 1
    offsets, audio = [entries * 4], b""
    for clip in clips:
        audio += clip
        offsets.append(entries * 4 + len(audio))
    return struct.pack(">%di" % entries, *offsets) + audio


def write(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(data)


def main():
    for sura, count in AYE_COUNTS.items():
        recited = [speech("sura %d opening" % sura)] + [speech("sura %d verse %d" % (sura, a)) for a in range(1, count + 1)]
        write(os.path.join(DATA, "Tartil", RECITER, "%d.MTH" % sura), mth(recited))
        first = 1 if sura in (1, 9) else 0
        voiced = [speech("translation %d %d" % (sura, a)) for a in range(first, count + 1)]
        write(os.path.join(DATA, "Tarjomeh", VOICE, "guya", "%d.MTH" % sura), mth(voiced))
        for name, ayes in TAFSIR_PARTS[sura].items():
            write(os.path.join(DATA, "Tafsir", TAFSIR, "guya", str(sura), name + ".MTH"),
                  speech("tafsir of sura %d part %s" % (sura, name)))
    write(os.path.join(DATA, "Tartil", RECITER, "info"), b"format=1\n")
    write(os.path.join(DATA, "Tarjomeh", VOICE, "guya", "info"), b"format=1\n")

    if os.path.exists(ASSET):
        os.remove(ASSET)
    os.makedirs(os.path.dirname(ASSET), exist_ok=True)
    db = sqlite3.connect(ASSET)
    db.execute("create table Index_STafsir (ID_Sura integer, ID_Aye integer, FileName text)")
    for sura, parts in TAFSIR_PARTS.items():
        for name, ayes in parts.items():
            for aye in ayes:
                db.execute("insert into Index_STafsir values (?, ?, ?)", (sura, aye, name))
    # The tafsir-audio download screen lists every sura: each other sura is one part, file "1".
    for sura in range(1, 115):
        if sura not in TAFSIR_PARTS:
            db.execute("insert into Index_STafsir values (?, ?, ?)", (sura, 1, "1"))
    db.commit()
    db.close()


if __name__ == "__main__":
    main()
