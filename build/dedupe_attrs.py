#!/usr/bin/env python3
"""Copies AAR res/ folders so that aapt can take them together: an <attr> that an earlier folder
already defined with a format or enum/flag values is defined once, and later folders only refer
to it (as Android's resource merger does), since Debian's aapt refuses a second definition.

A layout or drawable file or a string of a support-library AAR (`com.android.support.*`) whose AndroidX namesake
differs (it names AndroidX classes; the string, its own class) is renamed `support_NAME` in the copy, with the references to it
in those files, and `--support-r GEN_DIR` then points the support packages' R fields `NAME` at it.

  dedupe_attrs.py OUT RES_DIR...     prints the copied folders, one a line, in the given order
  dedupe_attrs.py --support-r GEN_DIR
"""
import os, re, shutil, sys

ATTR = re.compile(r'<attr\s+([^>]*?)(/>|>(.*?)</attr>)', re.S)
NAME = re.compile(r'\bname="([^"]+)"')
STYLEABLE = re.compile(r'(<declare-styleable\b.*?</declare-styleable>)', re.S)
STRING = re.compile(r'<string name="([^"]+)"[^>]*>(.*?)</string>', re.S)


def files(src):
    for sub in sorted(os.listdir(src)):
        if not sub.startswith('values'):
            for name in sorted(os.listdir(os.path.join(src, sub))):
                yield sub, name, (sub.split('-')[0], name.split('.')[0])


def strings(src):
    return {m.group(1): m.group(2) for sub in os.listdir(src) if sub.startswith('values')
            for name in os.listdir(os.path.join(src, sub))
            for m in STRING.finditer(open(os.path.join(src, sub, name), encoding='utf-8').read())}


def support(src):
    return '/com.android.support.' in src


def support_r(gen):
    # aapt gives every package the same R; in the support packages' R, NAME takes support_NAME's id.
    for top, _, names in os.walk(os.path.join(gen, 'android', 'support')):
        if 'R.java' in names:
            path = os.path.join(top, 'R.java')
            text = open(path, encoding='utf-8').read()

            def own(m):
                ids = dict(re.findall(r'int support_(\w+)=(0x\w+);', m.group(0)))
                return re.sub(r'int (\w+)=0x\w+;', lambda f: 'int %s=%s;' % (f.group(1), ids[f.group(1)])
                              if f.group(1) in ids else f.group(0), m.group(0))
            open(path, 'w', encoding='utf-8').write(re.sub(r'static final class \w+ \{.*?\n    \}\n', own, text, flags=re.S))


def main():
    if sys.argv[1] == '--support-r':
        return support_r(sys.argv[2])
    out, dirs = sys.argv[1], sys.argv[2:]
    seen = set()
    wanted = {(sub, name) for src in dirs if support(src) for sub, name, _ in files(src) if name.endswith('.xml')}
    others = {}
    for src in dirs:
        if not support(src):
            for sub, name, key in files(src):
                if (sub, name) in wanted:
                    others[sub, name] = open(os.path.join(src, sub, name), 'rb').read()
    renamed = {key for src in dirs if support(src) for sub, name, key in files(src) if name.endswith('.xml')
               and others.get((sub, name), None) not in (None, open(os.path.join(src, sub, name), 'rb').read())}
    # a support string naming its own class (a behaviour) is renamed as well, as are the references to it
    theirs = {k: v for src in dirs if not support(src) for k, v in strings(src).items()}
    renamed |= {('string', k) for src in dirs if support(src) for k, v in strings(src).items() if theirs.get(k, v) != v}
    ref = re.compile(r'@(%s)/(%s)\b' % ('|'.join({t for t, _ in renamed}) or '-', '|'.join({n for _, n in renamed}) or '-'))
    # aapt reads the last folder first and overlays the earlier ones on it.
    for n, src in reversed(list(enumerate(dirs))):
        dst = os.path.join(out, '%03d' % n, 'res')
        if os.path.isdir(dst):
            shutil.rmtree(dst)
        shutil.copytree(src, dst)
        for sub, name, key in list(files(dst)) if support(src) else []:
            if key in renamed:
                path = os.path.join(dst, sub, name)
                text = open(path, encoding='utf-8').read()
                os.remove(path)
                open(os.path.join(dst, sub, 'support_' + name), 'w', encoding='utf-8').write(ref.sub(
                    lambda m: '@%s/support_%s' % m.groups() if m.groups() in renamed else m.group(0), text))
        for sub in sorted(os.listdir(dst)):
            if not sub.startswith('values'):
                continue
            for name in sorted(os.listdir(os.path.join(dst, sub))):
                path = os.path.join(dst, sub, name)
                text = open(path, encoding='utf-8').read()
                defined = set()

                def once(m, styleable):
                    attr = NAME.search(m.group(1)).group(1)
                    if styleable and 'format=' not in m.group(1) and not m.group(3):
                        return m.group(0)
                    if attr in seen:
                        # a bare <attr/> refers to the attribute only inside a declare-styleable
                        return '<attr name="%s"/>' % attr if styleable else ''
                    defined.add(attr)
                    return m.group(0)
                parts = STYLEABLE.split(text)
                new = ''.join(ATTR.sub(lambda m: once(m, i % 2 == 1), part) for i, part in enumerate(parts))
                seen.update(defined)
                if support(src):
                    new = STRING.sub(lambda m: m.group(0).replace('"', '"support_', 1)
                                     if ('string', m.group(1)) in renamed else m.group(0), new)
                if new != text:
                    open(path, 'w', encoding='utf-8').write(new)
    for n in range(len(dirs)):
        print(os.path.join(out, '%03d' % n, 'res'))


if __name__ == '__main__':
    main()
