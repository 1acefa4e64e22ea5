/*
 * Rewrites .class files in place under the directory in args[0]. Each file that mentions
 * android/support/v4/ goes through an ASM ClassRemapper, which renames the four mapped support
 * classes to their androidx names; support names outside the map stay as they are.
 */
import java.nio.file.*;
import java.util.HashMap;
import java.util.Map;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Build step: remaps android.support.v4 references in unpacked classes to androidx (as Jetifier does). */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        map.put("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat");
        map.put("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat");
        map.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        Remapper remapper = new SimpleRemapper(map);
        for (Path p : (Iterable<Path>) Files.walk(Paths.get(args[0]))::iterator) {
            if (!p.toString().endsWith(".class")) continue;
            byte[] in = Files.readAllBytes(p);
            // Quick prefilter: ISO-8859-1 maps each byte to one char, so this is a byte search of
            // the class file, and files without the prefix are never rewritten.
            if (!new String(in, "ISO-8859-1").contains("android/support/v4/")) continue;
            ClassWriter cw = new ClassWriter(0);
            new ClassReader(in).accept(new ClassRemapper(cw, remapper), 0);
            Files.write(p, cw.toByteArray());
        }
    }
}
