# Prepares the build (run by exec-maven-plugin in generate-sources): sources, AARs, resources, R.
import os,re,sys,glob,shutil,zipfile,io,subprocess,xml.etree.ElementTree as ET
T='target';C=T+'/classes';FW='/usr/share/android-framework-res/framework-res.apk';P='com.cylerex.czradio'
def mk(p):os.makedirs(p,exist_ok=True);return p
def rd(p):return open(p,encoding='utf-8').read()
def wr(p,s):mk(os.path.dirname(p));open(p,'w',encoding='utf-8').write(s)
def mt(ps):return max([os.path.getmtime(f) for p in ps for f in ([p] if os.path.isfile(p) else glob.glob(p+'/**',recursive=True))]+[0])
# 1. included sources: copy the pom's list (files or folders under src/main/java) to target/included-src
S='src/main/java/';I=T+'/included-src/';inc=set()
for f in ' '.join(sys.argv[1:]).split():
    if not os.path.exists(S+f):sys.exit('listed source missing: '+S+f)
    inc|={x[len(S):] for x in glob.glob(S+f+'/**/*.*',recursive=True)} if os.path.isdir(S+f) else {f}
for f in glob.glob(I+'**/*.*',recursive=True):
    if f[len(I):] not in inc:os.remove(f)
for f in inc:
    if not os.path.exists(I+f) or os.path.getmtime(I+f)!=os.path.getmtime(S+f):mk(os.path.dirname(I+f));shutil.copy2(S+f,I+f)
# 2. AARs: classes into target/classes, res + manifest into target/aar/NAME
if not os.path.exists(T+'/fw.txt'):
    d=subprocess.run(['aapt','dump','resources',FW],capture_output=True,text=True,check=True).stdout
    wr(T+'/fw.txt','\n'.join(re.findall(r'spec resource \S+ android:(\w+/[\w.]+): flags=0x4',d)))
F=set(rd(T+'/fw.txt').split())
def badref(s):return any((t or 'attr')+'/'+n not in F for t,n in re.findall(r'[@?]\+?\*?android:(?:(\w+)/)?([\w.]+)',s))
libs=[]
for a in sorted(glob.glob(T+'/aars/*.aar')):
    n=os.path.basename(a)[:-4];D=T+'/aar/'+n;M=D+'/AndroidManifest.xml'
    libs.append(n)
    if os.path.exists(M) and os.path.getmtime(M)>=os.path.getmtime(a):continue
    shutil.rmtree(D,ignore_errors=True);z=zipfile.ZipFile(a)
    for j in [x for x in z.namelist() if x=='classes.jar' or re.match(r'libs/.+\.jar$',x)]:
        for e in (jz:=zipfile.ZipFile(io.BytesIO(z.read(j)))).infolist():
            if e.is_dir() or e.filename=='META-INF/MANIFEST.MF':continue
            b=jz.read(e)
            if e.filename.endswith('.class'):b=b.replace(b'android/support/v7/widget/',b'androidx/appcompat/widget/')
            mk(os.path.dirname(p:=C+'/'+e.filename));open(p,'wb').write(b)
    for e in z.namelist():
        if e.startswith('res/') and not e.endswith('/'):mk(os.path.dirname(D+'/'+e));open(D+'/'+e,'wb').write(z.read(e))
    wr(M,z.read('AndroidManifest.xml').decode())
# 3. rewrite res dirs so that aapt1 (API 29) takes them
NS={'android':'http://schemas.android.com/apk/res/android','aapt':'http://schemas.android.com/aapt','app':'http://schemas.android.com/apk/res-auto','tools':'http://schemas.android.com/tools'}
for k,v in NS.items():ET.register_namespace(k,v)
AN='{%s}'%NS['android']
def sub_aapt(p,d,q):
    r=ET.parse(p).getroot();k=0
    def walk(e):
        nonlocal k
        for c in list(e):
            walk(c)
            if c.tag=='{%s}attr'%NS['aapt']:
                ch=c[0];t=ch.tag.split('}')[-1];k+=1
                ty='animator' if t in('objectAnimator','animator','set','propertyValuesHolder') else 'interpolator' if 'Interpolator' in t else 'drawable'
                nm=os.path.basename(p)[:-4]+'__'+str(k);ET.ElementTree(ch).write(f'{d}/{ty}{q}/{nm}.xml',encoding='utf-8',xml_declaration=True) if mk(f'{d}/{ty}{q}') else 0
                e.set(AN+c.get('name').split(':')[1] if ':' in c.get('name') else c.get('name'),f'@{ty}/{nm}');e.remove(c)
    walk(r);ET.ElementTree(r).write(p,encoding='utf-8',xml_declaration=True)
def fixsty(m,new):
    body=m.group(0)
    def fa(a):
        x=a.group(1)
        if 'attr/'+x in F:return f'<attr name="android:{x}"/>'
        new.add(x);return f'<attr name="android_{x}"/>'
    return re.sub(r'<attr [^>]*?name="android:(\w+)"[^>]*?(?:/>|>.*?</attr>)',fa,body,flags=re.S)
