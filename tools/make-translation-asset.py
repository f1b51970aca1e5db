#!/usr/bin/env python3
"""Makes src/main/assets/tarjomeh1.zip, the bundled default translation, from
tools/reading-data/translation-en-few.json (a few suras of quran-json's English translation).

Run from the repository root:  python3 tools/make-translation-asset.py

app/config4/DataFolders.prepareStorage copies the asset <NameId>.zip into <data>/Tarjomeh/ and
unzips it there, so the zip holds the folder <NameId>/ with:

info        "format=2": data1.dat is the SQLite form (app/storage/InfoFileReader).
data1.dat   SQLite, read by app/text/TafsirTextReader:
              content(id, content_value, footenote)   one row per aye
              content_index(sure, aye, indexContent)  indexContent = content.id
            content_value is in the form app/font2/Base64TextCodec.extractText reads: the Base64
            of the UTF-8 text, reversed, with the aye's check value (the Base64 of
            Base64TextCodec.mixDigits(aye, contentId, sure)) put in at the position extractText
            computes from the lengths, the content id, the sura and the aye.

NameId and content id are the default translation's row in quranDB.db (ContentResource Type 2,
AppConfigDefaults currentTranslate): tarjomeh1, 205 (tools/make-assets.py).
"""
import base64
import json
import os
import sqlite3
import tempfile
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
NAME_ID = "tarjomeh1"
CONTENT_ID = 205


def mix_digits(token, digit, counter_plus):
    d = str(digit)
    return (d[2] + str(counter_plus + token + digit) + str(token) + d[0] + str(token)
            + str(digit // token) + str(counter_plus) + d[1])


def encode(text, content_id, sure, aye):
    key = base64.b64encode(mix_digits(aye, content_id, sure).encode()).decode()
    body = base64.b64encode(text.encode("utf-8")).decode()[::-1]
    n = len(key)
    remaining = len(body)
    if remaining > content_id:
        x = (remaining + content_id + n) // (aye + sure)
        z = sure * aye + x - content_id + n
    else:
        x = sure + remaining // (aye + sure)
        z = content_id - x + n
    split = remaining
    if z <= 1:
        split = 1
    elif z < remaining:
        split = z
    return body[:split] + key + body[split:]


def main():
    data = json.load(open(os.path.join(ROOT, "tools", "reading-data", "translation-en-few.json"),
                          encoding="utf-8"))
    with tempfile.TemporaryDirectory() as tmp:
        path = os.path.join(tmp, "data1.dat")
        db = sqlite3.connect(path)
        db.execute("CREATE TABLE content (id INTEGER PRIMARY KEY, content_value TEXT, footenote TEXT)")
        db.execute("CREATE TABLE content_index (sure INTEGER, aye INTEGER, indexContent INTEGER)")
        row = 0
        for key in sorted(data["suras"], key=int):
            sure = int(key)
            for aye, text in enumerate(data["suras"][key], start=1):
                row += 1
                db.execute("INSERT INTO content VALUES (?,?,?)",
                           (row, encode(text, CONTENT_ID, sure, aye), ""))
                db.execute("INSERT INTO content_index VALUES (?,?,?)", (sure, aye, row))
        db.commit()
        db.execute("VACUUM")
        db.close()
        out = os.path.join(ROOT, "src", "main", "assets", NAME_ID + ".zip")
        with zipfile.ZipFile(out, "w", zipfile.ZIP_DEFLATED) as z:
            z.writestr(zipfile.ZipInfo(NAME_ID + "/"), "")
            z.writestr(zipfile.ZipInfo(NAME_ID + "/info"), "format=2\n", zipfile.ZIP_DEFLATED)
            z.writestr(zipfile.ZipInfo(NAME_ID + "/data1.dat"), open(path, "rb").read(), zipfile.ZIP_DEFLATED)
    print("wrote", out)


if __name__ == "__main__":
    main()
