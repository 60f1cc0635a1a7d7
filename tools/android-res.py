#!/usr/bin/env python3
"""Android build step for Maven (run by exec-maven-plugin in generate-sources).

1. Stages the sources that are in the build (src/main/java and stubs/android, less the pom's
   excluded list) as symlinks in target/src-main, the pom's source directory.
2. Unpacks each AAR (target/aars/main.txt, test.txt from dependency:build-classpath): classes.jar
   and libs/*.jar go into target/classes (test AARs: target/test-classes); res is copied with the
   aapt2-only syntax that Debian's aapt v1 rejects rewritten to its aapt v1 form.
3. Builds target/android-extras.apk: the public framework resources of SDK 35 (android.R in the
   android-all jar) that API 29's framework-res.apk lacks, under their real ids.
4. Merges the AAR manifests into target/AndroidManifest.xml.
5. Stages src/main/res (res/navigation -> res/xml), runs aapt, writes target/resources.ap_ and the
   R classes (app R in full, with R.navigation; each library package's R with its own symbols).
   The app's attrs get type id 0x04 as aapt2 gives them (see ATTR_SWAP).
"""
import argparse, hashlib, json, os, re, shutil, struct, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ANDROID_NS = "http://schemas.android.com/apk/res/android"
TOOLS_NS = "http://schemas.android.com/tools"
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
T = "target"

ap = argparse.ArgumentParser()
ap.add_argument("--android-all", required=True)
ap.add_argument("--package", required=True)
ap.add_argument("--r-package", required=True)
ap.add_argument("--excluded", default="")
args = ap.parse_args()


def read(path):
    with open(path, encoding="utf-8") as f:
        return f.read()


def write(path, text):
    os.makedirs(os.path.dirname(path) or ".", exist_ok=True)
    if os.path.exists(path) and read(path) == text:
        return
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


# 1. sources ---------------------------------------------------------------------------------
def stage_sources():
    excluded = set(args.excluded.split())
    missing = [p for p in excluded if not os.path.exists(os.path.join("src/main/java", p))]
    if missing:
        sys.exit("excluded sources that do not exist: " + " ".join(missing))
    dest = os.path.join(T, "src-main")
    wanted = {}
    for root in ("src/main/java", "stubs/android"):
        for d, _, files in os.walk(root):
            for f in files:
                if not f.endswith((".java", ".kt")):
                    continue
                rel = os.path.relpath(os.path.join(d, f), root)
                if root == "src/main/java" and rel in excluded:
                    continue
                wanted[rel] = os.path.abspath(os.path.join(d, f))
    for d, _, files in os.walk(dest):
        for f in files:
            p = os.path.join(d, f)
            rel = os.path.relpath(p, dest)
            if wanted.get(rel) != (os.path.realpath(p) if os.path.islink(p) else None):
                os.remove(p)
    for rel, src in wanted.items():
        p = os.path.join(dest, rel)
        if not os.path.lexists(p):
            os.makedirs(os.path.dirname(p), exist_ok=True)
            os.symlink(src, p)


# 2. AARs ------------------------------------------------------------------------------------
def aar_list(name):
    path = os.path.join(T, "aars", name)
    if not os.path.exists(path):
        return []
    return [p for p in read(path).strip().split(os.pathsep) if p.endswith(".aar")]


def rewrite_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)

    def styleable(m):
        seen, out = set(), []
        for line in re.split(r"(?=<attr\b)", m.group(0)):
            a = re.match(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?/>', line)
            if a:
                if a.group(1) in seen:
                    line = line[a.end():]
                else:
                    seen.add(a.group(1))
                    if a.group(1).startswith("android:"):
                        line = re.sub(r'\s+format="[^"]*"', "", line, count=1)
            out.append(line)
        return "".join(out)

    return re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, text, flags=re.S)


def copy_res(src, dst):
    macros = {}
    files = []
    for d, _, fs in os.walk(src):
        for f in fs:
            files.append(os.path.join(d, f))
    for p in files:
        if p.endswith(".xml") and os.path.basename(os.path.dirname(p)).startswith("values"):
            for name, value in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', read(p), re.S):
                macros[name] = value.strip()
    for p in files:
        out = os.path.join(dst, os.path.relpath(p, src))
        os.makedirs(os.path.dirname(out), exist_ok=True)
        if not p.endswith(".xml"):
            shutil.copyfile(p, out)
            continue
        text = read(p)
        if macros:
            text = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', "", text, flags=re.S)
            text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
        if os.path.basename(os.path.dirname(p)).startswith("values"):
            text = rewrite_values(text)
        else:
            text = re.sub(r'="@id/', '="@+id/', text)
        write(out, text)


