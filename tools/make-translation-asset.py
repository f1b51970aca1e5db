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

It also makes the downloaded tafsir the translation tests seed (src/test/resources/translation/
HablolMatin_Data/Tafsir/<NameId>/info + data1.dat, the same SQLite form) from
tools/reading-data/tafsir-few.json: tafsir608 (content 608, drawn) and tafsir611 (content 611, HTML).

And the assets of the HTML tafsir page (quranShow/tafsir/ui/htmlTafsir/ReviewCommentHtml):
mth.da/header_html.txt and mth.da/footer_html.txt, written around the page's text into
<files>/Tafsir/index.html (the header holds the setZoom, CheckScrollNotice and scroll functions the
page's WebView calls; scroll answers MTH_JS.receiveID with the first mark in view), and css.zip / css_night.zip, unzipped next to index.html (style.css,
day or night colours; the text is wrapped in <p class="M"><span class="Q">).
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


def write_content_db(path, suras, content_id):
    """content / content_index of one translation or tafsir: one content row per aye."""
    db = sqlite3.connect(path)
    db.execute("CREATE TABLE content (id INTEGER PRIMARY KEY, content_value TEXT, footenote TEXT)")
    db.execute("CREATE TABLE content_index (sure INTEGER, aye INTEGER, indexContent INTEGER)")
    row = 0
    for key in sorted(suras, key=int):
        sure = int(key)
        for aye, text in enumerate(suras[key], start=1):
            row += 1
            db.execute("INSERT INTO content VALUES (?,?,?)",
                       (row, encode(text, content_id, sure, aye), ""))
            db.execute("INSERT INTO content_index VALUES (?,?,?)", (sure, aye, row))
    db.commit()
    db.execute("VACUUM")
    db.close()


def write_tafsir_test_data():
    data = json.load(open(os.path.join(ROOT, "tools", "reading-data", "tafsir-few.json"), encoding="utf-8"))
    for name_id, suras in sorted(data["tafsir"].items()):
        folder = os.path.join(ROOT, "src", "test", "resources", "translation", "HablolMatin_Data", "Tafsir", name_id)
        os.makedirs(folder, exist_ok=True)
        path = os.path.join(folder, "data1.dat")
        if os.path.exists(path):
            os.remove(path)
        write_content_db(path, suras, int(name_id[len("tafsir"):]))
        with open(os.path.join(folder, "info"), "w") as f:
            f.write("format=2\n")
        print("wrote", folder)


HEADER_HTML = """<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">
<link rel="stylesheet" href="style.css">
<script>
function setZoom(n) { document.body.style.fontSize = (100 + 10 * n) + "%"; }
function marks() { var m = document.querySelectorAll('[id]'), n = []; for (var i = 0; i < m.length; i++) if (/^[0-9]+$/.test(m[i].id)) n.push(m[i]); return n; }
function CheckScrollNotice(id) { var e = document.getElementById(String(id)) || (marks().length ? null : document.getElementsByTagName("p")[id]); if (e) e.scrollIntoView(); }
function scroll() { var m = marks(), byId = m.length > 0, id = 0; if (!byId) m = document.getElementsByTagName("p");
  for (var i = 0; i < m.length; i++) if (m[i].getBoundingClientRect().bottom > 0) { id = byId ? parseInt(m[i].id, 10) : i; break; }
  MTH_JS.receiveID(String(id)); }
</script>
</head><body dir="rtl">
"""
FOOTER_HTML = "</body></html>\n"
CSS = "body { margin: 8px; color: %s; background: transparent; font-size: 100%%; line-height: 1.8; }\n" \
      ".M { margin: 0 0 12px 0; }\n.Q { color: %s; }\n"


def write_html_tafsir_assets():
    assets = os.path.join(ROOT, "src", "main", "assets")
    with open(os.path.join(assets, "mth.da", "header_html.txt"), "w", encoding="utf-8") as f:
        f.write(HEADER_HTML)
    with open(os.path.join(assets, "mth.da", "footer_html.txt"), "w", encoding="utf-8") as f:
        f.write(FOOTER_HTML)
    for name, colours in (("css.zip", ("#222222", "#1b5e20")), ("css_night.zip", ("#eeeeee", "#a5d6a7"))):
        with zipfile.ZipFile(os.path.join(assets, name), "w", zipfile.ZIP_DEFLATED) as z:
            z.writestr(zipfile.ZipInfo("style.css"), CSS % colours, zipfile.ZIP_DEFLATED)
        print("wrote", name)


def main():
    data = json.load(open(os.path.join(ROOT, "tools", "reading-data", "translation-en-few.json"),
                          encoding="utf-8"))
    write_tafsir_test_data()
    write_html_tafsir_assets()
    with tempfile.TemporaryDirectory() as tmp:
        path = os.path.join(tmp, "data1.dat")
        write_content_db(path, data["suras"], CONTENT_ID)
        out = os.path.join(ROOT, "src", "main", "assets", NAME_ID + ".zip")
        with zipfile.ZipFile(out, "w", zipfile.ZIP_DEFLATED) as z:
            z.writestr(zipfile.ZipInfo(NAME_ID + "/"), "")
            z.writestr(zipfile.ZipInfo(NAME_ID + "/info"), "format=2\n", zipfile.ZIP_DEFLATED)
            z.writestr(zipfile.ZipInfo(NAME_ID + "/data1.dat"), open(path, "rb").read(), zipfile.ZIP_DEFLATED)
    print("wrote", out)


if __name__ == "__main__":
    main()
