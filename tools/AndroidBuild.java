/*
 * Builds an Android project under Maven without Gradle, working only through files under the build
 * directory. main optionally builds skin packages first, which swaps the assets folder used by
 * every later step, then copies the selected sources. It then unpacks each AAR once, gathers each
 * library's rewritten res/ and R.txt by manifest package, and runs a single aapt link over the app
 * and library resources. R.txt completion must follow that link, because it edits the R.java files
 * aapt just wrote. The Robolectric properties come last, naming the same manifest, resource
 * package and assets that aapt used.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec plugin, generate-sources): what the Android Gradle plugin would do here.
 * 1. Unpacks every served AAR in target/aars: its classes.jar and libs/*.jar onto the class path
 *    (target/classes), its res/ rewritten into a form Debian's aapt (v1) reads.
 * 2. Links the app's res/ with the libraries' through aapt: the resource package handed to Robolectric,
 *    and R.java for the app and every library package (completed from each AAR's R.txt).
 * 3. Writes com/android/tools/test_config.properties for Robolectric.
 * 4. Copies the folders that compile (globs under src/main/java and stubs/, less the parts left out)
 *    into target/selected-src, the one source root of the build.
 * Usage: java tools/AndroidBuild.java <basedir> <build dir> <aapt> <framework-res.apk> <folders> <left-out>
 */
public class AndroidBuild {
    /**
     * Finds an API-level qualifier in a resource folder name: "values-v31" gives group 31. The
     * trailing group means digits only count when a dash or the end of the name follows.
     */
    static final Pattern V_QUALIFIER = Pattern.compile("-v(\\d+)(-|$)");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath().normalize();
        String aapt = args[2];
        String framework = args[3];
        Path target = Paths.get(args[1]).toAbsolutePath().normalize();
        Path classes = target.resolve("classes");
        Path unpacked = target.resolve("aar");
        Path gen = target.resolve("generated-sources/r");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets");
        Files.createDirectories(classes);
        Path skins = base.resolve("src/main/skins");
        // With skins present, assets now points at a built copy that also holds the skin packages,
        // so both aapt's -A and the config below use that copy.
        if (Files.isDirectory(skins)) assets = buildSkins(skins, assets, target.resolve("assets"), aapt, framework);
        // In the folder list, "!glob" names a file of a listed folder that does not compile yet.
        List<String> folders = Arrays.asList(args[4].split("[,\\s]+"));
        List<PathMatcher> pending = globs(folders.stream().filter(g -> g.startsWith("!")).map(g -> g.substring(1))
                .collect(Collectors.joining(",")));
        selectSources(base, target.resolve("selected-src"),
                globs(folders.stream().filter(g -> !g.startsWith("!")).collect(Collectors.joining(","))), pending,
                globs(args[5]));

