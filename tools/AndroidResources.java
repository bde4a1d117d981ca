/*
 * Build step run by the pom (generate-sources): puts the classes of the AAR dependencies on the class
 * paths, generates R with Debian's aapt for the app and every AAR package, and packs the resources for
 * Robolectric. Arguments: project folder, build folder, framework-res.apk.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks AAR dependencies into the build folder, copies their classes onto the main or test class
 * folder, then runs aapt over the app's manifest and resources plus those of the runtime AARs to
 * generate R sources and a packed resource file, and finally writes a properties file naming that
 * file and the app package. main drives each step in order: extract must run first, because it
 * fills the resource folder list and package set that the aapt command is built from. Marker files
 * in the build folder make extraction and class copying happen once per AAR across runs.
 */
public class AndroidResources {
    /**
     * Takes the first package attribute found; used for the app manifest and for each AAR
     * manifest.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    /**
     * Matches self-closing id tags in values XML, which extract rewrites into the item form with
     * type id.
     */
    private static final Pattern SHORT_ID = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");

    public static void main(String[] args) throws Exception {
        Path project = Path.of(args[0]), target = Path.of(args[1]);
        String frameworkRes = args[2];
        Set<String> runtime = readList(target.resolve("aars-runtime.txt"));
        Set<String> test = readList(target.resolve("aars-test.txt"));
        // An AAR listed in both files is treated only as runtime, so its classes go to the main
        // class folder and not twice.
        test.removeAll(runtime);

        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        for (String aar : runtime) {
            extract(Path.of(aar), target, target.resolve("classes"), resDirs, packages);
        }
        // Test AARs pass null lists, so they give classes only, never resources or packages.
        for (String aar : test) {
            extract(Path.of(aar), target, target.resolve("test-classes"), null, null);
        }

        Path manifest = project.resolve("src/main/AndroidManifest.xml");
        String appPackage = match(PACKAGE, Files.readString(manifest));
        // The app's own R is already generated from the manifest, so its package is dropped from
        // the extra ones.
        packages.remove(appPackage);
        Path stubRes = project.resolve("stubs/res");
        if (Files.isDirectory(stubRes)) {
            packages.add("com.bigkoo.pickerview");
        }

        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        Path apk = target.resolve("app.ap_");
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", frameworkRes,
                "-S", project.resolve("src/main/res").toString()));
        if (Files.isDirectory(stubRes)) {
            cmd.add("-S");
            cmd.add(stubRes.toString());
        }
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            // Packages are joined with colons, e.g. a.b and c.d give "a.b:c.d", and aapt writes an
            // R class for each.
            cmd.add(String.join(":", packages));
        }
        Path assets = project.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        cmd.addAll(List.of("-J", rDir.toString(), "-F", apk.toString()));
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit stops the build and reports the full command.
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        }

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The path is made absolute so the properties file works wherever it is read from.
        Files.writeString(config, "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    /**
     * Splits on the platform path separator, e.g. "x.aar:y.aar" on Unix gives {x.aar, y.aar} in
     * that order; a missing file gives an empty set.
     */
    private static Set<String> readList(Path file) throws IOException {
        Set<String> set = new LinkedHashSet<>();
        if (Files.exists(file)) {
            for (String s : Files.readString(file).trim().split(java.io.File.pathSeparator)) {
                if (!s.isBlank()) set.add(s.trim());
            }
        }
        return set;
    }

    private static String match(Pattern p, String text) {
        Matcher m = p.matcher(text);
        // Returns null when the text has no match.
        return m.find() ? m.group(1) : null;
    }

    /** Unpacks one AAR: its jars into classesDir, its res and package (for the app's AARs) into the lists. */
    private static void extract(Path aar, Path target, Path classesDir, List<String> resDirs, Set<String> packages)
            throws IOException {
        // The group's last part keeps apart artifacts of one name (android.arch's two runtimes).
        String name = aar.getParent().getParent().getParent().getFileName() + "-"
                + aar.getFileName().toString().replaceFirst("\\.aar$", "");
        // For .../core/runtime/1/runtime-1.aar the folder name is "core-runtime-1".
        Path dir = target.resolve("aar/" + name);
        Path done = dir.resolve(".extracted");
        if (!Files.exists(done)) {
            // A null suffix copies every file entry outside META-INF.
            unzip(Files.newInputStream(aar), dir, null);
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    // Only XML files directly inside a folder whose name starts with values are
                    // rewritten.
                    if (f.toString().endsWith(".xml") && f.getParent().getFileName().toString().startsWith("values")) {
                        String xml = Files.readString(f);
                        String fixed = SHORT_ID.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
                        if (!fixed.equals(xml)) Files.writeString(f, fixed);
                    }
                }
            }
            // The marker is created last, so an unpack that fails partway is redone on the next
            // run.
            Files.createFile(done);
        }
        // This marker is kept per class folder, so the same AAR's classes are copied once into
        // each.
        Path marker = classesDir.resolve(".aar-" + name);
        if (!Files.exists(marker)) {
            Files.createDirectories(classesDir);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                    libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                // Only .class entries are copied; later jars overwrite same-named classes from
                // earlier ones.
                unzip(Files.newInputStream(jar), classesDir, ".class");
            }
            Files.createFile(marker);
        }
        // The old support library and android.arch AARs give classes only: their resources clash with androidx's.
        String path = aar.toString().replace('\\', '/');
        if (resDirs == null || path.contains("/com/android/support/") || path.contains("/android/arch/")) {
            return;
        }
        Path manifest = dir.resolve("AndroidManifest.xml");
        if (Files.exists(manifest)) {
            String pkg = match(PACKAGE, Files.readString(manifest));
            if (pkg != null) packages.add(pkg);
        }
        Path res = dir.resolve("res");
        if (Files.isDirectory(res)) {
            try (Stream<Path> s = Files.list(res)) {
                // A res folder is added only if it has at least one entry.
                if (s.findAny().isPresent()) resDirs.add(res.toString());
            }
        }
    }

    private static void unzip(InputStream in, Path dest, String suffix) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry e;
            while ((e = zip.getNextEntry()) != null) {
                if (e.isDirectory() || (suffix != null && !e.getName().endsWith(suffix))
                        || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                Path out = dest.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves dest, such as ones starting with "../", are
                // skipped.
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
