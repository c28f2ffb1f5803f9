#!/bin/bash
# Run by Maven: puts the classes of the AARs in target/aar on the class path, links all resources
# with aapt into R classes and target/resources.ap_, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")"
T=$PWD/target
GEN=$T/generated-sources/r
rm -rf "$T/aar-x" "$GEN"
mkdir -p "$T/aar-x" "$GEN" "$T/classes/com/android/tools"
res=()
pkgs=org.devio.hi.ui
for aar in "$T"/aar/*.aar; do
    d=$T/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs=$pkgs:$(tr -s ' \n' '  ' < "$d/AndroidManifest.xml" | sed 's/.*package="\([^"]*\)".*/\1/')
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$GEN" -F "$T/resources.ap_" \
    --extra-packages "$pkgs"
# aapt refuses the asset's non-ASCII file name, so the assets are added to the package by jar.
jar uf "$T/resources.ap_" -C src/main assets
cat > "$T/classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.dalvitor.app
END
