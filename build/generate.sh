#!/usr/bin/env bash
# Run by pom.xml in generate-sources (exec-maven-plugin), with T (target), A (aar folder), SRC (the sources to
# compile), PKG (the R package), FRAMEWORK_RES (Debian's framework-res.apk) and EXCLUDED (build.excluded) set.
set -euo pipefail
command -v aapt >/dev/null && [ -f "$FRAMEWORK_RES" ] \
  || { echo "needs Debian's aapt and framework-res.apk: apt-get install -y aapt android-framework-res" >&2; exit 1; }
PKG_DIR="$(echo "$PKG" | tr . /)"

# The sources that compile: src/main/java less the files on build.excluded.
rm -rf "$SRC"; mkdir -p "$SRC"; cp -r src/main/java/. "$SRC/"
for f in $EXCLUDED; do rm -f "$SRC/$f"; done

# Unpack each copied .aar; rewrite the value forms that Debian's aapt (v1) rejects.
for f in "$A"/main/*.aar "$A"/test/*.aar; do
  [ -f "$f" ] || continue
  d="${f%.aar}"; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' {} +
  fi
done
# Framework attributes newer than framework-res.apk (API 29): drop their uses.
aapt dump resources "$FRAMEWORK_RES" \
  | sed -n 's#.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' | sort -u > "$A/framework-attrs.txt"
find "$A" -path '*/res/*' -name '*.xml' -exec grep -ohE '(<attr name="|<item name="|android:)android:[A-Za-z0-9_]+|android:[A-Za-z0-9_]+=' {} + 2>/dev/null \
  | sed 's#.*android:##; s#[="]##g' | sort -u | comm -23 - "$A/framework-attrs.txt" > "$A/missing-attrs.txt" || true
while read -r m; do
  [ -n "$m" ] || continue
  find "$A" -path '*/res/*' -name '*.xml' -exec sed -i \
    -e "s#<attr name=\"android:$m\"[^>]*/>##g" \
    -e "s#<item name=\"android:$m\">[^<]*</item>##g" \
    -e "s#android:$m=\"[^\"]*\"##g" {} +
done < "$A/missing-attrs.txt"

# AAR classes: main ones into target/classes, test-only ones into target/test-classes.
mkdir -p "$T/classes" "$T/test-classes"
for scope in main test; do
  dest="$T/classes"; [ "$scope" = test ] && dest="$T/test-classes"
  for j in "$A/$scope"/*/classes.jar "$A/$scope"/*/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$dest"
  done
done

# Resources: ours overlay every AAR's; one R per AAR package (--extra-packages).
res_args=(); [ -d src/main/res ] && res_args+=(-S src/main/res); pkgs=()
for d in "$A"/main/*/ "$A"/test/*/; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf "$T/generated-sources/r-all" "$T/generated-sources/r" "$T/generated-test-sources/r"
mkdir -p "$T/generated-sources/r-all" "$T/generated-sources/r/$PKG_DIR" "$T/generated-test-sources/r"
# The manifest with the app's package in place of ${applicationId}, as the manifest merger does.
mkdir -p "$T/manifest"; sed "s/\${applicationId}/$PKG/g" src/main/AndroidManifest.xml > "$T/manifest/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$T/manifest/AndroidManifest.xml" "${res_args[@]}" -I "$FRAMEWORK_RES" \
  --extra-packages "$extra" -J "$T/generated-sources/r-all" -F "$T/resources.ap_"
mv "$T/generated-sources/r-all/$PKG_DIR/R.java" "$T/generated-sources/r/$PKG_DIR/R.java"
cp -r "$T/generated-sources/r-all/." "$T/generated-test-sources/r/"
rm -rf "$T/generated-sources/r-all"

# Where Robolectric finds the merged resources (the file AGP writes for includeAndroidResources).
mkdir -p "$T/test-classes/com/android/tools" "$T/merged-assets"
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/merged-assets/"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$T/manifest/AndroidManifest.xml
android_merged_assets=$T/merged-assets
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
