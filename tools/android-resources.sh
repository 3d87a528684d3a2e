#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar (as .zip), puts their
# classes into target/classes, and runs Debian's aapt over the app's res/ and every AAR's res/:
# R.java goes to target/generated-sources/r, the resources to target/resources.ap_, and
# Robolectric finds both through com/android/tools/test_config.properties.
set -euo pipefail
base=$1
target=$2
aars=$target/aar
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for zip in "$aars"/*.zip; do
  name=$(basename "$zip" .zip)
  dir=$aars/$name
  if [ ! -d "$dir" ] || [ "$zip" -nt "$dir" ]; then
    rm -rf "$dir"
    unzip -q -o "$zip" -d "$dir"
    touch "$dir"
  fi
  if [ "$name" = test-monitor ]; then
    mkdir -p "$target/test-monitor"
    cp "$dir/classes.jar" "$target/test-monitor/classes.jar"
    continue
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" 
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

manifest=$base/src/main/AndroidManifest.xml
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=com.briretia.wadwzh
PROPS
