#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that copy-dependencies put in target/aars,
# puts their classes on the class path (target/classes) and links the app's and the libraries' resources with
# Debian's aapt into R.java files and the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  # The class files inside classes.jar are compressed: look into them (grep -c reads all, so no SIGPIPE with pipefail);
  # AndroidX's own jars that keep classes under android/support/ on purpose are left as they are.
  unzip -p "$aar" classes.jar > $T/aar/$name.classes.jar || true
  if unzip -p $T/aar/$name.classes.jar | grep -ac 'android/support/' > /dev/null &&
     ! unzip -Z1 $T/aar/$name.classes.jar | grep -c '^android/support/' > /dev/null; then
    java -cp "$(ls $T/jetifier/*.jar | paste -sd:)" build/Jetify.java "$aar" $T/aar/$name.jetified.aar 2>/dev/null
    aar=$T/aar/$name.jetified.aar
  fi
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes
  done
  touch "$dir/.done"
done
rm -f $T/classes/META-INF/*.SF $T/classes/META-INF/*.RSA $T/classes/META-INF/*.DSA
python3 build/fix-library-res.py $T/aar
# androidx.core declares android:lStar (API 31), which Debian's framework-res (API 29) lacks.
lstar=$T/lstar
if [ ! -f $lstar/lstar.apk ]; then
  mkdir -p $lstar/res/values
  printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n' > $lstar/AndroidManifest.xml
  printf '<resources>\n  <attr name="lStar" format="float"/>\n  <public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n' > $lstar/res/values/values.xml
  aapt package -f -x -M $lstar/AndroidManifest.xml -S $lstar/res -F $lstar/lstar.apk
fi
res_args=(); pkgs=()
for dir in $T/aar/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  res_args+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
# What the manifest merger adds from the libraries that the app relies on at run time: the Firebase components
# (FirebaseMessaging, Installations...) that FirebaseApp finds through ComponentDiscoveryService's meta-data.
python3 - $T/aar src/main/AndroidManifest.xml $T/AndroidManifest.xml <<'PY'
import glob, re, sys
aars, app, out = sys.argv[1:]
metas = []
for f in sorted(glob.glob(aars + "/*/AndroidManifest.xml")):
    for block in re.findall(r'<service\s+android:name="com\.google\.firebase\.components\.ComponentDiscoveryService".*?</service>', open(f).read(), re.S):
        metas += [m for m in re.findall(r'<meta-data[^>]*/>', block) if m not in metas]
# The application's own meta-data of a library (Play services' version, which its components check).
appmetas = []
for f in sorted(glob.glob(aars + "/*/AndroidManifest.xml")):
    for block in re.findall(r'<application>\s*((?:<meta-data[^>]*/>\s*)+)', open(f).read()):
        appmetas += re.findall(r'<meta-data[^>]*/>', block)
service = ('        <service android:name="com.google.firebase.components.ComponentDiscoveryService" android:exported="false">\n'
           + "".join("            " + m + "\n" for m in metas) + "        </service>\n"
           + "".join("        " + m + "\n" for m in appmetas))
text = open(app).read()
i = text.rindex("</application>")
open(out, "w").write(text[:i] + service + "    " + text[i:])
PY
aapt package -f -m --auto-add-overlay --no-version-vectors -M $T/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -I $lstar/lstar.apk \
  -S src/main/res "${res_args[@]}" --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/app-res.apk 2>&1 | { grep -v "^ResourceType W" || true; }
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$T/AndroidManifest.xml
android_resource_apk=$PWD/$T/app-res.apk
android_custom_package=com.privivia.base
PROPS
