package util.version;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.InputStream;

import mapsdk.map.api.exception.VersionMismatchException;

import org.junit.Test;

/** The util module's version check against the base SDK it is loaded with. */
public class VersionCheckTest {

    /** Loads the util module afresh beside a base SDK whose version class reports {@code base}. */
    private static void loadWithBase(String base) throws Exception {
        ClassLoader loader = new ClassLoader(VersionCheckTest.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.startsWith("util.version.") && !name.equals("mapsdk.map.api.SdkVersion")) return super.loadClass(name, resolve);
                synchronized (getClassLoadingLock(name)) {
                    Class<?> c = findLoadedClass(name);
                    if (c != null) return c;
                    try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                        byte[] b = in.readAllBytes();
                        // another build of the base: the same class with its version string changed
                        if (name.startsWith("mapsdk.")) b = new String(b, ISO_8859_1).replace("4_0_0", base).getBytes(ISO_8859_1);
                        return defineClass(name, b, 0, b.length);
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
            }
        };
        Class.forName("util.version.VersionCheck", true, loader);
    }

    @Test
    public void passesForTheMatchingBaseAndThrowsForAnother() throws Exception {
        loadWithBase("4_0_0");
        try {
            loadWithBase("3_7_1");
            fail("a util module loaded beside base 3_7_1 must be refused");
        } catch (ExceptionInInitializerError e) {
            assertTrue(e.getCause() instanceof VersionMismatchException);
            assertEquals("the version of util is not match with base", e.getCause().getMessage());
        }
    }
}
