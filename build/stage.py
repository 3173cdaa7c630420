#!/usr/bin/env python3
"""Copies src/main/java into the staged source folder that Maven compiles, leaving out every file
named in build/excluded.tsv (one line a file: its path under src/main/java, a tab, the reason).
With --all nothing is left out (mvn -Pall compile)."""
import os, shutil, sys

root, dest = sys.argv[1], sys.argv[2]
every = "--all" in sys.argv[3:]
src = os.path.join(root, "src", "main", "java")
excluded = set()
if not every:
    with open(os.path.join(root, "build", "excluded.tsv"), encoding="utf-8") as f:
        for line in f:
            if line.strip() and not line.startswith("#"):
                excluded.add(line.split("\t")[0].strip())
wanted = set()
for top, _, files in os.walk(src):
    for name in files:
        rel = os.path.relpath(os.path.join(top, name), src).replace(os.sep, "/")
        if rel not in excluded and name.endswith((".kt", ".java")):
            wanted.add(rel)
for top, _, files in os.walk(dest):
    for name in files:
        rel = os.path.relpath(os.path.join(top, name), dest).replace(os.sep, "/")
        if rel not in wanted:
            os.remove(os.path.join(top, name))
for rel in wanted:
    a, b = os.path.join(src, rel), os.path.join(dest, rel)
    if not os.path.exists(b) or os.path.getmtime(a) > os.path.getmtime(b):
        os.makedirs(os.path.dirname(b), exist_ok=True)
        shutil.copy2(a, b)
print(f"stage: {len(wanted)} source files, {len(excluded)} listed as left out")
