#!/usr/bin/env bash
# Joins the Android libraries (aars) as an app build does: their classes go to target/classes,
# Debian's aapt makes every library's R class and one resource apk from their res folders, and
# Robolectric is pointed at that apk and the manifest. Run by the build (generate-sources).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
a=$t/aars
x=$t/aar-res
# org.nativescript.widgets (BoxShadowDrawable) is published only inside the npm package.
if [ ! -f $a/widgets-release.aar ]; then
    (cd $t && npm pack -q @nativescript/core@9.1.2 > /dev/null)
    tar -xzf $t/nativescript-core-9.1.2.tgz -C $a --strip-components=3 package/platforms/android/widgets-release.aar
fi
rm -rf $x
mkdir -p $x $t/classes/com/android/tools $t/generated-sources/aapt
res=()
packages=()
for aar in $(ls -r $a/*.aar); do
    d=$x/$(basename $aar .aar)
    unzip -q -o $aar -d $d
    [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $t/classes
    [ -d $d/res ] && res+=(-S $d/res)
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/aapt -F $t/resources.ap_ \
    --extra-packages $(IFS=:; echo "${packages[*]}")
cat > $t/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=io.pelsavex.drone.extensions
PROPS
