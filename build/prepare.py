#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources).

1. Links every source of src/main/java and stubs/ that build/excluded.txt does not list into
   target/staged/main, the source root that the Kotlin and Java compilers read.
2. Unpacks the classes of each served AAR (copied by maven-dependency-plugin to target/aars) into
   target/classes (androidx.test AARs into target/test-classes), so that they are on the compile and
   test class paths.
3. Merges the AARs' res/ with src/main/res through Debian's aapt (Android 10), rewriting only the
   tags that aapt can't read, generates R for the app packages and every library, and writes the
   resource APK and Robolectric's test_config.properties.
"""
import glob
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
SOURCE_ROOTS = ["src/main/java", "stubs"]
EXCLUDED = os.path.join(ROOT, "build", "excluded.txt")
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.ixrania.deskbooking"
EXTRA_APP_PACKAGES = ["app", "com.ixrania.condeco"]


def read_excluded():
    entries = set()
    if os.path.exists(EXCLUDED):
        for line in open(EXCLUDED, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if line:
                entries.add(line.rstrip("/"))
    return entries


def is_excluded(rel, entries):
    parts = rel.split("/")
    return any("/".join(parts[:i]) in entries for i in range(1, len(parts) + 1))


def stage_sources():
    staged = os.path.join(TARGET, "staged", "main")
    shutil.rmtree(staged, ignore_errors=True)
    entries = read_excluded()
    count = 0
    for root in SOURCE_ROOTS:
        base = os.path.join(ROOT, root)
        for dirpath, _, files in os.walk(base):
            for name in files:
                if not name.endswith((".kt", ".java")):
                    continue
                full = os.path.join(dirpath, name)
                rel = os.path.relpath(full, ROOT)
                if is_excluded(rel, entries):
                    continue
                dest = os.path.join(staged, os.path.relpath(full, base))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(full, dest)
                count += 1
    print(f"prepare: {count} source files staged, {len(entries)} entries excluded")
    return staged


def unpack_aars():
    """Returns [(name, package, res_dir)] of the AARs that carry resources."""
    aars_dir = os.path.join(TARGET, "aars")
    out = os.path.join(TARGET, "aar-unpacked")
    libs = []
    for aar in sorted(os.listdir(aars_dir)) if os.path.isdir(aars_dir) else []:
        if not aar.endswith(".aar"):
            continue
        name = aar[:-4]
        path = os.path.join(aars_dir, aar)
        dest = os.path.join(out, name)
        stamp = os.path.join(dest, ".stamp")
        classes_dir = os.path.join(TARGET, "test-classes" if aar.startswith("androidx.test.") else "classes")
        if not (os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(path)
                and os.path.exists(os.path.join(classes_dir, ".aar-" + name))):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(path) as z:
                z.extractall(dest)
            os.makedirs(classes_dir, exist_ok=True)
            jars = [os.path.join(dest, "classes.jar")]
            libdir = os.path.join(dest, "libs")
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if (member.endswith(".class") and not member.startswith("META-INF/versions/")
                                    or member.startswith("META-INF/") and member.endswith(".kotlin_module")):
                                z.extract(member, classes_dir)
            open(os.path.join(classes_dir, ".aar-" + name), "w").close()
            open(stamp, "w").close()
        manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(dest, "res")
        if os.path.isdir(res) and os.listdir(res) and not aar.startswith("androidx.test."):
            libs.append((name, package, res))
    return libs


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def fix_resources(libs):
    """Copies each library's res/, rewriting only what Android 10's aapt can't read."""
    fixed_root = os.path.join(TARGET, "aar-res")
    macros = {}
    for _, _, res in libs:
        for dirpath, _, files in os.walk(res):
            for f in files:
                if f.endswith(".xml") and os.path.basename(dirpath).startswith("values"):
                    for m in MACRO.finditer(open(os.path.join(dirpath, f), encoding="utf-8").read()):
                        macros[m.group(1)] = m.group(2)
    result = []
    for name, package, res in libs:
        dest = os.path.join(fixed_root, name)
        result.append((package, dest))
        stamp = os.path.join(dest, ".stamp")
        if os.path.exists(stamp):
            continue
        shutil.rmtree(dest, ignore_errors=True)
        for dirpath, _, files in os.walk(res):
            folder = os.path.basename(dirpath)
            v = re.search(r"-v(\d+)", folder)
            if v and int(v.group(1)) > 29:
                continue
            for f in files:
                src = os.path.join(dirpath, f)
                out = os.path.join(dest, os.path.relpath(src, res))
                os.makedirs(os.path.dirname(out), exist_ok=True)
                if not f.endswith(".xml"):
                    shutil.copy(src, out)
                    continue
                text = open(src, encoding="utf-8").read()
                text = MACRO.sub("", text)
                text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
                if folder.startswith("values"):
                    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
                    text = re.sub(r"<id(\s)", r'<item type="id"\1', text)
                    text = text.replace("</id>", "</item>")
                    text = re.sub(r'(<attr )format="[^"]*" (name="android:[^"]*")', r"\1\2", text)
                    text = re.sub(r'(<attr name="android:[^"]*") format="[^"]*"', r"\1", text)
                    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                else:
                    text = text.replace('"@id/', '"@+id/')
                open(out, "w", encoding="utf-8").write(text)
        os.makedirs(dest, exist_ok=True)
        open(stamp, "w").close()
    return result


