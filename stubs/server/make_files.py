#!/usr/bin/env python3
"""Makes the placeholder files that catalogue.json names, under files/ (run once; the results are
committed). Each image is one solid shape on a plain ground, its colours taken from its path.
Needs cwebp (Debian 'webp'), pyftsubset (Debian 'fonttools'), zip and the DejaVu fonts."""
import json, os, struct, subprocess, tempfile, zlib, zipfile, hashlib

HERE = os.path.dirname(os.path.abspath(__file__))
FILES = os.path.join(HERE, "files")
DEJAVU = "/usr/share/fonts/truetype/dejavu/"
FONTS = {"Clean": "DejaVuSans.ttf", "Strong": "DejaVuSans-Bold.ttf",
         "Classic": "DejaVuSerif.ttf", "Typewriter": "DejaVuSansMono.ttf"}


def png(path, w, h):
    d = hashlib.md5(path.encode()).digest()
    ground, ink, shape = d[0:3], d[3:6], d[6] % 3
    rows = []
    for y in range(h):
        row = bytearray([0])
        for x in range(w):
            u, v = (x - w / 2) / (min(w, h) / 3), (y - h / 2) / (min(w, h) / 3)
            inside = [u * u + v * v <= 1, abs(u) <= 1 and abs(v) <= 1, v <= 1 and abs(u) <= (v + 1) / 2][shape]
            row += ink if inside else ground
        rows.append(bytes(row))
    chunk = lambda t, b: struct.pack(">I", len(b)) + t + b + struct.pack(">I", zlib.crc32(t + b))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(b"".join(rows), 9)) + chunk(b"IEND", b""))


def paths(node):
    if isinstance(node, dict):
        for v in node.values():
            yield from paths(v)
    elif isinstance(node, list):
        for v in node:
            yield from paths(v)
    elif isinstance(node, str) and "/" in node and os.path.splitext(node)[1] in (".png", ".webp", ".zip", ".ttf"):
        yield node


def main():
    cat = json.load(open(os.path.join(HERE, "catalogue.json")))
    sizes = {w["file"]: (w["width"], w["height"]) for w in cat["webImages"]}
    for c in cat["categories"]:
        for p in c["posters"]:
            sizes[p["poster_image"]] = (p["width"] // 6, p["height"] // 6)
    for b in cat["backgrounds"]:
        for k in range(1, int(b["count"]) + 1):
            sizes["Background/%s/%d.webp" % (b["folder"], k)] = (180, 320)
    for s in cat["stickers"]:
        for k in range(1, int(s["count"]) + 1):
            sizes["Sticker/%s/%d.png" % (s["folder"], k)] = (120, 120)
    # The editor's panels: Background/background<n>.png, Sticker/<folder>/image<n>.png.
    for b in cat["allCategories"]["background"]:
        for k in range(1, b["count"] + 1):
            sizes["Background/background%d.png" % k] = (180, 320)
    for s in cat["allCategories"]["sticker"] + cat["allCategories"]["artwork"]:
        for k in range(1, s["count"] + 1):
            sizes["Sticker/%s/image%d.png" % (s["folder"], k)] = (120, 120)
    for rel in sorted(set(paths(cat)) | set(sizes)):
        out = os.path.join(FILES, rel)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        ext = os.path.splitext(rel)[1]
        w, h = sizes.get(rel, (120, 120))
        if ext == ".png":
            open(out, "wb").write(png(rel, w, h))
        elif ext == ".webp":
            with tempfile.NamedTemporaryFile(suffix=".png") as t:
                t.write(png(rel, w, h))
                t.flush()
                subprocess.run(["cwebp", "-quiet", "-lossless", t.name, "-o", out], check=True)
        elif ext == ".zip":
            with zipfile.ZipFile(out, "w", zipfile.ZIP_DEFLATED) as z:
                for k in range(1, 3):
                    z.writestr("frame%d.png" % k, png(rel + str(k), 90, 160))
        elif ext == ".ttf":
            name = os.path.splitext(os.path.basename(rel))[0]
            subprocess.run(["pyftsubset", DEJAVU + FONTS[name], "--unicodes=U+0020-007E",
                            "--output-file=" + out, "--no-hinting", "--desubroutinize"], check=True)


if __name__ == "__main__":
    main()
