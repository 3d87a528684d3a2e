#!/usr/bin/env python3
"""Finds which first-commit sources compile now and writes the rest into pom.xml's <excludes>.

Run from the project's root after `mvn generate-sources` (it needs the unpacked AAR classes and
R.java). It compiles src/main/java with stubs/ and R, drops every file javac reports an error in,
and repeats until the remaining set compiles; the dropped files become the exclusion list.
Errors in stubs/ stop it: those are ours to mend.
"""
import os, re, subprocess, sys, tempfile

root = os.getcwd()
cp_file = "target/cp.txt"
subprocess.run(["mvn", "-B", "-q", "dependency:build-classpath", "-Dmdep.includeScope=compile",
                f"-Dmdep.outputFile={cp_file}"], check=True)
classpath = open(cp_file).read().strip()
aar_classes = tempfile.mkdtemp()
# target/classes holds the AAR classes and maybe our own old classes: take only the AAR ones
subprocess.run(f"cd target/aar && for d in */; do [ -f $d/classes.jar ] && [ $d != test-monitor/ ] && unzip -q -o $d/classes.jar -d {aar_classes} ; for j in $d/libs/*.jar; do [ -f $j ] && unzip -q -o $j -d {aar_classes} -x 'META-INF/*'; done; done; true",
               shell=True, check=True)
classpath = aar_classes + os.pathsep + classpath


def sources(top):
    for d, _, fs in os.walk(top):
        for f in fs:
            if f.endswith(".java"):
                yield os.path.relpath(os.path.join(d, f), root)


main = sorted(sources("src/main/java"))
fixed = sorted(sources("stubs")) + sorted(sources("target/generated-sources/r"))
keep = set(main)
err = re.compile(r"^(\S+\.java):\d+: error:")
while True:
    out = tempfile.mkdtemp()
    args = tempfile.NamedTemporaryFile("w", suffix=".txt", delete=False)
    args.write("\n".join(sorted(keep) + fixed))
    args.close()
    r = subprocess.run(["javac", "-d", out, "-cp", classpath, "--release", "17", "-encoding", "UTF-8",
                        "-proc:none", "-nowarn", "-Xmaxerrs", "100000", "@" + args.name],
                       capture_output=True, text=True)
    bad = {os.path.relpath(m.group(1), root) for m in map(err.match, r.stderr.splitlines()) if m}
    if r.returncode == 0:
        break
    outside = sorted(b for b in bad if b not in keep)
    if outside or not bad:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit("errors outside the first commit's sources (or none parsed): " + ", ".join(outside))
    keep -= bad
    print(f"dropped {len(bad)}, {len(keep)} of {len(main)} compile so far", flush=True)

excluded = sorted(set(main) - keep)
lines = "".join(f"            <exclude>{p[len('src/main/java/'):]}</exclude>\n" for p in excluded)
pom = open("pom.xml").read()
pom = re.sub(r"(<excludes>\n)(.*?)(\s*<!--EXCLUDES-->)",
             lambda m: m.group(1) + lines + m.group(3).lstrip("\n"), pom, flags=re.S)
open("pom.xml", "w").write(pom)
print(f"{len(keep)} of {len(main)} first-commit sources compile; {len(excluded)} excluded")
