#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that it copied into target/aar, puts their
# classes into target/classes, and compiles the app's resources with theirs through Debian's
# aapt into the R classes (target/generated-sources/r) and target/resources.ap_ for Robolectric.
set -euo pipefail
top=$(cd "$(dirname "$0")" && pwd)
target=$top/target
res=(-S "$top/src/main/res")
mkdir -p "$target/classes" "$target/generated-sources/r"
for aar in "$target"/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  if [ -f "$dir/classes.jar" ]; then
    (cd "$target/classes" && jar xf "$dir/classes.jar")
  fi
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages androidx.appcompat \
  -M "$top/src/main/AndroidManifest.xml" "${res[@]}" -A "$top/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
