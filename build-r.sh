#!/bin/sh
# Unpacks the AAR dependencies (classes onto the class path, resources beside them) and runs
# Debian's aapt (aapt 1) to make R with final ids and the resource package Robolectric loads.
set -e
target="$1"
framework="$2"
aars="$target/aar"
mkdir -p "$target/classes" "$target/generated-sources/r"
resdirs=""
packages=""
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$aars/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && unzip -qo "$aar")
    if [ -d "$dir/res" ]; then
      # aapt 1 does not know aapt2's <id name="x"/> form
      find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"[^/]*/>#<item type="id" name="\1"/>#g' {} +
    fi
  fi
  [ -f "$dir/classes.jar" ] && (cd "$target/classes" && unzip -qo "$dir/classes.jar" -x 'META-INF/*')
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs="$resdirs -S $dir/res"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
packages=${packages#:}
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res $resdirs \
  ${packages:+--extra-packages $packages} \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
