#!/usr/bin/env python3
"""Android step. Unpacks each AAR that Maven copied to target/aar: its classes (classes.jar and
libs/*.jar) into target/classes, where the compilers and the tests find them; its res/ and manifest
beside it. Then runs Debian's aapt over src/main/res and the libraries' res/, and writes org.bridera.beltara.R and one R for every library package (target/generated-sources/aapt),
the resource table (target/aapt/resources.ap_) and the test_config.properties that lets Robolectric
load it. aapt 1 reads current AARs after small fix-ups of a copy of their res/."""
import io, os, re, shutil, subprocess, sys, zipfile

root, target = sys.argv[1], sys.argv[2]
aar_dir = os.path.join(target, "aar")
work = os.path.join(target, "aapt")
gen = os.path.join(target, "generated-sources", "aapt")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Its res/ needs constraintlayout's attributes; no job uses its resources (the one colour of it that
# Pdf-Viewer's layouts name stands in src/main/res).
SKIP = {"material-1.11.0"}


def unpack_classes(jar, classes):
    for entry in jar.infolist():
        name = entry.filename
        if entry.is_dir() or name == "META-INF/MANIFEST.MF" or name.startswith("META-INF/versions/"):
            continue
        out = os.path.join(classes, name)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        mode = "ab" if name.startswith("META-INF/services/") else "wb"
        with open(out, mode) as f:
            f.write(jar.read(entry) + (b"\n" if mode == "ab" else b""))


def unpack_aar(path, dest, classes):
    with zipfile.ZipFile(path) as aar:
        for entry in aar.infolist():
            name = entry.filename
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                unpack_classes(zipfile.ZipFile(io.BytesIO(aar.read(entry))), classes)
            elif name.startswith("res/") or name in ("AndroidManifest.xml", "R.txt"):
                aar.extract(entry, dest)
    open(os.path.join(dest, ".unpacked"), "w").close()


def fix_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r"<macro\b[^>]*/>|<macro\b.*?</macro>", "", text, flags=re.S)
    text = re.sub(r'<attr\s+name="android:lStar"\s*/>', "", text)
    return re.sub(r'\s+android:lStar="[^"]*"', "", text)


def copy_res(src, dest):
    for folder in sorted(os.listdir(src)):
        m = re.search(r"-v(\d+)(-|$)", folder)
        if m and int(m.group(1)) >= 31:
            continue
        for name in os.listdir(os.path.join(src, folder)):
            a, b = os.path.join(src, folder, name), os.path.join(dest, folder, name)
            os.makedirs(os.path.dirname(b), exist_ok=True)
            if name.endswith(".xml"):
                with open(a, encoding="utf-8") as f:
                    text = fix_values(f.read())
                with open(b, "w", encoding="utf-8") as f:
                    f.write(text)
            else:
                shutil.copy(a, b)


def package_of(manifest):
    with open(manifest, encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


shutil.rmtree(work, ignore_errors=True)
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
for name in sorted(os.listdir(aar_dir)):
    if name.endswith(".aar") and not os.path.exists(os.path.join(aar_dir, name[:-4], ".unpacked")):
        unpack_aar(os.path.join(aar_dir, name), os.path.join(aar_dir, name[:-4]), os.path.join(target, "classes"))
res_dirs, packages = [], []
for lib in sorted(d for d in os.listdir(aar_dir) if not d.endswith(".aar")):
    manifest = os.path.join(aar_dir, lib, "AndroidManifest.xml")
    if lib in SKIP or not os.path.exists(manifest):
        continue
    res = os.path.join(aar_dir, lib, "res")
    if os.path.isdir(res) and os.listdir(res):
        copy_res(res, os.path.join(work, "libres", lib))
        res_dirs.append(os.path.join(work, "libres", lib))
    r_txt = os.path.join(aar_dir, lib, "R.txt")
    if os.path.isdir(res) or (os.path.exists(r_txt) and os.path.getsize(r_txt)):
        packages.append(package_of(manifest))
app_res = os.path.join(root, "src", "main", "res")
apk = os.path.join(work, "resources.ap_")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", os.path.join(root, "src", "main", "AndroidManifest.xml"),
       "-I", FRAMEWORK, "-J", gen, "-F", apk, "--custom-package", "org.bridera.beltara",
       "--extra-packages", ":".join(sorted(set(packages)))]
for d in [app_res] + res_dirs:
    cmd += ["-S", d]
assets = os.path.join(root, "src", "main", "assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
subprocess.run(cmd, check=True)
config = os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties")
os.makedirs(os.path.dirname(config), exist_ok=True)
with open(config, "w", encoding="utf-8") as f:
    f.write(f"android_resource_apk={apk}\n"
            f"android_merged_manifest={os.path.join(root, 'src', 'main', 'AndroidManifest.xml')}\n"
            f"android_merged_assets={assets}\n"
            "android_custom_package=org.bridera.beltara\n")
print(f"aapt: {len(res_dirs)} library res folders, R for {len(set(packages)) + 1} packages")
