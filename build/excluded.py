#!/usr/bin/env python3
"""Recomputes build/excluded.txt, the first-commit files that stay out of the build because they
don't compile yet with what is in: compiles every file under src/main/java with the stubs and R,
drops the files that javac faults, and repeats until the rest compiles. Kotlin files stay out
until their part brings them in (listed in build/kotlin.txt), since this loop runs javac alone.

  mvn -q -B generate-sources && python3 build/excluded.py
"""
import os, re, subprocess, sys, tempfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(base)
SRC = 'src/main/java/'


def sources(root, exts=('.java',)):
    return sorted(os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith(exts))


def classpath():
    out = os.path.join('target', 'classpath.txt')
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + out,
                    '-Dmdep.includeScope=compile'], check=True)
    return 'target/classes:' + open(out).read().strip()


def main():
    kotlin_in = set()
    if os.path.exists('build/kotlin.txt'):
        kotlin_in = {l.strip() for l in open('build/kotlin.txt') if l.strip()}
    cp = classpath()
    fixed = sources('stubs') + sources('target/generated-sources/r')
    todo = set(sources(SRC))
    out = set()
    err = re.compile(r'^(\S+\.java):\d+: error:', re.M)
    while True:
        with tempfile.TemporaryDirectory() as tmp:
            args = os.path.join(tmp, 'args')
            with open(args, 'w') as f:
                f.write('\n'.join('"%s"' % p for p in fixed + sorted(todo)))
            res = subprocess.run(['javac', '-J-Xmx8g', '-proc:none', '-nowarn', '-encoding', 'UTF-8',
                                  '-source', '8', '-target', '8', '-Xmaxerrs', '1000000', '-implicit:none',
                                  '-XDshould-stop.ifError=FLOW', '-XDshould-stop.ifNoError=FLOW',
                                  '-sourcepath', '', '-cp', cp, '-d', tmp, '@' + args],
                                 capture_output=True, text=True)
        if not out:
            with open('target/javac-all.log', 'w') as f:  # every file's errors: ../shared/missing reads it
                f.write(res.stderr)
        bad = {p for p in err.findall(res.stderr)}
        outside = {p for p in bad if not p.startswith(SRC)}
        if outside:
            sys.stderr.write(res.stderr)
            sys.exit('errors outside src/main/java: ' + ', '.join(sorted(outside)[:10]))
        print('%d files in, %d faulted' % (len(todo), len(bad)), file=sys.stderr)
        if not bad:
            break
        todo -= bad
        out |= bad
    kotlin = {p for p in sources(SRC, ('.kt',)) if p[len(SRC):] not in kotlin_in}
    with open('build/excluded.txt', 'w') as f:
        f.write(''.join(p[len(SRC):] + '\n' for p in sorted(out | kotlin)))


if __name__ == '__main__':
    main()
