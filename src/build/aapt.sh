#!/bin/sh
# Unpacks the support AARs (classes into target/classes, resources for aapt) and builds R and target/r.ap_.
set -e
mkdir -p target/r target/aar target/classes
res="" pkgs=""
for f in target/dependency/*.aar; do
  d=target/aar/$(basename "$f" .aar)
  rm -rf "$d"
  unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d target/classes
  [ -d "$d/res" ] && res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res $res -A src/main/assets -F target/r.ap_ -J target/r \
  --extra-packages "${pkgs#:}"
