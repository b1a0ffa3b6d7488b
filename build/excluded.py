#!/usr/bin/env python3
"""Recomputes build/excluded.txt, the first-commit files that stay out of the build because they
don't compile yet with what is in: compiles the files under src/main/java with the stubs and R,
drops the files that javac faults, and repeats until the rest compiles. Kotlin files stay out
unless build/kotlin.txt lists them (this loop runs javac alone; Maven compiles them).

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
import argparse, fcntl, glob, os, re, subprocess, sys, tempfile, time

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(base)
SRC = 'src/main/java/'
ERR = re.compile(r'^(\S+\.java):\d+: error:', re.M)


def sources(root, exts=('.java',)):
    return sorted(os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith(exts))


def classpath(target):
    out = os.path.join(target, 'classpath.txt')
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + os.path.abspath(out),
                    '-Dmdep.includeScope=compile'], check=True)
    jars = glob.glob(os.path.join(target, 'aar', '*', 'classes.jar')) + glob.glob(os.path.join(target, 'aar', '*', 'libs', '*.jar'))
    return ':'.join(jars + [open(out).read().strip()])


def slot():
    """Holds one of three slots, so that parts at work side by side don't run out of memory."""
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
    rounds = 0
    while True:
        rounds += 1
        bad, text = javac(cp, fixed + sorted(stubs | todo),
                          os.path.join(a.target, 'javac-all.log' if rounds == 1 else 'javac-round-%d.log' % rounds))
        faulty_stubs = {p for p in bad if p.startswith('stubs/')}
        outside = {p for p in bad if not p.startswith(SRC) and p not in faulty_stubs}
        if outside:
            sys.stderr.write(text)
            sys.exit('errors outside src/main/java and stubs/: ' + ', '.join(sorted(outside)[:10]))
        if faulty_stubs:
            print('stubs that fault (left out of this run): ' + ', '.join(sorted(faulty_stubs)), file=sys.stderr)
            stubs -= faulty_stubs
        bad -= faulty_stubs
        copies = second_copies(bad, text, todo)
        if copies and not a.once:
            # the copies hid members of the classes they clash with: take them out and compile again
            print('%d files in, %d second copies out' % (len(todo), len(copies)), file=sys.stderr)
            todo -= copies
            out |= copies
            continue
        print('%d files in, %d faulted' % (len(todo), len(bad)), file=sys.stderr)
        if a.once:
            return
        if not bad and not faulty_stubs:
            break
        todo -= bad
        out |= bad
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
