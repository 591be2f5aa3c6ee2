#!/bin/sh -e
# Builds the app on Capacitor's Android library and runs its tests under Robolectric.
mkdir -p build
cd build
tar xzf $(npm pack -q @capacitor/android@6.2.1)
{
echo '<ivy-module version="2.0"><info organisation="com.dorberen" module="nutrinest"/><dependencies defaultconfmapping="*->default">'
printf '<dependency org="%s" name="%s" rev="%s"/>' \
    androidx.appcompat appcompat 1.7.0 \
    androidx.coordinatorlayout coordinatorlayout 1.2.0 \
    androidx.webkit webkit 1.12.1 \
    org.apache.cordova framework 10.1.1 \
    org.robolectric android-all 14-robolectric-10818077 \
    org.robolectric robolectric 4.18.1 \
    junit junit 4.13.2
echo '</dependencies></ivy-module>'
} >ivy.xml
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -retrieve '[artifact]-[revision].[ext]' >/dev/null
for a in *.aar; do unzip -qo $a -d ${a%.aar}; mv ${a%.aar}/classes.jar ${a%.aar}.jar; done
for d in */res package/capacitor/src/main/res ../src/main/res; do n=$((n + 1)); aapt2 compile --dir $d -o $n.zip; set -- "$@" -R $n.zip; done
awk '/ class /{t=$5} /0x/{n=$4; if (t=="style") gsub("_",".",n); print "com.dorberen.nutrinest:" t "/" n "=" $6}' ../src/main/java/com/dorberen/nutrinest/R.java | tr -d ';' >ids
aapt2 link -o app.apk -I android-all-*.jar --manifest ../src/main/AndroidManifest.xml -A ../src/main/assets --stable-ids ids --auto-add-overlay "$@" --java . --custom-package com.getcapacitor.android --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' */AndroidManifest.xml | paste -sd:)
javac -nowarn -d . -cp '*' $(find . ../src -name '*.java')
java -cp '.:../src/test/resources:*' org.junit.runner.JUnitCore com.dorberen.nutrinest.MainActivityTest
