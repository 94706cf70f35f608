#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

1. sources: src/main/java less the paths in left-out.txt -> target/build-src (hard links)
2. libraries: each AAR that the dependency plugin copies to target/aar-files (target/test-aar-files
   for tests), unpacked under target/aars, gives its classes.jar to target/classes (target/test-classes), so that both compilers
   and the tests see it, and its res/ to the link, mended where Debian's aapt (Android 10) can't
   read it
3. resources: aapt links src/main/res with the libraries' res into target/resources.ap_ and
   writes the app's R; each library package, and each package whose code names its own R, gets an R
   whose classes extend the app's, so that one name has one id; packages whose R the sources hold
   keep theirs
4. after Kotlin, which writes to target/kotlin-classes, its classes join the others for javac
5. Robolectric: target/test-classes/com/android/tools/test_config.properties names the manifest
   and the linked resources
6. manifest (before 3): the app's manifest with what the libraries' manifests declare (permissions,
   components, meta-data), merged as Android's build merges them -> target/AndroidManifest.xml,
   which aapt links and Robolectric reads
"""
import os, re, shutil, struct, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, "target")
MANIFEST = os.path.join(T, "AndroidManifest.xml")
ANDROID = "{http://schemas.android.com/apk/res/android}"
TOOLS = "{http://schemas.android.com/tools}"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP = "com.quatator.robotlife"
# framework attributes newer than Android 10 that libraries declare in a styleable: name -> id
NEWER_ATTRS = {"lStar": 0x01010647}
# aapt 1 gives attr type 1; the first commit's own R classes (androidx/webkit/R.java) have their attrs at
# type 4, as later tools number them. public.xml pins the attrs' entries at type 1, and the linked
# resources and R then trade types 1 and 4 (interpolator, which no R class of the first commit names)
ATTR_TYPE, AAPT_ATTR_TYPE = 0x04, 0x01


def sources():
    src = os.path.join(BASE, "src/main/java")
    out = os.path.join(T, "build-src")
    with open(os.path.join(BASE, "left-out.txt")) as f:
        left = {l.strip() for l in f if l.strip() and not l.startswith("#")}
    want = set()
    for root, _, files in os.walk(src):
        for n in files:
            p = os.path.relpath(os.path.join(root, n), BASE)
            if p not in left and n.endswith((".java", ".kt")):
                want.add(os.path.relpath(p, "src/main/java"))
    for root, _, files in os.walk(out):
        for n in files:
            p = os.path.relpath(os.path.join(root, n), out)
            if p not in want:
                os.remove(os.path.join(root, n))
    for p in want:
        d, s = os.path.join(out, p), os.path.join(src, p)
        if os.path.exists(d) and os.stat(d).st_ino == os.stat(s).st_ino:
            continue
        os.makedirs(os.path.dirname(d), exist_ok=True)
        if os.path.exists(d):
            os.remove(d)
        try:
            os.link(s, d)
        except OSError:
            shutil.copy2(s, d)


def libraries(files, folder, classes):
    """Unpacks each AAR's classes.jar into classes; returns [(package, res dir)]."""
    libs = []
    top = os.path.join(T, files)
    if not os.path.isdir(top):
        return libs
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(os.listdir(top)):
        name = aar[:-4]
        d = os.path.join(T, folder, name)
        if not os.path.isdir(d) or os.path.getmtime(d) < os.path.getmtime(os.path.join(top, aar)):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(top, aar)) as z:
                z.extractall(d)
        jar = os.path.join(d, "classes.jar")
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module
                z.extractall(classes, [m for m in z.namelist()
                                       if not m.startswith("META-INF/") or m.endswith(".kotlin_module")])
        man = os.path.join(d, "AndroidManifest.xml")
        pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1) if os.path.exists(man) else None
        res = os.path.join(d, "res")
        libs.append((pkg, res if os.path.isdir(res) and os.listdir(res) else None, name))
    return libs


def merge_manifest(libs):
    """The app's manifest, with each library's elements that it doesn't hold (by tag and name), and
    the children (meta-data, intent filters) and attributes that it lacks of those that it does."""
    ET.register_namespace("android", ANDROID[1:-1])
    app = ET.parse(os.path.join(BASE, "src/main/AndroidManifest.xml")).getroot()

    def key(e):
        if e.tag == "application":
            return e.tag
        return e.tag, (e.get(ANDROID + "name") or "").replace("${applicationId}", APP)

    def merge(into, e):
        for k, v in e.attrib.items():
            if not k.startswith(TOOLS):
                into.attrib.setdefault(k, v.replace("${applicationId}", APP))
        for c in e:
            same = [d for d in into if key(d) == key(c)]
            if c.tag == "uses-sdk":
                continue
            if c.tag == "intent-filter":
                if not any(ET.tostring(d) == ET.tostring(c) for d in same):
                    into.append(c)
            elif same:
                merge(same[0], c)
            else:
                into.append(ET.Element(c.tag))
                merge(into[-1], c)
    for _, _, name in libs:
        man = os.path.join(T, "aars", name, "AndroidManifest.xml")
        if os.path.exists(man):
            merge(app, ET.parse(man).getroot())
    ET.ElementTree(app).write(MANIFEST, encoding="utf-8", xml_declaration=True)


