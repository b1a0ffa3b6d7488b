#!/usr/bin/env python3
"""Lists where the built code's view lookups differ from the project's layouts, and where a string
that the code formats has another number of specifiers than the arguments it gets.

Lookups: findViewById (R.id or a literal id pinned in public*.xml), ButterKnife's generated
*_ViewBinding, hand-written binding classes, and casts of an inflated layout's root. A lookup is
checked against the layouts that its file (or, for *_ViewBinding, its outer class's file) names.
Run from the repository root: python3 build/layoutcheck.py [LAYOUT_NAME_FILTER]"""
import glob, os, re, sys
from xml.etree import ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
FRAME = dict(TextView='View', ImageView='View', ProgressBar='View', ViewGroup='View', ViewStub='View', Space='View',
             SurfaceView='View', TextureView='View', Button='TextView', EditText='TextView', CheckedTextView='TextView',
             CompoundButton='Button', CheckBox='CompoundButton', RadioButton='CompoundButton', Switch='CompoundButton',
             ToggleButton='CompoundButton', ImageButton='ImageView', AbsSeekBar='ProgressBar', SeekBar='AbsSeekBar',
             RatingBar='AbsSeekBar', LinearLayout='ViewGroup', RelativeLayout='ViewGroup', FrameLayout='ViewGroup',
             AbsoluteLayout='ViewGroup', WebView='AbsoluteLayout', ScrollView='FrameLayout', HorizontalScrollView='FrameLayout',
             AdapterView='ViewGroup', AbsListView='AdapterView', ListView='AbsListView', GridView='AbsListView',
             ExpandableListView='ListView', AbsSpinner='AdapterView', Spinner='AbsSpinner', RadioGroup='LinearLayout',
             TableLayout='LinearLayout', TableRow='LinearLayout', ViewAnimator='FrameLayout', ViewFlipper='ViewAnimator',
             RecyclerView='ViewGroup', ViewPager='ViewGroup', ConstraintLayout='ViewGroup', CardView='FrameLayout',
             Toolbar='ViewGroup', NestedScrollView='FrameLayout', SwipeRefreshLayout='ViewGroup', TabLayout='HorizontalScrollView',
             CoordinatorLayout='ViewGroup', DrawerLayout='ViewGroup', AppBarLayout='LinearLayout',
             AppCompatTextView='TextView', AppCompatImageView='ImageView', AppCompatButton='Button',
             AppCompatEditText='EditText', AppCompatCheckBox='CheckBox', VideoView='SurfaceView', MapView='FrameLayout')
ROOTS = ('src/main/java', 'stubs')


def simple(name):
    return name.split('.')[-1].split('$')[-1]


def parents():
    """Simple class name -> simple name of what it extends, from the sources."""
    up = dict(FRAME)
    for root in ROOTS:
        for f in glob.glob(root + '/**/*.java', recursive=True):
            for m in re.finditer(r'\bclass\s+(\w+)(?:<[^{]*?>)?\s+extends\s+([\w.]+)', open(f, errors='ignore').read()):
                up.setdefault(m.group(1), simple(m.group(2)))
    return up


def is_a(tag, want, up):
    """True/False where both names are known to reach View; None when unsure."""
    seen, t = [], tag
    while t and t not in seen:
        if t == want:
            return True
        seen.append(t)
        t = up.get(t)
    return None if seen[-1] != 'View' or want not in up else False


def layouts():
    """Layout name -> (root tag, {id: [(tag, empty container)]}), includes followed."""
    raw = {}
    for f in glob.glob('src/main/res/layout/*.xml'):
        try:
            raw[os.path.basename(f)[:-4]] = ET.parse(f).getroot()
        except ET.ParseError as e:
            print('BROKEN', f, e)
    out = {}

    def walk(el, ids, depth):
        if el.tag == 'include' and depth < 8:
            inc = raw.get(el.get('layout', '').split('/')[-1])
            if inc is not None:
                walk(inc, ids, depth + 1)
                if el.get(A + 'id'):
                    ids.setdefault(el.get(A + 'id').split('/')[-1], []).append((simple(inc.tag), False))
            return
        tag = simple(el.get('class', el.tag) if el.tag == 'view' else el.tag)
        if el.get(A + 'id'):
            empty = len(el) == 0 and tag in ('LinearLayout', 'RelativeLayout', 'FrameLayout')
            ids.setdefault(el.get(A + 'id').split('/')[-1], []).append((tag, empty))
        for c in el:
            walk(c, ids, depth)
    for name, root in raw.items():
        ids = {}
        walk(root, ids, 0)
        out[name] = (simple(root.tag), ids)
    return out


def literal_ids():
    ids = {}
    for f in glob.glob('src/main/res/values/public*.xml'):
        for m in re.finditer(r'type="id" name="(\w+)" id="(0x\w+)"', open(f).read()):
            ids[str(int(m.group(2), 16))] = m.group(1)
    return ids


def built_sources():
    out = set(l.strip() for l in open('build/excluded.txt') if l.strip())
    return [f for f in glob.glob('src/main/java/**/*.java', recursive=True) if f[len('src/main/java/'):] not in out]


