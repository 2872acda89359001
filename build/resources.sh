#!/usr/bin/env bash
# Makes fennonex.R and the libraries' R classes with Debian's aapt, packs target/resources.ap_ for
# Robolectric, and puts the unpacked AARs' classes on the class path (target/aar-classes, copied into
# target/classes; androidx test libraries in target/test-libs).  Usage: build/resources.sh <target dir> [<scratch dir>]
# With a scratch dir, only R (scratch/gen) and the apk (scratch/resources.ap_) are made, there.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$1
gen=$target/generated-sources/r apk=$target/resources.ap_
[ -z "${2:-}" ] || { gen=$2/gen; apk=$2/resources.ap_; }
aars=$target/aars
mkdir -p "$target/classes" "$target/aar-classes" "$target/test-libs" "$gen"
if [ -z "${2:-}" ]; then
  tr ':' '\n' < "$aars.txt" | while read -r aar; do
    dir=$aars/$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")/$(basename "$aar" .aar)
    case $aar in */androidx/*) dir=$aars/androidx/$(basename "$aar" .aar) ;; esac
    [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"; }
  done
fi
res_args=() packages=()
for dir in $(find "$aars" -name AndroidManifest.xml -printf '%h\n' | sort); do
  dest=$target/aar-classes
  case $dir in "$aars"/androidx/*) dest=$target/test-libs ;; esac
  if [ -z "${2:-}" ] && [ ! -e "$dir/.unzipped" ]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
    done
    touch "$dir/.unzipped"
  fi
  case $dir in "$aars"/androidx/*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
[ -n "${2:-}" ] || cp -r "$target/aar-classes/." "$target/classes/"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --min-sdk-version 19 --target-sdk-version 34 \
  -J "$gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --custom-package fennonex --extra-packages "$extra" -F "$apk"
# The app keeps its own fennonex.Manifest (the permission names); aapt would write it again.
rm -f "$gen/fennonex/Manifest.java"
[ -z "${2:-}" ] || exit 0
config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=fennonex
PROPS
