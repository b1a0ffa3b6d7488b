#!/usr/bin/env bash
# Prepares what javac and Robolectric need beside the sources (run by Maven at generate-sources):
# unpacks each AAR in target/aar, puts its classes.jar (and libs/*.jar) into target/classes,
# makes R for the app's packages and the AARs' packages with Debian's aapt, and writes
# Robolectric's test_config.properties.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_dirs=()
packages=com.baidu.lbs.xinlingshou:com.baidu.lbs:com.baidu.lbs.uilib:com.example.recyclerviewlib:com.baidu.waimai.pass.ui:com.valravel.ebai.login:me.ele.im.uikit:com.valravel.ebai.update:com.baidu.lbs.waimai
for aar in "$target"/aar/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qo "$jar" -d "$target/classes" -x "META-INF/*" || [ $? -eq 11 ]; }
    done
    touch "$dir"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=("$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done

res_args=()
for dir in $(python3 "$base/build/dedupe_attrs.py" "$target/aar-res" "${res_dirs[@]}"); do res_args+=(-S "$dir"); done
# The app's assets (fonts) go into the resource package too.
[ -d "$base/src/main/assets" ] && res_args+=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$packages"
python3 "$base/build/dedupe_attrs.py" --support-r "$target/generated-sources/r"

# Folder entries for the assets, so that Robolectric lists a folder's subfolders as a device does.
[ -d "$base/src/main/assets" ] && python3 -c 'import os, sys, zipfile
with zipfile.ZipFile(sys.argv[1], "a") as apk:
    [apk.writestr(os.path.relpath(d, sys.argv[2]) + "/", "") for d, _, _ in os.walk(sys.argv[2] + "/assets")]' "$target/resources.ap_" "$base/src/main"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.baidu.lbs.xinlingshou
PROPS
