#!/usr/bin/env bash
# Android build steps Maven has no plugin for: unpacks the AARs (their classes into target/classes,
# Robolectric's test-only ones into target/test-classes), links the app's and the libraries'
# resources with Debian's aapt into R and the resources APK Robolectric loads, and writes
# Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/unpacked $T/generated-sources/r

# 1. Unpack each AAR once.
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/unpacked/$name
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  case "$name" in monitor-*|espresso-idling-resource-*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  # aapt v1 cannot read some newer resource syntax; rewrite the unpacked copy.
  if [ -d "$dir/res" ]; then
    rm -rf "$dir"/res/*-v31
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/(<attr) format="[^"]*" (name="android:[^"]*")/\1 \2/g' \
      -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+)%</dimen>#<item name="\1" type="dimen" format="fraction">\2%</item>#g' {} +
    find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  touch "$dir/.done"
done

# 2. Link resources when the app's resources or manifest changed.
MANIFEST=src/main/AndroidManifest.xml
if [ ! -f $T/resources.ap_ ] || [ -n "$(find src/main/res $MANIFEST -newer $T/resources.ap_ -print -quit)" ]; then
  res_args=(-S src/main/res); packages=()
  for dir in $T/unpacked/*/; do
    name=$(basename "$dir")
    [ -f "$dir/AndroidManifest.xml" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
    # The support-library AARs sit beside androidx without Jetifier: their resources clash with
    # androidx's, so only their R classes are made, from the androidx resources of the same names.
    case "$name" in appcompat-v7-*|recyclerview-v7-*|support-compat-*) continue ;; esac
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  done
  rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
  aapt package -f -m --auto-add-overlay --no-version-vectors -M $MANIFEST -I $FRAMEWORK \
    "${res_args[@]}" -J $T/generated-sources/r -F $T/resources.ap_
  APP_R=$T/generated-sources/r/com/nornerix/microbanking/R.java
  sed -i 's/public static final class/public static class/' $APP_R
  # 3. Each library's R: the app's R under the library's package (its fields are found through
  # the superclass).
  classes=$(sed -n 's/.*public static class \([a-z_]*\) {.*/\1/p' $APP_R)
  for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
    [ "$pkg" = com.nornerix.microbanking ] && continue
    d=$T/generated-sources/r/${pkg//.//}; mkdir -p "$d"
    { echo "package $pkg;"; echo "public final class R {"
      for c in $classes; do echo "  public static final class $c extends com.nornerix.microbanking.R.$c {}"; done
      echo "}"; } > "$d/R.java"
  done
  find $T/generated-sources/r -name R.java > $T/r-sources.txt
  javac -nowarn -encoding UTF-8 -d $T/classes @$T/r-sources.txt
fi

# 4. Where Robolectric finds the merged manifest and the resources APK.
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.nornerix.microbanking
EOF
