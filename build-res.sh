#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into <build dir>/aars: their classes go to <build dir>/classes,
# their resources and packages go to Debian's aapt, which writes R (app and libraries) and the
# resource table that Robolectric loads.
set -euo pipefail
out=$1
cd "$(dirname "$0")"
rm -rf "$out/aar-x" "$out/generated-sources/aapt"
mkdir -p "$out/aar-x" "$out/classes" "$out/generated-sources/aapt"
res_args=() packages=()
for aar in "$out"/aars/*.aar; do
  dir="$out/aar-x/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$out/generated-sources/aapt" -F "$out/resources.ap_"
cp src/main/AndroidManifest.xml "$out/AndroidManifest.xml"
