#!/usr/bin/env bash
# Generates the *_ViewBinding classes that are missing beside their annotated classes, once, with
# butterknife-compiler 8.4.0 (mvn -Pbutterknife), and copies them into src/main/java to be committed.
# The committed bindings are left out of that run (the processor would write them again) and are never overwritten.
# Only classes in the default build are processed. Usage: tools/butterknife.sh [Class.java ...] (default: all)
set -uo pipefail
cd "$(dirname "$0")/.."
out=/tmp/butterknife-build
mvn -B -o -q -Pbutterknife compile -Dbuild.dir="$out" > "$out.log" 2>&1 || echo "butterknife.sh: compile reported errors, see $out.log" >&2
gen=$out/generated-sources/annotations
[ -d "$gen" ] || { echo "butterknife.sh: nothing generated" >&2; exit 1; }
find "$gen" -name '*_ViewBinding.java' | while read -r f; do
  rel=${f#$gen/}; dest=src/main/java/$rel; cls=${dest%_ViewBinding.java}.java
  [ -e "$dest" ] && continue
  if [ $# -gt 0 ]; then keep=; for a in "$@"; do [ "$(basename "$a")" = "$(basename "$cls")" ] && keep=1; done; [ -n "$keep" ] || continue; fi
  cp "$f" "$dest" && echo "wrote $dest"
done
