#!/usr/bin/env bash
# Run by Maven (generate-sources, see pom.xml) with the build folder as its argument, after
# maven-dependency-plugin has copied the AARs into <build>/aars and <build>/test-aars.
# - Each AAR's classes.jar and libs/*.jar go on the class path: the app's into <build>/classes,
#   the test ones (androidx.test, which Robolectric needs) into <build>/test-classes.
# - Debian's aapt compiles src/main/res (first, so it wins), each AAR's res and src/main/assets
#   into <build>/resources.ap_, and writes com.lati.farm.R with an R of the same ids for each
#   AAR's package into <build>/generated-sources/r.
# - Robolectric finds that apk through com/android/tools/test_config.properties.
set -euo pipefail
build=$1
res=(-S src/main/res)
packages=()
for kind in aars test-aars; do
    classes=$build/classes
    [ "$kind" = test-aars ] && classes=$build/test-classes
    mkdir -p "$classes"
    for aar in "$build/$kind"/*.aar; do
        [ -f "$aar" ] || continue
        dir=${aar%.aar}
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
        done
        if [ "$kind" = aars ]; then
            [ -d "$dir/res" ] && res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done

mkdir -p "$build/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd :)" \
    -J "$build/generated-sources/r" -F "$build/resources.ap_"

config=$build/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=com.lati.farm
EOF
