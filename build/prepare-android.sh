#!/usr/bin/env bash
# The Android part of the build, run before the main Maven run (Maven puts no AAR on a class path, and a
# system-scoped jar must exist before a run that compiles). It writes target/android:
#   aars/            the AARs that pom.xml names, with their own AARs
#   aar-classes.jar  every AAR's classes.jar (and libs/*.jar) merged; pom.xml's profile puts it on the class paths
#   r/               R.java for the app and for every library package, made by Debian's aapt, and BuildConfig
#   resources.ap_    the linked resources and manifest that Robolectric reads
#   test-config/     com/android/tools/test_config.properties, which points Robolectric at them
#   sources/         src/main/java and stubs/ less the files named in build/excluded-sources.txt
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
out=target/android
framework=/usr/share/android-framework-res/framework-res.apk
app_package=com.obranor.pasturemap

mkdir -p "$out"
rm -rf "$out/aars" "$out/aar" "$out/r" "$out/sources" "$out/test-config" "$out/merged"

mvn -B -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory="$out/aars"

packages=()
res_args=()
mkdir -p "$out/merged"
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar/$name"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/merged"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
res_args+=(-S stubs/lightningkite/res) packages+=(com.lightningkite.kotlincomponents)  # LightningKite stand-in's layout
rm -f "$out/aar-classes.jar" "$out"/merged/META-INF/*.SF "$out"/merged/META-INF/*.RSA "$out"/merged/META-INF/*.DSA
(cd "$out/merged" && jar cf "$root/$out/aar-classes.jar" .)
rm -rf "$out/merged"

app_res=()
[ -d src/main/res ] && app_res=(-S src/main/res)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p "$out/r"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${app_res[@]}" "${res_args[@]}" "${assets[@]}" \
    -I "$framework" -J "$out/r" -F "$out/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

# BuildConfig, as Android's build makes it, from the manifest's version.
version_code=$(sed -n 's/.*android:versionCode="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml)
version_name=$(sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml)
cat > "$out/r/com/obranor/pasturemap/BuildConfig.java" <<EOF
package $app_package;

public final class BuildConfig {
    public static final int VERSION_CODE = $version_code;
    public static final String VERSION_NAME = "$version_name";
}
EOF

mkdir -p "$out/test-config/com/android/tools"
cat > "$out/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$out/resources.ap_
android_custom_package=$app_package
EOF

# The source tree that Maven compiles: a link to each file, less those kept out of the build (an entry is a
# file or a folder, relative to the project; what follows a # is a comment).
find src/main/java $(ls -d stubs 2>/dev/null) -type f \( -name '*.kt' -o -name '*.java' \) 2>/dev/null | sort |
    awk 'NR == FNR { sub(/[ \t]*#.*/, ""); if ($0 != "") out[$0] = 1; next }
         { p = $0; while (!(p in out) && sub(/\/[^\/]*$/, "", p)) {} if (!(p in out)) print }' \
        build/excluded-sources.txt - |
    while read -r file; do
        mkdir -p "$out/sources/$(dirname "$file")"
        ln -s "$root/$file" "$out/sources/$file"
    done
