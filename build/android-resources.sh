#!/usr/bin/env bash
# Unzips the AARs that maven-dependency-plugin copied into <target>/<aar dir> (classes.jar and
# libs/*.jar into <classes dir>), and, for the main build, unpacks the apklibs' sources into
# <target>/generated-sources/apklib and runs Debian's aapt over the app's
# res/ and every AAR's res/: it writes R.java for the app and for each library package that has
# resources, and the resource apk that Robolectric loads (named in test_config.properties).
# Usage: android-resources.sh main|test <basedir> <target dir>
set -euo pipefail
mode=$1 base=$2 target=$3
if [ "$mode" = test ]; then aars=$target/test-aars classes=$target/test-classes
else aars=$target/aars classes=$target/classes; fi
mkdir -p "$classes"
res_args=() packages=()
for aar in "$aars"/*.aar; do
  [ -f "$aar" ] || continue
  dir=$target/aar-unpacked/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
  done
  if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
[ "$mode" = test ] && exit 0

# apklibs (sources and res, no classes): sources into a generated source root, res to aapt
srcs=$target/generated-sources/apklib
rm -rf "$srcs" && mkdir -p "$srcs"
for apklib in "$aars"/*.apklib; do
  [ -f "$apklib" ] || continue
  dir=$target/aar-unpacked/$(basename "$apklib" .apklib)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$apklib" -d "$dir"
  cp -r "$dir"/src/. "$srcs"/
  # IcsLinearLayout (and Tab/IconPageIndicator, built on it) narrows a method that later Android
  # versions made protected, so it doesn't compile against android-all; the app uses neither.
  rm -f "$srcs"/com/viewpagerindicator/{IcsLinearLayout,TabPageIndicator,IconPageIndicator}.java
  res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

gen=$target/generated-sources/r
mkdir -p "$gen" "$target/test-classes/com/android/tools"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J "$gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" "${assets[@]}" --auto-add-overlay --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
echo "aapt: R classes generated from src/main/res in $gen for the app and $extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
PROPS