def mend_res(name, res, newer):
    """Copies a library's res, writing what aapt 1 can't read in the form it can."""
    out = os.path.join(T, "aar-res", name)
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(res, out)
    for root, _, files in os.walk(out):
        for n in files:
            p = os.path.join(root, n)
            if not n.endswith(".xml"):
                continue
            text = open(p, encoding="utf-8").read()
            if not os.path.basename(root).startswith("values"):
                # aapt 1 takes an id named before the view that declares it only as @+id
                open(p, "w", encoding="utf-8").write(text.replace('"@id/', '"@+id/'))
                continue
            text = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', text)
            text = re.sub(r"<id name=", '<item type="id" name=', text)
            text = re.sub(r"<macro [^>]*>.*?</macro>|<macro [^>]*/>", "", text, flags=re.S)

            def styleable(m):
                seen, lines = set(), []
                for line in m.group(0).split("\n"):
                    a = re.search(r'<attr (?:format="[^"]*" )?name="([^"]+)"', line)
                    if a:
                        if a.group(1) in seen:
                            continue
                        seen.add(a.group(1))
                        attr = a.group(1)
                        if attr.startswith("android:") and attr[8:] in NEWER_ATTRS:
                            newer.setdefault(re.search(r'name="([^"]+)"', m.group(0)).group(1), []).append(attr[8:])
                            continue
                    lines.append(line)
                return "\n".join(lines)
            text = re.sub(r"<declare-styleable .*?</declare-styleable>", styleable, text, flags=re.S)
            open(p, "w", encoding="utf-8").write(text)
    return out


def swap_id(i):
    if i >> 24 == 0x7f and (i >> 16) & 0xff in (ATTR_TYPE, AAPT_ATTR_TYPE):
        return i & 0xff00ffff | ((i >> 16) & 0xff ^ ATTR_TYPE ^ AAPT_ATTR_TYPE) << 16
    return i


def swap_value(b, at):
    """A Res_value at at: references and attribute references to the app's resources."""
    if b[at + 3] in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into("<I", b, at + 4, swap_id(struct.unpack_from("<I", b, at + 4)[0]))


def swap_table(b):
    pos = struct.unpack_from("<H", b, 2)[0]
    while pos < len(b):
        kind, head, size = struct.unpack_from("<HHI", b, pos)
        if kind == 0x0200:  # package: its type names trade places with their ids
            types = pos + struct.unpack_from("<I", b, pos + 268)[0]
            offsets = types + struct.unpack_from("<H", b, types + 2)[0]
            a, c = offsets + 4 * (ATTR_TYPE - 1), offsets + 4 * (AAPT_ATTR_TYPE - 1)
            b[a:a + 4], b[c:c + 4] = b[c:c + 4], b[a:a + 4]
            struct.pack_into("<I", b, types + 16, struct.unpack_from("<I", b, types + 16)[0] & ~1)
            pos += head
            continue
        if kind in (0x0201, 0x0202) and b[pos + 8] in (ATTR_TYPE, AAPT_ATTR_TYPE):
            b[pos + 8] ^= ATTR_TYPE ^ AAPT_ATTR_TYPE
        if kind == 0x0201:
            count, start = struct.unpack_from("<II", b, pos + 12)
            for k in range(count):
                off = struct.unpack_from("<I", b, pos + head + 4 * k)[0]
                if off == 0xffffffff:
                    continue
                e = pos + start + off
                esize, flags = struct.unpack_from("<HH", b, e)
                if not flags & 1:
                    swap_value(b, e + esize)
                    continue
                struct.pack_into("<I", b, e + 8, swap_id(struct.unpack_from("<I", b, e + 8)[0]))
                for m in range(struct.unpack_from("<I", b, e + 12)[0]):
                    item = e + esize + 12 * m
                    struct.pack_into("<I", b, item, swap_id(struct.unpack_from("<I", b, item)[0]))
                    swap_value(b, item + 4)
        pos += size


def swap_xml(b):
    pos = struct.unpack_from("<H", b, 2)[0]
    while pos < len(b):
        kind, head, size = struct.unpack_from("<HHI", b, pos)
        if kind == 0x0180:
            for at in range(pos + head, pos + size, 4):
                struct.pack_into("<I", b, at, swap_id(struct.unpack_from("<I", b, at)[0]))
        elif kind == 0x0102:
            ext = pos + head
            start, asize, count = struct.unpack_from("<HHH", b, ext + 8)
            for k in range(count):
                swap_value(b, ext + start + asize * k + 12)
        elif kind == 0x0104:
            swap_value(b, pos + head + 4)
        pos += size


