/*
 * Reflects over R's nested classes to check each int id's packed bytes and uniqueness, and checks
 * BuildConfig's APPLICATION_ID against both classes' package.
 */
package com.ph11.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.*;
import org.junit.Test;

public class ConstantsTest {
    @Test
    public void eachResourceIdLiesInItsOwnTypeAndNeverRepeats() throws Exception {
        Map<Class<?>, Integer> types = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> kind : R.class.getDeclaredClasses()) {
            for (Field field : kind.getDeclaredFields()) {
                // Bits 16 to 23 hold the type byte; for example 0x7f020001 gives type 0x02.
                int id = field.getInt(null), type = id >> 16 & 0xff;
                assertEquals(field.getName(), 0x7f, id >>> 24);
                // The first field read in each class fixes its type byte, and every later field
                // must match it.
                assertEquals(field.getName(), (int) types.computeIfAbsent(kind, k -> type), type);
                assertTrue(field.getName() + " repeats", ids.add(id));
            }
        }
        // The number of distinct type bytes must equal the class count, so no two classes share
        // one.
        assertEquals("type bytes shared", types.size(), new HashSet<>(types.values()).size());
    }

    @Test
    public void applicationIdIsThePackageOfTheClasses() throws Exception {
        Object id = BuildConfig.class.getField("APPLICATION_ID").get(null);
        assertEquals(id, BuildConfig.class.getPackageName());
        assertEquals(id, R.class.getPackageName());
    }
}
