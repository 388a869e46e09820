#!/bin/bash
# Build step run by Maven (generate-sources): puts the unpacked AARs' classes into target/classes,
# makes R for the app and each library package with Debian's aapt, writes the resource package
# Robolectric loads and the test_config.properties that points Robolectric at it.
set -e
cd "$(dirname "$0")"
T=$PWD/target
GEN=$T/generated-sources/r
mkdir -p "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
for f in "$T"/aar-files/*.aar "$T"/aar-files/test/*.aar; do
  d=$T/aars/${f#$T/aar-files/}; d=${d%.aar}
  if [ ! -d "$d" ]; then mkdir -p "$d" && (cd "$d" && jar xf "$f"); fi
done
res=()
pkgs=()
for d in "$T"/aars/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -f "$d/classes.jar" ]; then (cd "$T/classes" && jar xf "$d/classes.jar"); fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -rf "$T/classes/META-INF"
aapt package -f -m -J "$GEN" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
# the app keeps its own Manifest.java (the permission constant)
rm -f "$GEN/com/quick/kannadnews/Manifest.java"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.quick.kannadnews
PROPS