def unpack_aars():
    state_path = os.path.join(T, "aars", "state.json")
    state = json.loads(read(state_path)) if os.path.exists(state_path) else {}
    main, test = aar_list("main.txt"), aar_list("test.txt")
    wanted = {p: "classes" for p in main}
    for p in test:
        wanted.setdefault(p, "test-classes")
    for key in list(state):
        if key not in wanted or state[key]["dest"] != wanted[key]:
            for f in state[key]["files"]:
                if os.path.exists(f):
                    os.remove(f)
            shutil.rmtree(state[key]["dir"], ignore_errors=True)
            del state[key]
    for aar, dest in wanted.items():
        if aar in state:
            continue
        name = os.path.basename(aar)[:-4]
        adir = os.path.join(T, "aars", "unpacked", name)
        shutil.rmtree(adir, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(os.path.join(adir, "raw"))
        raw = os.path.join(adir, "raw")
        jars = [os.path.join(raw, "classes.jar")]
        libs = os.path.join(raw, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        files = []
        for j in jars:
            if not os.path.exists(j):
                continue
            with zipfile.ZipFile(j) as z:
                for n in z.namelist():
                    if n.endswith("/") or n == "META-INF/MANIFEST.MF":
                        continue
                    out = os.path.join(T, dest, n)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with z.open(n) as s, open(out, "wb") as o:
                        shutil.copyfileobj(s, o)
                    files.append(out)
        if os.path.isdir(os.path.join(raw, "res")):
            copy_res(os.path.join(raw, "res"), os.path.join(adir, "res"))
        state[aar] = {"dest": dest, "dir": adir, "files": files}
    write(state_path, json.dumps(state, indent=1))
    return [(a, state[a]["dir"]) for a in main], [(a, state[a]["dir"]) for a in test if a not in main]


# 3. framework extras ------------------------------------------------------------------------
def android_extras():
    out = os.path.join(T, "android-extras.apk")
    stamp = os.path.join(T, "android-extras.stamp")
    if os.path.exists(out) and os.path.exists(stamp) and read(stamp) == args.android_all:
        return out
    have = set()
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK_RES], capture_output=True, text=True).stdout
    for m in re.finditer(r"spec resource 0x[0-9a-f]+ android:([a-z]+)/([A-Za-z0-9_.]+):", dump):
        have.add((m.group(1), m.group(2)))
    with zipfile.ZipFile(args.android_all) as z:
        classes = [n[:-6] for n in z.namelist() if re.fullmatch(r"android/R\$[a-z]+\.class", n)]
    jp = subprocess.run(["javap", "-classpath", args.android_all, "-constants"] + classes,
                        capture_output=True, text=True, check=True).stdout
    values, public, kind = [], [], None
    for line in jp.splitlines():
        c = re.match(r".*class android\.R\$([a-z]+)", line)
        if c:
            kind = c.group(1)
            continue
        m = re.match(r"\s*public static final int ([A-Za-z0-9_]+) = (-?\d+);", line)
        if not m or kind is None:
            continue
        name, rid = m.group(1), int(m.group(2)) & 0xffffffff
        rname = name
        if kind == "style":
            rname = name.replace("_", ".")
        if (kind, rname) in have or (kind, name) in have:
            continue
        body = {"attr": f'<attr name="{rname}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>',
                "color": f'<color name="{rname}">#ff000000</color>',
                "dimen": f'<dimen name="{rname}">0dp</dimen>',
                "drawable": f'<drawable name="{rname}">#00000000</drawable>',
                "id": f'<item type="id" name="{rname}"/>',
                "string": f'<string name="{rname}"></string>',
                "style": f'<style name="{rname}" parent=""/>',
                "integer": f'<integer name="{rname}">0</integer>',
                "bool": f'<bool name="{rname}">false</bool>'}.get(kind)
        if body is None:
            continue
        values.append(body)
        public.append(f'<public type="{kind}" name="{rname}" id="0x{rid:08x}"/>')
    d = os.path.join(T, "android-extras")
    shutil.rmtree(d, ignore_errors=True)
    write(os.path.join(d, "res/values/values.xml"), "<resources>\n" + "\n".join(values) + "\n</resources>\n")
    write(os.path.join(d, "res/values/public.xml"), "<resources>\n" + "\n".join(public) + "\n</resources>\n")
    write(os.path.join(d, "AndroidManifest.xml"),
          '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(d, "AndroidManifest.xml"),
                    "-S", os.path.join(d, "res"), "-F", out], check=True, capture_output=True)
    write(stamp, args.android_all)
    return out