def rw(src,dst):
    shutil.rmtree(dst,ignore_errors=True);mac={};new=set()
    for f in glob.glob(src+'/values*/*.xml'):mac.update(re.findall(r'<macro name="(\w+)">(.*?)</macro>',rd(f),re.S))
    for f in sorted(glob.glob(src+'/*/*')):
        d=os.path.basename(os.path.dirname(f));q=d[d.find('-'):] if '-' in d else ''
        if any(int(v)>29 for v in re.findall(r'-v(\d+)',d)):continue
        o=dst+'/'+d+'/'+os.path.basename(f)
        if not f.endswith('.xml') or d.startswith('raw'):mk(os.path.dirname(o));shutil.copy(f,o);continue
        s=re.sub(r'@macro/(\w+)',lambda m:mac[m.group(1)],rd(f))
        if d.startswith('values'):
            s=re.sub(r'<macro name=.*?</macro>','',s,flags=re.S)
            s=re.sub(r'<declare-styleable.*?</declare-styleable>',lambda m:fixsty(m,new),s,flags=re.S)
            s=re.sub(r'<id ([^>]*?)/>',r'<item type="id" \1/>',s);s=re.sub(r'<id ([^>]*?)>\s*</id>',r'<item type="id" \1/>',s)
            s=re.sub(r'<dimen ([^>]*)>([^<]*%)</dimen>',r'<item type="dimen" \1>\2</item>',s)
            s=re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',lambda m:'' if 'attr/'+m.group(1) not in F or badref(m.group(0)) else m.group(0),s)
            s=re.sub(r'<(color|dimen) ([^>]*)>([^<]*)</\1>',lambda m:f'<{m[1]} {m[2]}>{"#0000" if m[1]=="color" else "0dp"}</{m[1]}>' if badref(m[3]) else m[0],s)
            s=re.sub(r'<(\w+) ([^>]*)>([^<]*)</\1>',lambda m:'' if badref(m[3]) else m[0],s)
        else:
            s=s.replace('"@id/','"@+id/')
            s=re.sub(r'\s+android:(\w+)="([^"]*)"',lambda m:'' if 'attr/'+m[1] not in F or badref(m[2]) else m[0],s)
        wr(o,s)
        if 'aapt:attr' in s:sub_aapt(o,dst,q)
    if new:wr(dst+'/values/zz_attrs.xml','<resources>'+''.join(f'<attr name="android_{x}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>' for x in new)+'</resources>')
# merged manifest (app + library activities) for aapt and Robolectric
m=ET.parse('src/main/AndroidManifest.xml').getroot();ap=m.find('application')
if ap is None:ap=ET.SubElement(m,'application')
for n in libs:ap.extend(ET.parse(T+'/aar/'+n+'/AndroidManifest.xml').getroot().findall('application/activity'))
m=ET.tostring(m,encoding='unicode')
wr(T+'/AndroidManifest.xml',m)
R=T+'/res';stamp=T+'/res.ap_'
if not os.path.exists(stamp) or mt(['src/main/res','src/main/AndroidManifest.xml',T+'/aars'])>os.path.getmtime(stamp):
    rw('src/main/res',R+'/app')
    for n in libs:
        if os.path.isdir(T+'/aar/'+n+'/res') and (not os.path.isdir(R+'/'+n) or os.path.getmtime(R+'/'+n)<os.path.getmtime(T+'/aar/'+n+'/AndroidManifest.xml')):rw(T+'/aar/'+n+'/res',R+'/'+n)
    G=T+'/generated-sources/r';shutil.rmtree(G,ignore_errors=True);mk(G)
    cmd=['aapt','package','-f','-m','--auto-add-overlay','--no-version-vectors','--custom-package',P,'-M',T+'/AndroidManifest.xml','-S',R+'/app']
    for n in libs:
        if os.path.isdir(R+'/'+n):cmd+=['-S',R+'/'+n]
    r=subprocess.run(cmd+['-I',FW,'-J',G,'-F',stamp+'.tmp'],capture_output=True,text=True)
    if r.returncode:sys.exit(r.stdout+r.stderr)
    os.replace(stamp+'.tmp',stamp)
    # 4. R: the app's nested classes made non-final; one small R per library package extending them
    rp=G+'/'+P.replace('.','/')+'/R.java';s=re.sub(r'/\*.*?\*/','',rd(rp),flags=re.S).replace('static final class','static class');wr(rp,s)
    ns=re.findall(r'public static class (\w+)',s)
    for pk in {re.search(r'package="([^"]+)"',rd(T+'/aar/'+n+'/AndroidManifest.xml'))[1] for n in libs}-{P}:
        wr(G+'/'+pk.replace('.','/')+'/R.java',f'package {pk};\npublic final class R {{\n'+''.join(f'public static class {c} extends {P}.R.{c} {{}}\n' for c in ns)+'}\n')
wr(T+'/generated-sources/r/empty.kt','// lets kotlinc run without Kotlin sources\n')
A=os.path.abspath
# 5. Robolectric's test_config.properties
wr(T+'/test-classes/com/android/tools/test_config.properties',f'android_resource_apk={A(stamp)}\nandroid_merged_manifest={A(T)}/AndroidManifest.xml\nandroid_custom_package={P}\n')
