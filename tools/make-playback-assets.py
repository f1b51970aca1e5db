#!/usr/bin/env python3
"""Makes the audio-tafsir index asset.

Run from the repository root:  python3 tools/make-playback-assets.py

What it writes (the format app/tafsir/TafsirDatabase reads):
src/main/assets/mth.da/mth.info/tafsir608/info  SQLite Index_STafsir(ID_Sura, ID_Aye, FileName):
                                        which part file covers each aye.
The part files themselves are served by the stand-in server (stubs/server/download).
"""
import os
import sqlite3

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
ASSET = os.path.join(ROOT, "src", "main", "assets", "mth.da", "mth.info", "tafsir608", "info")

# tafsir part files: sura -> {file name: ayes it covers}
TAFSIR_PARTS = {1: {"1": [1, 2, 3], "2": [4, 5, 6, 7]}, 112: {"1": [1, 2, 3, 4]}}


def main():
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
