#!/usr/bin/env bash
# Usage: aapt.sh FRAMEWORK (the android-all jar, aapt2's -I). Run by Maven at generate-sources,
# after the dependency plugin copied the AARs to target/aar/{main,test}/ and unpacked aapt2.
#  1. unpacks each AAR; its classes.jar goes into target/classes (test AARs: target/test-classes)
#  2. compiles src/main/res and each AAR's res with aapt2 and links them, the app's last, with the
#     manifest and src/main/assets into target/resources.ap_; res/values/public.xml pins the ids
#     of the checked-in R.java
#  3. writes R.java for the library packages (not for those with an R.java in src/main/java)
#  4. writes com/android/tools/test_config.properties, which Robolectric reads
set -euo pipefail
cd "$(dirname "$0")"
T=target; GEN=$T/generated-sources/aapt; FLAT=$T/aapt-flat; AAPT2=$T/aapt2/aapt2
chmod +x "$AAPT2"
# aapt2 from Maven is built for x86-64 only: elsewhere it runs under Debian's qemu-user
aapt2() {
  if [ "$(uname -m)" = x86_64 ]; then "$AAPT2" "$@"
  else qemu-x86_64 /usr/x86_64-linux-gnu/lib/ld-linux-x86-64.so.2 --library-path /usr/x86_64-linux-gnu/lib "$AAPT2" "$@"; fi
}
rm -rf "$GEN" "$FLAT"; mkdir -p "$GEN" "$FLAT" $T/classes $T/test-classes/com/android/tools

for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for f in $T/aar/$scope/*.aar; do
    [ -f "$f" ] || continue
    d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
  done
done

overlays=(); pkgs=()
for d in $T/aar/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ]; then
    aapt2 compile --dir "$d/res" -o "$FLAT/$(basename "$d").zip"
    overlays+=(-R "$FLAT/$(basename "$d").zip")
  fi
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -f "src/main/java/${pkg//.//}/R.java" ] || pkgs+=("$pkg")
  fi
done
aapt2 compile --dir src/main/res -o "$FLAT/app.zip"

aapt2 link -I "$1" --manifest src/main/AndroidManifest.xml \
  "${overlays[@]}" -R "$FLAT/app.zip" --auto-add-overlay \
  -A src/main/assets --java "$GEN" --non-final-ids \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -o $T/resources.ap_
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
rm -f "$GEN/${app_pkg//.//}/R.java"   # the checked-in R.java is the app's only R

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$app_pkg
PROPS