# 4. manifest --------------------------------------------------------------------------------
def merge_manifest(aar_dirs):
    ET.register_namespace("android", ANDROID_NS)
    ET.register_namespace("tools", TOOLS_NS)
    name = "{%s}name" % ANDROID_NS
    node = "{%s}node" % TOOLS_NS
    app_root = ET.parse("src/main/AndroidManifest.xml").getroot()
    app = app_root.find("application")
    removed = set()
    for el in list(app):
        if el.get(node) == "remove":
            removed.add(el.get(name))
            app.remove(el)
    present = {(el.tag, el.get(name)) for el in list(app_root) + list(app)}
    for adir in aar_dirs:
        mpath = os.path.join(adir, "raw", "AndroidManifest.xml")
        if not os.path.exists(mpath):
            continue
        text = read(mpath).replace("${applicationId}", args.package)
        root = ET.fromstring(text)
        for el in root:
            if el.tag in ("uses-permission", "permission") and (el.tag, el.get(name)) not in present:
                app_root.insert(0, el)
                present.add((el.tag, el.get(name)))
        a = root.find("application")
        if a is None:
            continue
        for el in a:
            key = (el.tag, el.get(name))
            if key in present or el.get(name) in removed:
                continue
            app.append(el)
            present.add(key)
    for el in app_root.iter():
        for k in [k for k in el.attrib if k.startswith("{%s}" % TOOLS_NS)]:
            del el.attrib[k]
    out = os.path.join(T, "AndroidManifest.xml")
    write(out, ET.tostring(app_root, encoding="unicode"))
    return out


