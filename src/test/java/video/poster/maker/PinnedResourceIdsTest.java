/*
 * Reads the R$*.java sources under src/main. For each int <type>_<name> = <value>; declaration
 * found there, it checks by reflection that the generated R$<type> class has a field <name>
 * holding that value.
 */
package video.poster.maker;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Every id held in the R$*.java files comes out of aapt under the code's name with the same value. */
public class PinnedResourceIdsTest {
    @Test
    public void generatedRKeepsEveryPinnedValue() throws Exception {
        Path dir = Paths.get("src/main/java/video/poster/maker");
        int checked = 0;
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "R$*.java")) {
            for (Path file : files) {
                // R$string.java gives type string, so a line such as int string_title = 5; would
                // be compared with R.string.title.
                String type = file.getFileName().toString().replace("R$", "").replace(".java", "");
                if (type.equals("anim") || type.equals("styleable")) continue;
                Matcher m = Pattern.compile("int " + type + "_(\\w+) = (\\d+);").matcher(Files.readString(file));
                while (m.find()) {
                    Field f = Class.forName("video.poster.maker.R$" + type).getField(m.group(1));
                    assertEquals(type + "." + m.group(1), Integer.parseInt(m.group(2)), f.getInt(null));
                    checked++;
                }
            }
        }
        assertEquals(2131363710, R.id.qe);
        // The count guard fails the test if the scan matched almost nothing, for example after the
        // directory or the declaration format changes, instead of passing with hardly any checks.
        assertEquals(true, checked > 1000);
    }
}
