#!/usr/bin/env python3
"""Reads Maven's output of `mvn -Pall compile` on standard input and prints the compile errors
counted by file (path under src/main/java), most first: the list to choose what comes in next."""
import collections, re, sys

counts, seen = collections.Counter(), set()
for line in sys.stdin:
    if line in seen:
        continue
    seen.add(line)
    m = re.search(r"/staged/java/([^:\[\s]+\.(?:kt|java))", line)
    if m and ("[ERROR]" in line or "error:" in line):
        counts[m.group(1)] += 1
for path, n in counts.most_common():
    print(f"{n}\t{path}")
