#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that Maven copied into target/aar,
# puts their classes on the class path and makes R from the app's res and theirs with aapt.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar-x"
res_args=()
packages="com.mitetix.mylibrary:com.velbetix.update"
for scope in main test; do
  out=$target/classes
  [ "$scope" = test ] && out=$target/test-classes
  for aar in "$target/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ "$scope" = test ] && [ -e "$target/aar/main/$name.aar" ] && continue
    dir=$target/aar-x/$name
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -e "$jar" ] || continue
        unzip -qo "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
      done
    fi
    if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      packages="$packages:$pkg"
    fi
  done
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$packages" \
  -F "$target/resources.ap_"
# self-signed certificate of the replacement server (stubs/server) for the app's host names
jks=$target/stub-server.jks
# a keystore made before play.google.com (the app store stand-in) joined the names lacks it: make it again
if [ -e "$jks" ] && ! keytool -list -v -keystore "$jks" -storepass changeit 2>/dev/null | grep 'DNSName: play.google.com' >/dev/null; then
  rm -f "$jks"
fi
[ -e "$jks" ] || keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
  -keystore "$jks" -storepass changeit -keypass changeit -dname CN=app-server.example \
  -ext SAN=dns:app-server.example,dns:api.example,dns:api-server.example,dns:upload.example,dns:app.example,dns:images.example,dns:play.google.com,ip:127.0.0.1 >/dev/null
