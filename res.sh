# Run by the build: each AAR's classes into target/classes, its and the app's resources into R and target/app.apk.
cd target
S= P=
for aar in aar/*.aar; do
  d=${aar%.aar}
  rm -rf $d; unzip -qo $aar -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d classes
  [ -n "$(ls $d/res 2>/dev/null)" ] || continue
  # This aapt predates the AARs: give it older forms of their newer resource syntax.
  rm -rf $d/res/*-v3[1-9]
  d=$d perl -0pi -e 'BEGIN { open F, "$ENV{d}/res/values/values.xml"; $v = <F>;
      $m{$1} = $2 while $v =~ /<macro name="([^"]+)">([^<]*)</g }
    1 while s/\@macro\/([\w.]+)/$m{$1}/g; s/<macro [^>]*>[^<]*<\/macro>//g;
    s/<id name=/<item type="id" name=/g; s/"\@id\//"\@+id\//g;
    s/<attr format="[^"]*" name="android:/<attr name="android:/g;
    s/<dimen( name="[^"]+">[^<]*%)<\/dimen>/<item type="dimen"$1<\/item>/g;
    s/<attr name="android:lStar"\/>/<attr format="float" name="android_lStar"\/>/g' $(find $d/res -name '*.xml')
  S="$S -S $d/res"
  P="$P:$(sed -n '/package=/{s/.*package="\([^"]*\)".*/\1/p;q}' $d/AndroidManifest.xml)"
done
rm -rf gen; mkdir gen
aapt package -f -m -J gen --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -F app.apk --extra-packages ${P#:}
javac -nowarn -d classes $(find gen -name R.java)
