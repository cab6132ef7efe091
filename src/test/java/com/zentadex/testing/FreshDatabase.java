package com.zentadex.testing;

import com.zentadex.database.BizMotionSQLiteOpenHelper;

import java.lang.reflect.Field;

/**
 * The app keeps one BizMotionSQLiteOpenHelper in a static field, which outlives a test in the
 * Robolectric sandbox: dropping it gives the next test the empty database of its own application.
 */
public final class FreshDatabase {
    private FreshDatabase() {
    }

    public static void use() throws Exception {
        // The field is found by name, so renaming it in the helper fails here with
        // NoSuchFieldException.
        Field instance = BizMotionSQLiteOpenHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the target object is null.
        instance.set(null, null);
    }
}
