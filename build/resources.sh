#!/usr/bin/env bash
# Resource step of the Maven build (phase generate-sources): unpacks the AARs that
# maven-dependency-plugin copied into target/aar, puts their classes on the class path,
# links the app's and the AARs' resources with Debian's aapt into R classes and
# target/resources.ap_, and writes the config Robolectric reads.
set -euo pipefail
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar/x $T/aapt $T/generated-sources/r
mkdir -p $T/aar/x $T/aapt/pins/values $T/aapt/symbols $T/generated-sources/r $T/classes $T/test-classes

packages=()
res_dirs=()
unpack() { # $1 = aar folder, $2 = where its classes go
    for aar in "$T/aar/$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$T/aar/x/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
        for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d "$2"; done
        [ "$1" = main ] || continue
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        if [ -d "$dir/res" ]; then
            res_dirs+=(-S "$dir/res")
            [ "$pkg" = androidx.cardview ] || packages+=("$pkg")
        fi
    done
}
unpack main $T/classes
unpack test $T/test-classes
rm -rf $T/classes/META-INF $T/test-classes/META-INF

# What this aapt v1 can't read in the AARs' resources.
find $T/aar/x -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
find $T/aar/x -path '*/res/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +

extra=$(IFS=:; echo "${packages[*]}")
link() { # $1 = pins folder or nothing
    aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
        -I "$FRAMEWORK_RES" $1 -S src/main/res "${res_dirs[@]}" -A src/main/assets -m \
        -J $T/generated-sources/r --extra-packages "$extra" --output-text-symbols $T/aapt/symbols \
        -F $T/resources.ap_
}

# Pass 1 learns the resource types. Pass 2 links with the ids that src/main/java/androidx/cardview/R.java
# holds pinned (type 0x01 is left empty: aapt v1 wants attr there or nothing).
link ""
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    awk '/static final class/ { type = $5 }
         /public static final int / && type != "styleable" {
             name = $5; id = $7; sub(/;/, "", id); gsub(/_/, ".", name)
             if (type != "style") name = $5
             printf "    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id
             pinned[type] = 1
         }
         END { for (t in pinned) print t > "'$T'/aapt/pinned-types" }' src/main/java/androidx/cardview/R.java
    used=" "
    for id in $(sed -n 's/.*public static final int [A-Za-z_]* = \([0-9]\{10\}\);.*/\1/p' src/main/java/androidx/cardview/R.java); do
        used+="$(printf %x $(( (id >> 16) & 0xff ))) "
    done
    next=2
    for type in $(awk '{ print $2 }' $T/aapt/symbols/R.txt | sort -u); do
        [ "$type" = styleable ] && continue
        grep -qx "$type" $T/aapt/pinned-types && continue
        while [[ "$used" == *" $(printf %x $next) "* ]]; do next=$((next + 1)); done
        first=$(awk -v t="$type" '$2 == t { print $3; exit }' $T/aapt/symbols/R.txt)
        printf '    <public type="%s" name="%s" id="0x7f%02x0000"/>\n' "$type" "$first" $next
        next=$((next + 1))
    done
    echo '</resources>'
} > $T/aapt/pins/values/public.xml
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
link "-S $T/aapt/pins"

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=dranolix.com.singleexpense
PROPS
