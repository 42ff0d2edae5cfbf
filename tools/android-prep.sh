#!/usr/bin/env bash
# Pre-compile step for AndroidX AARs in a plain Maven + Robolectric build.
# Runs in generate-sources, after maven-dependency-plugin:copy-dependencies has copied every AAR to
#   target/aars/main/<groupId>.<artifactId>-<version>.aar   (compile/runtime scope)
#   target/aars/test/<groupId>.<artifactId>-<version>.aar   (test scope, e.g. androidx.test:monitor)
# It then
#   0. unzips each AAR into target/aars/<scope>/<name>/,
#   1. extracts each AAR's classes.jar (+ libs/*.jar) into target/classes or target/test-classes,
#   2. runs aapt v1 over app res + all AAR res -> R.java for app + every library package, and
#      target/resources.ap_ (binary resources for Robolectric),
#   3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail

BASEDIR=$(cd "${1:-.}" && pwd)
cd "$BASEDIR"
T="${2:-$BASEDIR/target}"
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
APP_RES="$BASEDIR/src/main/res"
APP_ASSETS="$BASEDIR/src/main/assets"
GEN="$T/generated-sources/r"

extract_jar() { # $1 = jar, $2 = dest dir
  (cd "$2" && jar xf "$1")
  rm -f "$2/META-INF/MANIFEST.MF"
}

mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$GEN"

# 0. unzip the AARs
for f in "$T"/aars/*/*.aar; do
  [ -f "$f" ] || continue
  d="${f%.aar}"; rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$f")
  # aapt v1 compatibility fixes for AAR values XML (made by newer aapt2-era toolchains):
  #  - <id name="x"/> is aapt2-only syntax -> <item type="id" name="x"/>
  #  - declare-styleable may not re-declare a format for android: attrs ("already been defined")
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -type f -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  fi
done

# 1. classes
for scope in main test; do
  dest="$T/classes"; [ "$scope" = test ] && dest="$T/test-classes"
  for aar in "$T/aars/$scope"/*/; do
    [ -d "$aar" ] || continue; aar=${aar%/}
    [ -f "$aar/classes.jar" ] && extract_jar "$aar/classes.jar" "$dest"
    for lib in "$aar"/libs/*.jar; do [ -f "$lib" ] && extract_jar "$lib" "$dest"; done
  done
done

# 2. resources: app res first (highest priority), then each library's res
RES_ARGS=(-S "$APP_RES")
PKGS=()
for aar in "$T/aars/main"/*/; do
  [ -d "$aar" ] || continue; aar=${aar%/}
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  [ -d "$aar/res" ] && RES_ARGS+=(-S "$aar/res")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")

ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")

"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"

# 3. Robolectric binary-resources config
mkdir -p "$T/merged-assets"
[ -d "$APP_ASSETS" ] && cp -r "$APP_ASSETS/." "$T/merged-assets/"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/merged-assets
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
PROPS
