#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs, puts their classes on the class
# path, generates R with Debian's aapt and writes Robolectric's test_config.properties.
set -e
T=${1:-target}
mkdir -p $T/aars $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
RES=''
PKGS='com.rallavia.common:com.rallavia.insights:com.rallavia.shipments'
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename $f .aar)
  rm -rf $d; unzip -qo $f -d $d
  if [ -f $d/classes.jar ]; then unzip -qqo $d/classes.jar -d $T/classes -x 'META-INF/*'; fi
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    RES="$RES -S $d/res"
    PKGS="$PKGS:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages $PKGS
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.rallavia.transport\n' \
  $PWD/$T/resources.ap_ $PWD/src/main/AndroidManifest.xml $PWD/src/main/assets \
  > $T/test-classes/com/android/tools/test_config.properties
# R is compiled here, so that the pom's exclusions of the first commit's R tables don't hide it.
javac -nowarn -source 8 -target 8 -d $T/classes $(find $T/generated-sources/r -name R.java)
