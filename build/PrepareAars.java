/*
 * Turns library AARs into inputs for aapt. main lists the AARs in sorted order and uses a marker
 * file to decide whether to unpack them. For each archive it copies the jars into the class tree
 * through unjar and writes the res files, passing XML through mend first. Package names come from
 * every AAR with a non-empty R.txt on every run, unpacked or not. The gathered resource
 * directories and packages then feed a single aapt package call, and a failure of that call stops
 * the build.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step (generate-sources): unpacks each library AAR that Maven copied to target/aars
 * (classes.jar and libs/*.jar into target/classes, res/ into target/aar-res), mends the few
 * library resources that aapt v1 rejects, then runs aapt to make R and the resource package.
 * Usage: java PrepareAars.java basedir builddir framework-res.apk
 */
public class PrepareAars {
    public static void main(String[] args) throws Exception {
        // Arguments are positional: base directory, build directory, then the framework-res.apk
        // path handed to aapt's -I.
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        String framework = args[2];
        Path aars = target.resolve("aars"), classes = target.resolve("classes"), resRoot = target.resolve("aar-res");
        Files.createDirectories(classes);
        List<String> resDirs = new ArrayList<>();
        // A TreeSet drops duplicate package names and keeps them sorted, so the --extra-packages
        // value is the same from run to run.
        SortedSet<String> packages = new TreeSet<>();
        List<Path> aarFiles;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorting makes the joined name list independent of directory listing order, so an
            // unchanged set of AARs matches the marker.
            aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        // The marker lists the AARs unpacked last time; a library added to the pom unpacks them anew.
        Path marker = target.resolve("aars.unpacked");
        String names = aarFiles.stream().map(p -> p.getFileName().toString()).collect(Collectors.joining("\n"));
        // When the list matches, jars and res are not extracted again, but the loop still runs to
        // collect packages and resource directories.
        boolean unpack = !Files.exists(marker) || !Files.readString(marker).equals(names);
        for (Path aar : aarFiles) {
            // For example, "core-1.0.aar" gives the folder name "core-1.0".
            String name = aar.getFileName().toString().replace(".aar", "");
            Path res = resRoot.resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // All AARs share one classes directory; since unjar replaces existing files, a
                    // later AAR in sorted order wins on a duplicate path.
                    if (unpack && (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) {
                        unjar(zip.getInputStream(e), classes);
                    } else if (unpack && n.startsWith("res/")) {
                        // The entry name keeps its "res/" prefix, so files land under
                        // aar-res/<name>/res, the path checked below.
                        Path out = res.resolve(n);
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Only XML is decoded as UTF-8 and mended; images and other files are
                        // written byte for byte.
                        if (n.endsWith(".xml")) data = mend(n, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        Files.write(out, data);
                    } else if (n.equals("R.txt") && e.getSize() != 0) {
                        ZipEntry m = zip.getEntry("AndroidManifest.xml");
                        String manifest = new String(zip.getInputStream(m).readAllBytes(), StandardCharsets.UTF_8);
                        // The first package attribute is taken; package="com.example.lib" adds
                        // com.example.lib.
                        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                        if (pm.find()) packages.add(pm.group(1));
                    }
                }
            }
            // Resource folders from an earlier run count too, since the check does not depend on
            // unpack.
            if (Files.isDirectory(res.resolve("res"))) resDirs.add(res.resolve("res").toString());
        }
        // The marker is written only after every AAR has been handled, so a run that throws midway
        // unpacks everything again next time.
        if (unpack) Files.writeString(marker, names);

        Path rOut = target.resolve("generated-sources/r"), apk = target.resolve("aapt/resources.ap_");
        Files.createDirectories(rOut);
        Files.createDirectories(apk.getParent());
        // The app's own res comes first; the library folders follow as overlays, and
        // --auto-add-overlay lets them add names the app does not define.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-I", framework, "--extra-packages", String.join(":", packages),
                "-J", rOut.toString(), "-F", apk.toString()));
        // aapt's output goes straight to the build log, and a non-zero exit fails the step.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static void unjar(InputStream in, Path dir) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            // META-INF entries are skipped, so only the jar's class and resource files reach the
            // directory.
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path out = dir.resolve(e.getName());
            Files.createDirectories(out.getParent());
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** The three library forms that aapt v1 does not take. */
    static String mend(String name, String xml) {
        // For example, <id name="x"/> becomes <item type="id" name="x"/>.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // The format attribute is dropped only when it comes first and is followed by a single
        // space before the name.
        xml = xml.replaceAll("<attr format=\"[^\"]*\" (name=\"android:translation[XYZ]\")", "<attr $1");
        if (name.contains("/layout")) {
            // "@id/foo" is rewritten to "@+id/foo" when "@+id/foo" appears later in the file and
            // never earlier, so the id is declared at its first use. Offsets are taken in the
            // unchanged xml, and quoteReplacement keeps any $ or \ in the text from being read as
            // group references.
            Matcher m = Pattern.compile("\"@id/([^\"]+)\"").matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String later = "\"@+id/" + m.group(1) + "\"";
                boolean forward = xml.indexOf(later, m.end()) >= 0 && xml.lastIndexOf(later, m.start()) < 0;
                m.appendReplacement(sb, Matcher.quoteReplacement(forward ? later : m.group()));
            }
            m.appendTail(sb);
            xml = sb.toString();
        }
        return xml;
    }
}