def newest(paths):
    t = 0
    for p in paths:
        if os.path.isfile(p):
            t = max(t, os.path.getmtime(p))
        for dirpath, _, files in os.walk(p):
            for f in files:
                t = max(t, os.path.getmtime(os.path.join(dirpath, f)))
    return t


def run_aapt(libs, staged):
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    app_res = os.path.join(ROOT, "src", "main", "res")
    assets = os.path.join(TARGET, "merged-assets")
    # The app's assets and the libraries' (threetenabp's time-zone data) go into the APK together, as a build packs them.
    for src in [os.path.join(ROOT, "src", "main", "assets")] + sorted(glob.glob(os.path.join(TARGET, "aar-unpacked", "*", "assets"))):
        if os.path.isdir(src):
            shutil.copytree(src, assets, dirs_exist_ok=True)
    gen = os.path.join(TARGET, "generated-sources", "r")
    apk = os.path.join(TARGET, "resources.ap_")
    packages = EXTRA_APP_PACKAGES + sorted({p for p, _ in libs if p != APP_PACKAGE})
    if not (os.path.exists(apk) and os.path.isdir(gen)
            and os.path.getmtime(apk) >= newest([manifest, app_res, assets, __file__])):
        shutil.rmtree(gen, ignore_errors=True)
        os.makedirs(gen)
        cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", manifest, "-I", FRAMEWORK_RES, "-J", gen, "-F", apk,
               "--custom-package", APP_PACKAGE, "--extra-packages", ":".join(packages)]
        if os.path.isdir(app_res):
            cmd += ["-S", app_res]
        for _, res in libs:
            cmd += ["-S", res]
        if os.path.isdir(assets):
            cmd += ["-A", assets]
        # the libraries' assets (threetenabp's time-zone rules) go into the APK, as Android's build merges them
        aar_out = os.path.join(TARGET, "aar-unpacked")
        for name in sorted(os.listdir(aar_out)) if os.path.isdir(aar_out) else []:
            if os.path.isdir(os.path.join(aar_out, name, "assets")):
                cmd += ["-A", os.path.join(aar_out, name, "assets")]
        r = subprocess.run(cmd, capture_output=True, text=True)
        if r.returncode != 0:
            sys.stderr.write(r.stdout + r.stderr)
            if os.path.exists(apk):
                os.remove(apk)
            sys.exit("prepare: aapt failed")
        # core reads ColorStateListItem_android_lStar, whose attr Android 10 lacks: point it at app:lStar
        for dirpath, _, files in os.walk(gen):
            for f in files:
                p = os.path.join(dirpath, f)
                text = open(p, encoding="utf-8").read()
                m = re.search(r"public static final int ColorStateListItem_lStar\s*=\s*(\d+);", text)
                if m and "ColorStateListItem_android_lStar" not in text:
                    text = text.replace(m.group(0), m.group(0) +
                                        f"\n        public static final int ColorStateListItem_android_lStar = {m.group(1)};")
                    open(p, "w", encoding="utf-8").write(text)
    for dirpath, _, files in os.walk(gen):
        for f in files:
            src = os.path.join(dirpath, f)
            dest = os.path.join(staged, os.path.relpath(src, gen))
            if not os.path.exists(dest):
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(src, dest)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write(f"android_resource_apk={apk}\n")
        f.write(f"android_merged_manifest={manifest}\n")
        if os.path.isdir(assets):
            f.write(f"android_merged_assets={assets}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


def main():
    staged = stage_sources()
    libs = unpack_aars()
    run_aapt(fix_resources(libs), staged)


if __name__ == "__main__":
    main()
