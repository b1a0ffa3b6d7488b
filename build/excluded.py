#!/usr/bin/env python3
"""Recomputes build/excluded.txt, the first-commit files that stay out of the build because they
don't compile yet with what is in: compiles the files under src/main/java with the stubs and R,
drops the files that javac faults, and repeats until the rest compiles. Kotlin files stay out
unless build/kotlin.txt lists them; those (and stubs/'s) are compiled first, by the Kotlin compiler of
the pom's kotlin.version with the round's Java files in view, and again in a round that follows the
removal of a class that they name; their classes go on javac's class path, and a listed Kotlin file
that faults goes out too (its errors: TARGET/kotlinc.log).

  mvn -q -B generate-sources && python3 build/excluded.py

--part FOLDER...   tries only the files under these folders (of src/main/java) beside what is in
                   the build now, and prints which of them still fault
--target DIR       the build folder that generate-sources filled (default target)
--out FILE         where the list goes (default build/excluded.txt)
--once             compiles every file once (with --part: what is in and the part), writes the errors
                   to TARGET/javac-all.log and stops without writing a list
The first round's errors go to TARGET/javac-all.log, for ../shared/missing; later rounds' to
TARGET/javac-round-N.log (which files a cycle takes out after the first round). Where A.java faults
as a duplicate of a second copy A$B.java, the copy goes out instead and the round is compiled again.
"""
import argparse, fcntl, glob, os, re, shutil, subprocess, sys, tempfile, time

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(base)
SRC = 'src/main/java/'
ERR = re.compile(r'^(\S+\.java):\d+: error:', re.M)
KT_ERR = re.compile(r'^(\S+\.kt):\d+:\d+: error:', re.M)
M2 = os.path.expanduser('~/.m2/repository/')


def sources(root, exts=('.java',)):
    return sorted(os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith(exts))


def classpath(target):
    out = os.path.join(target, 'classpath.txt')
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + os.path.abspath(out),
                    '-Dmdep.includeScope=compile'], check=True)
    jars = glob.glob(os.path.join(target, 'aar', '*', 'classes.jar')) + glob.glob(os.path.join(target, 'aar', '*', 'libs', '*.jar'))
    return ':'.join(jars + [open(out).read().strip()])


def slot():
    """Holds one of three slots, so that builds running side by side don't run out of memory."""
    while True:
        for n in range(3):
            f = open('/tmp/javac-slot-%d.lock' % n, 'w')
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return f
            except OSError:
                f.close()
        time.sleep(2)


def javac(cp, files, log=None):
    held = slot()
    with held, tempfile.TemporaryDirectory() as tmp:
        args = os.path.join(tmp, 'args')
        with open(args, 'w') as f:
            f.write('\n'.join('"%s"' % p for p in files))
        res = subprocess.run(['javac', '-J-Xmx3g', '-proc:none', '-nowarn', '-encoding', 'UTF-8',
                              '-source', '17', '-target', '17', '-Xmaxerrs', '1000000', '-implicit:none',
                              '-XDshould-stop.ifError=FLOW', '-XDshould-stop.ifNoError=FLOW',
                              '-sourcepath', '', '-cp', cp, '-d', tmp, '@' + args],
                             capture_output=True, text=True)
    if log:
        with open(log, 'w') as f:
            f.write(res.stderr)
    return set(ERR.findall(res.stderr)), res.stderr


def kotlin_compiler():
    """The class path of the Kotlin compiler of the pom's kotlin.version in ~/.m2, with its dependencies
    taken nearest first from their poms."""
    version = re.search(r'<kotlin.version>(.*?)</kotlin.version>', open('pom.xml').read()).group(1)
    if not os.path.exists(M2 + 'org/jetbrains/kotlin/kotlin-compiler/%s/kotlin-compiler-%s.pom' % (version, version)):
        subprocess.run(['mvn', '-q', '-B', 'dependency:get', '-Dartifact=org.jetbrains.kotlin:kotlin-compiler:' + version],
                       check=True)
    seen, jars, queue = set(), [], [('org.jetbrains.kotlin', 'kotlin-compiler', version)]
    while queue:
        g, a, v = queue.pop(0)
        if a in seen:
            continue
        seen.add(a)
        stem = M2 + '%s/%s/%s/%s-%s' % (g.replace('.', '/'), a, v, a, v)
        if os.path.exists(stem + '.jar'):
            jars.append(stem + '.jar')
        pom = re.sub(r'(?s)<(dependencyManagement|exclusions)>.*?</\1>', '', open(stem + '.pom').read())
        for d in re.findall(r'(?s)<dependency>(.*?)</dependency>', pom):
            f = dict(re.findall(r'<(groupId|artifactId|version|scope|optional)>\s*(.*?)\s*</', d))
            if f.get('scope', 'compile') in ('compile', 'runtime') and f.get('optional') != 'true' and 'version' in f:
                queue.append((f['groupId'], f['artifactId'], f['version']))
    return ':'.join(jars)


