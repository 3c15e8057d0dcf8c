#!/bin/bash
# Ресурсы через aapt (Debian): распаковывает AAR библиотек поддержки, кладет их классы на class path
# и связывает res/ приложения и библиотек в R.java и apk ресурсов, который читает Robolectric.
set -e
cd "$(dirname "$0")/target"
rm -rf aar-test-classes generated-sources/aapt
mkdir -p classes aar-test-classes generated-sources/aapt
res=()
packages=()
for aar in aar/*.aar aar-test/*.aar; do
	dir=${aar%.aar}
	rm -rf "$dir"
	unzip -qo "$aar" -d "$dir"
	case $aar in
		aar-test/*) classes=aar-test-classes ;;
		*) classes=classes ;;
	esac
	[ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
	# R нужен каждой библиотеке, у которой есть R.txt с ресурсами
	if [ "$classes" = classes ] && [ -s "$dir/R.txt" ]; then
		[ -d "$dir/res" ] && res+=(-S "$dir/res")
		packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
	fi
done
aapt package -f -m --auto-add-overlay \
	-M ../src/main/AndroidManifest.xml \
	-S ../src/main/res "${res[@]}" \
	-A ../src/main/assets \
	-I /usr/share/android-framework-res/framework-res.apk \
	-J generated-sources/aapt \
	-F resources.ap_ \
	--extra-packages "$(IFS=:; echo "${packages[*]}")"
# Manifest.java приложения свой (src/main/java), второй копии не нужно
find generated-sources/aapt -name Manifest.java -delete
