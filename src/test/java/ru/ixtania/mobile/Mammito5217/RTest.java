/*
 * Packages the manifest and resources with aapt, dumps the resulting resource table, then checks
 * that every field of each class nested in R appears there with the same id, package, type and
 * name.
 */
package ru.ixtania.mobile.Mammito5217;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdNamesItsPackagedResource() throws Exception {
        // Removing the old package means a failed packaging step cannot leave a stale table to
        // test against.
        new File("target/app.ap_").delete();
        new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res", "-F", "target/app.ap_").inheritIO().start().waitFor();
        String dump = new String(new ProcessBuilder("aapt", "dump", "resources", "target/app.ap_").start().getInputStream().readAllBytes());
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // Style fields use underscores where resource names use dots, so Theme_App is
                // looked up as Theme.App.
                String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
                // The trailing colon stops a name from matching a longer one, so app_name cannot
                // match app_name_short.
                String resource = String.format("resource 0x%08x %s:%s/%s:", field.getInt(null), BuildConfig.APPLICATION_ID, type.getSimpleName(), name);
                assertTrue(resource, dump.contains(resource));
            }
        }
    }
}