        // TreeMaps keyed by manifest package keep --extra-packages and the -S order sorted by
        // package. If two AARs declare one package, the later file name wins.
        Map<String, Path> libraryRes = new TreeMap<>();
        Map<String, Path> rTxt = new TreeMap<>();
        List<Path> aars;
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            // target/aars must exist; otherwise Files.list throws and the build stops.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = unpacked.resolve(name);
            // The .done marker is created only after a full unpack. A run that failed midway
            // leaves no marker, so the folder is wiped and unpacked again.
            if (!Files.exists(dir.resolve(".done"))) {
                deleteTree(dir);
                Files.createDirectories(dir);
                unzip(aar, dir);
                for (Path jar : jars(dir)) unzip(jar, classes);
                Files.createFile(dir.resolve(".done"));
            }
            Path res = dir.resolve("res");
            // An AAR with no resource files adds no package, so it gets no R class.
            if (!hasFiles(res)) continue;
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            Path rewritten = unpacked.resolve(name + "-res");
            // A rewritten folder from an earlier run is reused as it stands.
            if (!Files.exists(rewritten)) rewriteRes(res, rewritten);
            libraryRes.put(pkg, rewritten);
            if (Files.exists(dir.resolve("R.txt"))) rTxt.put(pkg, dir.resolve("R.txt"));
        }

        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = target.resolve("resources.ap_");
        // -m makes package folders under gen, which the R.java lookup below depends on.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "--non-constant-id", "--no-version-vectors", "-M", manifest.toString(), "-I", framework,
                "-J", gen.toString(), "-F", apk.toString()));
        if (!libraryRes.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", libraryRes.keySet()));
        }
        // The app's res/ is passed before the libraries', so with aapt's first-match rule its
        // resources win over same-named library ones.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path res : libraryRes.values()) { cmd.add("-S"); cmd.add(res.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt's own output already reached the console through inheritIO; a non-zero exit stops
        // the build and names the full command.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

        for (Map.Entry<String, Path> e : rTxt.entrySet()) {
            // Package "androidx.core" maps to gen/androidx/core/R.java. A package aapt wrote no R
            // for is skipped.
            Path r = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            if (Files.exists(r)) completeR(r, e.getValue());
        }

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The custom package is read from the app manifest's package attribute.
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_merged_assets=" + assets.toAbsolutePath() + "\n"
                + "android_custom_package=" + manifestPackage(manifest) + "\n");
    }

    /**
     * The skin packages that the skin library loads from assets/skins: each src/main/skins/<name> (a
     * manifest and res/) linked by aapt into skins/skin-<name>.yolo, beside a copy of the app's assets.
     * Returns that folder, the assets of the build.
     */
    static Path buildSkins(Path skins, Path assets, Path out, String aapt, String framework) throws Exception {
        // The output folder is rebuilt on every run, so the copies below never find an existing
        // file.
        deleteTree(out);
        Files.createDirectories(out.resolve("skins"));
        if (Files.isDirectory(assets)) {
            try (Stream<Path> s = Files.walk(assets)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path dest = out.resolve(assets.relativize(f).toString());
                    Files.createDirectories(dest.getParent());
                    Files.copy(f, dest);
                }
            }
        }
        List<Path> names;
        try (Stream<Path> s = Files.list(skins)) {
            names = s.filter(Files::isDirectory).sorted().collect(Collectors.toList());
        }
        for (Path skin : names) {
            // Each skin is linked on its own against the framework only, not the app's resources.
            // Folder skins/night becomes skins/skin-night.yolo.
            List<String> cmd = List.of(aapt, "package", "-f", "-M", skin.resolve("AndroidManifest.xml").toString(),
                    "-S", skin.resolve("res").toString(), "-I", framework,
                    "-F", out.resolve("skins/skin-" + skin.getFileName() + ".yolo").toString());
            Process p = new ProcessBuilder(cmd).inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        }
        return out;
    }

    static List<PathMatcher> globs(String list) {
        // Splits on commas or whitespace and drops empty pieces, so a blank list gives no
        // matchers. Globs are matched against paths relative to a source root.
        return Arrays.stream(list.split("[,\\s]+")).filter(g -> !g.isEmpty())
                .map(g -> FileSystems.getDefault().getPathMatcher("glob:" + g)).collect(Collectors.toList());
    }

    /** The parts left out of the build are the tree's own (src/main/java); stubs/ holds none. */
    static void selectSources(Path base, Path out, List<PathMatcher> in, List<PathMatcher> pending,
                              List<PathMatcher> leftOut) throws IOException {
        deleteTree(out);
        for (Path root : List.of(base.resolve("src/main/java"), base.resolve("stubs"))) {
            if (!Files.isDirectory(root)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(root)) {
                files = s.filter(f -> f.toString().endsWith(".kt") || f.toString().endsWith(".java"))
                        .collect(Collectors.toList());
            }
            for (Path f : files) {
                Path rel = root.relativize(f);
                // Path.endsWith compares whole name elements, so this is true only for the
                // src/main/java root.
                boolean tree = root.endsWith("java");
                // A file is kept only when an included glob matches, no pending glob matches, and,
                // for src/main/java only, no left-out glob matches; && binds tighter than ||.
                if (in.stream().noneMatch(m -> m.matches(rel)) || pending.stream().anyMatch(m -> m.matches(rel))
                        || tree && leftOut.stream().anyMatch(m -> m.matches(rel))) continue;
                // If both roots hold the same relative path, the second copy throws because
                // replacing is not allowed.
                Path dest = out.resolve(rel.toString());
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest);
            }
        }
    }

    static List<Path> jars(Path dir) throws IOException {
        List<Path> out = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) out.add(dir.resolve("classes.jar"));
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> s = Files.list(libs)) {
                s.filter(x -> x.toString().endsWith(".jar")).forEach(out::add);
            }
        }
        return out;
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Entries whose normalized path leaves the target folder, such as "../x", are
                // skipped, as are META-INF signature (.SF) files.
                Path out = to.resolve(e.getName()).normalize();
                if (!out.startsWith(to) || e.getName().startsWith("META-INF/") && e.getName().endsWith(".SF")) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // All jars share one classes folder, so REPLACE_EXISTING lets a later entry
                // overwrite an earlier one.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return false;
        try (Stream<Path> s = Files.walk(dir)) {
            // A res folder holding only empty subfolders counts as having no resources.
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." anywhere in the manifest text and throws if there is none.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    /** The rewrites that Debian's aapt (API 29) needs to read today's library resources. */
    static void rewriteRes(Path res, Path out) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            Matcher v = V_QUALIFIER.matcher(folder);
            // Folders qualified for API 30 or above are dropped entirely: values-v31 goes,
            // values-v21 stays.
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
            Path dest = out.resolve(res.relativize(f).toString());
            Files.createDirectories(dest.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, dest); continue; }
            String text = Files.readString(f, StandardCharsets.UTF_8);
            if (folder.startsWith("values")) {
                // Turns <id name="x"/> and <id name="x"></id> into <item name="x" type="id"/> and
                // deletes lStar declarations and items.
                text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>")
                        .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item name=\"$1\" type=\"id\"/>")
                        .replaceAll("<attr\\s+name=\"android:lStar\"[^>]*/>", "")
                        .replaceAll("<item\\s+name=\"android:lStar\"[^>]*>[^<]*</item>", "");
                // Two passes strip format from <attr> elements that redeclare android: attributes,
                // with format placed either before or after name.
                text = Pattern.compile("(<attr\\s+)format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")")
                        .matcher(text).replaceAll("$1$2");
                text = Pattern.compile("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"")
                        .matcher(text).replaceAll("$1");
            } else {
                // Outside values folders, lStar attributes are removed and "@id/" references
                // become "@+id/", so aapt creates ids that no values file declares.
                text = text.replaceAll("\\s+android:lStar=\"[^\"]*\"", "").replace("\"@id/", "\"@+id/");
            }
            Files.writeString(dest, text, StandardCharsets.UTF_8);
        }
    }

    /** Adds to a generated library R every field of the AAR's R.txt that aapt left out. */
    static void completeR(Path r, Path rTxt) throws IOException {
        String java = Files.readString(r);
        Set<String> present = new HashSet<>();
        Map<String, String> indexes = new HashMap<>();
        String type = "";
        // Tracks the nested class currently open, so each field found after it is recorded as
        // "type.name".
        Matcher open = Pattern.compile("public static final class (\\w+) \\{").matcher("");
        // Group 2 holds the initializer up to ";" or "{". For styleable index fields this is the
        // index, such as "3".
        Matcher field = Pattern.compile("public static (?:final )?int(?:\\[\\])? (\\w+)\\s*=\\s*([^;{]*)").matcher("");
        for (String line : java.split("\n")) {
            if (open.reset(line).find()) type = open.group(1);
            else if (field.reset(line).find()) {
                present.add(type + "." + field.group(1));
                if (type.equals("styleable")) indexes.put(field.group(1), field.group(2).trim());
            }
        }
        Map<String, StringBuilder> missing = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // An R.txt line such as "int attr foo 0x7f010001" splits into Java type, class, name
            // and value. The limit of 4 keeps an array value "{ 0x1, 0x2 }" in one piece.
            String[] parts = line.trim().split("\\s+", 4);
            if (parts.length < 4 || present.contains(parts[1] + "." + parts[2])) continue;
            String value = parts[3];
            if (parts[1].equals("styleable") && parts[2].contains("_android_")) {
                // A missing index like Foo_android_text takes the index aapt wrote for Foo_text,
                // if any. With Foo_text=3 it gets 3; otherwise it keeps R.txt's value.
                String twin = indexes.get(parts[2].replace("_android_", "_"));
                if (twin != null && !twin.isEmpty()) value = twin;
            }
            // The LinkedHashMap keeps the classes in the order they first appear in R.txt.
            missing.computeIfAbsent(parts[1], k -> new StringBuilder())
                    .append("        public static ").append(parts[0]).append(' ').append(parts[2]).append('=')
                    .append(value).append(";\n");
        }
        for (Map.Entry<String, StringBuilder> e : missing.entrySet()) {
            String head = "public static final class " + e.getKey() + " {";
            // Missing fields go right after an existing class header. Otherwise a new nested class
            // is placed before the file's last closing brace, inside the outer R class.
            int at = java.indexOf(head);
            if (at >= 0) {
                at += head.length();
                java = java.substring(0, at) + "\n" + e.getValue() + java.substring(at);
            } else {
                int end = java.lastIndexOf('}');
                java = java.substring(0, end) + "    " + head + "\n" + e.getValue() + "    }\n" + java.substring(end);
            }
        }
        Files.writeString(r, java);
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order deletes children before their parent folders, which Files.delete
            // requires.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