def kotlinc(kcp, cp, files, out, log):
    """Compiles the Kotlin files among files (the Java ones are only in view) into out; returns the
    Kotlin files that fault."""
    shutil.rmtree(out, ignore_errors=True)
    held = slot()
    with held, tempfile.TemporaryDirectory() as tmp:
        args = os.path.join(tmp, 'args')
        with open(args, 'w') as f:
            f.write('\n'.join('"%s"' % p for p in files))
        res = subprocess.run(['java', '-Xmx3g', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib',
                              '-no-reflect', '-nowarn', '-Xskip-metadata-version-check', '-jvm-target', '1.8',
                              '-cp', cp, '-d', out, '@' + args], capture_output=True, text=True)
    with open(log, 'a') as f:
        f.write(res.stderr)
    bad = set(KT_ERR.findall(res.stderr))
    if res.returncode and not bad:
        print('the Kotlin compiler failed (see %s)' % log, file=sys.stderr)
    return bad


def second_copies(bad, text, todo):
    """A file named A$B.java holds a second copy of a class nested in A.java under the same binary
    name; javac faults A.java for it ("duplicate class"). Returns the A$B.java copies, which go out
    instead."""
    errors = {}
    for f, msg in re.findall(r'^(\S+\.java):\d+: error: (.*)$', text, re.M):
        errors.setdefault(f, []).append(msg)
    out = set()
    for f in bad:
        if any(m.startswith('duplicate class:') for m in errors.get(f, [])):
            out |= {p for p in todo if os.path.dirname(p) == os.path.dirname(f)
                    and os.path.basename(p).startswith(os.path.basename(f)[:-5] + '$')}
    return out


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--part', nargs='*', default=None)
    ap.add_argument('--target', default='target')
    ap.add_argument('--out', default='build/excluded.txt')
    ap.add_argument('--once', action='store_true')
    a = ap.parse_args()
    listed = {SRC + l.strip() for l in open('build/excluded.txt') if l.strip()}
    kotlin_in = set()
    if os.path.exists('build/kotlin.txt'):
        kotlin_in = {l.strip() for l in open('build/kotlin.txt') if l.strip()}
    cp = classpath(a.target)
    stubs = set(sources('stubs'))
    fixed = sources(os.path.join(a.target, 'generated-sources', 'r'))
    every = set(sources(SRC))
    if a.part is None:
        todo = set(every)
    else:
        part = {p for p in every if any(p.startswith(SRC + f.strip('/') + '/') for f in a.part)}
        todo = (every - listed) | part
    out = every - todo
    kt_todo = {SRC + k for k in kotlin_in if os.path.exists(SRC + k)} | set(sources('stubs', ('.kt',)))
    kcp = kotlin_compiler() if kt_todo else None
    kt_out = os.path.abspath(os.path.join(a.target, 'kotlin-classes'))
    kt_text = {p: open(p, encoding='utf-8').read() for p in kt_todo}
    kt_log = os.path.join(a.target, 'kotlinc.log')
    open(kt_log, 'w').close()
    gone = set()  # the Java files taken out since the Kotlin files were compiled last
    rounds = 0
    while True:
        rounds += 1
        # compiled again only when a class taken out is named in a Kotlin file still in
        names = {os.path.basename(p)[:-5].split('$')[-1] for p in gone}
        while kt_todo and (rounds == 1 or any(re.search(r'\b%s\b' % re.escape(n), kt_text[k]) for n in names for k in kt_todo)):
            gone = set()
            kt_bad = kotlinc(kcp, cp, fixed + sorted(stubs | todo | kt_todo), kt_out, kt_log)
            if not kt_bad:
                break
            print('Kotlin files that fault (left out): ' + ', '.join(sorted(kt_bad)), file=sys.stderr)
            kt_todo -= kt_bad
            out |= {p for p in kt_bad if p.startswith(SRC)}
        bad, text = javac(cp + ':' + kt_out, fixed + sorted(stubs | todo),
                          os.path.join(a.target, 'javac-all.log' if rounds == 1 else 'javac-round-%d.log' % rounds))
        faulty_stubs = {p for p in bad if p.startswith('stubs/')}
        outside = {p for p in bad if not p.startswith(SRC) and p not in faulty_stubs}
        if outside:
            sys.stderr.write(text)
            sys.exit('errors outside src/main/java and stubs/: ' + ', '.join(sorted(outside)[:10]))
        if faulty_stubs:
            print('stubs that fault (left out of this run): ' + ', '.join(sorted(faulty_stubs)), file=sys.stderr)
            stubs -= faulty_stubs
            gone |= faulty_stubs
        bad -= faulty_stubs
        copies = second_copies(bad, text, todo)
        if copies and not a.once:
            # the copies hid members of the classes they clash with: take them out and compile again
            print('%d files in, %d second copies out' % (len(todo), len(copies)), file=sys.stderr)
            todo -= copies
            out |= copies
            gone |= copies
            continue
        print('%d files in, %d faulted' % (len(todo), len(bad)), file=sys.stderr)
        if a.once:
            return
        if not bad and not faulty_stubs:
            break
        todo -= bad
        out |= bad
        gone |= bad
    if a.part is not None:
        dropped = sorted(p for p in out if p in every - listed)
        if dropped:
            print('files in the build that fault now: ' + ', '.join(dropped), file=sys.stderr)
        still = sorted(p for p in out if p not in listed or p in part)
        print('%d files of the part still fault' % len([p for p in still if p in part]), file=sys.stderr)
    kotlin = {p for p in sources(SRC, ('.kt',)) if p[len(SRC):] not in kotlin_in}
    with open(a.out, 'w') as f:
        f.write(''.join(p[len(SRC):] + '\n' for p in sorted(out | kotlin)))


if __name__ == '__main__':
    main()
