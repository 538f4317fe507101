#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources).
#  1. unpacks every AAR that Maven resolved (lists written by dependency:build-classpath)
#  2. puts each AAR's classes.jar (+ libs/*.jar) into target/classes (main AARs)
#     or target/test-classes (test-only AARs, e.g. androidx.test:monitor)
#  3. runs Debian's aapt over the app res/ + every library res/ -> R.java (app + library
#     packages), R.txt and target/android/resources.ap_
#  4. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=${1:?basedir}
TARGET=${2:?build dir}
ANDROID_ALL=${3:-}   # org.robolectric:android-all jar: its android.R constants give the newer framework ids
AND="$TARGET/android"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST="$BASE/src/main/AndroidManifest.xml"
APP_RES="$BASE/src/main/res"
APP_ASSETS="$BASE/src/main/assets"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$AND/aar" "$TARGET/classes" "$TARGET/test-classes" "$TARGET/generated-sources/r" \
         "$TARGET/generated-test-resources/android/com/android/tools"

# aapt 10 (v1) rejects some aapt2-era library XML; rewritten here with the same meaning:
#  - <id name="x"/>                      -> <item type="id" name="x"/>
#  - <attr format=".." name="android:x"/> -> <attr name="android:x"/>  (aapt1: "already defined")
#  - android:foo="@id/x" in layouts etc.  -> "@+id/x"  (aapt1: forward references unresolved)
#  - <dimen name="x">30%</dimen>          -> <item type="dimen" format="fraction">  (aapt1: "Fraction types not allowed")
#  - <dimen name="x">4</dimen> (no unit)  -> <item type="dimen" format="float">  (aapt1: "Integer types not allowed")
#  - <macro> (aapt2 only)                -> its value inlined at each @macro/ use
normalize_res() {
  local res=$1
  [ -d "$res" ] || return 0
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>}{<attr name="$1"/>}g;
    s{<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    s{<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+)\s*</dimen>}{<item name="$1" type="dimen" format="float">$2</item>}g;
  '
  # aapt2 <macro name="m">value</macro> (Material 1.8+): aapt1 has none, so every @macro/m is
  # replaced by its value (repeatedly, macros may name macros) and the <macro> elements dropped
  if grep -rqs '<macro' "$res"; then
    find "$res" -name '*.xml' -print0 | xargs -0 perl -0 -e '
      my %m; my @files = @ARGV; local $/;
      for my $f (@files) { open(my $h, "<", $f) or die; my $t = <$h>;
        while ($t =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs) { $m{$1} = $2; } }
      for my $k (keys %m) { for (1..10) { last unless $m{$k} =~ s{\@macro/([A-Za-z0-9_.]+)}{$m{$1} // die "macro $1"}ge; } }
      for my $f (@files) { open(my $h, "<", $f) or die; my $t = <$h>; my $o = $t;
        $t =~ s{^[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>[ \t]*\n?}{}gms;
        $t =~ s{\@macro/([A-Za-z0-9_.]+)}{$m{$1} // die "macro $1 undefined"}ge;
        if ($t ne $o) { open(my $w, ">", $f) or die; print $w $t; } }' 
  fi
  # aapt1 does not see ids declared further down a layout: make every id reference declaring
  find "$res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{="\@id/}{="\@+id/}g'
}

split() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
mapfile -t MAIN_AARS < <(split "$AND/aars-main.txt")
mapfile -t ALL_AARS  < <(split "$AND/aars-all.txt")

declare -A IS_MAIN=()
for a in "${MAIN_AARS[@]}"; do IS_MAIN["$a"]=1; done

RES_ARGS=()
PKGS=()
for aar in "${ALL_AARS[@]}"; do
  name=$(basename "$aar" .aar)
  dir="$AND/aar/$name"
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    normalize_res "$dir/res"
    touch "$dir/.unpacked"
  fi
  if [ -n "${IS_MAIN[$aar]:-}" ]; then dest="$TARGET/classes"; else dest="$TARGET/test-classes"; fi
  stamp="$dest/.aar-$name"
  if [ ! -f "$stamp" ]; then
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      # META-INF/*.kotlin_module files are kept: kotlinc needs them to see top-level functions
      [ -f "$j" ] && unzip -q -o "$j" -d "$dest" || true
    done
    touch "$stamp"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then PKGS+=("$pkg"); fi
done

# --- framework-extra.apk: package "android" (id 0x01) holding the public attrs/colors/dimens that
# API 35 has and Debian's API-29 framework-res.apk lacks (e.g. android:attr/lStar), at their real
# ids, so aapt 10 can link newer AndroidX/Material res. Passed as a second -I (never packaged).
FRAMEWORK_EXTRA=${FRAMEWORK_EXTRA:-}
if [ -z "$FRAMEWORK_EXTRA" ] && [ -n "$ANDROID_ALL" ] && [ -f "$ANDROID_ALL" ]; then
  FX="$AND/framework-extra"
  FRAMEWORK_EXTRA="$FX/framework-extra.apk"
  if [ ! -f "$FRAMEWORK_EXTRA" ] || [ "$ANDROID_ALL" -nt "$FRAMEWORK_EXTRA" ]; then
    rm -rf "$FX"; mkdir -p "$FX/res/values"
    "$AAPT" dump resources "$FRAMEWORK_RES" \
      | sed -nE 's/^ *spec resource (0x[0-9a-f]+) android:([a-z]+)\/([^:]+):.*/\2 \3/p' > "$FX/api-old.txt"
    for t in attr color dimen; do
      javap -constants -cp "$ANDROID_ALL" "android.R\$$t" \
        | sed -nE "s/.*static final int ([A-Za-z0-9_]+) = (-?[0-9]+);.*/$t \1 \2/p"
    done > "$FX/api-new.txt"
    awk 'NR==FNR { old[$1" "$2]=1; next }
         !(($1" "$2) in old) {
           id=$3; if (id<0) id+=4294967296;
           printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $2, id > pub;
           if ($1=="attr")  printf "  <attr name=\"%s\"/>\n", $2 > def;
           if ($1=="color") printf "  <color name=\"%s\">#ff000000</color>\n", $2 > def;
           if ($1=="dimen") printf "  <dimen name=\"%s\">0dp</dimen>\n", $2 > def;
         }' pub="$FX/pub.part" def="$FX/def.part" "$FX/api-old.txt" "$FX/api-new.txt"
    { echo '<resources>'; cat "$FX/pub.part"; echo '</resources>'; } > "$FX/res/values/public.xml"
    { echo '<resources>'; cat "$FX/def.part"; echo '</resources>'; } > "$FX/res/values/values.xml"
    echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$FX/AndroidManifest.xml"
    "$AAPT" package -f -x -M "$FX/AndroidManifest.xml" -S "$FX/res" -F "$FRAMEWORK_EXTRA"
    echo "android-build: framework-extra.apk with $(wc -l < "$FX/pub.part") newer framework resources"
  fi
fi

# the app's own code also imports R under these packages: each gets the same table
PKGS+=(com.lorretec.draretro.ac com.leanplum.fcm app app.binding2 app.android.generated com.zendesk.sdk)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=()
[ -d "$APP_ASSETS" ] && ASSETS=(-A "$APP_ASSETS")

rm -rf "$TARGET/generated-sources/r"; mkdir -p "$TARGET/generated-sources/r"
AAPT_CMD=("$AAPT" package -f -m --auto-add-overlay
  -M "$MANIFEST"
  -I "$FRAMEWORK_RES" ${FRAMEWORK_EXTRA:+-I "$FRAMEWORK_EXTRA"}
  -S "$APP_RES" "${RES_ARGS[@]}"
  "${ASSETS[@]}"
  ${EXTRA:+--extra-packages "$EXTRA"}
  -J "$TARGET/generated-sources/r"
  --output-text-symbols "$AND"
  -F "$AND/resources.ap_")
printf '%q ' "${AAPT_CMD[@]}" > "$AND/aapt-command.txt"
set +e
"${AAPT_CMD[@]}" > "$AND/aapt.log" 2>&1
rc=$?
set -e
# known, harmless noise from the second -I (framework-extra.apk shares package id 0x01)
grep -vE 'ResourceType W .*(entry count inconsistent|beyond type entryCount|larger than entry count)|^warning: Package not found for resource #01' "$AND/aapt.log" >&2 || true
if [ $rc -ne 0 ]; then echo "aapt failed ($rc): command in $AND/aapt-command.txt, log in $AND/aapt.log" >&2; exit $rc; fi

cat > "$TARGET/generated-test-resources/android/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$AND/resources.ap_
android_custom_package=com.draretro
EOF
echo "android-build: ${#ALL_AARS[@]} AARs, ${#PKGS[@]} library R packages"
