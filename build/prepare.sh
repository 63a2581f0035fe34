#!/usr/bin/env bash
# Build step run by Maven in generate-sources: puts the classes of every AAR on the class path and
# makes the R and R2 classes from one resource table (app resources, then each AAR's res/ as overlay).
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
aars=$target/aars
exploded=$target/aar-exploded
rdir=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-aar-classes" "$exploded" "$rdir"

res_args=()
packages=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$exploded/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    fi
    case "$name" in
        androidx.*) dest=$target/test-aar-classes ;;
        *) dest=$target/classes ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
    rm -rf "$dest/META-INF"
    case "$name" in androidx.*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done

extra=com.raldarix.yundiangong.lib:com.raldarix.baselibrary:com.raldarix.baselibrary.ui
for p in $(printf '%s\n' "${packages[@]}" | sort -u); do extra=$extra:$p; done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$rdir" \
    --custom-package com.raldarix.cloudenergy.lib --extra-packages "$extra" -F "$target/app.ap_"

for lib in cloudenergy yundiangong; do
    d=$rdir/com/raldarix/$lib/lib
    sed 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done
