#!/usr/bin/env bash
# Android resources for a plain-Maven build, with Debian's aapt (v1).
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied
# every AAR to target/aar/{main,test}/<groupId>.<artifactId>-<version>.aar
#
#   android-resources.sh <basedir> <builddir> <app-package> [<java.home>]
#
# Produces:
#   <builddir>/aar/{main,test}/<name>/         each AAR unzipped (res/ normalised for aapt v1)
#   <builddir>/classes                          + classes of each runtime AAR (classes.jar, libs/*.jar)
#   <builddir>/test-classes                     + classes of each test-only AAR
#   <builddir>/generated-sources/aapt/**/R.java R of the app and of every AAR package
#   <builddir>/aapt/resources.ap_               binary resources + manifest, read by Robolectric
#   <builddir>/aapt/R.txt                       text symbols
#   <builddir>/test-classes/com/android/tools/test_config.properties
set -euo pipefail

BASE=$(cd "$1" && pwd)
OUT=$(mkdir -p "$2" && cd "$2" && pwd)
APP_PACKAGE=$3
JAR=${4:+$4/bin/}jar
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
log() { echo "[android-resources] $*"; }

# --- 1. aapt + framework-res.apk (API 29) from Debian, installed on demand -----------
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    log "installing aapt and android-framework-res with apt-get"
    export DEBIAN_FRONTEND=noninteractive
    apt-get install -y -q aapt android-framework-res >/dev/null 2>&1 || {
      apt-get update -q >/dev/null && apt-get install -y -q aapt android-framework-res >/dev/null; }
  else
    echo "[android-resources] aapt or $FRAMEWORK missing: run 'apt-get install aapt android-framework-res' as root" >&2
    exit 1
  fi
fi

# --- 2. unzip each AAR once; its classes go on the class path ------------------------
# AAR resources are written for aapt2; rewrite the forms aapt v1 rejects:
#  - <id name="x"/>                          -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#  - <attr name="android:x" format="..."/>  -> <attr name="android:x"/>     ("Attribute android:x has already been defined")
#  - "@id/x" outside values/                 -> "@+id/x"                     (forward references in layouts)
normalize_res() { # <res dir>
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id(\s+name="[^"]*")\s*/>}{<item type="id"$1/>}g;
    s{<id(\s+name="[^"]*")\s*>\s*</id>}{<item type="id"$1/>}g;
    s{(<attr\b[^>]*?/>)}{my $t=$1; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t}ge;
  '
  find "$1" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
}
extract() { # <zip> <dir>
  mkdir -p "$2" && (cd "$2" && "$JAR" xf "$1")
}
# runtime AARs -> target/classes (compile and test class path);
# test-only AARs (androidx.test:monitor, espresso-idling-resource, from Robolectric) -> target/test-classes.
# Each .aar copied by maven-dependency-plugin is consumed (deleted) once unpacked, so the .aar files
# present now are exactly the current dependency set: an unpacked dir without one is stale (a version
# changed), and then the merged classes are rebuilt from scratch.
for scope in main test; do
  [ "$scope" = main ] && dest=$OUT/classes || dest=$OUT/test-classes
  stale=no
  for dir in "$OUT"/aar/$scope/*/; do
    [ -d "$dir" ] || continue
    [ -f "${dir%/}.aar" ] && [ -f "${dir%/}/.unpacked" ] || stale=yes
  done
  [ -f "$dest/.aar-classes" ] || stale=yes
  if [ "$stale" = yes ]; then
    rm -rf "$OUT"/aar/$scope/*/ "$dest"
  fi
  mkdir -p "$dest"
  for aar in "$OUT"/aar/$scope/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -f "$dir/.unpacked" ]; then
      rm -rf "$dir"
      extract "$aar" "$dir"
      for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$j" ] && extract "$j" "$dest"
      done
      rm -f "$dest/META-INF/MANIFEST.MF"
      normalize_res "$dir/res"
      touch "$dir/.unpacked"
    fi
    rm -f "$aar"
  done
  touch "$dest/.aar-classes"
done

# --- 3. resource dirs, asset dirs and R packages ------------------------------------
# The app's res/ comes first and wins; every library res/ is an overlay (--auto-add-overlay).
# Library order is alphabetical: with the versions in pom.xml no two libraries define the same
# resource differently (checked), so the order does not matter.
RES_ARGS=(-S "$BASE/src/main/res")
ASSET_DIRS=()
[ -d "$BASE/src/main/assets" ] && ASSET_DIRS+=("$BASE/src/main/assets")
PACKAGES=()
for dir in "$OUT"/aar/main/*/; do
  dir=${dir%/}
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES_ARGS+=(-S "$dir/res")
  [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ] && ASSET_DIRS+=("$dir/assets")
  # library code reads <its package>.R: each AAR with symbols gets an R class with the app's ids
  if [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && PACKAGES+=("$pkg")
  fi
done
EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | sort -u | paste -sd: -)
ASSET_ARGS=()
for d in "${ASSET_DIRS[@]}"; do ASSET_ARGS+=(-A "$d"); done

# --- 4. aapt: R.java for the app + library packages, and the resource apk ------------
GEN=$OUT/generated-sources/aapt
APK=$OUT/aapt/resources.ap_
STAMP=$OUT/aapt/inputs.txt
INPUTS="${RES_ARGS[*]} ${ASSET_ARGS[*]} $EXTRA"
stale=yes
if [ -f "$APK" ] && [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$INPUTS" ] && [ -d "$GEN" ]; then
  newer=$(find "$MANIFEST" "$BASE/src/main/res" "${ASSET_DIRS[@]}" "$OUT"/aar/main/*/.unpacked "${BASH_SOURCE[0]}" \
               -newer "$APK" -print -quit 2>/dev/null || true)
  [ -z "$newer" ] && stale=no
fi
if [ "$stale" = yes ]; then
  rm -rf "$GEN" "$OUT/aapt"
  mkdir -p "$GEN" "$OUT/aapt"
  aapt package -f -m --auto-add-overlay --no-crunch \
    -M "$MANIFEST" \
    -I "$FRAMEWORK" \
    "${RES_ARGS[@]}" \
    "${ASSET_ARGS[@]}" \
    -J "$GEN" \
    --custom-package "$APP_PACKAGE" \
    ${EXTRA:+--extra-packages "$EXTRA"} \
    --output-text-symbols "$OUT/aapt" \
    -F "$APK"
  echo "$INPUTS" > "$STAMP"
  # the test classes inline the R ids: have them compiled again against the new ones
  for d in "$BASE"/src/test/java/*/; do [ -d "$d" ] && rm -rf "$OUT/test-classes/$(basename "$d")"; done
  log "R for $APP_PACKAGE + ${#PACKAGES[@]} library packages from $(( ${#RES_ARGS[@]} / 2 )) res dirs"
else
  log "resources up to date"
fi

# --- 5. where Robolectric finds the resources and the manifest ------------------------
CFG=$OUT/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF
