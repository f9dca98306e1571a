#!/usr/bin/env bash
# Generates *_ViewBinding classes with butterknife-compiler 8.4.0 (mvn -Pbutterknife) and copies them beside their
# annotated classes in src/main/java, to be committed. By default only the missing ones are written; with -f, the
# bindings named as arguments are written again. The first commit's bindings are left out of that run (the
# processor would write them again). Each copy imports the R class that its annotated class imports, as those do.
# Usage: tools/butterknife.sh [-f] [Class.java ...]   (default: every annotated class of the default build)
set -uo pipefail
cd "$(dirname "$0")/.."
force=; [ "${1:-}" = -f ] && { force=1; shift; }
out=/tmp/butterknife-build
mvn -B -q -Pbutterknife compile -Dbuild.dir="$out" > "$out.log" 2>&1 || echo "butterknife.sh: compile reported errors, see $out.log" >&2
gen=$out/generated-sources/annotations
[ -d "$gen" ] || { echo "butterknife.sh: nothing generated" >&2; exit 1; }
find "$gen" -name '*_ViewBinding.java' | while read -r f; do
  rel=${f#$gen/}; dest=src/main/java/$rel; cls=${dest%_ViewBinding.java}.java
  if [ $# -gt 0 ]; then keep=; for a in "$@"; do [ "$(basename "$a" .java)" = "$(basename "$cls" .java)" ] && keep=1; done; [ -n "$keep" ] || continue; fi
  [ -e "$dest" ] && [ -z "$force" ] && continue
  r=$(grep -m1 -o '^import [a-z][a-zA-Z0-9_.]*\.R;' "$cls")
  if [ -n "$r" ]; then sed "s/^import [a-z][a-zA-Z0-9_.]*\.R;/$r/" "$f" > "$dest"; else cp "$f" "$dest"; fi
  echo "wrote $dest"
done
