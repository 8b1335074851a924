import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build helper, run by Maven in generate-sources: unpacks the AARs that target/aars holds into
 * target/classes (moving uCrop's support-library names onto AndroidX), makes R and the resources
 * apk with Debian's aapt, and writes the test config that Robolectric reads.
 */
public class PrepareAars {

    /** The support-library names uCrop 2.2.0 uses, and their AndroidX homes. */
    static final String[][] SUPPORT_TO_ANDROIDX = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v7/app/", "androidx/appcompat/app/"},
            {"android/support/v7/widget/Toolbar", "androidx/appcompat/widget/Toolbar"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
    };

    /**
     * Rewrites an internal class name by the first prefix in SUPPORT_TO_ANDROIDX that it starts
     * with, keeping the rest of the name. For example
     * "android/support/v7/widget/Toolbar$LayoutParams" becomes
     * "androidx/appcompat/widget/Toolbar$LayoutParams". Names that match no prefix come back
     * unchanged.
     */
    static final Remapper TO_ANDROIDX = new Remapper(Opcodes.ASM9) {
        @Override
        public String map(String name) {
            for (String[] pair : SUPPORT_TO_ANDROIDX) {
                if (name.startsWith(pair[0])) {
                    return pair[1] + name.substring(pair[0].length());
                }
            }
            return name;
        }
    };

    /**
     * args[0] must be the project base directory, since every input and output path is built under
     * it.
     */
    public static void main(String[] args) throws Exception {
        File base = new File(args[0]);
        File target = new File(base, "target");
        File classes = new File(target, "classes");
        File resRoot = new File(target, "aar-res");
        // The list is mutable because each archive's -S folder and the --extra-packages pair are
        // appended later. The app's own src/main/res is listed first, so aapt gives it precedence
        // over the archive folders. --auto-add-overlay lets those later folders add resources that
        // the first one lacks.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", new File(base, "src/main/AndroidManifest.xml").getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", new File(target, "generated-sources/aapt").getPath(),
                "-F", new File(target, "resources.ap_").getPath(),
                "-S", new File(base, "src/main/res").getPath(),
                "-A", new File(base, "src/main/assets").getPath()));
        // Package names for --extra-packages, so that aapt also writes an R class for each of
        // these library packages.
        List<String> packages = new ArrayList<>();
        // listFiles returns null when target/aars is not a directory, so the loop below relies on
        // that folder existing.
        File[] aars = new File(target, "aars").listFiles((dir, name) -> name.endsWith(".aar"));
        for (File aar : aars) {
            // For example "ucrop-2.2.0.aar" gives "ucrop-2.2.0". That name is used both for the
            // resource folder and for the uCrop test on the next line.
            String name = aar.getName().replace(".aar", "");
            boolean support = name.startsWith("ucrop");
            try (ZipFile zip = new ZipFile(aar)) {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    String path = entry.getName();
                    if (entry.isDirectory()) {
                        continue;
                    }
                    // All jars unpack into the same classes folder, so a class of the same name
                    // from a later jar overwrites the earlier one.
                    if (path.equals("classes.jar") || (path.startsWith("libs/") && path.endsWith(".jar"))) {
                        unpackJar(zip.getInputStream(entry), classes, support);
                    } else if (path.startsWith("res/")) {
                        byte[] data = zip.getInputStream(entry).readAllBytes();
                        if (path.endsWith(".xml")) {
                            // This is a plain text replace, not XML parsing. It turns <id
                            // name=...> entries into the <item type="id"> form and points layout
                            // references to Toolbar at its AndroidX class.
                            data = new String(data, StandardCharsets.UTF_8)
                                    .replace("<id name=", "<item type=\"id\" name=")
                                    .replace("android.support.v7.widget.Toolbar", "androidx.appcompat.widget.Toolbar")
                                    .getBytes(StandardCharsets.UTF_8);
                        }
                        // The entry path already starts with "res/", so the files land in
                        // aar-res/<name>/res/..., the folder that is checked below.
                        write(new File(resRoot, name + "/" + path), data);
                    } else if (path.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                                .matcher(new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
                        ZipEntry rTxt = zip.getEntry("R.txt");
                        // R.txt getSize() is -1 when the size is unknown, so such archives are
                        // skipped just like those with an empty or missing R.txt.
                        if (m.find() && rTxt != null && rTxt.getSize() > 0) {
                            packages.add(m.group(1));
                        }
                    }
                }
            }
            File res = new File(resRoot, name + "/res");
            // The folder exists only if this archive had res/ entries, so archives without
            // resources add no -S.
            if (res.isDirectory()) {
                command.add("-S");
                command.add(res.getPath());
            }
        }
        command.add("--extra-packages");
        // The names are joined with ':'. With no packages this gives an empty argument.
        command.add(String.join(":", packages));
        // aapt writes the R sources under -J, so that directory is created beforehand.
        new File(target, "generated-sources/aapt").mkdirs();
        // inheritIO sends aapt's output to the build log. A non-zero exit stops the build and
        // reports the full command.
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + command);
        }
        // Absolute paths let the test runner find both files whatever its working directory is.
        String config = "android_merged_manifest=" + new File(base, "src/main/AndroidManifest.xml").getAbsolutePath() + "\n"
                + "android_resource_apk=" + new File(target, "resources.ap_").getAbsolutePath() + "\n"
                + "android_custom_package=com.lanvalor.firetextphotoframe\n";
        write(new File(target, "test-classes/com/android/tools/test_config.properties"), config.getBytes(StandardCharsets.UTF_8));
    }

    static void unpackJar(InputStream jar, File classes, boolean support) throws IOException {
        // readAllBytes on this stream reads only up to the end of the current entry, so each class
        // is read on its own.
        ZipInputStream in = new ZipInputStream(jar);
        for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
            if (entry.isDirectory() || !entry.getName().endsWith(".class")) {
                continue;
            }
            byte[] data = in.readAllBytes();
            String name = entry.getName();
            if (support) {
                // Flags 0 means ASM computes neither frames nor max values. Renaming types leaves
                // the code's shape as it was, so the existing ones carry over with their type
                // names remapped.
                ClassWriter writer = new ClassWriter(0);
                new ClassReader(data).accept(new ClassRemapper(writer, TO_ANDROIDX), 0);
                data = writer.toByteArray();
            }
            // The entry name keeps its package path, so a.b.C lands at classes/a/b/C.class.
            write(new File(classes, name), data);
        }
    }

    static void write(File file, byte[] data) throws IOException {
        // Creates missing parent folders first. Files.write then replaces any file that is already
        // there.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
    }
}