# 5. app res, aapt, R ------------------------------------------------------------------------
def stage_app_res():
    dest = os.path.join(T, "res-app")
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    if not os.path.isdir("src/main/res"):
        return dest
    for d, _, fs in os.walk("src/main/res"):
        for f in fs:
            p = os.path.join(d, f)
            rel = os.path.relpath(p, "src/main/res")
            if rel.startswith("navigation" + os.sep):
                rel = "xml" + rel[len("navigation"):]
            out = os.path.join(dest, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if f.endswith(".xml"):
                text = read(p).replace("@navigation/", "@xml/")
                if f == "public.xml":  # aapt v1 wants attr first: ask for 0x7f01...., swapped back later
                    text = re.sub(r'<public\b[^>]*\btype="attr"[^>]*>',
                                  lambda m: m.group(0).replace('id="0x7f04', 'id="0x7f01'), text)
                if not rel.startswith("values"):
                    text = re.sub(r'="@id/', '="@+id/', text)
                write(out, text)
            else:
                shutil.copyfile(p, out)
    return dest


# aapt v1 puts attr at type 0x01 of the app package, aapt2 (and the ids the code names) at 0x04.
# After linking, type ids 0x01 and 0x04 are exchanged in all that aapt wrote: resources.arsc, the
# compiled XML files and the symbol files. Only the type byte changes, so ids within one type keep
# their order (bag entries and XML attributes stay sorted by attr id) and no chunk changes size.
ATTR_SWAP = {0x01: 0x04, 0x04: 0x01}


def swapped(rid):
    """The resource id rid, with its type id exchanged if it is an app package id of a swapped type."""
    t = rid >> 16 & 0xff
    return rid & 0xff00ffff | ATTR_SWAP[t] << 16 if rid >> 24 == 0x7f and t in ATTR_SWAP else rid


def swap_id(buf, off):
    struct.pack_into("<I", buf, off, swapped(struct.unpack_from("<I", buf, off)[0]))


def swap_value(buf, off):
    """Res_value at buf[off]: reference, attribute, dynamic reference or dynamic attribute hold ids."""
    if buf[off + 3] in (0x01, 0x02, 0x07, 0x08):
        swap_id(buf, off + 4)


def chunks(buf, start, end):
    """(offset, type, header size, size) of each ResChunk_header between start and end."""
    while start < end:
        typ, hsize, size = struct.unpack_from("<HHI", buf, start)
        yield start, typ, hsize, size
        start += size


def swap_arsc(buf):
    for pkg, typ, phs, psize in chunks(buf, struct.unpack_from("<H", buf, 2)[0], len(buf)):
        if typ != 0x0200 or struct.unpack_from("<I", buf, pkg + 8)[0] != 0x7f:
            continue
        # Type names: string i of the typeStrings pool names type id i + 1; swap their offsets.
        pool = pkg + struct.unpack_from("<I", buf, pkg + 268)[0]
        offs = pool + struct.unpack_from("<H", buf, pool + 2)[0]
        names = {t: buf[offs + 4 * (t - 1):offs + 4 * t] for t in ATTR_SWAP}
        for t, name in names.items():
            buf[offs + 4 * (ATTR_SWAP[t] - 1):offs + 4 * ATTR_SWAP[t]] = name
        for c, typ, hs, _ in chunks(buf, pkg + phs, pkg + psize):
            if typ in (0x0201, 0x0202):  # ResTable_type / ResTable_typeSpec: id byte
                buf[c + 8] = ATTR_SWAP.get(buf[c + 8], buf[c + 8])
            if typ != 0x0201:
                continue
            count, entries = struct.unpack_from("<II", buf, c + 12)
            for i in range(count):
                e = struct.unpack_from("<I", buf, c + hs + 4 * i)[0]
                if e == 0xffffffff:
                    continue
                e += c + entries
                esize, flags = struct.unpack_from("<HH", buf, e)
                if flags & 1:  # bag: parent ref, then (name ref, Res_value) maps
                    swap_id(buf, e + 8)
                    for m in range(e + esize, e + esize + 12 * struct.unpack_from("<I", buf, e + 12)[0], 12):
                        swap_id(buf, m)
                        swap_value(buf, m + 4)
                else:
                    swap_value(buf, e + esize)
        # Put the type chunks (after the two pools, at the end) back in id order; the sort is
        # stable, so each typeSpec stays before its types.
        types = sorted(((buf[c + 8], buf[c:c + size]) for c, typ, _, size in chunks(buf, pkg + phs, pkg + psize)
                        if typ in (0x0201, 0x0202)), key=lambda t: t[0])
        buf[pkg + psize - sum(len(b) for _, b in types):pkg + psize] = b"".join(b for _, b in types)


def swap_xml(buf):
    for c, typ, hs, size in chunks(buf, 8, len(buf)):
        if typ == 0x0180:  # resource map: the attr id of each attribute name
            for o in range(c + hs, c + size, 4):
                swap_id(buf, o)
        elif typ == 0x0102:  # start element: attributes (ns, name, raw value, Res_value)
            start, asize, count = struct.unpack_from("<HHH", buf, c + hs + 8)
            for a in range(c + hs + start, c + hs + start + asize * count, asize):
                swap_value(buf, a + 12)
        elif typ == 0x0104:  # CDATA: string ref, Res_value
            swap_value(buf, c + hs + 4)


def swap_attr_type(apk, sym):
    with zipfile.ZipFile(apk) as z:
        items = [(info, bytearray(z.read(info))) for info in z.infolist()]
    with zipfile.ZipFile(apk + ".tmp", "w") as z:
        for info, data in items:
            if info.filename == "resources.arsc":
                swap_arsc(data)
            elif data[:4] == b"\x03\x00\x08\x00":  # compiled XML (RES_XML_TYPE chunk)
                swap_xml(data)
            z.writestr(info, bytes(data), compresslevel=9)  # same entry info and method, aapt's level
    os.replace(apk + ".tmp", apk)
    for d, _, fs in os.walk(sym):  # R.txt and aapt's R.java
        for f in fs:
            p = os.path.join(d, f)
            write(p, re.sub(r"0x7f[0-9a-f]{6}\b", lambda m: "0x%08x" % swapped(int(m.group(0), 16)), read(p)))


def parse_rtxt(path):
    out = {}
    for line in read(path).splitlines():
        m = re.match(r"(int(?:\[\])?) (\w+) (\w+) (.*)", line)
        if m:
            out.setdefault(m.group(2), {})[m.group(3)] = (m.group(1), m.group(4).strip())
    return out


def write_r(package, symbols, extra=""):
    lines = [f"package {package};", "", "public final class R {"]
    for kind in sorted(symbols):
        lines.append(f"  public static final class {kind} {{")
        for name, (typ, value) in sorted(symbols[kind].items()):
            lines.append(f"    public static final {typ} {name} = {value};")
        lines.append("  }")
    lines.append(extra + "}")
    write(os.path.join(T, "generated-sources/aapt", package.replace(".", "/"), "R.java"), "\n".join(lines) + "\n")


def inputs_hash(paths):
    h = hashlib.sha256()
    for root in paths:
        if os.path.isfile(root):
            st = os.stat(root)
            h.update(f"{root}:{st.st_mtime_ns}:{st.st_size}".encode())
        for d, _, fs in os.walk(root):
            for f in sorted(fs):
                st = os.stat(os.path.join(d, f))
                h.update(f"{d}/{f}:{st.st_mtime_ns}:{st.st_size}".encode())
    return h.hexdigest()


def resources(main_aars, test_aars):
    stamp = os.path.join(T, "aapt.stamp")
    key = inputs_hash(["src/main/res", "src/main/assets", "src/main/AndroidManifest.xml", __file__,
                       os.path.join(T, "aars", "state.json")])
    if os.path.exists(stamp) and read(stamp) == key and os.path.exists(os.path.join(T, "resources.ap_")):
        return
    extras = android_extras()
    manifest = merge_manifest([d for _, d in main_aars + test_aars])
    res_app = stage_app_res()
    sym = os.path.join(T, "aapt-symbols")
    shutil.rmtree(sym, ignore_errors=True)
    os.makedirs(sym)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest, "-S", res_app]
    for _, d in main_aars + test_aars:
        if os.path.isdir(os.path.join(d, "res")):
            cmd += ["-S", os.path.join(d, "res")]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    cmd += ["-I", FRAMEWORK_RES, "-I", extras, "-J", sym, "--output-text-symbols", sym,
            "--custom-package", args.r_package, "-F", os.path.join(T, "resources.ap_")]
    write(os.path.join(T, "aapt-command.txt"), " ".join(cmd) + "\n")
    r = subprocess.run(cmd, capture_output=True, text=True)
    noise = re.compile(r"ResTable_typeSpec entry count inconsistent|Package not found for resource #01|"
                       r"^\s*$|No default translation|Some locales are missing|^W/ResourceType|is beyond type entryCount|has no default translation")
    msgs = [l for l in (r.stdout + r.stderr).splitlines() if not noise.search(l)]
    if msgs:
        print("\n".join(msgs), file=sys.stderr)
    if r.returncode != 0:
        sys.exit("aapt failed")
    swap_attr_type(os.path.join(T, "resources.ap_"), sym)
    symbols = parse_rtxt(os.path.join(sym, "R.txt"))
    gen = os.path.join(T, "generated-sources/aapt")
    shutil.rmtree(gen, ignore_errors=True)
    nav = ""
    if os.path.isdir("src/main/res/navigation"):
        names = sorted(os.path.splitext(f)[0] for f in os.listdir("src/main/res/navigation"))
        nav = "  public static final class navigation {\n" + "".join(
            f"    public static final int {n} = xml.{n};\n" for n in names) + "  }\n"
    write_r(args.r_package, symbols, nav)
    libs = {}
    for _, d in main_aars:
        rtxt, mf = os.path.join(d, "raw", "R.txt"), os.path.join(d, "raw", "AndroidManifest.xml")
        if not os.path.exists(rtxt) or not os.path.exists(mf):
            continue
        pkg = ET.parse(mf).getroot().get("package")
        for kind, names in parse_rtxt(rtxt).items():
            for n in names:
                if n in symbols.get(kind, {}):
                    libs.setdefault(pkg, {}).setdefault(kind, {})[n] = symbols[kind][n]
    for pkg, s in libs.items():
        if pkg != args.r_package:
            write_r(pkg, s)
    write(stamp, key)


stage_sources()
main_aars, test_aars = unpack_aars()
resources(main_aars, test_aars)
