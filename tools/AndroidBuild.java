// Android build steps for the Maven build, run with the JDK's source launcher (JDK 17; nothing to build):
//
//   java tools/AndroidBuild.java classes <aar-dir> <classes-dir>
//       Unpacks classes.jar and libs/*.jar of every .aar under <aar-dir> into <classes-dir>.
//
//   java tools/AndroidBuild.java stage <project-dir> <out-dir>
//       The list of what is in the build: every build/includes/*.txt holds glob patterns relative to
//       src/main/java (one a line, `#` comments, `!pattern` leaves a file out again).  Copies each
//       matching .kt/.java file, and everything under stubs/<library>/ (the stand-ins, with their
//       first folder dropped; stubs/gateway, the stand-in servers, is for the tests), into <out-dir>, the one source root that kotlinc and javac compile.
//
//   java tools/AndroidBuild.java resources --package P [--extra-packages P2:P3] --manifest F --res D
//        [--assets D] --aars D --framework APK --out D --r-java D --test-config F [--aapt aapt]
//       Compiles the app's res/ together with every AAR's res/ in one aapt run (Debian's aapt 1,
//       linked against Debian's framework-res.apk) into one resource table, and writes
//         <r-java>/            R.java for the app's package(s) (every resource) and for each AAR
//                              package (the symbols of its R.txt, with the final ids), so library
//                              code and the app agree on every id;
//         <out>/resources.ap_  the resource APK (with the assets) that Robolectric loads;
//         <test-config>        com/android/tools/test_config.properties, which tells Robolectric
//                              (4.x, binary resources) where the manifest and the APK are.
//       AAR resources are made digestible for aapt 1 on the way: the aapt2-only <id name=".."/> is
//       rewritten, folders for an API level above the framework's (-v30 and up for Android 10) are
//       left out, and framework attributes that Android 10 lacks (android:lStar) become local
//       attributes with the same R name (styleable indexes stay valid) or are dropped.  Two more fixes
//       for large library sets: aapt2-only <macro> definitions are inlined where @macro/x is used, and
//       an attribute that several libraries define (e.g. the support library 28 next to AndroidX/Material,
//       ExoPlayer 2 UI next to media3-ui) keeps one library's definition (aapt 1 rejects a second one with
//       enum/flag values even when identical); the other libraries' definitions become plain references.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {

    public static void main(String[] args) throws Exception {
        if (args.length == 3 && args[0].equals("stage")) {
            stage(Path.of(args[1]), Path.of(args[2]));
        } else if (args.length == 3 && args[0].equals("classes")) {
            classes(Path.of(args[1]), Path.of(args[2]));
        } else if (args.length > 0 && args[0].equals("resources")) {
            Map<String, String> o = new HashMap<>();
            for (int i = 1; i + 1 < args.length; i += 2) o.put(args[i], args[i + 1]);
            resources(o);
        } else {
            System.err.println("usage: java AndroidBuild.java classes <aar-dir> <classes-dir>\n"
                    + "       java AndroidBuild.java resources --package P [--extra-packages P2:P3] --manifest F --res D [--assets D] --aars D"
                    + " --framework APK --out D --r-java D --test-config F [--aapt aapt]");
            System.exit(2);
        }
    }

    // ------------------------------------------------------------------ stage

    static void stage(Path project, Path out) throws IOException {
        List<PathMatcher> in = new ArrayList<>(), ex = new ArrayList<>();
        FileSystem fs = FileSystems.getDefault();
        try (Stream<Path> lists = Files.list(project.resolve("build/includes"))) {
            for (Path list : lists.filter(p -> p.toString().endsWith(".txt")).sorted().collect(Collectors.toList())) {
                for (String line : Files.readAllLines(list)) {
                    line = line.strip();
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    if (line.startsWith("!")) ex.add(fs.getPathMatcher("glob:" + line.substring(1).strip()));
                    else in.add(fs.getPathMatcher("glob:" + line));
                }
            }
        }
        deleteTree(out);
        Path src = project.resolve("src/main/java");
        int n = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".kt") || p.toString().endsWith(".java")).collect(Collectors.toList())) {
                Path rel = src.relativize(f);
                if (in.stream().anyMatch(m -> m.matches(rel)) && ex.stream().noneMatch(m -> m.matches(rel))) {
                    Files.createDirectories(out.resolve(rel.toString()).getParent());
                    Files.copy(f, out.resolve(rel.toString()));
                    n++;
                }
            }
        }
        int stubs = 0;
        Path stubDir = project.resolve("stubs");
        if (Files.isDirectory(stubDir)) {
            try (Stream<Path> s = Files.walk(stubDir)) {
                for (Path f : s.filter(p -> p.toString().endsWith(".kt") || p.toString().endsWith(".java")).collect(Collectors.toList())) {
                    Path rel = stubDir.relativize(f);
                    // stubs/gateway holds the stand-in servers: a test source root of its own, not part of the app
                    if (rel.getNameCount() < 2 || rel.getName(0).toString().equals("gateway")) continue;
                    Path to = out.resolve(rel.subpath(1, rel.getNameCount()).toString());
                    Files.createDirectories(to.getParent());
                    Files.copy(f, to);
                    stubs++;
                }
            }
        }
        System.out.println("AndroidBuild stage: " + n + " project files, " + stubs + " stand-in files");
    }

    static List<Path> aars(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static byte[] readAll(InputStream in) throws IOException { return in.readAllBytes(); }

    // ------------------------------------------------------------------ classes

    static void classes(Path aarDir, Path out) throws IOException {
        List<Path> aars = aars(aarDir);
        StringBuilder stamp = new StringBuilder();
        for (Path a : aars) stamp.append(aarDir.relativize(a)).append(' ').append(Files.size(a)).append('\n');
        Path stampFile = out.resolve("META-INF/aar-classes.list");
        if (Files.exists(stampFile) && Files.readString(stampFile).contentEquals(stamp)) {
            System.out.println("AndroidBuild classes: up to date (" + aars.size() + " AARs)");
            return;
        }
        deleteTree(out);    // the AAR list changed: start from nothing, so no stale classes stay behind
        int files = 0;
        for (Path a : aars) {
            try (ZipFile z = new ZipFile(a.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (!(n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) continue;
                    try (ZipInputStream jar = new ZipInputStream(z.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            String cn = c.getName();
                            if (c.isDirectory() || cn.equals("module-info.class") || cn.startsWith("META-INF/versions/")
                                    || cn.equals("META-INF/MANIFEST.MF") || cn.matches("META-INF/[^/]*\\.(SF|RSA|DSA)")) continue;
                            Path t = out.resolve(cn).normalize();
                            if (!t.startsWith(out)) continue;
                            Files.createDirectories(t.getParent());
                            Files.write(t, readAll(jar));
                            files++;
                        }
                    }
                }
            }
        }
        Files.createDirectories(stampFile.getParent());
        Files.writeString(stampFile, stamp);
        System.out.println("AndroidBuild classes: " + files + " files from " + aars.size() + " AARs into " + out);
    }

    // ------------------------------------------------------------------ resources

    static final Pattern PKG = Pattern.compile("<manifest\\b[^>]*?\\bpackage=\"([^\"]+)\"", Pattern.DOTALL);
    static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)(?=$|-)");
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*/>");
    static final Pattern STYLE_ITEM = Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*(/>|>.*?</item>)", Pattern.DOTALL);
    static final Pattern FRAMEWORK_ATTR_FORMAT = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*/>");
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
    static final Pattern XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*\"[^\"]*\"");

    static final class Lib {
        final String name; final String pkg; final String rTxt; final Path res;
        Lib(String name, String pkg, String rTxt, Path res) { this.name = name; this.pkg = pkg; this.rTxt = rTxt; this.res = res; }
    }

    static String run(List<String> cmd) throws IOException, InterruptedException {
        Process p;
        try {
            p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        } catch (IOException e) {
            throw new IOException(cmd.get(0) + " not found: apt-get install aapt android-framework-res", e);
        }
        String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException(String.join(" ", cmd) + " failed:\n" + text);
        return text;
    }

    static void resources(Map<String, String> o) throws Exception {
        for (String k : List.of("--package", "--manifest", "--res", "--aars", "--framework", "--out", "--r-java", "--test-config"))
            if (!o.containsKey(k)) throw new IllegalArgumentException("missing " + k);
        String aapt = o.getOrDefault("--aapt", "aapt");
        String pkg = o.get("--package");
        Path manifest = Path.of(o.get("--manifest")).toAbsolutePath().normalize(), appRes = Path.of(o.get("--res"));
        Path framework = Path.of(o.get("--framework")), out = Path.of(o.get("--out")).toAbsolutePath().normalize();
        Path rJava = Path.of(o.get("--r-java")), testConfig = Path.of(o.get("--test-config"));
        if (!Files.isRegularFile(framework))
            throw new FileNotFoundException(framework + " missing: apt-get install aapt android-framework-res");

        // what the framework APK offers: its API level and its attributes
        Matcher api = Pattern.compile("sdkVersion:'(\\d+)'").matcher(run(List.of(aapt, "dump", "badging", framework.toString())));
        int frameworkApi = api.find() ? Integer.parseInt(api.group(1)) : 29;
        Set<String> frameworkAttrs = new HashSet<>();
        Matcher am = Pattern.compile("android:attr/([A-Za-z0-9_]+)").matcher(run(List.of(aapt, "dump", "resources", framework.toString())));
        while (am.find()) frameworkAttrs.add(am.group(1));

        deleteTree(out);
        deleteTree(rJava);
        Files.createDirectories(out);
        Path assets = out.resolve("assets");

        // unpack and clean each AAR's res/, assets/, package and R.txt
        List<Lib> libs = new ArrayList<>();
        int skippedDirs = 0, fixes = 0;
        List<Path> aarFiles = aars(Path.of(o.get("--aars")));
        for (int i = 0; i < aarFiles.size(); i++) {
            Path a = aarFiles.get(i);
            String name = String.format("%03d-%s", i, a.getFileName().toString().replaceFirst("\\.aar$", ""));
            Path res = out.resolve("libs").resolve(name).resolve("res");
            String libPkg = null, rTxt = "";
            boolean hasRes = false;
            Set<String> skipped = new TreeSet<>();
            try (ZipFile z = new ZipFile(a.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("AndroidManifest.xml")) {
                        Matcher m = PKG.matcher(new String(readAll(z.getInputStream(e)), StandardCharsets.UTF_8));
                        if (m.find()) libPkg = m.group(1);
                    } else if (n.equals("R.txt")) {
                        rTxt = new String(readAll(z.getInputStream(e)), StandardCharsets.UTF_8);
                    } else if (n.startsWith("assets/")) {
                        Path t = assets.resolve(n.substring(7)).normalize();
                        if (!t.startsWith(assets)) continue;
                        Files.createDirectories(t.getParent());
                        Files.write(t, readAll(z.getInputStream(e)));
                    } else if (n.startsWith("res/") && n.split("/").length == 3) {
                        String dir = n.split("/")[1];
                        Matcher q = API_QUALIFIER.matcher(dir);
                        if (q.find() && Integer.parseInt(q.group(1)) > frameworkApi) { skipped.add(dir); continue; }
                        byte[] bytes = readAll(z.getInputStream(e));
                        if (n.endsWith(".xml")) {
                            String before = new String(bytes, StandardCharsets.UTF_8);
                            String after = cleanXml(before, dir.startsWith("values"), frameworkAttrs);
                            if (!after.equals(before)) fixes++;
                            bytes = after.getBytes(StandardCharsets.UTF_8);
                        }
                        Path t = res.resolve(n.substring(4)).normalize();
                        if (!t.startsWith(res)) continue;
                        Files.createDirectories(t.getParent());
                        Files.write(t, bytes);
                        hasRes = true;
                    }
                }
            }
            skippedDirs += skipped.size();
            libs.add(new Lib(name, libPkg, rTxt, hasRes ? res : null));
        }

        fixes += inlineMacros(libs);
        fixes += resolveAttrConflicts(libs);

        // app assets last: they win over library assets of the same name
        Path appAssets = o.containsKey("--assets") ? Path.of(o.get("--assets")) : null;
        if (appAssets != null && Files.isDirectory(appAssets)) copyTree(appAssets, assets);

        // one aapt run: the app's res/ first (it wins), then each AAR's as an overlay
        Path rTmp = out.resolve("r");
        Files.createDirectories(rTmp);
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework.toAbsolutePath().toString()));
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toAbsolutePath().toString()));
        for (Lib l : libs) if (l.res != null) cmd.addAll(List.of("-S", l.res.toString()));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        // the app's own module packages (--extra-packages a.b:c.d) get the same full R as --package
        Set<String> appPkgs = new TreeSet<>(List.of(pkg));
        for (String x : o.getOrDefault("--extra-packages", "").split("[:,\\s]+")) if (!x.isBlank()) appPkgs.add(x);
        cmd.addAll(List.of("--custom-package", pkg, "-J", rTmp.toString(), "--output-text-symbols", out.toString(),
                "-F", out.resolve("resources.ap_").toString()));
        if (appPkgs.size() > 1) {
            Set<String> extra = new TreeSet<>(appPkgs);
            extra.remove(pkg);
            cmd.addAll(List.of("--extra-packages", String.join(":", extra)));
        }
        run(cmd);

        // the app's R (every resource) for each app package, then a small R per AAR package from its R.txt
        for (String p : appPkgs) {
            Path target = rJava.resolve(p.replace('.', '/')).resolve("R.java");
            Files.createDirectories(target.getParent());
            Files.copy(rTmp.resolve(p.replace('.', '/')).resolve("R.java"), target, StandardCopyOption.REPLACE_EXISTING);
        }
        Map<String, String> ids = symbols(Files.readString(out.resolve("R.txt")));
        Map<String, TreeMap<String, TreeMap<String, String>>> byPkg = new TreeMap<>();
        int missing = 0;
        for (Lib l : libs) {
            if (l.pkg == null || appPkgs.contains(l.pkg) || l.rTxt.isBlank()) continue;
            TreeMap<String, TreeMap<String, String>> types = byPkg.computeIfAbsent(l.pkg, k -> new TreeMap<>());
            for (Map.Entry<String, String> s : symbols(l.rTxt).entrySet()) {
                String[] tn = s.getKey().split(" ", 3);          // "int[]|int type name"
                String v = ids.get(s.getKey());
                if (v == null) { missing++; v = tn[0].equals("int[]") ? "{ }" : "0"; }
                types.computeIfAbsent(tn[1], k -> new TreeMap<>()).put(tn[0] + " " + tn[2], v);
            }
        }
        for (Map.Entry<String, TreeMap<String, TreeMap<String, String>>> p : byPkg.entrySet())
            writeR(rJava, p.getKey(), p.getValue());

        // Robolectric: com/android/tools/test_config.properties (what 4.18 reads in binary mode)
        Files.createDirectories(testConfig.toAbsolutePath().getParent());
        Files.writeString(testConfig,
                "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + out.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + pkg + "\n");
        System.out.printf("AndroidBuild resources: %d AARs (%d with res/), R for %s and %d AAR packages, "
                        + "%d files adapted for aapt, %d folders above API %d left out, %d symbols not found%n",
                libs.size(), libs.stream().filter(l -> l.res != null).count(), appPkgs, byPkg.size(),
                fixes, skippedDirs, frameworkApi, missing);
    }

    // ------------------------------------------------------------------ large library sets

    static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\b[^>]*>.*?</declare-styleable>", Pattern.DOTALL);
    static final Pattern ATTR_EL = Pattern.compile("<attr\\b([^>]*?)(/>|>(.*?)</attr>)", Pattern.DOTALL);
    static final Pattern NAME_A = Pattern.compile("\\bname=\"([^\"]+)\"");
    static final Pattern FORMAT_A = Pattern.compile("\\bformat=\"([^\"]*)\"");

    static List<Path> xmlFiles(Path res, boolean valuesOnly) throws IOException {
        if (res == null || !Files.isDirectory(res)) return List.of();
        try (Stream<Path> s = Files.walk(res)) {
            return s.filter(p -> p.toString().endsWith(".xml"))
                    .filter(p -> !valuesOnly || p.getParent().getFileName().toString().startsWith("values"))
                    .sorted().collect(Collectors.toList());
        }
    }

    /** aapt2's <macro name="m">value</macro> (Material 1.12): substitute @macro/m by its value, drop the definitions. */
    static int inlineMacros(List<Lib> libs) throws IOException {
        int n = 0;
        for (Lib l : libs) {
            Map<String, String> macros = new HashMap<>();
            for (Path f : xmlFiles(l.res, true)) {
                String t = Files.readString(f);
                Matcher m = MACRO.matcher(t);
                boolean any = false;
                while (m.find()) { macros.put(m.group(1), m.group(2).trim()); any = true; }
                if (any) Files.writeString(f, MACRO.matcher(t).replaceAll(""));
            }
            if (macros.isEmpty()) continue;
            Pattern use = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
            for (Path f : xmlFiles(l.res, false)) {
                String t = Files.readString(f);
                if (!t.contains("@macro/")) continue;
                for (int i = 0; i < 5 && t.contains("@macro/"); i++)       // macros may name macros
                    t = replace(use, t, m -> macros.getOrDefault(m.group(1), m.group()));
                Files.writeString(f, t);
                n++;
            }
        }
        return n;
    }

    /** The attr elements of a values file: {start, end, nested(0/1)} spans plus name and signature (null = no definition). */
    static List<Object[]> attrDefs(String t) {
        List<int[]> styleables = new ArrayList<>();
        Matcher sm = STYLEABLE.matcher(t);
        while (sm.find()) styleables.add(new int[]{sm.start(), sm.end()});
        List<Object[]> out = new ArrayList<>();
        Matcher m = ATTR_EL.matcher(t);
        while (m.find()) {
            Matcher nm = NAME_A.matcher(m.group(1));
            if (!nm.find() || nm.group(1).startsWith("android:")) continue;
            boolean nested = false;
            for (int[] r : styleables) if (m.start() > r[0] && m.end() <= r[1]) { nested = true; break; }
            Matcher fm = FORMAT_A.matcher(m.group(1));
            String format = fm.find() ? String.join("|", new TreeSet<>(Arrays.asList(fm.group(1).split("\\|")))) : "";
            String body = m.group(3) == null ? "" : m.group(3).replaceAll("<!--.*?-->", "").replaceAll("\\s+", " ").trim();
            List<String> kids = new ArrayList<>(Arrays.asList(body.split("(?=<)")));
            kids.replaceAll(String::trim);
            kids.removeIf(String::isEmpty);
            Collections.sort(kids);
            boolean definition = !nested || !format.isEmpty() || !kids.isEmpty();
            out.add(new Object[]{m.start(), m.end(), nested, nm.group(1), definition ? format + " " + kids : null});
        }
        return out;
    }

    static int weight(String signature) {
        if (signature.equals(" []")) return 0;
        return 1 + (signature.endsWith("[]") ? 0 : signature.split("<").length);
    }

    /** One definition per attribute across all libraries: the first library's typed one wins, the others become references. */
    static int resolveAttrConflicts(List<Lib> libs) throws IOException {
        Map<String, String> sig = new HashMap<>();
        Map<String, Lib> owner = new HashMap<>();
        for (Lib l : libs)
            for (Path f : xmlFiles(l.res, true))
                for (Object[] d : attrDefs(Files.readString(f)))
                    if (d[4] != null && (!owner.containsKey((String) d[3])
                            || weight((String) d[4]) > weight(sig.get((String) d[3])))) {   // the richest definition wins (more enum/flag values, typed over bare)
                        owner.put((String) d[3], l);
                        sig.put((String) d[3], (String) d[4]);
                    }
        int n = 0;
        for (Lib l : libs) {
            for (Path f : xmlFiles(l.res, true)) {
                String t = Files.readString(f);
                List<Object[]> defs = attrDefs(t);
                StringBuilder b = new StringBuilder();
                int pos = 0, changed = 0;
                for (Object[] d : defs) {
                    String name = (String) d[3];
                    if (d[4] == null || owner.get(name) == l) continue;   // aapt 1 rejects even identical enum/flag re-definitions
                    b.append(t, pos, (int) d[0]);
                    if ((boolean) d[2]) b.append("<attr name=\"").append(name).append("\"/>");
                    pos = (int) d[1];
                    changed++;
                }
                if (changed == 0) continue;
                b.append(t.substring(pos));
                Files.writeString(f, b.toString());
                n += changed;
            }
        }
        return n;
    }

    /** Rewrites what aapt 1 / the Android 10 framework cannot take. */
    static String cleanXml(String s, boolean values, Set<String> frameworkAttrs) {
        if (values) {
            s = ID_TAG.matcher(s).replaceAll("<item name=\"$1\" type=\"id\"/>");
            s = FRAMEWORK_ATTR_FORMAT.matcher(s).replaceAll("<attr name=\"android:$1\"/>");   // aapt 1: a framework attr cannot be re-typed
            s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");   // aapt 1: no % in <dimen>
            s = replace(STYLEABLE_ATTR, s, m -> frameworkAttrs.contains(m.group(1)) ? m.group()
                    : "<attr name=\"android_" + m.group(1) + "\" format=\"reference|string|color|boolean|integer|float|dimension|fraction\"/>");
            s = replace(STYLE_ITEM, s, m -> frameworkAttrs.contains(m.group(1)) ? m.group() : "");
        } else {
            s = replace(XML_ATTR, s, m -> frameworkAttrs.contains(m.group(1)) ? m.group() : "");
            s = s.replace("\"@id/", "\"@+id/");     // aapt 1 wants an id declared before a plain @id/ reference to it
        }
        return s;
    }

    static String replace(Pattern p, String s, java.util.function.Function<Matcher, String> f) {
        Matcher m = p.matcher(s);
        StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(f.apply(m)));
        m.appendTail(b);
        return b.toString();
    }

    /** R.txt lines "int type name 0x7f.." and "int[] styleable name { .. }" keyed by "int|int[] type name". */
    static Map<String, String> symbols(String rTxt) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String line : rTxt.split("\n")) {
            String[] f = line.trim().split("\\s+", 4);
            if (f.length == 4) m.put(f[0] + " " + f[1] + " " + f[2], f[3]);
        }
        return m;
    }

    static void writeR(Path root, String pkg, Map<String, TreeMap<String, String>> types) throws IOException {
        StringBuilder b = new StringBuilder("/* Generated by tools/AndroidBuild.java from the AAR's R.txt and the app's ids. */\n")
                .append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
        for (Map.Entry<String, TreeMap<String, String>> t : types.entrySet()) {
            b.append("    public static final class ").append(t.getKey()).append(" {\n        private ")
                    .append(t.getKey()).append("() {}\n");
            for (Map.Entry<String, String> f : t.getValue().entrySet()) {
                String[] kn = f.getKey().split(" ", 2);
                b.append("        public static final ").append(kn[0]).append(' ').append(kn[1]).append(" = ")
                        .append(f.getValue()).append(";\n");
            }
            b.append("    }\n");
        }
        b.append("}\n");
        Path f = root.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, b);
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
