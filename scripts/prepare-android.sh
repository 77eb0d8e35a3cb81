#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts every AAR's classes on the class path and makes
# R and the resource apk with Debian's aapt, since there is no Android Gradle plugin here.
set -euo pipefail
cd "$(dirname "$0")/.."
target=${1:-target}
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar-x" "$target/classes" "$target/generated-sources/r"

stamp="$target/aar-x/.unpacked"
if [[ ! -f $stamp || pom.xml -nt $stamp ]]; then
  for aar in "$target"/aar/*.aar; do
    dir="$target/aar-x/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [[ -f $jar ]] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
    done
    if [[ -d $dir/res ]]; then
      # aapt1 reads neither <id name/>, <macro>, a <dimen> percentage nor the API 31 attribute
      # android:lStar: each @macro/ reference is replaced by the macro's value.
      grep -rho '<macro name="[^"]*">[^<]*</macro>' "$dir/res" \
        | sed 's#<macro name="\([^"]*\)">\([^<]*\)</macro>#s|@macro/\1\\b|\2|g#' > "$dir/macros.sed" || true
      find "$dir/res" -name '*.xml' -exec sed -i -f "$dir/macros.sed" -f "$dir/macros.sed" \
        -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen">\2</item>#' \
        -e '/<attr name="android:lStar"\/>/d' -e '/<macro name=.*<\/macro>/d' {} +
      # Library layouts built on ConstraintLayout (the time picker's) and the API 31+ folders are
      # left out: aapt1 reads neither, and the app shows none of them.
      grep -rlE 'layout_constraint|material_clock_period' "$dir/res" --include='*.xml' | grep '/layout' | xargs -r rm -f || true
      rm -rf "$dir"/res/*-v3[1-9]
    fi
  done
  touch "$stamp"
fi

res_args=(-S src/main/res)
packages=()
for dir in "$target"/aar-x/*/; do
  if [[ -d $dir/res && -n $(ls -A "$dir/res") ]]; then
    res_args+=(-S "$dir/res")
  fi
  if [[ -s $dir/R.txt ]]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"

# androidx.core's ColorStateListItem reads android:lStar (API 31, id 0x01010647), which aapt1's
# framework lacks: it is put back into the styleable, in id order, with the indices after it moved.
find "$target/generated-sources/r" -name R.java -exec perl -0pi \
  -e 's/(ColorStateListItem = \{\s*0x010101a5, 0x0101031f, )/${1}0x01010647, /;' \
  -e 's/(ColorStateListItem_alpha = )2;/${1}3;/; s/(ColorStateListItem_lStar = )3;/${1}4;/;' \
  -e 's/(\n(\s*)public static final int ColorStateListItem_android_color = 0;)/$1\n$2public static final int ColorStateListItem_android_lStar = 2;/' {} +
