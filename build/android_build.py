#!/usr/bin/env python3
"""Maven's generate-sources step for this Android app (no Android SDK, no Gradle).

Usage: python3 build/android_build.py TARGET PACKAGE INCLUDES EXCLUDES
- Lays the sources in the build (globs under src/main/java; the excludes win over
  globs, a file named outright is always in) as links under
  TARGET/src-main, which javac and kotlinc compile.
- Unzips the AARs that Maven copied to TARGET/aar: their classes go into TARGET/classes, their
  res/ trees are rewritten where Debian's aapt (v1, API 29 framework) can't read them.
- Runs aapt: R.java into TARGET/generated-sources/r, the resource apk into TARGET/resources.ap_.
- Writes an R per AAR package that inherits the app's R, and Robolectric's test_config.properties.
"""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.abspath(sys.argv[1])
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Attributes newer than the API 29 framework: (styleable, attr name, framework id)
NEW_ATTRS = [("ColorStateListItem", "lStar", 0x01010647)]


def stage_sources(includes, excludes):
    src, out = os.path.join(ROOT, "src/main/java"), os.path.join(T, "src-main")
    shutil.rmtree(out, ignore_errors=True)
    inc = [p for p in includes.split(",") if p.strip()]
    exc = [p for p in excludes.split(",") if p.strip()]
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            named = rel in (p.strip() for p in inc)  # a file named outright wins over the excludes
            if named or (any(fnmatch.fnmatch(rel, p.strip()) for p in inc) and not any(fnmatch.fnmatch(rel, p.strip()) for p in exc)):
                dst = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(os.path.join(d, f), dst)
    os.makedirs(out, exist_ok=True)


def fix_values(text, macros):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<attr\s+format=\"[^\"]*\"\s+(name=\"android:[^\"]+\")", r"<attr \1", text)
    text = re.sub(r"(<attr\s+name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", text)
    text = re.sub(r"<macro\s+name=\"[^\"]+\"\s*>[^<]*</macro>", "", text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>([^<]*%)</dimen>", r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    for _, attr, _ in NEW_ATTRS:
        text = re.sub(r"<attr\s+name=\"android:%s\"\s*/>" % attr, "", text)
    return text


def rewrite_res(res):
    """Rewrites one AAR's res/ tree in place so that aapt v1 reads it."""
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        for name, value in re.findall(r"<macro\s+name=\"([^\"]+)\"\s*>([^<]*)</macro>", open(f, encoding="utf-8").read()):
            macros[name] = value.strip()
    for f in glob.glob(os.path.join(res, "*", "*.xml")):
        text = orig = open(f, encoding="utf-8").read()
        for _ in range(3):
            text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        if os.path.basename(os.path.dirname(f)).startswith("values"):
            text = fix_values(text, macros)
        else:
            text = re.sub(r"\"@id/", "\"@+id/", text)
            for _, attr, _ in NEW_ATTRS:
                text = re.sub(r"\s(android|app):%s=\"[^\"]*\"" % attr, "", text)
        if text != orig:
            open(f, "w", encoding="utf-8").write(text)


def unpack_aars():
    aar_dir, classes = os.path.join(T, "aar"), os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(aar_dir, "*.aar"))):
        out = aar[:-4]
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        os.remove(aar)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if (n.endswith(".class") and not n.startswith("META-INF/")) or n.endswith(".kotlin_module"):
                            z.extract(n, classes)
        if os.path.isdir(os.path.join(out, "res")):
            rewrite_res(os.path.join(out, "res"))
    libs = []
    for out in sorted(d for d in glob.glob(os.path.join(aar_dir, "*")) if os.path.isdir(d)):
        manifest = os.path.join(out, "AndroidManifest.xml")
        pkg = re.search(r"package=\"([^\"]+)\"", open(manifest, encoding="utf-8").read()).group(1) if os.path.exists(manifest) else None
        libs.append((out, pkg))
    return libs


def patch_r(r_java):
    text = open(r_java, encoding="utf-8").read()
    text = text.replace("public static final class", "public static class")
    for styleable, attr, attr_id in NEW_ATTRS:
        m = re.search(r"public static final int\[\] %s\s*=\s*\{([^}]*)\};" % styleable, text)
        if not m:
            continue
        ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(1))]
        old = list(ids)
        ids.append(attr_id)
        ids.sort()
        pos = ids.index(attr_id)
        text = text.replace(m.group(0), "public static final int[] %s={\n      %s\n    };" % (styleable, ", ".join("0x%08x" % i for i in ids)))
        for fm in re.finditer(r"public static final int %s_(\w+)\s*=\s*(\d+);" % styleable, text):
            if int(fm.group(2)) >= pos:
                text = text.replace(fm.group(0), "public static final int %s_%s=%d;" % (styleable, fm.group(1), int(fm.group(2)) + 1))
        text = text.replace("public static class styleable {", "public static class styleable {\n    public static final int %s_android_%s=%d;" % (styleable, attr, pos), 1)
    open(r_java, "w", encoding="utf-8").write(text)
    return re.findall(r"public static class (\w+) \{", text)


def main():
    package, includes, excludes = sys.argv[2], sys.argv[3], sys.argv[4] if len(sys.argv) > 4 else ""
    stage_sources(includes, excludes)
    libs = unpack_aars()
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(T, "resources.ap_"), "-S", os.path.join(ROOT, "src/main/res")]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    for out, _ in libs:
        if os.path.isdir(os.path.join(out, "res")):
            cmd += ["-S", os.path.join(out, "res")]
    subprocess.run(cmd, check=True)
    r_java = os.path.join(gen, *package.split("."), "R.java")
    kinds = patch_r(r_java)
    for pkg in sorted({p for _, p in libs if p and p != package}):
        d = os.path.join(gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        body = "".join("  public static class %s extends %s.R.%s {}\n" % (k, package, k) for k in kinds)
        open(os.path.join(d, "R.java"), "w").write("package %s;\n\npublic final class R {\n%s}\n" % (pkg, body))
    cfg = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    props = ["android_merged_manifest=" + os.path.join(ROOT, "src/main/AndroidManifest.xml"),
             "android_resource_apk=" + os.path.join(T, "resources.ap_"), "android_custom_package=" + package]
    if os.path.isdir(assets):
        props.append("android_merged_assets=" + assets)
    open(os.path.join(cfg, "test_config.properties"), "w").write("\n".join(props) + "\n")


if __name__ == "__main__":
    main()
