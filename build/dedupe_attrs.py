#!/usr/bin/env python3
"""Copies AAR res/ folders so that aapt can take them together: an <attr> that an earlier folder
already defined with a format or enum/flag values is defined once, and later folders only refer
to it (as Android's resource merger does), since Debian's aapt refuses a second definition.

  dedupe_attrs.py OUT RES_DIR...     prints the copied folders, one a line, in the given order
"""
import os, re, shutil, sys

ATTR = re.compile(r'<attr\s+([^>]*?)(/>|>(.*?)</attr>)', re.S)
NAME = re.compile(r'\bname="([^"]+)"')
STYLEABLE = re.compile(r'(<declare-styleable\b.*?</declare-styleable>)', re.S)


def main():
    out, dirs = sys.argv[1], sys.argv[2:]
    seen = set()
    # aapt reads the last folder first and overlays the earlier ones on it.
    for n, src in reversed(list(enumerate(dirs))):
        dst = os.path.join(out, '%03d' % n, 'res')
        if os.path.isdir(dst):
            shutil.rmtree(dst)
        shutil.copytree(src, dst)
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
                if new != text:
                    open(path, 'w', encoding='utf-8').write(new)
    for n in range(len(dirs)):
        print(os.path.join(out, '%03d' % n, 'res'))


if __name__ == '__main__':
    main()