def main():
    only = sys.argv[1] if len(sys.argv) > 1 else ''
    up, lay, lit = parents(), layouts(), literal_ids()
    files = built_sources()
    text = {f: open(f, errors='ignore').read() for f in files}
    named = {f: set(re.findall(r'R\.layout\.(\w+)', t)) for f, t in text.items()}
    cast = r'\(\s*(\w+)\s*\)\s*[\w.()]*?'
    for f, t in text.items():
        own = named[f]
        if f.endswith('_ViewBinding.java'):
            own = own | named.get(f.split('$')[0] + '.java', set())
        binding = re.search(r'class (\w+)Binding extends \w*(ViewDataBinding|ViewBinding)', t)
        if binding:
            own = own | {re.sub(r'(?<!^)([A-Z])', r'_\1', binding.group(1)).lower()}
        own = {n for n in own if n in lay and only in n}
        if not own:
            continue
        looks = []
        for m in re.finditer(cast + r'findViewById\(\s*(?:R\s*\.\s*id\s*\.\s*(\w+)|(\d{10}))\s*\)', t):
            looks.append((m.group(1), m.group(2) or lit.get(m.group(3), '?' + m.group(3))))
        for m in re.finditer(r'\b([A-Z]\w*)\s+\w+\s*=\s*[\w.()]*findViewById\(\s*R\.id\.(\w+)\s*\)', t):
            looks.append(m.groups())
        for m in re.finditer(r'findRequiredView(?:AsType)?\(\s*\w+\s*,\s*R\.id\.(\w+)\s*,\s*"[^"]*"(?:\s*,\s*(\w+)\.class)?', t):
            looks.append((m.group(2) or 'View', m.group(1)))
        for m in re.finditer(r'public final (\w+) (\w+);', t if binding else ''):
            looks.append((m.group(1), re.sub(r'([A-Z])', r'_\1', m.group(2)).lower()))
        for want, vid in looks:
            found = [e for n in own for e in lay[n][1].get(vid, [])]
            where = ','.join(sorted(own))
            if not found:
                if not binding or want in up:
                    print('MISSING  %s: %s %s not in %s' % (f, want, vid, where))
                continue
            if want in up and all(is_a(tag, want, up) is False for tag, _ in found):
                print('TYPE     %s: %s is %s, code takes %s (%s)' % (f, vid, '/'.join(x for x, _ in found), want, where))
            elif all(e for _, e in found) and re.search(r'\b\w+\s*=\s*\(?\w*\)?\s*\w*\.?findViewById\(\s*R\.id\.%s\b' % vid, t):
                print('EMPTY    %s: %s is an empty %s (%s)' % (f, vid, found[0][0], where))
        for m in re.finditer(r'\(\s*(\w+)\s*\)\s*(?:LayoutInflater\.from\([^)]*\)|\w+|View)\s*\.\s*inflate\(\s*(?:\w+\s*,\s*)?R\.layout\.(\w+)', t):
            want, name = m.groups()
            if name in lay and only in name and want in up and is_a(lay[name][0], want, up) is False:
                print('ROOT     %s: %s root is %s, code takes %s' % (f, name, lay[name][0], want))
    strings(text)


def strings(text):
    vals = {}
    for f in glob.glob('src/main/res/values/*.xml'):
        for m in re.finditer(r'<string name="(\w+)"[^>]*>(.*?)</string>', open(f).read(), re.S):
            vals[m.group(1)] = m.group(2)
    spec = re.compile(r'%(?:\d+\$)?[-#+ 0,(]*\d*(?:\.\d+)?[sdfxXc]')

    def args(t, i):
        """Top-level arguments of the call whose '(' is at t[i]."""
        depth, n, q = 0, 0, None
        for j in range(i, len(t)):
            c = t[j]
            if q:
                q = None if c == q and t[j - 1] != '\\' else q
            elif c in '"\'':
                q = c
            elif c in '([{':
                depth += 1
            elif c in ')]}':
                depth -= 1
                if not depth:
                    return n
            elif c == ',' and depth == 1:
                n += 1
        return n
    for f, t in text.items():
        for m in re.finditer(r'getString(?:Res)?\(\s*R\.string\.(\w+)\s*([,)])', t):
            name = m.group(1)
            fmt = re.search(r'String\.format\(\s*(Locale\.\w+\s*,\s*)?[\w.]*(\(\))?[\w.]*$', t[max(0, m.start() - 120):m.start()])
            if name not in vals:
                continue
            if fmt:
                n = args(t, m.start() - len(fmt.group(0)) + fmt.group(0).index('(')) - bool(fmt.group(1))
            elif m.group(2) == ',':
                n = args(t, m.start() + m.group(0).index('('))
            else:
                continue
            have = len(set(spec.findall(vals[name])))
            if have != n:
                print('FORMAT   %s: %s has %d specifiers, code passes %d: %s' % (f, name, have, n, vals[name]))
        for m in re.finditer(r'(?:\.equals|\.split|Uri\.parse|\.startsWith|\.contains|getBoolean|getInt|putString|getString|\.get)\(\s*[\w.()]*getString\(\s*R\.string\.(\w+)\s*\)|getString\(\s*R\.string\.(\w+)\s*\)\s*\.(?:equals|split|startsWith|contains)\(', t):
            k = m.group(1) or m.group(2)
            v = vals.get(k)
            if v is not None and v.strip().lower() == k.replace('_', ' ').lower():
                print('DATA     %s: %s is read as data, holds the placeholder "%s"' % (f, k, v))


if __name__ == '__main__':
    main()
