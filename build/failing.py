#!/usr/bin/env python3
"""Reads a Maven compile log on stdin and prints, once each, the sources (as paths from the project
root: src/main/java/... or stubs/...) that the Kotlin or Java compiler reported errors in.

  mvn -B compile > /tmp/compile.log 2>&1; python3 build/failing.py < /tmp/compile.log
With --exclude, appends them to build/excluded.txt instead (sorted, no repeats).
"""
import os, re, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
STAGED = os.path.join(ROOT, "target", "staged", "main") + "/"
ERROR = re.compile(r"^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))[:\[]")


def failing(lines):
    found = []
    for line in lines:
        m = ERROR.match(line)
        if not m:
            continue
        path = m.group(1)
        if path.startswith(STAGED) and os.path.islink(path):
            path = os.path.realpath(path)
        rel = os.path.relpath(path, ROOT)
        if rel not in found and not rel.startswith("target/"):
            found.append(rel)
    return found


def main():
    files = failing(sys.stdin)
    if "--exclude" in sys.argv:
        path = os.path.join(ROOT, "build", "excluded.txt")
        lines = open(path, encoding="utf-8").read().splitlines() if os.path.exists(path) else []
        header = [l for l in lines if l.startswith("#")]
        entries = sorted(set(l for l in lines if l and not l.startswith("#")) | set(files))
        open(path, "w", encoding="utf-8").write("\n".join(header + entries) + "\n")
    print("\n".join(files))


if __name__ == "__main__":
    main()