def swap_attr_type(apk, r_java):
    """Trades types 1 and 4 in the linked resources and in R (see ATTR_TYPE)."""
    with zipfile.ZipFile(apk) as z:
        entries = [(i, bytearray(z.read(i))) for i in z.infolist()]
    with zipfile.ZipFile(apk + ".tmp", "w") as z:
        for info, data in entries:
            if info.filename == "resources.arsc":
                swap_table(data)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                swap_xml(data)
            z.writestr(info, bytes(data))
    os.replace(apk + ".tmp", apk)
    text = open(r_java, encoding="utf-8").read()
    text = re.sub(r"0x7f0[0-9a-f]{5}", lambda m: "0x%08x" % swap_id(int(m.group(0), 16)), text)
    open(r_java, "w", encoding="utf-8").write(text)


def patch_styleables(r_java, newer):
    """Puts the newer framework attributes back into their styleables, as Android 15 has them."""
    text = open(r_java, encoding="utf-8").read()
    for styleable, attrs in newer.items():
        sname = styleable.replace(".", "_")
        for attr in attrs:
            m = re.search(r"(public static final int\[\] %s = \{)([^}]*)\}" % re.escape(sname), text)
            if not m:
                continue
            ids = [int(x.strip(), 16) for x in m.group(2).split(",") if x.strip()]
            pos = sum(1 for i in ids if i < NEWER_ATTRS[attr])
            ids.insert(pos, NEWER_ATTRS[attr])
            text = text[:m.start(2)] + ", ".join("0x%08x" % i for i in ids) + text[m.end(2):]

            def shift(f):
                v = int(f.group(2))
                return "%s%d;" % (f.group(1), v + 1 if v >= pos else v)
            text = re.sub(r"(public static final int %s_\w+ = )(\d+);" % re.escape(sname), shift, text)
            text = text.replace("public static final int[] %s = {" % sname,
                                "public static final int %s_android_%s = %d;\n        public static final int[] %s = {"
                                % (sname, attr, pos, sname), 1)
    open(r_java, "w", encoding="utf-8").write(text)


def resources(libs):
    gen = os.path.join(T, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    newer, dirs = {}, []
    for pkg, res, name in libs:
        if res:
            dirs += ["-S", mend_res(name, res, newer)]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST,
           "-S", os.path.join(BASE, "src/main/res")] + dirs + ["-I", FRAMEWORK, "-J", gen,
           "-F", os.path.join(T, "resources.ap_")]
    if os.path.isdir(os.path.join(BASE, "src/main/assets")):
        cmd += ["-A", os.path.join(BASE, "src/main/assets")]
    if subprocess.run(cmd).returncode:
        sys.exit("aapt failed")
    r_java = os.path.join(gen, APP.replace(".", "/"), "R.java")
    swap_attr_type(os.path.join(T, "resources.ap_"), r_java)
    patch_styleables(r_java, newer)
    text = open(r_java, encoding="utf-8").read().replace("public static final class", "public static class")
    open(r_java, "w", encoding="utf-8").write(text)
    kinds = re.findall(r"public static class (\w+) \{", text)
    own, named = set(), set()
    for top in ("src/main/java", "stubs"):
        for root, _, files in os.walk(os.path.join(BASE, top)):
            pkg = os.path.relpath(root, os.path.join(BASE, top)).replace("/", ".")
            if "R.java" in files:
                own.add(pkg)
            for n in files:
                if n.endswith((".java", ".kt")):
                    code = open(os.path.join(root, n), encoding="utf-8", errors="replace").read()
                    # a package whose code names its own R, as a library module's does
                    if re.search(r"(?<![\w.])R\.[a-z]+\.\w", code) and not re.search(r"^import [\w.]+\.R\b", code, re.M):
                        named.add(pkg)
                    # and the packages whose R it imports or names in full
                    named.update(re.findall(r"^import ([\w.]+)\.R\b", code, re.M))
                    named.update(re.findall(r"(?<![\w.])([a-z]\w*(?:\.\w+)+)\.R\.[a-z]+\.\w", code))
    for pkg in sorted(({p for p, _, _ in libs if p} | named) - own - {APP, "android"}):
        d = os.path.join(gen, pkg.replace(".", "/"))
        os.makedirs(d, exist_ok=True)
        body = "".join("    public static final class %s extends %s.R.%s {\n    }\n" % (k, APP, k) for k in kinds)
        open(os.path.join(d, "R.java"), "w").write("package %s;\n\npublic final class R {\n%s}\n" % (pkg, body))


def robolectric():
    d = os.path.join(T, "test-classes/com/android/tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_merged_assets=%s\n" % os.path.join(BASE, "src/main/assets"))
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP)


def kotlin_classes():
    src = os.path.join(T, "kotlin-classes")
    if os.path.isdir(src):
        shutil.copytree(src, os.path.join(T, "classes"), dirs_exist_ok=True)


if __name__ == "__main__":
    if sys.argv[1:] == ["kotlin-classes"]:
        kotlin_classes()
        sys.exit()
    sources()
    libs = libraries("aar-files", "aars", os.path.join(T, "classes"))
    libraries("test-aar-files", "test-aars", os.path.join(T, "test-classes"))
    merge_manifest(libs)
    resources(libs)
    robolectric()
