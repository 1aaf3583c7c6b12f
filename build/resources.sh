#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that copy-dependencies left in target/aar, puts
# their classes on the class path, and compiles the app's resources with theirs through Debian's
# aapt into the R classes and target/app.apk, the resource package Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aar-x $t/r-src
mkdir -p $t/aar-x $t/r-src $t/classes $t/test-classes/com/android/tools
res=(-S src/main/res)
packages=()
unpack() { # aar, class folder
  local d=$t/aar-x/$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  if [ "$2" = $t/classes ] && [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    # aapt v1 does not know the <id name="x"/> form of newer libraries.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' {} +
    res+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}
for aar in $t/aar/*.aar; do unpack "$aar" $t/classes; done
for aar in $t/test-aar/*.aar; do [ -f "$aar" ] && unpack "$aar" $t/test-classes; done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I $framework -J $t/r-src -F $t/app.apk --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The first commit holds material's R.drawable as com/google/android/material/R$drawable.java.
perl -0pi -e 's/public static final class drawable \{.*?\n    \}\n//s' $t/r-src/com/google/android/material/R.java
find $t/r-src -name R.java > $t/r-src/files
javac -nowarn -encoding UTF-8 -d $t/classes @$t/r-src/files
echo "android_resource_apk=$PWD/$t/app.apk" > $t/test-classes/com/android/tools/test_config.properties
